/*
 * Builds a developer screen that shows build, device and app-state values as rows of a ThinkList,
 * each row carrying an integer id that one shared click listener switches on. loadInfoItems
 * rebuilds the whole list from the "main" SharedPreferences and system services on every call, so
 * onCreate, refreshItems and the channel reset all go through it to show current values. Tapping a
 * row can open one of two nested dialog fragments, which edit the launch count or the
 * fresh-install version code, or can copy a stored id to the clipboard.
 */
package com.alsato.security.main.ui.activity.developer;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.google.firebase.messaging.FirebaseMessaging;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import app.anim.DispatchClickListener;
import app.anim.PrimaryDialogClickListener;

import util.StringUtils;
import base.BaseMvpActivity;
import util.DataFormatter;
import mvp.BaseView;
import listitem.SimpleThinkItem;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;
import dialogs.DialogShowListener;
import logging.Logger2;

public class MiscInfoDebugActivity extends BaseMvpActivity<BaseView> {

    /**
     * Used only to log the installer package name while the list is built.
     */
    public static final Logger2 LOG = new Logger2("MiscInfoDebugActivity");

    /**
     * Copied to the clipboard by the id 7 branch of itemClickListener; while it is null or empty a
     * tap does nothing.
     */
    public String advertisingId;
    /**
     * Copied by the id 9 branch; while it is null or empty that branch shows a "not found" toast
     * instead.
     */
    public String pushInstanceToken;
    /**
     * Held in a field, unlike the other rows, which reuse a local variable, so this row object can
     * still be reached after loadInfoItems returns; each reload replaces it with a new instance.
     */
    public ValueThinkItem advertisingIdItem;
    public ValueThinkItem pushInstanceTokenItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_misc_info_debug);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Misc Info");
        configure.setBackClickListener(new DispatchClickListener(this, 10));
        configure.apply();

        // Must follow setContentView, because loadInfoItems looks up R.id.tlv_infos in the content
        // view.
        loadInfoItems();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /** Shows the info list again (the launch count dialog changed it). */
    public final void refreshItems() {
        // Rebuilding every row rather than one means each preferences-backed value is read again.
        loadInfoItems();
    }

    /**
     * Creates a new row list and a new adapter on each call, dropping the earlier rows. The ids
     * passed to ValueThinkItem (1, 10, 3, 7, 9, 8) select a branch in itemClickListener. Rows with
     * id 0 or 41 get no listener, so tapping them has no effect.
     */
    public final void loadInfoItems() {
        List<ThinkItem> items = new LinkedList<>();

        SimpleThinkItem simpleThinkItem = new SimpleThinkItem(this, "Build Type", "Release");
        items.add(simpleThinkItem);

        ValueThinkItem valueThinkItem = new ValueThinkItem(this, 0, "SDK Int");
        valueThinkItem.setValue(Build.VERSION.SDK_INT + "");
        items.add(valueThinkItem);

        valueThinkItem = new ValueThinkItem(this, 0, "Android Id");
        valueThinkItem.setValue(Settings.Secure.getString(getContentResolver(), "android_id"));
        items.add(valueThinkItem);

        valueThinkItem = new ValueThinkItem(this, 1, "Launch Count");
        SharedPreferences launchPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A null preferences object yields 0, and the int becomes text by concatenating it with an
        // empty string, so a stored 5 shows as "5".
        valueThinkItem.setValue((launchPreferences == null ? 0 : launchPreferences.getInt("launch_times", 0)) + "");
        // Tapping id 1 opens LaunchCountDialogFragment.
        valueThinkItem.setThinkItemClickListener(itemClickListener);
        items.add(valueThinkItem);

        // Tapping id 10 opens UpdateVersionCodeDialogFragment, seeded with the version code read
        // below.
        valueThinkItem = new ValueThinkItem(this, 10, "Fresh Install Version");
        SharedPreferences installPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        valueThinkItem.setValue(String.valueOf(installPreferences == null ? 0
                : installPreferences.getInt("fresh_install_version_code", 0)));
        valueThinkItem.setThinkItemClickListener(itemClickListener);
        items.add(valueThinkItem);

        // The shown value is always "Global". A tap writes channel_id 0 and then reloads the list.
        valueThinkItem = new ValueThinkItem(this, 3, "Build Channel");
        valueThinkItem.setValue("Global");
        valueThinkItem.setThinkItemClickListener(itemClickListener);
        items.add(valueThinkItem);

        advertisingIdItem = new ValueThinkItem(this, 7, "Google Advertising Id");
        advertisingIdItem.setThinkItemClickListener(itemClickListener);
        items.add(advertisingIdItem);
        AsyncTask.execute(new androidx.core.widget.FollowUpRunnable(this, 17));

        pushInstanceTokenItem = new ValueThinkItem(this, 9, "Push Instance Token");
        pushInstanceTokenItem.setThinkItemClickListener(itemClickListener);
        items.add(pushInstanceTokenItem);

        valueThinkItem = new ValueThinkItem(this, 8, "App Installer");
        PackageManager packageManager = getPackageManager();
        // getInstallerPackageName returns null when no installer is recorded, and null is
        // displayed as "unknown".
        String installer = packageManager.getInstallerPackageName(getPackageName());
        String logInfo = StringUtils.concat("app installer: ", installer);
        LOG.info(logInfo);
        valueThinkItem.setValue(installer == null ? "unknown" : installer);
        // Id 8 has no case in itemClickListener, so a tap here does nothing.
        valueThinkItem.setThinkItemClickListener(itemClickListener);
        items.add(valueThinkItem);

        valueThinkItem = new ValueThinkItem(this, 41, "Promotion Source");
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        // A missing key, or a null preferences object, leaves null, which is passed straight to
        // setValue.
        String promotionSource = preferences != null ? preferences.getString("promotion_source", null) : null;
        valueThinkItem.setValue(promotionSource);
        items.add(valueThinkItem);

        valueThinkItem = new ValueThinkItem(this, 0, "Screen Size");
        Point screenSizePx = DataFormatter.getScreenSize(this);
        Point screenSize = DataFormatter.getScreenSize(this);
        // Pixels become dp by dividing by the system display density. For example, 1080 px at
        // density 2.625 gives 411.4 dp after "%.1f" formatting.
        float screenSizeDpX = screenSize.x / Resources.getSystem().getDisplayMetrics().density;
        float screenSizeDpY = screenSize.y / Resources.getSystem().getDisplayMetrics().density;
        // The size goes into the row's comment line, not its value. Locale.US keeps the decimal
        // separator a dot.
        valueThinkItem.setComment(String.format(Locale.US, "px: %d x %d, dp: %.1f x %.1f", screenSizePx.x, screenSizePx.y, screenSizeDpX, screenSizeDpY));

        items.add(valueThinkItem);

        ThinkList infoList = findViewById(R.id.tlv_infos);
        // Setting a new adapter replaces whatever list a previous call showed.
        infoList.setAdapter(new ThinkItemAdapter(items));

        FirebaseMessaging.c().e().addOnCompleteListener(new androidx.core.view.ScreenEventListener(this, 12));
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when loadInfoItems attaches it. Ids with no case fall through the switch and
     * do nothing.
     */
    public final ThinkItem.OnThinkItemClickListener itemClickListener = (view, position, itemId) -> {
        switch (itemId) {
            case 10: {
                MiscInfoDebugActivity activity = MiscInfoDebugActivity.this;
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                // The int is widened to long because the dialog reads it back with getLong; a null
                // preferences object seeds the dialog with 0.
                long versionCode = preferences != null ? preferences.getInt("fresh_install_version_code", 0) : 0;
                UpdateVersionCodeDialogFragment dialogFragment = new UpdateVersionCodeDialogFragment();
                Bundle args = new Bundle();
                // UpdateVersionCodeDialogFragment reads this key in onCreateDialog, so the
                // arguments must be set before the fragment is shown.
                args.putLong("version_code", versionCode);
                dialogFragment.setArguments(args);
                dialogFragment.showSafely(activity, "UpdateVersionCodeDialogFragment");
                return;
            }
            case 1: {
                new LaunchCountDialogFragment().show(getSupportFragmentManager(), "LaunchCountDialogFragment");
                return;
            }
            case 3: {
                Context context = MiscInfoDebugActivity.this;
                SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
                if (editor != null) {
                    // apply updates the in-memory preferences at once and writes to disk later, so
                    // the loadInfoItems call just below already reads the new value.
                    editor.putInt("channel_id", 0);
                    editor.apply();
                }
                loadInfoItems();
                return;
            }
            case 7: {
                // TextUtils.isEmpty treats null and "" alike, so a tap before the id is known
                // shows no toast.
                if (!TextUtils.isEmpty(advertisingId)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText(null, advertisingId);
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 9: {
                // The field is copied to a local so that the emptiness check and the clipboard
                // write use the same value.
                String token = pushInstanceToken;
                if (!TextUtils.isEmpty(token)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData pushTokenClip = ClipData.newPlainText(null, token);
                    clipboardManager.setPrimaryClip(pushTokenClip);
                    Toast.makeText(MiscInfoDebugActivity.this, "Already copied to ClipBoard.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MiscInfoDebugActivity.this, "PushInstanceToken is not found",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Offers a two-item list, "Reset to 0" and "Increase", whose taps go to a
     * PrimaryDialogClickListener built with this fragment.
     */
    public static class LaunchCountDialogFragment extends ThinkDialogFragment<MiscInfoDebugActivity> {

        public static final int defaultValue = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<ListItem> values = new ArrayList<>();
            // The label is built from defaultValue, so changing the constant also changes the text
            // shown.
            values.add(new ListItem("Reset to " + defaultValue));
            values.add(new ListItem("Increase"));
            Builder builder = new Builder(getActivity());
            builder.title = "Launch Count";
            PrimaryDialogClickListener listener = new PrimaryDialogClickListener(this, 6);
            builder.items = values;
            builder.itemClickListener = listener;
            return builder.create();
        }
    }


    /**
     * Shows a single-line numeric field prefilled with the version_code argument, with an OK
     * button that gets no click listener at creation.
     */
    public static class UpdateVersionCodeDialogFragment extends ThinkDialogFragment<MiscInfoDebugActivity> {

        public static final int defaultValue = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // getLong returns 0 when the key is absent; a missing arguments Bundle would throw
            // here, because getArguments() would be null.
            long version_code = getArguments().getLong("version_code");
            MaterialEditText versionCodeEditText = new MaterialEditText(getActivity());
            versionCodeEditText.setMetTextColor(ContextCompat.getColor(getActivity(), R.color.th_dialog_content_text));
            versionCodeEditText.setFloatingLabel(MaterialEditText.FLOATING_LABEL_HIGHLIGHT);
            versionCodeEditText.setHint("Version Code");
            versionCodeEditText.setText(String.valueOf(version_code));
            versionCodeEditText.setFloatingLabelText(null);
            versionCodeEditText.setSingleLine(true);
            ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Uses the dialog padding dimensions as margins so the field lines up with the
            // dialog's content.
            layoutParams.setMargins(
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_horizontal),
                    getResources().getDimensionPixelSize(R.dimen.th_dialog_content_padding_vertical));
            versionCodeEditText.setLayoutParams(layoutParams);
            // TYPE_CLASS_NUMBER with no signed or decimal flag limits the keyboard to digits.
            versionCodeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);


            Builder builder = new Builder(getActivity());
            builder.title = "Update Version Code";
            builder.customView = versionCodeEditText;
            // A null listener means a tap on OK only dismisses the dialog unless a handler is
            // attached later.
            builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, null);
            AlertDialog alertDialog = builder.create();

            // The show listener receives the dialog, the edit text and this fragment, and runs
            // once the dialog is visible and its buttons exist.
            alertDialog.setOnShowListener(
                    new DialogShowListener(0, alertDialog, versionCodeEditText, this));
            return alertDialog;
        }
    }
}
