/*
 * Shows a task's result screen and animates into it. The factory method stores the title, message,
 * source, ad presenter string and the caller's result icon screen Y in the arguments, which
 * onCreate reads back into fields. onActivityCreated fills the title bar and views, saves a show
 * count, then queues a rate or share prompt 1.5 seconds later. The first onStart posts the
 * transition animation, which moves a checkmark from the caller's Y onto the page's result icon
 * while fading a cover view. One Handler, made in onCreate, runs both posted tasks, so onCreate
 * must come before onActivityCreated and onStart.
 */
package com.alsato.security.common.taskresult;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.view.TaskResultView;
import com.alsato.security.common.ui.activity.RateStartsActivity;
import com.alsato.security.main.ui.activity.AppShareActivity;
import com.welvelix.common.ui.view.TitleBar;

import shared.app.core.common.OperationCounter;
import shared.app.core.common.junk.JunkSizeFormatter;
import shared.app.core.common.rate.AppLog;
import shared.app.core.common.taskresult.model.TaskResultInfo;
import shared.app.core.common.taskresult.model.TaskResultStyle;
import common.Logger;
import shared.framework.core.util.DisplayUtils;

public class TaskResultFragment extends Fragment {

    private static final Logger gDebug = Logger.forClass(TaskResultFragment.class);

    private static final String ARGS_KEY_SOURCE = "source";
    private static final String ARGS_KEY_TITLE = "title";
    private static final String ARGS_KEY_MESSAGE = "message";
    private static final String ARGS_KEY_RESULT_VIEW_Y = "result_view_y";
    private static final String ARGS_KEY_AD_PRESENTER_STR_NATIVE_TOP_CARD = "ad_presenter_str_native_top_card";

    private int mSource;
    private String mTitle;
    private String mMessage;
    /**
     * Screen Y of the caller's result icon, or 0 when the argument is missing; it is the
     * checkmark's starting Y.
     */
    private int mResultViewY;

    private View mTransitionBg;
    private ImageView mTransitionOKImageView;
    private TaskResultView mTaskResultView;
    private String mAdPresenterStrNativeTopCard;
    private ImageView mTargetResultImageView;

    /**
     * True from the start to the end of the transition animation; isAnimating exposes it.
     */
    private boolean mIsAnimating = false;
    /**
     * Cleared on the first onStart, so the transition plays once per fragment instance, even if
     * the fragment is later stopped and started again.
     */
    private boolean mIsFirstTimeOfStart = true;

    private Handler mHandler;

    /**
     * Returns without animating if the fragment has no Context. It reads the target icon's current
     * position and width, so the target must already be laid out to give a useful end point.
     */
    private void animateResultView() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        // find the location of target ImageView
        int[] location = new int[2];
        mTargetResultImageView.getLocationInWindow(location);

        // The checkmark moves from its current X and Y to the target icon's top-left corner in the
        // window.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(mTransitionOKImageView, View.X, mTransitionOKImageView.getX(), location[0]);
        // The status bar height is taken off the window Y, the same offset setupView uses for the
        // starting Y.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(mTransitionOKImageView, View.Y, mTransitionOKImageView.getY(), location[1] - DisplayUtils.getStatusBarHeight(context));

        // Width ratio that makes the checkmark match the target's size, for example 48 / 96 = 0.5.
        // If both widths are 0, 0/0 gives NaN and the scale falls back to 1.
        float scale = (float) mTargetResultImageView.getWidth() / mTransitionOKImageView.getWidth();
        if (Float.isNaN(scale)) {
            scale = 1.0f;
        }

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(mTransitionOKImageView, View.SCALE_X, scale);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(mTransitionOKImageView, View.SCALE_Y, scale);

        // Set View's pivot to the top left corner
        mTransitionOKImageView.setPivotX(0);
        mTransitionOKImageView.setPivotY(0);

