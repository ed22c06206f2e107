// Stand-in for the Adtiny ads SDK (com.adtiny.core): the full-screen page of an interstitial ad.
// A plain placeholder (a solid colour, the word "Ad" and a close button) that covers the host
// screen while it shows; closing it reports the ad closed.
package com.adtiny.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** The interstitial's own screen: the host is paused while it shows, and resumes when it closes. */
public class InterstitialAdActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
        TextView label = new TextView(this);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(48);
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(this);
        close.setId(android.R.id.closeButton);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    /** Closing (the button or Back) reports the ad closed once. */
    @Override
    public void finish() {
        super.finish();
        Runnable closed = AdHelper.pendingInterstitialClose;
        AdHelper.pendingInterstitialClose = null;
        if (closed != null) {
            closed.run();
        }
    }
}
