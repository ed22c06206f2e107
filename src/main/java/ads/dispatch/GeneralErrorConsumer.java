/*
 * Carries an error code, message and detail fixed at construction and forwards all three,
 * unchanged and in that order, to onGeneralError of the BrowserModel.Callback it is given.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class GeneralErrorConsumer implements Consumer {
    public final int code;
    public final String message;
    public final String detail;

    public GeneralErrorConsumer(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    @Override
    public final void accept(Object obj) {
        ((BrowserModel.Callback) obj).onGeneralError(code, message, detail);
    }
}
