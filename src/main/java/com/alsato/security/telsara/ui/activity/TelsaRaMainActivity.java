/*
 * Lists the notifications the presenter loads and lets the user remove them, either one by one
 * with NotificationSwipeCallback or all at once with the clean-all button. showJunkNotifications
 * puts each NotificationCursor into the adapter. prepareRemoveAnimation and clearAndHideList run
 * the removal as a series of delayed runnables on the main-thread handler, and showAdWithDelay
 * then hands off to showTaskResult. The private preference file notification_clean holds the
 * show_open_success_in_list flag, which checkRemindOpenSuccess writes and the list and the
 * clean-all handler read. If notification access or cleaning is off at creation, a guide is
 * started for result 101, and a RESULT_OK from it closes this screen.
 */
package com.alsato.security.telsara.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.anim.DispatchClickListener;
import app.notification2.NotificationCursor;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.presenter.TelsaRaMainPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import notificationadapter.NotificationCleanMainAdapter;

import notificationadapter.NotificationSwipeCallback;

import baseactivity.BaseTaskResultActivity;

import notificationcontract.INotificationCleanMainPresenter;

import notificationcontract.INotificationCleanMainView;

import helper.AppDiaryHelper;

import mvp.RequiresPresenter;

import java.util.ArrayList;
import java.util.List;

import itemanimator.CleanAllItemAnimator;

import taskresult.NativeAdPlacement;

import model.ScanResult2;

import notificationcore.NotificationScheduler;

import logging.Logger2;

@RequiresPresenter(TelsaRaMainPresenter.class)
public class TelsaRaMainActivity extends BaseTaskResultActivity<INotificationCleanMainPresenter> implements INotificationCleanMainView {
    public static final Logger2 log = new Logger2("TelsaRaMainActivity");

    public TextView successText;
    public int itemCount = 0;
    public NotificationCleanMainAdapter adapter;
    public RelativeLayout successLayout;
    public ImageView okImage;
    public Handler handler;
    public ThinkRecyclerView recyclerView;
    public Button cleanAllButton;
    public int previousItemCount;

    /**
     * Starts at 0 and becomes 1 once prepareRemoveAnimation runs.
     */
    public int loadingState;
    public ScanResult2 trackInfo;
    /**
     * Ad placement passed together with trackInfo and okImage to showTaskResult.
     */
    public final NativeAdPlacement traceId = new NativeAdPlacement("N_TR_TelsaRa", 0);

    /**
     * While true, back presses are ignored. It starts false.
     */
    public boolean backDisabled = false;
    public boolean animationStarted;

    @Override
    public final void reloadData() {
        ((INotificationCleanMainPresenter) this.getPresenter()).loadJunkNotifications();
    }

    /**
     * Scrolls back to the first row and turns off interaction on the list before the removal
     * starts. It records the current row count, and 300 ms later posts FollowUpRunnable to carry
     * the sequence on.
     */
    @Override
    public final void prepareRemoveAnimation() {
        this.recyclerView.smoothScrollToPosition(0);
        this.recyclerView.setIsInteractive(false);
        // Both counters take the same snapshot. With 7 rows, previousItemCount and itemCount both
        // become 7.
        this.previousItemCount = adapter.getItemCount();
        this.itemCount = adapter.getItemCount();
        this.loadingState = 1;
        this.handler.postDelayed(new androidx.core.widget.FollowUpRunnable(this, 21), 300L);
    }

    @Override
    @Nullable
    public final String getInterstitialTrackingKey() {
        return "I_TR_TelsaRa";
    }

    @Override
    public final void showAdWithDelay() {
        this.showTaskResult(5, this.trackInfo, this.traceId, this.okImage, 500);
    }

    /**
     * Writes show_open_success_in_list only when the intent carries remind_open_success set to
     * true. A false or missing extra leaves any stored value as it is, so the flag is never
     * cleared here. It is called from both onCreate and onNewIntent, so a reused instance also
     * picks up the extra.
     */
    public final void checkRemindOpenSuccess(Intent intent) {
        if (intent != null) {
            boolean remind_open_success = intent.getBooleanExtra("remind_open_success", false);
            if (remind_open_success) {
                SharedPreferences pref = getSharedPreferences("notification_clean", 0);
                SharedPreferences.Editor editor = pref == null ? null : pref.edit();
                if (editor != null) {
                    editor.putBoolean("show_open_success_in_list", true);
                    editor.apply();
                }
            }
        }
    }

