// Stand-in for the media player library's player implementation (obfuscated name), under the name the app's merged dispatcher classes use; only the
// members they call.
package uf;

/** The player; I are its available commands. */
public class d0_2 {
    public Object I;
}
