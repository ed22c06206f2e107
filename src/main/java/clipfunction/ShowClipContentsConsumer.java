package clipfunction;

import com.alsato.security.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

import clipboard.ClipItem;
import clipboard2.ClipboardView;

/**
 * Hands the loaded clips to the clipboard screen, if it is still attached.
 */
public final class ShowClipContentsConsumer implements yq.b {
    public final ClipboardManagerPresenter presenter;

    public ShowClipContentsConsumer(ClipboardManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) throws Exception {
        ClipboardView view = (ClipboardView) presenter.attachedView;
        if (view != null) {
            view.showClips((ClipItem) obj);
        }
    }
}
