/*
 * Shows a finished task's result page: title bar, success icon, message and a column of cards
 * built by TaskResultView. newInstance packs source, title, message, an optional ad presenter and
 * a view's on-screen Y into arguments, which onCreate reads back. onViewCreated builds the page,
 * hides the icon and places the transition mark at that Y, then posts a runnable after 1500 ms.
 * CardAnimatorListener keeps the animating flag and swaps mark for icon. A host Context
 * implementing TaskResultListener supplies menu items and is told when the result shows, and
 * onDestroyView releases every card view.
 */
package app.home.cards;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.view.TaskResultView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.anim.DispatchClickListener;

import util.DataFormatter;

import taskresult.TaskResultCardView;

import taskresult.NativeAdPlacement;
import model.ScanResult2;
import shared.app.core.common.taskresult.model.TaskResultInfo;
import shared.app.core.common.taskresult.model.TaskResultStyle;

import logging.Logger2;

public class TaskResultFragment extends Fragment {
    public static final Logger2 LOG = Logger2.create(TaskResultFragment.class);
    /**
     * Kept invisible from onViewCreated until CardAnimatorListener shows it.
     */
    public ImageView iconView;
    /**
     * Hidden, with transitionOk, by CardAnimatorListener when the animation ends.
     */
    public View transitionBg;
    public ImageView transitionOk;
    public String title;
    public String message;
    public String adPresenter;
    /**
     * Screen Y in pixels of the view given to newInstance; 0 when the argument is missing.
     */
    public int resultViewY;
    /**
     * Passed to populateCards; 2 when the argument is missing.
     */
    public int source;
    public TaskResultView resultView;
    /**
     * Set in onAttach only when the host implements TaskResultListener, and cleared in onDetach.
     */
    public TaskResultListener listener;
    public boolean animating = false;
    /**
     * Runs both posted runnables on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Makes the onStart post happen once per fragment instance, not on each return to the
     * foreground.
     */
    public boolean firstStart = true;

