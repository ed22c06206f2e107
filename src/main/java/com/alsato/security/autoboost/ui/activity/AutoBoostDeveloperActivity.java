/*
 * Developer screen that shows the auto boost interval and lets a debug interval override be set or
 * cleared. refreshItems rebuilds the list from AutoBoostController after every change. Item 0
 * shows the current interval in seconds, and item 1 is a toggle that is on when the debug interval
 * is positive. Turning the toggle on opens ChangeAutoBoostIntervalDialogFragment, which stores the
 * typed seconds as milliseconds under debug_auto_boost_interval. Turning it off stores -1. Both
 * paths end in refreshItems, so the list always shows the stored value.
 */
package com.alsato.security.autoboost.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import lib.app.core.autoboost.business.AutoBoostController;
import lib.app.core.autoboost.business.config.AutoBoostConfig;
import lib.app.core.autoboost.ui.activity.AutoBoostDeveloperBackClickListener;
import lib.app.core.main.ui.activity.AppBaseActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import lib.common.core.ui.thinkitem.TextValueThinkItem;
import listitem.ThinkItem;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import lib.helper.support.core.ThinkListHelper;

import java.util.ArrayList;

public class AutoBoostDeveloperActivity extends AppBaseActivity {

    public final ToggleThinkItem.ToggleButtonClickListener intervalItemClickListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClick(View view, int position, int itemId, boolean isSelected) {
            // A click on item 1 while it is off opens the dialog and returns false; every other
            // click returns true. The toggle's on state comes later from refreshItems, once a
            // positive interval has been saved.
            if (itemId == 1 && !isSelected) {
                ChangeAutoBoostIntervalDialogFragment fragment = new ChangeAutoBoostIntervalDialogFragment();
                fragment.showSafely(AutoBoostDeveloperActivity.this, "ChangeAutoBoostIntervalDialogFragment");
                return false;
            }
            return true;
        }

        @Override
        public void onToggleButtonSwitched(View view, int position, int itemId, boolean isSelected) {
            // Here isSelected is false after the switch. Storing -1, which is not positive, makes
            // the rebuilt toggle show off with no comment.
            if (itemId == 1 && !isSelected) {
                SharedPreferences.Editor editor = AutoBoostConfig.getEditor(AutoBoostDeveloperActivity.this);
                // The editor may be null; then nothing is stored, but the list is still rebuilt.
                if (editor != null) {
                    editor.putLong("debug_auto_boost_interval", -1L);
                    editor.apply();
                }

                refreshItems();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(TitleBar.TitleMode.View, "Auto Boost");
        configure.setBackClickListener(new AutoBoostDeveloperBackClickListener(this));
        configure.apply();

        refreshItems();
    }

    /**
     * Builds every item fresh from stored values and gives a new list to the ThinkList, so it can
     * be called after any change without tracking the earlier items.
     */
    public final void refreshItems() {
        ArrayList<ThinkItem> thinkItems = new ArrayList<>();

        // Milliseconds are shown as whole seconds by integer division; for example, 3,600,000
        // becomes 3600s.
        thinkItems.add(new TextValueThinkItem(this, 0, "Auto Boost Interval", AutoBoostController.getAutoBoostInterval(this) / 1000 + "s"));

        long debugInterval = AutoBoostController.getDebugAutoBoostInterval(this);
        // A value of zero or below shows the toggle off with no seconds comment.
        ToggleThinkItem debugAutoBoostIntervalItem = new ToggleThinkItem(this, 1, "Debug Auto Boost Interval", debugInterval > 0);
        if (debugInterval > 0) {
            debugAutoBoostIntervalItem.setComment(debugInterval / 1000 + "s");
        }
        debugAutoBoostIntervalItem.setToggleButtonClickListener(intervalItemClickListener);
        thinkItems.add(debugAutoBoostIntervalItem);

        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_main);
        ThinkListHelper.setupThinkList(thinkItems, thinkList);
    }

    public static class ChangeAutoBoostIntervalDialogFragment extends BaseDialogFragment<AutoBoostDeveloperActivity> {

        public MaterialEditText intervalEditText;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Without a context the edit field cannot be built, so an empty dialog from the base
            // class is returned instead.
            if (getContext() == null) {
                return createEmptyDialog();
            }

            intervalEditText = new MaterialEditText(getContext());
            intervalEditText.setMetTextColor(ContextCompat.getColor(getContext(), R.color.th_dialog_content_text));
            intervalEditText.setFloatingLabel(2);
            intervalEditText.setHint("Interval seconds");
            intervalEditText.setFloatingLabelText(null);
            intervalEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            intervalEditText.setSingleLine(true);
            ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) layoutParams).setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            intervalEditText.setLayoutParams(layoutParams);

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getActivity());
            builder.title = "Debug Auto Boost Interval";
            builder.contentView = intervalEditText;
            // The empty listener only makes the builder add a positive button. The real handler is
            // attached in onResume, so the dialog can stay open when the input is bad.
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            Dialog dialog = builder.create();
            return dialog;
        }

        @Override
        public void onResume() {
            super.onResume();

            // Buttons exist only after the dialog is shown. Replacing the button's own click
            // listener skips the automatic dismissal, so dismiss is called explicitly after a
            // valid save.
            Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AutoBoostDeveloperActivity activity = (AutoBoostDeveloperActivity) getActivity();

                    String intervalString = intervalEditText.getText().toString();
                    // Empty input shakes the field and leaves the dialog open.
                    if (TextUtils.isEmpty(intervalString)) {
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        intervalEditText.startAnimation(shake);
                        return;
                    }

                    long interval;
                    try {
                        // Seconds become milliseconds; for example, 90 becomes 90000. Input such
                        // as 1.5 or a lone dot fails parseLong and shakes the field instead.
                        interval = Long.parseLong(intervalString.trim()) * 1000;
                    } catch (NumberFormatException e) {
                        // 输入不是整数秒时提示重新输入
                        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                        intervalEditText.startAnimation(shake);
                        return;
                    }

                    // The value goes under the same key that the toggle's off path sets to -1.
                    SharedPreferences.Editor editor = AutoBoostConfig.getEditor(activity);
                    if (editor != null) {
                        editor.putLong("debug_auto_boost_interval", interval);
                        editor.apply();
                    }

                    // The list is rebuilt before the dialog is dismissed, so the toggle and its
                    // seconds comment already show the new value.
                    activity.refreshItems();

                    dismiss();
                }
            });
        }
    }
}
