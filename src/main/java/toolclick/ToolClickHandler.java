package toolclick;

import androidx.fragment.app.Fragment;

import com.alsato.security.main.ui.view.AdvancedToolsGridView;

/**
 * The Advanced tab's tool tap handler as a tools grid keeps it: the tab's listener and the fragment
 * that hosts the grid (looked up at the first tap), which the Advanced dispatcher starts the
 * tools from.
 */
public class ToolClickHandler {
    public final AdvancedToolsGridView.ToolFilter listener;
    public Fragment fragment;

    public ToolClickHandler(AdvancedToolsGridView.ToolFilter listener) {
        this.listener = listener;
    }
}
