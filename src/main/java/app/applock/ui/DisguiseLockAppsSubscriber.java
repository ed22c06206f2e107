/*
 * Sets disguise_lock to 1 on every row of the locked_app table in one update. A config-change
 * notice with code 13 is sent only when at least one row changed, and the changed-row count is
 * then emitted as the source's single item before it completes. For example, 5 locked rows emit 5,
 * and an empty table emits 0 with no notice.
 */
package app.applock.ui;

import android.content.ContentValues;

import app.lock.security.AppLockHelper;

import com.alsato.security.applock.config.ConfigChangeController;
import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;

import dao.GameBoostDatabase;

import rxemitter.CreateSource;

import rxsource.SourceSubscriber;

public final class DisguiseLockAppsSubscriber implements SourceSubscriber<Integer> {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockAppsSubscriber(DisguiseLockPresenter disguiseLockPresenter) {
        this.presenter = disguiseLockPresenter;
    }

    @Override
    public final void subscribe(CreateSource.Emitter emitter) throws Exception {
        AppLockHelper appLockHelper = presenter.lockManager;
        GameBoostDatabase zalmeNiaDatabase = appLockHelper.lockedAppDao;
        ContentValues contentValues = new ContentValues();
        contentValues.put("disguise_lock", Integer.valueOf(1));
        // The null where clause and arguments make the update apply to all rows; the return value
        // is the number of rows changed.
        int update = zalmeNiaDatabase.dbHelper.getWritableDatabase().update("locked_app", contentValues, null, null);
        if (update > 0) {
            ConfigChangeController.notifyChanged(13, appLockHelper.context);
        }
        DisguiseLockPresenter.LOGGER.debug("Disguise lock apps, succeed count: " + update);
        emitter.emit(Integer.valueOf(update));
        emitter.complete();
    }
}
