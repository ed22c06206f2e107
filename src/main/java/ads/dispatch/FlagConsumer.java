/*
 * Passes the received View, together with a boolean fixed at construction, to
 * SmaatoSdkBrowserActivity.f.
 */
package ads.dispatch;

import android.view.View;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;

public final class FlagConsumer implements Consumer {
    /**
     * Fixed per instance; the same value goes with every view passed in.
     */
    public final boolean flag;

    public FlagConsumer(boolean flag) {
        this.flag = flag;
    }

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        SmaatoSdkBrowserActivity.f((View) obj, this.flag);
    }
}
