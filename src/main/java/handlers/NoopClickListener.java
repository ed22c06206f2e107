package handlers;

import android.content.DialogInterface;

/** A dialog button listener that does nothing (it only makes the button exist; the real handler is set later). */
public class NoopClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public NoopClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
