// Stand-in for a fast-scroller's popup text provider (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package gp;

/** Gives the popup text for the first visible item. */
public interface f_2 {
    CharSequence a();
}
