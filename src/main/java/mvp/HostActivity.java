package mvp;

/**
 * An activity that holds a presenter. Dialogs and fragments cast their activity to this to reach
 * the presenter of the screen they are shown on.
 */
public interface HostActivity<P> {
    P getPresenter();
}