    /**
     * If the scheduler is disabled, the list is emptied and the success row turned off, whatever
     * cursor was passed, and the clean-all button keeps its current visibility. Otherwise the
     * stored flag can only switch the success row on, never off.
     */
    @Override
    public final void showJunkNotifications(NotificationCursor list) {
        NotificationScheduler notificationScheduler = NotificationScheduler.getInstance(this);
        if (notificationScheduler.isEnabled()) {
            log.debug("==> showJunkNotifications with list size: " + list.getCount());
            SharedPreferences pref = getSharedPreferences("notification_clean", 0);
            // A missing preference file counts as a false flag.
            if (pref == null ? false : pref.getBoolean("show_open_success_in_list", false)) {
                adapter.setShowOpenSuccess(true);
            }
            adapter.setCursor(list);
            adapter.notifyDataSetChanged();
            // The clean-all button is visible only while the adapter has rows, so an empty cursor
            // hides it.
            if (adapter.isEmpty()) {
                this.cleanAllButton.setVisibility(View.GONE);
            } else {
                this.cleanAllButton.setVisibility(View.VISIBLE);
            }
        } else {
            adapter.setCursor(null);
            adapter.setShowOpenSuccess(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets the adapter state to 0 and drops its cursor so the list empties at once. 500 ms later
     * it posts DeferredActionRunnable for the next step.
     */
    public final void clearAndHideList() {
        adapter.state = 0;
        adapter.setCursor(null);
        adapter.notifyDataSetChanged();
        this.handler.postDelayed(new androidx.constraintlayout.helper.widget.DeferredActionRunnable(this, 13), 500L);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Request 101 is the guide started in onCreate. RESULT_OK closes this screen, any other result
     * keeps it open, and other request codes go to super.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        if (i == 101) {
            if (i2 == RESULT_OK) {
                this.finish();
            }
        } else {
            super.onActivityResult(i, i2, intent);
        }
    }

    @Override
    public final void onBackPressed() {
        if (!backDisabled) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_notification_clean_main);

        List<TitleBar.TitleButtonInfo> list = new ArrayList<>();
        TitleBar.TitleButtonInfo tab = new TitleBar.TitleButtonInfo(new TitleBar.IconSource(R.drawable.ic_vector_setting), new TitleBar.TextSource(com.tapjoy.sdk.R.string.settings), new androidx.core.view.ScreenEventListener(this, 14));
        list.add(tab);
        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleResource(R.string.title_notification_clean);
        configure.setBackButtonListener(new DispatchClickListener(this, 12));
        titleBar.rightButtonInfos = list;
        configure.apply();

        this.recyclerView = this.findViewById(R.id.rv_junk_notifications);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new NotificationCleanMainAdapter(this);
        adapter.listener = this.adapterListener;
        recyclerView.setAdapter(adapter);
        recyclerView.bindEmptyView(this.findViewById(R.id.rl_empty_view), adapter);

        this.successLayout = this.findViewById(R.id.rl_success);
        this.successText = this.findViewById(R.id.tv_success);
        this.okImage = this.findViewById(R.id.iv_ok);

        NotificationSwipeCallback itemTouchHelper = new NotificationSwipeCallback(adapter);
        new ItemTouchHelper(itemTouchHelper).attachToRecyclerView(recyclerView);

        this.cleanAllButton = (Button) this.findViewById(R.id.btn_clean_all);
        this.cleanAllButton.setOnClickListener(this.cleanAllClickListener);

        // Bound to the main looper, so the delayed runnables posted during removal run on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());

        boolean open = AppDiaryHelper.isNotificationAccessGranted(this);

        // Show the guide until notification access is granted and cleaning is enabled
        if (!open || !NotificationScheduler.getInstance(this).isEnabled()) {
            // The request code 101 must match the check in onActivityResult, or the guide's result
            // would go to super instead.
            startActivityForResult(new Intent(this, TelsaRaGuideActivity.class), 101);
        }
        this.checkRemindOpenSuccess(this.getIntent());
    }

    @Override
    public final void onDestroy() {
        // Detaches the cursor from the adapter before destruction. The null check covers the case
        // where the adapter was never created.
        if (adapter != null) {
            adapter.setCursor(null);
        }

        super.onDestroy();
    }

    public final NotificationCleanMainAdapter.Listener adapterListener = new NotificationCleanMainAdapter.Listener() {

    };

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        this.checkRemindOpenSuccess(intent);
    }

    public final View.OnClickListener cleanAllClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            if (v.getId() == R.id.btn_clean_all) {
                // The clean-all animator is installed only at this point, so earlier single-row
                // removals keep whatever animator was in place before.
                TelsaRaMainActivity.this.recyclerView.setItemAnimator(new CleanAllItemAnimator());
                // Unbinds the empty view bound in onCreate, so emptying the list by cleaning does
                // not switch to it.
                TelsaRaMainActivity.this.recyclerView.setEmptyView(null);
                SharedPreferences pref = TelsaRaMainActivity.this.getSharedPreferences("notification_clean", 0);
                boolean showCleanSuccess = false;
                if (pref != null) {
                    showCleanSuccess = pref.getBoolean("show_open_success_in_list", false);
                }
                // ScreenFlowRunnable is posted after 200 ms only when the open-success flag is
                // stored. It receives this click listener, not the activity.
                if (showCleanSuccess) {
                    TelsaRaMainActivity.this.handler.postDelayed(new androidx.activity.ScreenFlowRunnable(this, 9), 200);
                }

                ((INotificationCleanMainPresenter) TelsaRaMainActivity.this.getPresenter()).cleanAllNotifications();

                // Slides the button area down by its own height over 500 ms. A 150 px tall area
                // ends 150 px below where it started.
                View cleanAllButtonArea = TelsaRaMainActivity.this.findViewById(R.id.v_clean_all_button_area);
                ObjectAnimator buttonBarDisappearAnimator = ObjectAnimator.ofFloat(cleanAllButtonArea, View.TRANSLATION_Y, 0f,
                        cleanAllButtonArea.getHeight());
                buttonBarDisappearAnimator.setDuration(500);
                buttonBarDisappearAnimator.start();
            }
        }
    };
}
