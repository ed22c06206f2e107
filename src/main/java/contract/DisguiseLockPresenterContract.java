package contract;

/**
 * What the disguise lock screen's buttons ask of its presenter: disguise all locked apps, or none.
 */
public interface DisguiseLockPresenterContract {

    void toggleDisguiseLock();

    void reset();
}
