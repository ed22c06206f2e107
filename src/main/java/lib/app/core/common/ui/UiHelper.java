package lib.app.core.common.ui;

/** The common library's ui helper, named here only by the application's log tag map. */
public class UiHelper {
}
