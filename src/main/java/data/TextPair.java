package data;

/** Two texts shown together, such as a number and its unit ("12.5", "MB/s"). */
public class TextPair {
    public final String first;
    public final String second;

    public TextPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return first + " " + second;
    }
}
