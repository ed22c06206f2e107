package presenterfunctions;

import com.alsato.security.alvavel.ui.presenter.PhotoRecycleBinPresenter;

import java.util.List;

import photo.model.ScreenshotGroupItem;
import views.RecentAppView;

/**
 * Shows the loaded photo recycle bin, if the screen is still attached.
 */
public final class RecycleBinResultConsumer implements yq.b {
    public final PhotoRecycleBinPresenter presenter;

    public RecycleBinResultConsumer(PhotoRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) throws Exception {
        RecentAppView view = (RecentAppView) presenter.attachedView;
        if (view != null) {
            view.showImages((List<ScreenshotGroupItem>) value);
        }
    }
}
