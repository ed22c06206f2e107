package lib.common.core.gdpr.ui;

/** The consent screen of the GDPR library, named here only for its log tag. */
public class GdprConsentActivity extends android.app.Activity {
}
