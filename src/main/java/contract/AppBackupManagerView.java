package contract;

import android.content.Context;

import java.util.List;

import mvpview.BasePresenterView;

/** The app backup screen as its presenter sees it. */
public interface AppBackupManagerView extends BasePresenterView {
    Context getContext();

    void showBackupList(List groups);

    /** Shows the outcome of a backup action (e.g. whether the backup was deleted). */
    void showResult(boolean success);

    void requestInstallPermission();

    /** Shows or hides the busy state while a backup runs; screens without one ignore it. */
    default void setLoading(boolean loading) {
    }
}
