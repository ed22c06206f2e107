package com.welvelix.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.b.f0_2;

import common.Logger;

/**
 * A see-through screen that opens a store address (the "url" extra) in the app that handles it,
 * then finishes; without an address it just finishes.
 */
public class MarketUrlRedirectActivity extends Activity {
    public static final Logger logger = new Logger("MarketUrlRedirectActivity");
    public static final String EXTRA_URL = "url";

    /** Receives the resolved address; this$0 is the screen to open it from. */
    public static class RedirectCallback {
        public final MarketUrlRedirectActivity this$0;

        public RedirectCallback(MarketUrlRedirectActivity activity) {
            this.this$0 = activity;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() != null ? getIntent().getStringExtra(EXTRA_URL) : null;
        if (url == null) {
            finish();
            return;
        }
        new Handler(Looper.getMainLooper()).post(new f0_2(19, new RedirectCallback(this), url));
    }
}
