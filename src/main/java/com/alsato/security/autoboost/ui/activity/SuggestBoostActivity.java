package com.alsato.security.autoboost.ui.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.phoneboost.model.RunningApp;
import com.alsato.security.phoneboost.ui.activity.CleanMemoryActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import shared.app.main.autoboost.ui.activity.SuggestBoostCountDownTimer;
import shared.app.main.autoboost.ui.activity.SuggestBoostScrollListener;
import shared.app.main.autoboost.ui.adapter.OptimizeAppsAdapter;
import shared.app.main.common.ui.activity.BaseActivity;
import shared.remote.config.key.util.RemoteConfigKeyFactory;
import common.Logger;
import com.welvelix.common.track.EventTracker;
import config.RemoteConfig;
import shared.toolkit.base.remoteconfig.RemoteConfigKey;
import util.DataHolder;
import shared.toolkit.base.util.SizeUtils;

import java.util.List;

public class SuggestBoostActivity extends BaseActivity implements View.OnClickListener {

	public static final Logger LOG = new Logger(SuggestBoostActivity.class.getSimpleName());

	/**
	 * Bytes offered for boosting, read from the intent; it is 0 when the extra is absent, which
	 * forces the memory-size layout.
	 */
	public long memorySize;
	public List<RunningApp> runningApps;
	/**
	 * Intent flag kept in this field; openAutoBoost forwards this value, not the local flag
	 * recomputed in onCreate.
	 */
	public boolean isAppMode;
	public Button boostButton;
	/**
	 * Kept so each exit path can cancel it; it is set to null after cancelling, so the cancel runs
	 * at most once.
	 */
	public CountDownTimer countDownTimer;

	/**
	 * Cleared along with the timer on every exit path; volatile, so a write here is seen by reads
	 * on other threads.
	 */
	public volatile boolean isCountingDown = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_auto_boost_suggest);

		Intent intent = this.getIntent();
		// Without an intent there are no extras to show, so the dialog closes at once.
		if (intent == null) {
			finish();
			return;
		}

		memorySize = intent.getLongExtra("remind_boost://memory", 0L);
		isAppMode = intent.getBooleanExtra("remind_boost://is_app_mode", false);

		boostButton = findViewById(R.id.btn_boost);
		ImageView buttonClose = findViewById(R.id.btn_close);
		TextView textViewAppCount = findViewById(R.id.tv_desc_ask_optimize);
		TextView textViewFileSize = findViewById(R.id.tv_desc_ask_optimize_o);
		ThinkRecyclerView recyclerViewAppIcon = findViewById(R.id.rv_optimize_apps);

		// set up button's listener
		boostButton.setOnClickListener(this);
		buttonClose.setOnClickListener(this);

		recyclerViewAppIcon.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerViewAppIcon.setLayoutManager(layoutManager);

		OptimizeAppsAdapter adapter = new OptimizeAppsAdapter(this);
		recyclerViewAppIcon.setAdapter(adapter);
		recyclerViewAppIcon.addOnScrollListener(new SuggestBoostScrollListener(this));

		// Passed through the shared DataHolder rather than the intent; it may be null or empty,
		// and either case selects the memory-size layout.
		runningApps = (List<RunningApp>) DataHolder.getInstance().get("remind_boost://apps");

		// The app layout needs a positive memory size and at least one app; for example, 300 MB
		// with an empty list still shows the memory text.
		boolean isAppMode = memorySize > 0 && runningApps != null && !runningApps.isEmpty();
		// Runs for 5050 ms with a tick every 1000 ms; what happens on tick and finish is defined
		// in SuggestBoostCountDownTimer.
		countDownTimer = new SuggestBoostCountDownTimer(this, 5050, 1000L);

		if (isAppMode) {

			textViewAppCount.setVisibility(View.VISIBLE);
			textViewFileSize.setVisibility(View.GONE);

			countDownTimer.start();
			isCountingDown = true;

			textViewAppCount.setText(getString(R.string.desc_apps_slow_down, runningApps.size()));
			// Styles the first N characters, where N is the digit count of the app total, so the
			// string must start with the count; for example, 12 apps gives N = 2.
			ForegroundColorSpan span = new ForegroundColorSpan(-1086368);
			SpannableStringBuilder style = new SpannableStringBuilder(textViewAppCount.getText().toString());
			int length = String.valueOf(runningApps.size()).length();
			style.setSpan(span, 0, length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(20, true), 0, length, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewAppCount.setText(style);

			adapter.apps = runningApps;
			adapter.notifyDataSetChanged();

		} else {

			recyclerViewAppIcon.setVisibility(View.GONE);
			textViewAppCount.setVisibility(View.GONE);
			textViewFileSize.setVisibility(View.VISIBLE);

			countDownTimer.start();
			isCountingDown = true;

			String size = SizeUtils.formatSize(memorySize);

			textViewFileSize.setText(getString(R.string.desc_boost_memory, size));
			ForegroundColorSpan span = new ForegroundColorSpan(-1086368);
			SpannableStringBuilder style = new SpannableStringBuilder(textViewFileSize.getText().toString());
			// All three spans cover size.length() characters from index 0, so the formatted size
			// is highlighted only if the text starts with it.
			style.setSpan(span, 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(21, true), 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.BOLD), 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewFileSize.setText(style);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the closing has no transition animation; every exit path in
		// this class comes through here.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_close:
			// Cancelling before finish keeps the timer from calling back into a closing activity.
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			isCountingDown = false;
			finish();
			break;
		case R.id.btn_boost:
			if (countDownTimer != null) {
				countDownTimer.cancel();
				countDownTimer = null;
			}
			isCountingDown = false;

			// remote config decides whether to boost internally instead of opening the auto boost page
			RemoteConfigKey shouldInternalBoost = RemoteConfigKeyFactory.create(this, "ShouldInternalBoostWhenClickAutoBoost");
			// Defaults to false, so the AutoBoostActivity path is taken unless the config sets the
			// flag.
			if (RemoteConfig.getInstance().getBoolean(shouldInternalBoost, false)) {

				Intent cleaningIntent = new Intent(this, CleanMemoryActivity.class);
				startActivity(cleaningIntent);

				finish();
			} else {
				openAutoBoost(isAppMode, runningApps);
			}

			// Sent after either branch, so the click is recorded whichever page opens.
			EventTracker.getInstance().sendEvent("click_boost_in_auto_boost", null);
			break;
		}
	}

	@Override
	public void onDestroy() {
		if (this.countDownTimer != null) {
			this.countDownTimer.cancel();
			this.countDownTimer = null;
		}
		this.isCountingDown = false;
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		LOG.debug("==> showDialog");

		// slide the dialog in from the bottom
		final View dialogView = findViewById(R.id.rl_dialog);
		// Starts the dialog shifted down by its current height and moves it to 0 over one second
		// at a constant speed.
		int height = dialogView.getHeight();
		ObjectAnimator animator = ObjectAnimator.ofFloat(dialogView, "translationY", height, 0f);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Leaving the foreground ends the suggestion instead of keeping it for a return.
		finish();
	}

	public void openAutoBoost(boolean isAppMode, List<RunningApp> runningApps) {
		LOG.debug("==> openAutoBoost");

		Intent intent = new Intent(this, AutoBoostActivity.class);
		intent.putExtra("auto_boost://is_app_mode", isAppMode);
		// The list goes through DataHolder under a new key rather than as an extra; it may be null
		// when the memory layout was shown.
		DataHolder.getInstance().data.put("auto_boost://apps", runningApps);
		startActivity(intent);

		finish();
	}

}
