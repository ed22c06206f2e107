/*
 * Defers a boolean result to either a Rewarded ad or a backup-manager presenter. The constructor
 * used fixes the kind, and run casts the target to match.
 */
package ad.callbacks;

import com.chartboost.sdk.ads.Rewarded;
import com.alsato.security.appmanager.ui.presenter.AppBackupManagerPresenter;

import contract.AppBackupManagerView;

public final class PresenterCallbackTask implements Runnable {
    public final Object target;
    public final boolean flag;
    public final int kind;

    public PresenterCallbackTask(boolean flag,
                                 Rewarded target) {
        this.kind = 0;
        this.flag = flag;
        this.target = target;
    }

    /**
     * Kind 1 routes the call to the presenter branch of run.
     */
    public PresenterCallbackTask(AppBackupManagerPresenter target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Rewarded.a(flag, (Rewarded) target);
                break;
            }
            default: {
                AppBackupManagerPresenter
                        presenter = (AppBackupManagerPresenter) target;
                // The presenter may have no view attached; then the result is dropped and no
                // refresh happens.
                AppBackupManagerView view = (AppBackupManagerView) presenter.view;
                if (view != null) {
                    view.showResult(flag);
                    // Refresh is called only after the result has been shown on the view.
                    presenter.refresh();
                }
                break;
            }
        }
    }
}
