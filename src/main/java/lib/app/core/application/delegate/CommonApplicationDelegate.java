package lib.app.core.application.delegate;

/**
 * The common start-up group, run last. It has no modules of its own: the install time and the version
 * bookkeeping are kept by the core group's UserSetupDelegate and VersionUpgradeDelegate.
 */
public class CommonApplicationDelegate extends ApplicationDelegate {
}
