package com.alsato.security.autoboost.ui.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.phoneboost.model.RunningApp;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import shared.app.main.autoboost.business.AutoBoostConfigHost;
import shared.app.main.autoboost.ui.activity.SuggestInternalBoostMenuListener;
import shared.app.main.autoboost.ui.adapter.OptimizeAppsAdapter;
import shared.app.main.common.ui.activity.BaseActivity;
import common.Logger;
import com.welvelix.common.track.EventTracker;
import shared.toolkit.base.ui.DropDownMenu;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import util.DataHolder;
import shared.toolkit.base.util.SizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 和 SuggestBoostActivity 一样，只是在点击加速的时候，仅仅唤醒 cleanMemory 界面，而不是整个App.
 */
public class SuggestInternalBoostActivity extends BaseActivity implements View.OnClickListener {
	public static final Logger LOG = Logger.fromClass(SuggestInternalBoostActivity.class);

	/**
	 * It is 0 when the extra is missing, and 0 always selects the memory-size layout.
	 */
	public long memorySize;
	/**
	 * Read from the intent and used only for the boost button label; the layout uses a flag
	 * recomputed from memorySize and the app list.
	 */
	public boolean isAppMode;
	public List<RunningApp> runningApps;

	/**
	 * Built in onCreate with one item and shown when the menu button is clicked.
	 */
	public DropDownMenu popupMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_auto_boost_suggest);

		Intent intent = this.getIntent();
		if (intent == null) {
			finish();
			return;
		}

		memorySize = intent.getLongExtra("remind_boost://memory", 0L);
		isAppMode = intent.getBooleanExtra("remind_boost://is_app_mode", false);


		Button buttonBoost = findViewById(R.id.btn_boost);
		ImageView imageViewMenu = findViewById(R.id.btn_menu);
		ImageView imageViewClose = findViewById(R.id.btn_close);
		TextView textViewAppCount = findViewById(R.id.tv_desc_ask_optimize);
		TextView textViewFileSize = findViewById(R.id.tv_desc_ask_optimize_o);
		ThinkRecyclerView recyclerViewAppIcon = findViewById(R.id.rv_optimize_apps);

		imageViewMenu.setOnClickListener(this);
		buttonBoost.setOnClickListener(this);
		imageViewClose.setOnClickListener(this);

		ArrayList<DropDownMenu.MenuItem> popupMenuItems = new ArrayList<>(1);
		// Item id 1 is the only entry; the listener receives this activity to act on the
		// selection.
		popupMenuItems.add(new DropDownMenu.MenuItem(1, getString(R.string.disable)));

		DropDownMenu menu = new DropDownMenu(this, imageViewMenu);
		menu.enabled = true;
		menu.items = popupMenuItems;
		menu.itemClickListener = new SuggestInternalBoostMenuListener(this);
		popupMenu = menu;
		// App mode gets a plain boost label; otherwise the formatted memorySize is inserted into
		// the btn_boost_size string.
		if (isAppMode) {
			buttonBoost.setText(R.string.boost);
		} else {
			String size = SizeUtils.formatSize(memorySize);
			buttonBoost.setText(getString(R.string.btn_boost_size, size));
		}

		recyclerViewAppIcon.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerViewAppIcon.setLayoutManager(layoutManager);

		OptimizeAppsAdapter adapter = new OptimizeAppsAdapter(this);
		recyclerViewAppIcon.setAdapter(adapter);

		// May be null or empty; either case, or a memorySize of 0, selects the memory-size layout
		// below.
		runningApps = (List<RunningApp>) DataHolder.getInstance().get("remind_boost://apps");

		boolean isAppMode = memorySize > 0 && runningApps != null && !runningApps.isEmpty();
		if (isAppMode) {

			textViewAppCount.setVisibility(View.VISIBLE);
			textViewFileSize.setVisibility(View.GONE);

			textViewAppCount.setText(getString(R.string.desc_apps_slow_down, runningApps.size()));
			ForegroundColorSpan span = new ForegroundColorSpan(-1086368);
			SpannableStringBuilder style = new SpannableStringBuilder(textViewAppCount.getText().toString());
			// The span ends at the digit count of the app total, so the string must begin with the
			// count; for example, 7 apps styles 1 character and 150 apps styles 3.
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

			String size = SizeUtils.formatSize(memorySize);

			textViewFileSize.setText(getString(R.string.desc_boost_memory, size));
			ForegroundColorSpan span = new ForegroundColorSpan(-1086368);
			SpannableStringBuilder style = new SpannableStringBuilder(textViewFileSize.getText().toString());
			// Highlights, bolds and enlarges the first size.length() characters, which cover the
			// size only when the text starts with it.
			style.setSpan(span, 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new AbsoluteSizeSpan(21, true), 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			style.setSpan(new StyleSpan(Typeface.BOLD), 0, size.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewFileSize.setText(style);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Removes the exit animation for every finish call in this class.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_close) {
			finish();
		} else if (id == R.id.btn_menu) {
			popupMenu.show();
		} else if (id == R.id.btn_boost) {
			// May be null when the memory layout was shown; it is stored as it is.
			List<RunningApp> apps = runningApps;

			// open the clean memory page through the landing activity
			Intent intent = new Intent(this, LandingActivity.class);
			// The action string names the clean-memory page for LandingActivity to open, and the
			// apps travel through DataHolder rather than the intent.
			intent.setAction("action_jump_feature_page_clean_memory");
			DataHolder.getInstance().data.put("phone_boost://selected_media_items", apps);
			this.startActivity(intent);
			// Removes the new screen's enter animation; finish below removes the exit animation
			// too.
			this.overridePendingTransition(0, 0);

			finish();

			EventTracker.getInstance().sendEvent("click_boost_in_auto_internal_boost", null);
		}
	}

	@Override
	public void onDestroy() {
		// Nothing to release here, since this activity holds no countdown timer.
		super.onDestroy();
	}

	@Override
	public void onStart() {
		super.onStart();

		LOG.debug("==> showDialog");

		// slide the dialog in from the bottom
		final View dialogView = findViewById(R.id.rl_dialog);
		// Slides the dialog from its current height to 0 over 1000 ms at a constant speed.
		int height = dialogView.getHeight();
		ObjectAnimator animator = ObjectAnimator.ofFloat(dialogView, "translationY", height, 0f);
		animator.setDuration(1000);
		animator.setInterpolator(new LinearInterpolator());
		animator.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Ends the dialog whenever it leaves the foreground.
		finish();
	}

	/**
	 * Confirmation dialog tied to this activity type; the positive button disables auto boost, and
	 * the negative button has no listener and only closes the dialog.
	 */
	public static class DisableAutoBoostDialog extends BaseDialogFragment<SuggestInternalBoostActivity> {
		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());

			builder.setTitle(R.string.title_auto_boost);
			builder.messageResId = R.string.desc_disable_auto_boost;
			builder.setPositiveButton(R.string.disable, 
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The click can arrive after the fragment is detached, when
							// getActivity returns null; in that case nothing is saved or tracked.
							if (getActivity() != null) {
								AutoBoostConfigHost.setAutoBoostEnabled(getActivity(), false);
								EventTracker tracker = EventTracker.getInstance();
								// The "where" parameter records this page as the source of the
								// disable event.
								Map<String, Object> params = new HashMap<>();
								params.put("where", "AutoBoostPage");
								tracker.sendEvent("disable_auto_boost", params);
							}
						}
					});
			builder.setNegativeButton(R.string.not_now,null);

			return builder.create();
		}

		@Override
		public void onStart() {
			super.onStart();

			Context context = getContext();
			// Without a context the colour cannot be resolved, so the button keeps its default
			// colour.
			if (context == null){
				return;
			}

			// Runs after super.onStart, when the dialog and its buttons exist, so the negative
			// button can be recoloured gray.
			AlertDialog dialog = ((AlertDialog) getDialog());
			Button cancelButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			cancelButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
		}
	}
}
