package lib.app.core.toolbar.ui.view;

/** The toolbar library's toolbar item view, named here only by the application's log tag map. */
public class ToolbarItemView {
}
