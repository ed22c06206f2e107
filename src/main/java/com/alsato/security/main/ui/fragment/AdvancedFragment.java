/*
 * Advanced tab screen that lays out three grids of tool tiles (optimization, security, cleaning)
 * and keeps red-dot badges on the tab and on some tiles in step with flags in shared preferences.
 * onCreateView inflates the layout, caches views and starts a runtime permission helper that
 * onDestroyView stops; onActivityCreated then fills the title and grids, and onStart repaints the
 * background from the theme. Tiles are addressed by integer ids between 1 and 14, and the red-dot
 * and premium calls reuse those ids, so a tile's id and its later calls must stay paired.
 */
package com.alsato.security.main.ui.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.fragment.FCTabFragment;
import com.alsato.security.main.ui.presenter.AdvancedPresenter;
import com.alsato.security.main.ui.view.AdvancedToolsGridView;
import com.welvelix.common.ui.view.TitleBar;

import base.app.core.config.ThemeManager;
import base.app.core.main.ui.contract.AdvancedView;
import base.app.core.appdiary.logic.FeatureConfig;
import base.app.core.clipboard.logic.ClipboardFeature;
import base.app.core.main.ui.listener.AdvancedToolsListener;
import base.common.core.ui.fragment.tab.TabResources;
import base.common.core.ui.mvp.annotation.UsePresenter;
import common.Logger;
import com.welvelix.common.runtimepermissionguide.business.RuntimePermissionHelper;

/**
 * The annotation binds AdvancedPresenter to this view, while the fragment implements the
 * AdvancedView methods that set the red dots.
 */
@UsePresenter(AdvancedPresenter.class)
public class AdvancedFragment extends FCTabFragment<Object> implements AdvancedView {
    private static final Logger gDebug = Logger.forClass(AdvancedFragment.class);

    private LinearLayout mMainLayout;
    private TitleBar mTitleBar;
    private AdvancedToolsGridView mOptimizationToolsGridView;
    private AdvancedToolsGridView mSecureToolsGridView;
    private AdvancedToolsGridView mCleanToolsGridView;

    private RuntimePermissionHelper mRuntimePermissionHelper;

    /**
     * One listener instance, built around this fragment when it is constructed, is shared by all
     * three grids.
     */
    private final AdvancedToolsGridView.Listener mAdvancedToolsGridViewListener = new AdvancedToolsListener(this);

    /**
     * The handler ignores context and always returns the same two icons and a fixed title string,
     * one icon for the plain tab state and one for the selected state.
     */
    public static TabResources.ResourceHandler getResourceHandler(Context context) {
        return new TabResources.ResourceHandler() {
            @Override
            public int getIconResId() {
                return R.drawable.ic_vector_advanced;
            }

            @Override
            public String getTitle() {
                return "Advanced";
            }

            @Override
            public int getSelectedIconResId() {
                return R.drawable.ic_vector_advanced_h;
            }
        };
    }

    /**
     * Must run before setupTitle, setupView and onStart, which all dereference these fields;
     * onCreateView calls it right after inflating.
     */
    private void initView(View view) {
        mMainLayout = view.findViewById(R.id.main);
        mTitleBar = view.findViewById(R.id.title_bar);
        mOptimizationToolsGridView = view.findViewById(R.id.tools_grid_view_optimization);
        mSecureToolsGridView = view.findViewById(R.id.tools_grid_view_secure);
        mCleanToolsGridView = view.findViewById(R.id.tools_grid_view_clean);
    }

    private void setupTitle() {
        TitleBar.Configure configure = mTitleBar.getConfigure();
        configure.setBackgroundColorRes(R.color.transparent);
        configure.setTitle(TitleBar.TitleMode.View, mTitleBar.getContext().getString(R.string.advanced));
        configure.apply();
    }

