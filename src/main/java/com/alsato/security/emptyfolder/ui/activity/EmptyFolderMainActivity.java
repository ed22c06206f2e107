/*
 * Entry screen of the empty folder cleaner: it records in the "empty_folder" preferences that the
 * user has entered, sets up a title bar with a settings button, the clean and check buttons and a
 * list of found paths, then calls the inherited checkAndStartScan. startScanAnimation asks the
 * presenter to scan and plays the scan animation; showEmptyFolders stops it and either forwards to
 * CleanEmptyFolderActivity with the "no need" flag and closes, or shows the count and hands the
 * list to the adapter. onStart re-takes access to a stored SD card tree URI, and back first
 * collapses the path list before leaving.
 */
package com.alsato.security.emptyfolder.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.alsato.security.antivirus.R;
import com.alsato.security.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import adapter.EmptyFolderPathsAdapter;

import base.ScreenCheckController;

import ads.appopen.DispatchCallback;

import app.anim.ActionClickListener;
import app.anim.MultiActionClickListener;
import app.anim.ViewClickListener;

import contract.IEmptyFolderMainPresenter;
import contract.IEmptyFolderMainView;

import java.util.ArrayList;
import java.util.List;

import app.common.LabeledFlag;

import mvp.UsesPresenter;

import device.AppUtils;

@UsesPresenter(EmptyFolderMainPresenter.class)
public class EmptyFolderMainActivity extends ScreenCheckController<IEmptyFolderMainPresenter>
        implements IEmptyFolderMainView {
    public static final int DEFAULT_FLAG = 0;
    public View pathsView;
    public View resultView;
    public View buttonsView;
    public TextView countView;

    public LottieAnimationView lottieView;

    public EmptyFolderPathsAdapter adapter;

    public Button cleanButton;
    public TextView checkButton;
    public TextView foundCountView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written on every creation, so the flag stays true once the cleaner has been opened.
        SharedPreferences preferences = getSharedPreferences("empty_folder", MODE_PRIVATE);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            if (editor != null) {
                editor.putBoolean("has_entered_empty_folder_cleaner", true);
                editor.apply();
            }
        }

        setContentView(R.layout.activity_empty_folder_main);

        ArrayList<TitleBar.ButtonInfo> infoData = new ArrayList<>();
        infoData.add(new TitleBar.ButtonInfo(
                new TitleBar.Icon(R.drawable.ic_vector_setting),
                new TitleBar.Label(com.tapjoy.sdk.R.string.settings), new DispatchCallback(this, 7)));

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        // The button list must be assigned before apply so the settings button is drawn.
        titleBar.buttonInfos = infoData;
        titleConfigure.setBackClickListener(new ViewClickListener(this, 5));
        titleConfigure.setTitle(R.string.title_empty_folder_cleaner);
        titleConfigure.apply();

        resultView = findViewById(R.id.v_result);
        buttonsView = findViewById(R.id.v_buttons);
        countView = findViewById(R.id.tv_empty_folders_count);
        pathsView = findViewById(R.id.v_empty_folder_paths);
        foundCountView = findViewById(R.id.tv_empty_folders_found);

        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new ActionClickListener(this, 7));

        checkButton = findViewById(R.id.tv_check);
        checkButton.setOnClickListener(new MultiActionClickListener(this, 9));

        adapter = new EmptyFolderPathsAdapter();
        ThinkRecyclerView pathsGridView = findViewById(R.id.rv_paths);
        // Fixed size lets the list skip re-measuring itself when its items change.
        pathsGridView.setHasFixedSize(true);
        pathsGridView.setLayoutManager(new LinearLayoutManager(this));

        pathsGridView.setAdapter(adapter);

        AppUtils.decorateList(pathsGridView);

        // Runs last, after every view and the adapter are in place, since the scan callbacks write
        // to them.
        checkAndStartScan();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void showFoundCount(int count) {
        resultView.setVisibility(View.VISIBLE);
        countView.setText(String.valueOf(count));
    }

    @Override
    public final void startScanAnimation() {
        getPresenter().startScan();
        // The animation view is looked up only here, so showEmptyFolders needs startScanAnimation
        // to have run first.
        lottieView = findViewById(R.id.lottie_animation) ;
        lottieView.playAnimation();
    }

    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences sharePref = getApplicationContext().getSharedPreferences("empty_folder", MODE_PRIVATE);
        // Null when the preferences or the key are missing, in which case no permission is taken.
        String sdcardTopTreeUrl = (sharePref == null) ? null : sharePref.getString("sdcard_top_tree_url", null);

        Uri sdcardTopTreeUri = (sdcardTopTreeUrl == null) ? null : Uri.parse(sdcardTopTreeUrl);
        if (sdcardTopTreeUri != null) {
            // Runs on every start, re-taking read and write access to the stored tree.
            getContentResolver().takePersistableUriPermission(sdcardTopTreeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    @Override
    public final void onScanComplete() {

    }

    @Override
    public final void showInterstitialAd() {
    }

    @Override
    public final void showEmptyFolders(List<LabeledFlag> emptyFolders) {
        // Stopped and rewound to frame 0 before the finishing check, so the animation ends even
        // when the screen is closing.
        lottieView.cancelAnimation();
        lottieView.setProgress(0);

        if (isFinishing()) {
            return;
        }

        // Null and an empty list are treated the same: the result screen opens directly with no
        // cleaning step.
        if (emptyFolders == null || emptyFolders.isEmpty()) {
            Intent intent = new Intent(this, CleanEmptyFolderActivity.class);
            intent.putExtra("no_need_to_clean_empty_folder", true);
            startActivity(intent);

            // Zero transitions make the switch to the result screen look like one screen.
            overridePendingTransition(0, 0);
            // Finishing removes this screen so back from the result does not return to an empty
            // scan.
            finish();
            return;
        }

        buttonsView.setVisibility(View.VISIBLE);
        // Both counters show the list size, for example 3 folders gives "3" and the found message
        // formatted with 3.
        countView.setText(String.valueOf(emptyFolders.size()));
        foundCountView.setText(getString(R.string.text_msg_empty_folders_found, emptyFolders.size()));

        // The adapter gets this same list instance, not a copy.
        adapter.emptyFolders = emptyFolders;

        cleanButton.setVisibility(View.VISIBLE);
        checkButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // While the path list is open, back only hides it and stays on this screen.
        if (pathsView.getVisibility() == View.VISIBLE) {
            pathsView.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final String getTrackName() {
        // Returns null, so this screen has no track name.
        return null;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final int getTitleResId() {
        return R.string.title_empty_folder_cleaner;
    }
}