    public static TaskResultFragment newInstance(int source, ScanResult2 scanResult, NativeAdPlacement adPlacement, ImageView someView) {
        TaskResultFragment fragment = new TaskResultFragment();
        Bundle args = new Bundle();
        args.putInt("source", source);
        args.putString("title", (String)scanResult.title);
        args.putString("message", (String)scanResult.message);
        // Without a placement the key is absent, so onCreate reads adPresenter as null.
        if (adPlacement != null) {
            args.putString("ad_presenter_str_native_top_card", (String)adPlacement.adPresenter);
        }

        int[] location = new int[2];
        // location[1] is the view's top edge in screen coordinates, read at the moment newInstance
        // is called.
        someView.getLocationOnScreen(location);
        args.putInt("result_view_y", location[1]);
        fragment.setArguments(args);
        return fragment;
    }

    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof TaskResultListener) {
            this.listener = (TaskResultListener)context;
        }

    }

    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = this.getArguments();
        if (args != null) {
            this.source = args.getInt("source", 2);
            this.title = args.getString("title");
            this.message = args.getString("message");
            this.adPresenter = args.getString("ad_presenter_str_native_top_card");
            this.resultViewY = args.getInt("result_view_y", 0);
        }

    }

    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_task_result, container, false);
    }

    public final void onDestroyView() {
        // resultView is null if onViewCreated never ran; otherwise each card is released before
        // the view hierarchy goes.
        if (this.resultView != null && this.resultView.cardViews != null) {
            Iterator iterator = this.resultView.cardViews.iterator();

            while(iterator.hasNext()) {
                TaskResultCardView cardView = (TaskResultCardView)iterator.next();
                cardView.release();
            }
        }

        super.onDestroyView();
    }

    public final void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    public final void onStart() {
        super.onStart();
        if (this.firstStart) {
            this.firstStart = false;
            // Posted to the main looper, so the step runs after onStart returns, and only on the
            // first start.
            this.handler.post(new androidx.activity.ScreenStepRunnable(TaskResultFragment.this, 7));
        }

    }

    public final void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        TitleBar.a_2 configure = ((TitleBar)this.getView().findViewById(R.id.title_bar)).getConfigure();
        configure.f(this.title);
        TaskResultListener resultListener = this.listener;
        // Without a host listener the title bar gets an empty menu list.
        List customMenuItems = resultListener == null ? Collections.emptyList() : resultListener.getMenuItems();
        configure.this$0.h = customMenuItems;
        boolean showSearchMenu = false;
        resultListener = this.listener;
        if (resultListener != null) {
            // The flag given to configure.c is true exactly when a host listener exists; that
            // listener hears onResultShown before configure.a builds the bar.
            showSearchMenu = true;
            resultListener.onResultShown();
        }

        configure.c(showSearchMenu);
        configure.g(new DispatchClickListener(TaskResultFragment.this, 3));
        configure.a();
        Context context = this.getContext();
        this.iconView = this.getView().findViewById(R.id.iv_result_icon);
        this.iconView.setImageResource(R.drawable.ic_vector_success);
        TextView resultMessageView = this.getView().findViewById(R.id.tv_result_message);
        resultMessageView.setText(this.message);
        LinearLayout resultLinearLayout = this.getView().findViewById(R.id.ll_cards);
        // Created in code and appended to ll_cards, then filled from source and adPresenter.
        this.resultView = new TaskResultView(context, null);
        resultLinearLayout.addView(this.resultView);
        this.resultView.populateCards(this.source, this.adPresenter);
        this.transitionBg = this.getView().findViewById(R.id.v_transition_bg);
        this.transitionOk = (ImageView)this.getView().findViewById(R.id.iv_transition_ok);
        // 4 is View.INVISIBLE, so the icon keeps its space while the transition mark stands in for
        // it.
        this.iconView.setVisibility(4);
        // Screen Y minus status bar height: a view at screen Y 400 with a 60 px status bar puts
        // the mark at 340.
        this.transitionOk.setY((float)(this.resultViewY - DataFormatter.getStatusBarHeight(context)));
        // The posted runnable runs 1.5 seconds after the view is created.
        this.handler.postDelayed(new androidx.core.widget.FollowUpRunnable(TaskResultFragment.this, 10), 1500L);
    }

    /**
     * The same page built from a task's title and message (TaskResultInfo) and its dress
     * (TaskResultStyle: the native ad placement of the top card, null for none), as
     * PerformCleanActivity asks for it. resultView must already be laid out (see newInstance).
     */
    public static TaskResultFragment newTaskResultFragment(int source, TaskResultInfo taskResultInfo, TaskResultStyle taskResultStyle, ImageView resultView) {
        // A null adPresenterStr gives no placement, so no ad key goes into the arguments.
        NativeAdPlacement adPlacement = taskResultStyle.adPresenterStr == null ? null : new NativeAdPlacement(taskResultStyle.adPresenterStr, 0);
        return newInstance(source, new ScanResult2(0, taskResultInfo.title, taskResultInfo.message), adPlacement, resultView);
    }

    /**
     * Whether the entry animation (the transition mark moving onto the result icon) is running;
     * CardAnimatorListener keeps the flag.
     */
    public boolean isAnimating() {
        return this.animating;
    }

    /**
     * A host told when the user leaves the result page (the title bar's back). It is a
     * TaskResultCallback whose onDismiss is the exit, so the back click reaches it.
     */
    public interface TaskResultExitListener extends TaskResultCallback {
        /**
         * The one method an implementer must write.
         */
        void onTaskResultExit();

        @Override
        default void onDismiss() {
            onTaskResultExit();
        }
    }

    /**
     * Implemented by the host Context: getMenuItems fills the title bar's custom menu and
     * onResultShown is called on each onViewCreated.
     */
    public interface TaskResultListener {
        ArrayList getMenuItems();

        void onResultShown();
    }

    /**
     * Single dismissal hook; TaskResultExitListener gives it a default body.
     */
    public interface TaskResultCallback {
        void onDismiss();
    }
}