    /**
     * App diary (id 1) and clipboard manager (id 5) appear only when their feature checks pass at
     * the moment this runs, so a later change in either check is not picked up by this view.
     */
    private void setupView() {
        if (FeatureConfig.isAppDiaryEnabled()) {
            mOptimizationToolsGridView.addTool(mOptimizationToolsGridView.tools, 1, R.drawable.ic_vector_app_diary,
                    mOptimizationToolsGridView.getContext().getString(R.string.title_app_diary));
        }
        mOptimizationToolsGridView.addTool(mOptimizationToolsGridView.tools, 2, R.drawable.ic_vector_game_booster,
                mOptimizationToolsGridView.getContext().getString(R.string.title_game_boost));
        // Only the optimization grid hides its heading here.
        mOptimizationToolsGridView.titleView.setVisibility(View.GONE);
        mOptimizationToolsGridView.setAdvancedToolsGridViewListener(mAdvancedToolsGridViewListener);

        mSecureToolsGridView.addTool(mSecureToolsGridView.tools, 4, R.drawable.ic_vector_secure_browser,
                mSecureToolsGridView.getContext().getString(R.string.title_secure_browser));
        if (ClipboardFeature.getInstance(mSecureToolsGridView.getContext()).isEnabled()) {
            mSecureToolsGridView.addTool(mSecureToolsGridView.tools, 5, R.drawable.ic_vector_clipboard_manager,
                    mSecureToolsGridView.getContext().getString(R.string.title_clipboard_manager));
        }
        mSecureToolsGridView.addTool(mSecureToolsGridView.tools, 6, R.drawable.ic_vector_app_manager,
                mSecureToolsGridView.getContext().getString(R.string.title_app_manager));
        mSecureToolsGridView.addTool(mSecureToolsGridView.tools, 7, R.drawable.ic_vector_network_analysis,
                mSecureToolsGridView.getContext().getString(R.string.title_network_analysis));
        mSecureToolsGridView.addTool(mSecureToolsGridView.tools, 8, R.drawable.ic_vector_applock,
                mSecureToolsGridView.getContext().getString(R.string.title_app_lock));
        mSecureToolsGridView.setAdvancedToolsGridViewListener(mAdvancedToolsGridViewListener);

        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 9, R.drawable.ic_vector_similar_photos,
                mCleanToolsGridView.getContext().getString(R.string.title_similar_photo_cleaner));
        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 10, R.drawable.ic_vector_notification_cleaner,
                mCleanToolsGridView.getContext().getString(R.string.title_notification_clean));
        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 11, R.drawable.ic_vector_big_files,
                mCleanToolsGridView.getContext().getString(R.string.title_big_file_cleaner));
        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 12, R.drawable.ic_vector_whatsapp_cleaner,
                mCleanToolsGridView.getContext().getString(R.string.title_whatsapp_cleaner));
        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 13, R.drawable.ic_vector_duplicate_files_cleaner,
                mCleanToolsGridView.getContext().getString(R.string.title_duplicate_files_cleaner));
        // Premium marks go on the duplicate files (13) and empty folder (14) tiles, each set right
        // after that tile is added.
        mCleanToolsGridView.setPremiumMark(13);
        mCleanToolsGridView.addTool(mCleanToolsGridView.tools, 14, R.drawable.ic_vector_empty_folders_cleaner,
                mCleanToolsGridView.getContext().getString(R.string.title_empty_folder_cleaner));
        mCleanToolsGridView.setPremiumMark(14);
        mCleanToolsGridView.setAdvancedToolsGridViewListener(mAdvancedToolsGridViewListener);
    }

    /**
     * Runs after onCreateView, so the views cached by initView exist when the title and grids are
     * filled.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();

        setupView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advanced, container, false);

        initView(view);

        // Started on each view creation and stopped in onDestroyView, so the helper lives as long
        // as the view.
        mRuntimePermissionHelper = new RuntimePermissionHelper(getContext(), R.string.title_gv_file_guard);
        mRuntimePermissionHelper.start();

        return view;
    }

    /**
     * Stops the helper from onCreateView before the base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        mRuntimePermissionHelper.stop();

        super.onDestroyView();
    }

    /**
     * Reading the colour on every start lets a theme change made elsewhere show when the user
     * comes back, and the status bar gets the same colour so both match.
     */
    @Override
    public void onStart() {
        super.onStart();

        ThemeManager themeManager = ThemeManager.getInstance(getContext());
        int backgroundColor = themeManager.getBackgroundColor();
        mMainLayout.setBackgroundColor(backgroundColor);
        Window window = getActivity().getWindow();
        window.setStatusBarColor(backgroundColor);
    }

    /**
     * Decides the tab badge. Worked cases: games found while game boost was never opened gives
     * true; otherwise should_remind_new_games set gives true; otherwise false only when the
     * WhatsApp, duplicate files and empty folder cleaners have all been entered, so entering just
     * two of them still gives true. Missing keys read as false.
     */
    @Override
    public boolean shouldShowRedDot(Context context) {
        // Game boost not opened yet while games are already found
        SharedPreferences gameBoosterPreferences = context.getSharedPreferences("game_booster", Context.MODE_PRIVATE);
        if (gameBoosterPreferences == null || !gameBoosterPreferences.getBoolean("has_opened_game_boost", false)) {
            // Same game_booster file as above; all three game reads in this method use it.
            SharedPreferences initGamesPreferences = context.getSharedPreferences("game_booster", Context.MODE_PRIVATE);
            if (initGamesPreferences != null && initGamesPreferences.getBoolean("has_init_games", false)) {
                return true;
            }
        }
        SharedPreferences remindPreferences = context.getSharedPreferences("game_booster", Context.MODE_PRIVATE);
        // When the remind flag is set the nested checks are skipped and control falls through to
        // the final true.
        if (remindPreferences == null || !remindPreferences.getBoolean("should_remind_new_games", false)) {
            // No red dot only when every promoted clean tool has been entered
            SharedPreferences whatsAppPreferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
            if (whatsAppPreferences != null
                    && whatsAppPreferences.getBoolean("has_entered_whatsapp_cleaner", false)) {
                SharedPreferences duplicateFilesPreferences = context.getSharedPreferences("duplicate_files", Context.MODE_PRIVATE);
                if (duplicateFilesPreferences != null
                        && duplicateFilesPreferences.getBoolean("has_entered_duplicate_files_cleaner", false)) {
                    SharedPreferences emptyFolderPreferences = context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                    if (emptyFolderPreferences != null
                            && emptyFolderPreferences.getBoolean("has_entered_empty_folder_cleaner", false)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Badges only the game boost tile, id 2 in the optimization grid, with the red_dot colour.
     */
    @Override
    public void showZalmeNiaRedDot(boolean show) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        mOptimizationToolsGridView.showRedDot(2, show, ContextCompat.getColor(context, R.color.red_dot));
    }

    /**
     * Each of the three cleaning tiles keeps its dot until its own entered flag is true; these are
     * the same flags whose joint state clears the tab badge in shouldShowRedDot.
     */
    @Override
    public void showOrHidePromotionRedDots() {
        Context context = getContext();
        // Same detached case as in showZalmeNiaRedDot.
        if (context == null) {
            return;
        }

        // A missing key reads as false, which shows the dot.
        SharedPreferences whatsAppPreferences = context.getSharedPreferences("whatsapp_cleaner", Context.MODE_PRIVATE);
        mCleanToolsGridView.showRedDot(12,
                !(whatsAppPreferences != null && whatsAppPreferences.getBoolean("has_entered_whatsapp_cleaner", false)),
                ContextCompat.getColor(context, R.color.red_dot));
        SharedPreferences duplicateFilesPreferences = context.getSharedPreferences("duplicate_files", Context.MODE_PRIVATE);
        mCleanToolsGridView.showRedDot(13,
                !(duplicateFilesPreferences != null && duplicateFilesPreferences.getBoolean("has_entered_duplicate_files_cleaner", false)),
                ContextCompat.getColor(context, R.color.red_dot));
        SharedPreferences emptyFolderPreferences = context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        mCleanToolsGridView.showRedDot(14,
                !(emptyFolderPreferences != null && emptyFolderPreferences.getBoolean("has_entered_empty_folder_cleaner", false)),
                ContextCompat.getColor(context, R.color.red_dot));
    }

}
