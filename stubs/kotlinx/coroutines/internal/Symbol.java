// Stand-in for kotlinx.coroutines.internal.Symbol (Kotlin-internal in kotlinx-coroutines, so not
// usable from the app even where the library is served): a named marker object.
package kotlinx.coroutines.internal;

/**
 * A unique marker value with a name, compared by identity; toString gives "&lt;name&gt;".
 */
public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
