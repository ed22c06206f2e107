/*
 * Runs an automatic boost and shows its result. The presenter named by RequiresPresenter starts
 * the boost in onCreate, using the app collection taken from DataHolder, and later calls back
 * onBoostStart and onBoostComplete. When the boosting view finishes its animation,
 * onBoostingAnimationFinished reveals the freed size or app count, animates the result in, and
 * starts a countdown close button whose length comes from remote config. freedSize and appCount
 * are read at that point, so they still hold 0 unless onBoostComplete ran first. The disable menu
 * item stops or prevents the countdown and opens a confirmation dialog for turning auto boost off.
 */
package com.alsato.security.autoboost.ui.activity;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.autoboost.ui.presenter.AutoBoostPresenter;
import com.alsato.security.autoboost.ui.view.CountDownCloseButton;
import com.alsato.security.phoneboost.ui.view.PhoneBoostingView;

import lib.app.core.autoboost.ui.activity.CloseClickListener;
import lib.app.core.autoboost.ui.activity.CountDownCloseClickListener;
import lib.app.core.autoboost.ui.activity.DisableAutoBoostClickListener;
import lib.app.core.autoboost.ui.activity.MoreClickListener;
import lib.app.core.autoboost.ui.activity.ResultAnimatorUpdateListener;
import lib.app.core.autoboost.ui.contract.IAutoBoostPresenter;
import lib.app.core.autoboost.ui.contract.IAutoBoostView;
import lib.app.core.autoboost.ui.view.StartCountDownRunnable;
import lib.app.core.main.ui.activity.AppBaseActivity;
import lib.app.core.notification.business.NotificationController;
import lib.app.core.phoneboost.ui.view.StartBoostingRunnable;
import common.Logger;
import config.RemoteConfig;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import mvp.RequiresPresenter;
import util.DataHolder;
import textutil.SizeFormatter;
import device.AppUtils;

import java.util.Collection;

@RequiresPresenter(AutoBoostPresenter.class)
public class AutoBoostActivity extends AppBaseActivity<IAutoBoostPresenter> implements IAutoBoostView, PhoneBoostingView.PhoneBoostingViewListener, CountDownCloseButton.CountDownCloseButtonListener, PopupMenu.OnMenuItemClickListener {
    public static final Logger LOG = Logger.forClass(AutoBoostActivity.class);

    public PhoneBoostingView boostingView;
    public ImageView okImage;
    public TextView freeSpaceText;
    public TextView resultText;
    public CountDownCloseButton countDownCloseButton;
    public ImageView closeButton;
    public ImageView moreButton;
    public PopupMenu moreMenu;

    /**
     * Read from the launching intent. When it is true and at least one app was counted, the result
     * shows an app count instead of the freed size.
     */
    public boolean isAppMode;
    /**
     * Cleared by the disable menu item, so a countdown that has not yet started will never start.
     */
    public boolean countDownEnabled = true;
    /**
     * Set by onBoostComplete and read when the boosting animation finishes.
     */
    public long freedSize = 0;
    public int appCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 关闭界面切换动画
        overridePendingTransition(0, 0);

        setContentView(R.layout.activity_auto_boost);

        moreButton = (ImageView) findViewById(R.id.iv_more);
        moreButton.setOnClickListener(new MoreClickListener(this));

        boostingView = (PhoneBoostingView) findViewById(R.id.phone_boosting);
        okImage = (ImageView) findViewById(R.id.iv_ok);
        freeSpaceText = (TextView) findViewById(R.id.tv_free);
        resultText = (TextView) findViewById(R.id.tv_result);
        countDownCloseButton = (CountDownCloseButton) findViewById(R.id.btn_countdown_close);
        closeButton = (ImageView) findViewById(R.id.btn_close);
        moreMenu = new PopupMenu(this, moreButton);
        moreMenu.inflate(R.menu.disable);
        moreMenu.setOnMenuItemClickListener(this);

        boostingView.setPhoneBoostingViewListener(this);
        countDownCloseButton.setCountDownCloseButtonListener(this);
        countDownCloseButton.setOnClickListener(new CountDownCloseClickListener(this));
        closeButton.setOnClickListener(new CloseClickListener(this));

        // Only a fresh start asks the presenter to boost, so recreating the activity after a
        // configuration change does not run the boost a second time.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            isAppMode = intent.getBooleanExtra("auto_boost://is_app_mode", false);

            Collection autoBoostApps = (Collection) DataHolder.getInstance().get("auto_boost://apps");

