package shared.app.main.autoboost.ui.activity;

import com.alsato.security.autoboost.ui.activity.SuggestInternalBoostActivity;

import shared.toolkit.base.ui.DropDownMenu;

/**
 * The boost suggestion's menu: "disable" (item 1) asks to turn auto boost off.
 */
public class SuggestInternalBoostMenuListener implements DropDownMenu.OnMenuItemClickListener {
    public final SuggestInternalBoostActivity activity;

    public SuggestInternalBoostMenuListener(SuggestInternalBoostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuItemClick(DropDownMenu.MenuItem item) {
        if (item.id == 1) {
            new SuggestInternalBoostActivity.DisableAutoBoostDialog().showSafely(activity, "DisableAutoBoostDialog");
        }
    }
}
