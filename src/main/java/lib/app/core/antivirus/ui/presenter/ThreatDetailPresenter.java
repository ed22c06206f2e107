package lib.app.core.antivirus.ui.presenter;

/** The antivirus library's threat detail presenter, named here only by the application's log tag map. */
public class ThreatDetailPresenter {
}
