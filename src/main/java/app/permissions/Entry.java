package app.permissions;

/** One named status line (for example "Usage" / "Granted"). */
public class Entry {
    public final String name;
    public final String status;

    public Entry(String name, String status) {
        this.name = name;
        this.status = status;
    }

    @Override
    public String toString() {
        return name + ": " + status;
    }
}
