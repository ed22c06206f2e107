package fragment;

/**
 * Gives access to a fragment's presenter.
 */
public interface PresenterDelegate {
    Object getPresenter();
}