            // 开始加速
            getPresenter().startBoost(autoBoostApps);
        }
    }

    @Override
    public void onDestroy() {
        // The boosting view and the countdown animator are stopped before the superclass teardown.
        boostingView.release();

        // Update listeners are removed before end(), because end() jumps the animator to its final
        // value and fires one more update. Setting the field to null means any later check finds
        // nothing left to stop.
        ValueAnimator countDownAnimator = countDownCloseButton.countDownAnimator;
        if (countDownAnimator != null) {
            countDownAnimator.removeAllUpdateListeners();
            countDownCloseButton.countDownAnimator.end();
            countDownCloseButton.countDownAnimator = null;
        }

        if (moreMenu != null) {
            // Dismissing the popup menu keeps its window from staying attached to a finishing
            // activity.
            moreMenu.dismiss();
            moreMenu = null;
        }

        super.onDestroy();
    }

    /**
     * Gives the presenter this activity as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBoostComplete(long freedSize, int appCount) {
        this.freedSize = freedSize;
        this.appCount = appCount;

        // Each completed boost records the feature as used with NotificationController, using id
        // 1.
        NotificationController.getInstance(this).markFeatureUsed(1);
    }

    @Override
    public void onBoostStart() {
        // View.post queues the start on the UI thread, so it runs after the current work even when
        // the presenter calls back from elsewhere.
        boostingView.post(new StartBoostingRunnable(boostingView));
    }

    @Override
    public void onBoostingAnimationFinished(PhoneBoostingView view) {
        //显示结果
        this.resultText.setVisibility(View.VISIBLE);
        // For example, in app mode with appCount 3 the text is the apps_count plural for 3. With
        // appCount 0, or outside app mode, the text is the freed size formatted by SizeFormatter.
        if (isAppMode && appCount > 0) {
            this.resultText.setText(getResources().getQuantityString(R.plurals.apps_count, appCount, appCount));
        } else {
            this.resultText.setText(SizeFormatter.formatSize(freedSize));
        }
        this.freeSpaceText.setVisibility(View.VISIBLE);
        this.okImage.setVisibility(View.VISIBLE);
        //结果显示动画
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        // The animator runs from 0 to 1 over 500 ms, easing in and out, and
        // ResultAnimatorUpdateListener receives each value.
        animator.addUpdateListener(new ResultAnimatorUpdateListener(this));
        animator.setDuration(500);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        //启动倒计时关闭按钮
        if (countDownEnabled) {
            // The countdown length comes from remote config under a key built by
            // AppUtils.getRemoteConfigKey, and defaults to 8000 ms when none is set.
            long countDown = RemoteConfig.getInstance().getLong(AppUtils.getRemoteConfigKey(this, "AutoBoostCountDownDuration"), 8000L);
            countDownCloseButton.setCountDownDuration(countDown);
            countDownCloseButton.setVisibility(View.VISIBLE);
            // Posting the start lets the newly visible button be laid out before its countdown
            // begins.
            countDownCloseButton.post(new StartCountDownRunnable(countDownCloseButton));
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.disable) {
            // If the button is INVISIBLE, only the flag is cleared, which stops
            // onBoostingAnimationFinished from starting a countdown later. In any other state, the
            // running animator is also stopped as in onDestroy and the button is hidden.
            if (countDownCloseButton.getVisibility() == View.INVISIBLE) {
                countDownEnabled = false;
                LOG.debug("Do not startAnimation CountDown");

            } else {
                LOG.debug("Stop CountDown");
                countDownEnabled = false;
                ValueAnimator countDownAnimator = countDownCloseButton.countDownAnimator;
                if (countDownAnimator != null) {
                    countDownAnimator.removeAllUpdateListeners();
                    countDownCloseButton.countDownAnimator.end();
                    countDownCloseButton.countDownAnimator = null;
                }
                countDownCloseButton.setVisibility(View.INVISIBLE);
            }

            // The plain close button takes the place of the countdown button, so the screen can
            // still be closed.
            closeButton.setVisibility(View.VISIBLE);
            new DisableAutoBoostDialogFragment().show(getSupportFragmentManager(), "DisableAutoBoostDialogFragment");
        }

        // Returns true for every item, which marks the click as handled.
        return true;
    }

    /**
     * Confirmation for turning auto boost off. DisableAutoBoostClickListener handles the positive
     * button, and the negative button has no listener of its own.
     */
    public static class DisableAutoBoostDialogFragment extends BaseDialogFragment<AutoBoostActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.title_auto_boost);
            builder.messageResId = R.string.desc_disable_auto_boost;
            builder.setPositiveButton(R.string.disable, new DisableAutoBoostClickListener(this));
            builder.setNegativeButton(R.string.not_now, null);
            return builder.create();
        }

        /**
         * The button colour is set once the dialog has started and its buttons exist; the step is
         * skipped when the fragment has no context.
         */
        @Override
        public void onStart() {
            super.onStart();

            Context context = getContext();
            if (context == null) {
                return;
            }

            ((AlertDialog) getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }
    }
}
