package callbacks;

import androidx.core.util.Consumer;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;

import java.util.List;

import bookmarkmodel.PresetWebsite;
import browsercontract.IWebBrowserView;

/**
 * Consumer of the browser presenter's streams; kind 12 shows the loaded preset sites.
 */
public final class PresenterConsumer implements Consumer<Object> {
    public final WebBrowserPresenter presenter;
    public final int kind;

    public PresenterConsumer(WebBrowserPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        IWebBrowserView view = presenter.view;
        if (view == null) {
            return;
        }
        if (kind == 12) {
            view.showPresetSites((List<PresetWebsite>) value);
        }
    }
}
