package speedtest;

/**
 * Two values handed on together (the client-info result of the speed test: IP and company).
 */
public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
