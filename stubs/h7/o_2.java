// Stand-in for the Kotlin-style Unit value the app pushes into its reload streams (h7.o_2).
package h7;

/**
 * The one "nothing" value: a signal that carries no data.
 */
public final class o_2 {
    public static final o_2 INSTANCE = new o_2();

    private o_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
