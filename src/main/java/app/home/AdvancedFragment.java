/*
 * Builds the "Advanced" home tab: a title bar and four AdvancedToolsGridView sections
 * (optimization, network, secure, clean) filled with tool entries keyed by string ids. Views are
 * looked up in onCreateView, filled in onViewCreated, and every grid reports taps to the same
 * toolsListener. The background colour comes from ThemeColorManager, loaded lazily in onStart and
 * refreshed through an EventBus subscription that runs from onStart until onDestroy.
 * setReminderEnabled and refreshGames are the ZalmeNiaMainView callbacks that toggle red dots on
 * individual tools from flags in SharedPreferences.
 */
package app.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.presenter.AdvancedPresenter;
import com.alsato.security.main.ui.view.AdvancedToolsGridView;
import com.welvelix.common.ui.view.TitleBar;

import app.ads.DispatchCallback;
import app.clipboard.ClipboardMonitor;
import app.presenter.AbstractPresenter;

import zalmenia.ui.ZalmeNiaMainView;

import mvp.PresenterType;

import app.theme.ThemeColorManager;

import util.DataFormatter;

import events.IndexColorChangedEvent;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@PresenterType(AdvancedPresenter.class)
public class AdvancedFragment extends AbstractPresenter<Object>
        implements ZalmeNiaMainView {

    /**
     * 0 acts as "not loaded yet"; onStart reloads the colour whenever the field still holds it.
     */
    public static final int DEFAULT_COLOR = 0;

    static {
        // Makes sure Logger2 is initialized together with this class
        String tag = Logger2.TAG;
    }

    /**
     * All view fields stay null until onCreateView runs, so onViewCreated, onStart and the red-dot
     * callbacks all depend on it having run first.
     */
    public TitleBar titleBar;

    public int backgroundColor = DEFAULT_COLOR;
    public LinearLayout mainLayout;
    public AdvancedToolsGridView optimizationToolsView;
    public AdvancedToolsGridView cleanToolsView;
    public AdvancedToolsGridView secureToolsView;
    public AdvancedToolsGridView networkToolsView;

    /**
     * One listener instance is shared by all four grids, so it has to tell tools apart by the item
     * key passed to addItem.
     */
    public final DispatchCallback toolsListener = new DispatchCallback(this, 10);


    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_advanced, container, false);

        mainLayout = root.findViewById(R.id.main);
        titleBar = root.findViewById(R.id.title_bar);
        optimizationToolsView = root.findViewById(R.id.tools_grid_view_optimization);
        networkToolsView = root.findViewById(R.id.tools_grid_view_network);
        secureToolsView = root.findViewById(R.id.tools_grid_view_secure);
        cleanToolsView = root.findViewById(R.id.tools_grid_view_clean);


        return root;
    }

    @Override
    public void onDestroy() {
        // Registration happens in onStart, but unregistering waits for onDestroy, so colour events
        // are still received while the fragment is stopped.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIndexColorChanged(IndexColorChangedEvent event) {
        // The event carries no colour itself; the handler reads the current indexColor from the
        // ThemeColorManager singleton.
        ThemeColorManager configure = ThemeColorManager.getInstance(getContext());
        backgroundColor = configure.indexColor;
        mainLayout.setBackgroundColor(backgroundColor);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stored colour of exactly 0 is indistinguishable from "not loaded", so in that case
        // loadIndexColor runs on every start.
        if (backgroundColor == DEFAULT_COLOR) {
            ThemeColorManager configure = ThemeColorManager.getInstance(getContext());
            backgroundColor = configure.loadIndexColor();
        }
        mainLayout.setBackgroundColor(backgroundColor);

        // The window colour is applied on every start so it matches this tab again after another
        // screen changed it; getActivity() must be non-null here, which holds while the fragment
        // is started.
        DataFormatter.applyWindowColor(getActivity().getWindow(), backgroundColor);
        // The isRegistered check is needed because onStart can run many times, and EventBus
        // rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        // Init titleBar
        TitleBar.Configure configure = titleBar.getConfigure();
        // A transparent title bar lets the themed mainLayout background show through.
        configure.setBackgroundColorRes(R.color.transparent);
        configure.setTitle(R.string.advanced);
        configure.apply();

        // Init optimization tools list
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "app_diary", R.drawable.ic_vector_app_diary, optimizationToolsView.getContext().getString(R.string.title_app_diary));
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "game_assistant", R.drawable.ic_vector_game_booster, optimizationToolsView.getContext().getString(R.string.title_game_boost));
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "device_status", R.drawable.ic_vector_device, optimizationToolsView.getContext().getString(R.string.title_device_info));
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "notification_cleaner", R.drawable.ic_vector_notification_cleaner, optimizationToolsView.getContext().getString(R.string.title_notification_clean));
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "app_manager", R.drawable.ic_vector_app_manager, optimizationToolsView.getContext().getString(R.string.title_app_manager));
        optimizationToolsView.addItem(optimizationToolsView.itemContainer, "recent_apps", R.drawable.ic_vector_recent_apps, optimizationToolsView.getContext().getString(R.string.title_recent_apps));

        optimizationToolsView.setAdvancedToolsGridViewListener(toolsListener);

        // Init network tools list
        networkToolsView.addItem(networkToolsView.itemContainer, "network_traffic", R.drawable.ic_vector_network_traffic_tools, networkToolsView.getContext().getString(R.string.title_network_traffic));
        networkToolsView.addItem(networkToolsView.itemContainer, "network_speed_test", R.drawable.ic_vector_speed_test, networkToolsView.getContext().getString(R.string.title_speed_test));
        networkToolsView.addItem(networkToolsView.itemContainer, "wifi_security", R.drawable.ic_vector_wifi_security, networkToolsView.getContext().getString(R.string.title_wifi_security));
        // The network section has only three tools, so the spare row is hidden to avoid an empty
        // row.
        networkToolsView.extraRow.setVisibility(View.GONE);
        networkToolsView.setAdvancedToolsGridViewListener(toolsListener);


        // Init secure tools list
        secureToolsView.addItem(secureToolsView.itemContainer, "secure_browser", R.drawable.ic_vector_secure_browser, secureToolsView.getContext().getString(R.string.title_secure_browser));

        // Called here with the grid's context; if the monitor does not exist yet, this call
        // creates it with that context.
        ClipboardMonitor monitor = ClipboardMonitor.getInstance(secureToolsView.getContext());



            // The clipboard entry is offered only when isClipboardEnabled returns true, which
            // never happens from API 28; otherwise the spare row is hidden so the layout does not
            // leave a gap.
            if (monitor.isClipboardEnabled()) {
                secureToolsView.addItem(secureToolsView.itemContainer, "clipboard_manager", R.drawable.ic_vector_clipboard_manager, secureToolsView.getContext().getString(R.string.title_clipboard_manager));
            } else {
                secureToolsView.extraRow.setVisibility(View.GONE);
            }


        // These two are added after the optional clipboard item, so their positions shift
        // depending on whether it was added.
        secureToolsView.addItem(secureToolsView.itemContainer, "app_lock", R.drawable.ic_vector_applock, secureToolsView.getContext().getString(R.string.title_app_lock));
        secureToolsView.addItem(secureToolsView.itemContainer, "permission_manager", R.drawable.ic_vector_permission_manager, secureToolsView.getContext().getString(R.string.title_permission_manager));
        secureToolsView.setAdvancedToolsGridViewListener(toolsListener);

        // Init clean tools list
        cleanToolsView.addItem(cleanToolsView.itemContainer, "similar_photos", R.drawable.ic_vector_similar_photos, cleanToolsView.getContext().getString(R.string.title_similar_photos));
        cleanToolsView.addItem(cleanToolsView.itemContainer, "big_files", R.drawable.ic_vector_big_files, cleanToolsView.getContext().getString(R.string.title_big_files));
        cleanToolsView.addItem(cleanToolsView.itemContainer, "whatsapp_cleaner", R.drawable.ic_vector_whatsapp_cleaner, cleanToolsView.getContext().getString(R.string.title_whatsapp_cleaner));
        cleanToolsView.addItem(cleanToolsView.itemContainer, "empty_folder_cleaner", R.drawable.ic_vector_empty_folders_cleaner, cleanToolsView.getContext().getString(R.string.title_empty_folder_cleaner));
        cleanToolsView.addItem(cleanToolsView.itemContainer, "duplicate_file_cleaner", R.drawable.ic_vector_duplicate_files_cleaner, cleanToolsView.getContext().getString(R.string.title_duplicate_files_cleaner));
        cleanToolsView.addItem(cleanToolsView.itemContainer, "screenshot_clean", R.drawable.ic_vector_screenshot_cleaner, cleanToolsView.getContext().getString(R.string.title_screenshot_clean));
        cleanToolsView.setAdvancedToolsGridViewListener(toolsListener);




    }

    @Override
    public void setReminderEnabled(boolean enabled) {
        Context context = getContext();
        // getContext is null once the fragment is detached, and the callback may arrive then, so
        // it returns without touching views.
        if (context == null) {
            return;
        }
        // The red dot on the game booster entry follows the presenter's flag directly.
        optimizationToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "game_assistant", enabled);
    }

    @Override
    public void refreshGames() {
        Context context = getContext();
        if (context == null) {
            return;
        }


        // Each dot means "not yet visited": it shows when the preferences object is null or the
        // flag is false. For example, has_entered_network_traffic = true gives !(true && true) =
        // false and hides the dot, while a missing key gives !(true && false) = true and shows it.
        SharedPreferences networkTrafficPrefs = context.getSharedPreferences("network_traffic", 0);
        networkToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "network_traffic",
                !(networkTrafficPrefs != null && networkTrafficPrefs.getBoolean("has_entered_network_traffic", false)));

        SharedPreferences melmeRelPrefs = context.getSharedPreferences("whatsapp_cleaner", 0);
        cleanToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "whatsapp_cleaner",
                !(melmeRelPrefs != null && melmeRelPrefs.getBoolean("has_entered_whatsapp_cleaner", false)));

        SharedPreferences duplicateFilesPrefs = context.getSharedPreferences("duplicate_files", 0);
        cleanToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "duplicate_file_cleaner",
                !(duplicateFilesPrefs != null && duplicateFilesPrefs.getBoolean("has_entered_duplicate_files_cleaner", false)));

        SharedPreferences emptyFolderPrefs = context.getSharedPreferences("empty_folder", 0);
        cleanToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "empty_folder_cleaner",
                !(emptyFolderPrefs != null && emptyFolderPrefs.getBoolean("has_entered_empty_folder_cleaner", false)));

        // For wifi security the flag records a completed scan rather than a visit to the screen.
        SharedPreferences wifiSecurityPrefs = context.getSharedPreferences("wifi_security", 0);
        networkToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "wifi_security",
                !(wifiSecurityPrefs != null && wifiSecurityPrefs.getBoolean("has_scanned_wifi_security", false)));

        SharedPreferences permissionManagerPrefs = context.getSharedPreferences("permission_manager", 0);
        secureToolsView.setRedDot(ContextCompat.getColor(context, R.color.red_dot), "permission_manager",
                !(permissionManagerPrefs != null && permissionManagerPrefs.getBoolean("has_entered_permission_manager", false)));
    }
}
