/*
 * Binds a string captured at construction to the argument of accept and passes both to one static
 * method picked by an integer code. Codes 0 to 2 have their own targets, and any other code goes
 * to VastElementView.d. The browser case takes the view first, while the other three take the
 * string first.
 */
package ads.dispatch;

import android.widget.TextView;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.BaseWebViewClient;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

public final class StringBoundConsumer implements Consumer {
    public final int kind;
    public final String text;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        String str = this.text;
        switch (i) {
            case 0:
                SmaatoSdkBrowserActivity.j((TextView) obj, str);
                return;
            case 1:
                BaseWebViewClient.d(str, (BaseWebViewClient.WebViewClientCallback) obj);
                return;
            case 2:
                MraidInteractor.p(str, (MraidInteractor.Callback) obj);
                return;
            default:
                VastElementView.d(str, (VastElementPresenter) obj);
                return;
        }
    }

    /**
     * The string comes first, then the code.
     */
    public StringBoundConsumer(String str, int i) {
        this.kind = i;
        this.text = str;
    }
}
