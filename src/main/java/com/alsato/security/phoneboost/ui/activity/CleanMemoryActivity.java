package com.alsato.security.phoneboost.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.phoneboost.model.RunningApp;
import com.alsato.security.phoneboost.ui.presenter.CleanMemoryPresenter;
import com.alsato.security.phoneboost.ui.view.PhoneBoostingView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import base.TaskResultActivity;
import format.FileSizeFormatter;
import model.ScanResult2;
import mvp.RequiresPresenter;
import util.DataHolder;

/**
 * Phone boost: stops the background processes of the chosen running apps (handed over in
 * DataHolder under {@link #KEY_SELECTED_APPS}, or found by a scan when none were handed over)
 * while the boosting animation plays, then shows what was freed on the task result page.
 */
@RequiresPresenter(CleanMemoryPresenter.class)
public class CleanMemoryActivity extends TaskResultActivity<CleanMemoryPresenter> implements CleanMemoryPresenter.View, PhoneBoostingView.PhoneBoostingViewListener {
    public static final String KEY_SELECTED_APPS = "phone_boost://selected_media_items";
    /** The task result page's source for phone boost. */
    public static final int TASK_RESULT_SOURCE = 2;

    public PhoneBoostingView boostingView;
    public ImageView okImage;
    public TextView statusText;
    public boolean animationFinished;
    public boolean boostFinished;
    public long freedSize;
    public int appCount;

    /** Boosts exactly these apps. */
    public static void launch(Activity activity, List<RunningApp> apps) {
        DataHolder.getInstance().data.put(KEY_SELECTED_APPS, apps == null ? new ArrayList<RunningApp>() : apps);
        activity.startActivity(new Intent(activity, CleanMemoryActivity.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_memory);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.fa_boost_title)
                .setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .apply();
        // The boost whitelist: apps put there are left running.
        ArrayList<TitleBar.ButtonItem> buttons = new ArrayList<>();
        buttons.add(new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_add), new TitleBar.Title(R.string.title_white_list), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(CleanMemoryActivity.this, PhoneBoostAddWhiteListActivity.class));
            }
        }));
        titleBar.buttonItems = buttons;
        titleBar.refresh();

        boostingView = findViewById(R.id.v_clean_memory_boosting);
        okImage = findViewById(R.id.iv_clean_memory_ok);
        statusText = findViewById(R.id.tv_clean_memory_status);
        boostingView.setPhoneBoostingViewListener(this);

        Object apps = DataHolder.getInstance().remove(KEY_SELECTED_APPS);
        List<RunningApp> selectedApps = apps instanceof List ? (List<RunningApp>) apps : null;

        getPresenter().cleanMemory(selectedApps);
        boostingView.post(new Runnable() {
            @Override
            public void run() {
                boostingView.startBoosting();
            }
        });
    }

    @Override
    public void onDestroy() {
        boostingView.release();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onBoostFinished(long freedSize, int appCount) {
        this.freedSize = freedSize;
        this.appCount = appCount;
        this.boostFinished = true;
        showResultIfReady();
    }

    @Override
    public void onBoostingAnimationFinished(PhoneBoostingView view) {
        this.animationFinished = true;
        showResultIfReady();
    }

    /** The result shows once both the boost and the animation are done. */
    void showResultIfReady() {
        if (!animationFinished || !boostFinished || isFinishing()) {
            return;
        }
        String message;
        if (appCount <= 0) {
            message = getString(R.string.fa_boost_already_optimized);
        } else if (freedSize > 0) {
            message = getString(R.string.fa_boost_freed, FileSizeFormatter.format(1, freedSize));
        } else {
            message = getResources().getQuantityString(R.plurals.fa_boost_apps_stopped, appCount, appCount);
        }
        boostingView.setVisibility(View.INVISIBLE);
        okImage.setVisibility(View.VISIBLE);
        statusText.setText(message);
        startTaskResultPage(TASK_RESULT_SOURCE, new ScanResult2(0, getString(R.string.fa_boost_title), message), null, okImage, 500);
    }
}
