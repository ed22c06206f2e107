/*
 * Inflates a dialog-style layout into this FrameLayout, with a message text and an OK button. A
 * tap on OK goes to ForceStopOkListener and a long press goes to ForceStopLongClickListener. Both
 * read the listener field set by setFakeForceStopListener and do nothing while it is null.
 */
package com.alsato.security.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

public class FakeForceStopDialogView extends FrameLayout {
    public TextView messageView;

    public FakeForceStopListener listener;

    public FakeForceStopDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_fake_force_stop_dialog, this, true);

        messageView = rootView.findViewById(R.id.tv_message);
        Button okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new ForceStopOkListener(this));
        okButton.setOnLongClickListener(new ForceStopLongClickListener(this));
    }

    /**
     * Call only after construction, since messageView is looked up in the constructor.
     */
    public void setDialogMessage(String message) {
        messageView.setText(message);
    }

    public void setFakeForceStopListener(FakeForceStopListener l) {
        listener = l;
    }

    public interface FakeForceStopListener {

    }
}
