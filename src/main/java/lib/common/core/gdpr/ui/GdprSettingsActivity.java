package lib.common.core.gdpr.ui;

/** The consent settings screen of the GDPR library, named here only for its log tag. */
public class GdprSettingsActivity extends android.app.Activity {
}