        // The cover view fades from opaque to clear while the checkmark moves.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mTransitionBg, View.ALPHA, 1, 0);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, translationY, scaleX, scaleY, alpha);
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the checkmark and cover are removed and the real icon, hidden in
                // setupView, is shown in their place.
                mTransitionOKImageView.setVisibility(View.GONE);
                mTargetResultImageView.setVisibility(View.VISIBLE);
                mTransitionBg.setVisibility(View.GONE);
                mIsAnimating = false;
            }
        });
        animatorSet.start();
    }

    /**
     * Waits 1.5 seconds after entry, then shows at most one prompt: the rate page first, and the
     * share page only if rate was not shown and mSource is 1.
     */
    private void handleRateOrShareWhenEnter() {
        int delayTime = 1500;

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // The fragment may have been detached or its activity closed during the delay, so
                // the prompt is dropped in that case.
                if (activity == null || activity.isFinishing()) {
                    gDebug.debug("Activity finished. Cancel showing rate");
                    return;
                }

                boolean rateShown = showRateIfNeeded();
                if (!rateShown) {
                    if (mSource == 1) {
                        showShareIfNeeded();
                    }
                }
            }
        }, delayTime);
    }

    /**
     * Captures the screen location of resultView at call time, so it should be called while that
     * view is still on screen. Only its Y is kept, because the checkmark starts at the same X as
     * in the layout.
     */
    public static TaskResultFragment newTaskResultFragment(int source, TaskResultInfo taskResultInfo, TaskResultStyle taskResultStyle, ImageView resultView) {
        TaskResultFragment taskResultFragment = new TaskResultFragment();

        Bundle bundle = new Bundle();
        bundle.putInt(ARGS_KEY_SOURCE, source);
        bundle.putString(ARGS_KEY_TITLE, taskResultInfo.title);
        bundle.putString(ARGS_KEY_MESSAGE, taskResultInfo.message);
        bundle.putString(ARGS_KEY_AD_PRESENTER_STR_NATIVE_TOP_CARD, taskResultStyle.adPresenterStr);

        int[] location = new int[2];
        resultView.getLocationOnScreen(location);
        bundle.putInt(ARGS_KEY_RESULT_VIEW_Y, location[1]);

        taskResultFragment.setArguments(bundle);
        return taskResultFragment;
    }

    private void setupTitle() {
        View view = getView();
        // Uses the layout's title bar and sets mTitle as its text.
        TitleBar titleBar = view.findViewById(R.id.title_bar);
        TitleBar.Configure titleMode = titleBar.getConfigure();
        titleMode.setTitle(TitleBar.TitleMode.View, mTitle);
        titleMode.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes to the host activity only if it implements TaskResultExitListener;
                // otherwise the click does nothing.
                FragmentActivity activity = getActivity();
                if (activity instanceof TaskResultExitListener) {
                    ((TaskResultExitListener) activity).onTaskResultExit();
                }
            }
        });
        titleMode.apply();
    }

    /**
     * Must run after onCreateView, since it reads getView() without a null check.
     */
    private void setupView() {
        View view = getView();

        Context context = getContext();

        mTargetResultImageView = view.findViewById(R.id.iv_result_icon);
        mTargetResultImageView.setImageResource(R.drawable.ic_vector_success);

        TextView resultMessageTextView = view.findViewById(R.id.tv_result_message);
        resultMessageTextView.setText(mMessage);

        LinearLayout cardLinearLayout = view.findViewById(R.id.ll_cards);
        // The card view is created in code, added to ll_cards, and later released in
        // onDestroyView.
        mTaskResultView = new TaskResultView(context);
        cardLinearLayout.addView(mTaskResultView);

        mTaskResultView.bindData(mSource, mAdPresenterStrNativeTopCard);

        mTransitionBg = view.findViewById(R.id.v_transition_bg);
        mTransitionOKImageView = view.findViewById(R.id.iv_transition_ok);

        // The real icon stays invisible until the transition ends, so the moving checkmark is the
        // only one seen.
        mTargetResultImageView.setVisibility(View.INVISIBLE);
        mTransitionOKImageView.setY(mResultViewY - DisplayUtils.getStatusBarHeight(context));
    }

    /**
     * Decides from the saved operation count and from the last count at which rate was shown.
     * Returns true only when it starts the rate activity.
     */
    private boolean showRateIfNeeded() {
        Context context = getContext();
        boolean shouldShow;
        // A stored "rate_never_show" flag of true blocks the prompt whatever the counts are.
        SharedPreferences mainPref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (mainPref == null ? false : mainPref.getBoolean("rate_never_show", false)) {
            AppLog.gDebug.debug("Already submit, never startAnimation.");
            shouldShow = false;
        } else {
            long operationCount = OperationCounter.getCount(context);
            // Counts of 25 or more never show the page. Below that, the first showing needs a
            // count of at least 1. Later ones need a gap of at least 6: last 4 and now 10 gives 6,
            // so it shows, while last 4 and now 9 does not.
            if (operationCount < 25) {
                SharedPreferences countPref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                long lastShowOperationCount = countPref == null ? 0L : countPref.getLong("operation_count_when_show_rate_dialog", 0L);
                if (lastShowOperationCount <= 0L) {
                    shouldShow = operationCount >= 1;
                    AppLog.gDebug.debug("Never showing, shouldShow: " + shouldShow + ", operationCount:" + operationCount + ", firstTime: 1");
                } else {
                    shouldShow = operationCount - lastShowOperationCount >= 6;
                    AppLog.gDebug.debug("Already showing, shouldShow: " + shouldShow + ", operationCount:" + operationCount
                            + ", firstTime: 1, lastShowOperationTime: " + lastShowOperationCount + ", gaps time:6");
                }
            } else {
                AppLog.gDebug.debug("Must startAnimation count is more than total times. Total times: 5");
                shouldShow = false;
            }
        }

        if (!shouldShow) {
            return false;
        }

        // Remember the operation count at which the rate dialog was shown
        Context editorContext = getContext();
        // The count is saved before the activity starts, and the next gap check is measured from
        // it.
        long showOperationCount = OperationCounter.getCount(getContext());
        SharedPreferences.Editor editor = OperationCounter.editorProvider.getEditor(editorContext);
        if (editor != null) {
            editor.putLong("operation_count_when_show_rate_dialog", showOperationCount);
            editor.apply();
        }

        Intent intent = new Intent(getActivity(), RateStartsActivity.class);
        startActivity(intent);
        return true;
    }

    /**
     * Same gating as the rate prompt but with its own saved count: the count must be under 23, at
     * least 3 for the first showing, and at least 10 above the last showing after that.
     */
    private void showShareIfNeeded() {
        Context context = getContext();
        boolean shouldShow;
        SharedPreferences mainPref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        if (mainPref == null ? false : mainPref.getBoolean("rate_never_show", false)) {
            AppLog.gDebug.debug("Already submit, never show share.");
            shouldShow = false;
        } else {
            long operationCount = OperationCounter.getCount(context);
            if (operationCount < 23) {
                SharedPreferences countPref = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                long lastShowOperationCount = countPref == null ? 0L : countPref.getLong("operation_count_when_show_share", 0L);
                if (lastShowOperationCount <= 0L) {
                    shouldShow = operationCount >= 3;
                    AppLog.gDebug.debug("Never showing, shouldShow: " + shouldShow + ", operationCount:" + operationCount + ", firstTime: 3");
                } else {
                    shouldShow = operationCount - lastShowOperationCount >= 10;
                    AppLog.gDebug.debug("Already showing, shouldShow: " + shouldShow + ", operationCount:" + operationCount
                            + ", firstTime: 3, lastShowOperationTime: " + lastShowOperationCount + ", gaps time:10");
                }
            } else {
                AppLog.gDebug.debug("Must show count is more than total times. Total times: " + 2);
                shouldShow = false;
            }
        }

        if (!shouldShow) {
            return;
        }

        // Read junk size
        SharedPreferences cleanJunkSharedPref = getContext().getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        long lastCleanSize = cleanJunkSharedPref == null ? 0L : cleanJunkSharedPref.getLong("last_clean_junk_size", 0);
        Pair<String, String> sizePair = JunkSizeFormatter.splitSize(lastCleanSize);
        String sizeString = sizePair.first + sizePair.second;

        Intent sharedIntent = new Intent(getActivity(), AppShareActivity.class);
        sharedIntent.putExtra("clean_junk_size", sizeString);
        startActivity(sharedIntent);

        // Remember the operation count at which the share page was shown
        Context editorContext = getContext();
        // Unlike the rate prompt, the count here is saved after the share activity has been
        // started.
        long showOperationCount = OperationCounter.getCount(getContext());
        SharedPreferences.Editor editor = OperationCounter.editorProvider.getEditor(editorContext);
        if (editor != null) {
            editor.putLong("operation_count_when_show_share", showOperationCount);
            editor.apply();
        }
    }

    public boolean isAnimating() {
        return mIsAnimating;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        setupView();

        // Increase showing times
        Context context = getContext();
        // Stores the operation count plus one under "task_result_show_times". The value is written
        // only when the editor provider returns an editor.
        int showTimes = OperationCounter.getCount(getContext()) + 1;

        SharedPreferences.Editor sharedPref = OperationCounter.editorProvider.getEditor(context);
        if (sharedPref != null) {
            sharedPref.putInt("task_result_show_times", showTimes);
            sharedPref.apply();
        }

        // Runs after the views are set up; the prompt itself shows 1.5 seconds later through
        // mHandler.
        handleRateOrShareWhenEnter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any posted task, since handleRateOrShareWhenEnter and onStart both post
        // to it.
        mHandler = new Handler();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Source defaults to 0x02 when the argument is missing; only a value of 1 allows the
            // share prompt.
            mSource = arguments.getInt(ARGS_KEY_SOURCE, 0x02);
            mTitle = arguments.getString(ARGS_KEY_TITLE);
            mMessage = arguments.getString(ARGS_KEY_MESSAGE);
            mAdPresenterStrNativeTopCard = arguments.getString(ARGS_KEY_AD_PRESENTER_STR_NATIVE_TOP_CARD);
            mResultViewY = arguments.getInt(ARGS_KEY_RESULT_VIEW_Y, 0);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_result, container, false);
    }

    @Override
    public void onDestroyView() {
        // Releases the card view before the view hierarchy is torn down; it stays null if
        // setupView never ran.
        if (mTaskResultView != null) {
            mTaskResultView.release();
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mIsFirstTimeOfStart) {
            mIsFirstTimeOfStart = false;
            // Posted rather than run at once, so the animation starts on a later pass of the main
            // loop, after onStart returns.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    animateResultView();
                }
            });
        }
    }

    /**
     * Optional callback for the host activity, called when the title bar's back button is tapped.
     */
    public interface TaskResultExitListener {
        void onTaskResultExit();
    }
}
