package presenterfunctions;

import com.alsato.security.alvavel.ui.presenter.PhotoRecycleBinPresenter;

/**
 * Logs a failed load of the photo recycle bin.
 */
public final class RecycleBinErrorConsumer implements yq.b {
    @Override
    public void accept(Object error) throws Exception {
        PhotoRecycleBinPresenter.log.error("Fail to load the photo recycle bin", error instanceof Throwable ? (Throwable) error : null);
    }
}
