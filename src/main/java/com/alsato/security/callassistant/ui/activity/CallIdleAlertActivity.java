/*
 * Shows a post-call screen for one contact, built from the intent extras that launch() packs and
 * handleIntent() unpacks into fields before initViews() binds the views. Buttons route through
 * onClick to add the number to contacts, call, text, open the call assistant page in MainActivity,
 * or confirm a block in ConfirmBlockDialogFragment, whose positive button runs a ContactBlockTask
 * stored on this activity. While started and when phone boost is enabled, a RunningAppsScanTask
 * runs; if it returns apps, a boost prompt appears that hands them to CleanMemoryActivity. The
 * scan task is cancelled in onStop and the block task in onDestroy.
 */
package com.alsato.security.callassistant.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alsato.security.antivirus.R;
import com.alsato.security.autoboost.business.task.RunningAppsScanTask;
import com.alsato.security.callassistant.business.task.ContactBlockTask;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.common.glide.GlideRequestManager;
import com.alsato.security.common.ui.activity.BaseSecurityActivity;
import com.alsato.security.common.utils.DateTimeUtils;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.phoneboost.PhoneBoostHelper;
import com.alsato.security.phoneboost.model.RunningApp;
import com.alsato.security.phoneboost.ui.activity.CleanMemoryActivity;
import common.AsyncTaskRunner;
import common.Logger;
import com.welvelix.common.track.EventTracker;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.FlashButton;

import java.util.Collections;
import java.util.List;

public class CallIdleAlertActivity extends BaseSecurityActivity implements View.OnClickListener {

    private static final Logger logger = Logger.forClass(CallIdleAlertActivity.class);

    /**
     * Read from the "contact_info" extra; handleIntent finishes the activity when it is absent, so
     * later code relies on it being set.
     */
    private ContactInfo contactInfo;
    private boolean isNumberInBlacklist;
    /**
     * Zero means no call time was given; initViews then shows the current time instead.
     */
    private long callTime = 0;
    /**
     * Kept as a field because blockListener hides it after a block succeeds.
     */
    private LinearLayout blacklistHint;
    private View boostContainer;
    private FlashButton boostButton;
    private TextView boostText;
    /**
     * Live only between onStart and onStop; it stays null when boost is disabled, and it is set
     * back to null in onStop.
     */
    private RunningAppsScanTask scanTask;
    /**
     * Set by ConfirmBlockDialogFragment's positive button so onDestroy can cancel it and detach
     * its listener.
     */
    private ContactBlockTask blockTask;

    /**
     * The extra keys here must match those read in handleIntent. NEW_TASK lets a non-activity
     * context start this screen; with CLEAR_TOP, an instance already present can receive the
     * intent through onNewIntent, which re-reads every extra.
     */
    public static void launch(Context context, ContactInfo contactInfo, boolean isNumberInBlacklist, long callTime) {
        Intent intent = new Intent(context, CallIdleAlertActivity.class);
        intent.putExtra("contact_info", contactInfo);
        intent.putExtra("is_number_in_blacklist", isNumberInBlacklist);
        intent.putExtra("call_time", callTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate with zero resources so the screen appears without an entry
        // animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ax);

        // Views are bound inside handleIntent, so a missing contact finishes the activity before
        // any view is touched.
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Re-reads the extras and rebinds all views, so a second alert replaces the first
        // contact's data rather than mixing with it.
        handleIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A fresh scan starts on each onStart; when boost is disabled no task exists and the boost
        // container stays hidden.
        if (PhoneBoostHelper.getInstance(this).config.isEnabled()) {
            scanTask = new RunningAppsScanTask(this);
            scanTask.listener = scanListener;
            AsyncTaskRunner.execute(scanTask, new Void[0]);
        }
    }

    @Override
    public void onStop() {
        // Pairs with onStart: the scan is cancelled and dropped so the next onStart creates a new
        // one.
        if (scanTask != null) {
            scanTask.cancel(true);
            scanTask = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The listener is cleared so a block that finishes after destruction does not call
        // blockListener.
        if (blockTask != null) {
            blockTask.cancel(true);
            blockTask.listener = null;
            blockTask = null;
        }

        super.onDestroy();
    }

    /**
     * Requires handleIntent to have filled contactInfo, callTime and isNumberInBlacklist first,
     * since it reads all three.
     */
    private void initViews() {
        ImageView contactImage = findViewById(R.id.kk);
        TextView displayName = findViewById(R.id.zo);
        TextView callTimeHint = findViewById(R.id.a3a);
        ImageView closeView = findViewById(R.id.ke);
        ImageView settingsView = findViewById(R.id.mf);
        LinearLayout addToFavoriteWidget = findViewById(R.id.no);
        blacklistHint = findViewById(R.id.ns);
        ImageView callButton = findViewById(R.id.ka);
        ImageView addContactButton = findViewById(R.id.jx);
        ImageView blockButton = findViewById(R.id.k8);
        ImageView messageButton = findViewById(R.id.lr);

        boostContainer = findViewById(R.id.a4h);
        // Hidden on every bind; only a scan result with at least one app shows it again.
        boostContainer.setVisibility(View.GONE);
        boostText = boostContainer.findViewById(R.id.z9);
        boostButton = findViewById(R.id.cb);

        // 联系人头像
        if (!TextUtils.isEmpty(contactInfo.lookupKey)) {
            ((GlideRequestManager) Glide.with(this)).load(contactInfo.lookupKey).into(contactImage);
        }

        // 联系人名称
        displayName.setText(contactInfo.displayName);
        // 通话时间，未传入时使用当前时间
        long actualCallTime = callTime == 0 ? System.currentTimeMillis() : callTime;
        // Example: launch(..., 0) shows the time at bind, while a non-zero millisecond value shows
        // that moment instead.
        callTimeHint.setText(DateTimeUtils.formatTime(actualCallTime));

        // isFavorite 为 true 时隐藏此组件
        if (contactInfo.isFavorite) {
            addToFavoriteWidget.setVisibility(View.GONE);
        } else {
            addToFavoriteWidget.setVisibility(View.VISIBLE);
        }

        // 呼叫号码已在黑名单中时隐藏
        if (isNumberInBlacklist) {
            blacklistHint.setVisibility(View.GONE);
        } else {
            blacklistHint.setVisibility(View.VISIBLE);
        }

        // Only these six views get clicks; each id matches one case in onClick.
        closeView.setOnClickListener(this);
        settingsView.setOnClickListener(this);
        callButton.setOnClickListener(this);
        addContactButton.setOnClickListener(this);
        blockButton.setOnClickListener(this);
        messageButton.setOnClickListener(this);
    }

    /**
     * Each failure path finishes and returns before the show event is sent, so that event counts
     * only screens that actually bind.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            logger.debug("intent is null");
            finish();
            return;
        }

        contactInfo = intent.getParcelableExtra("contact_info");
        if (contactInfo == null) {
            logger.debug("ContactInfo is null");
            finish();
            return;
        }

        isNumberInBlacklist = intent.getBooleanExtra("is_number_in_blacklist", false);
        // Missing extras default to not blacklisted and a call time of 0.
        callTime = intent.getLongExtra("call_time", 0);

        EventTracker.getInstance().sendEvent("show_call_idle_alert", null);

        initViews();
    }

    @Override
    public void onClick(View view) {
        // Ids without a case fall through with no action.
        final int id = view.getId();

        Intent intent;

        switch (id) {
            case R.id.jx:
                // 添加到通讯录
                EventTracker.getInstance().sendEvent("click_call_idle_add_contact", null);

                intent = new Intent(ContactsContract.Intents.Insert.ACTION);
                intent.setType("vnd.android.cursor.dir/person");
                // Each setType replaces the previous one, so the intent is sent with the
                // raw_contact directory type and the phone number prefilled.
                intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                intent.setType("vnd.android.cursor.dir/raw_contact");
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contactInfo.phoneNumber);
                startActivity(intent);
                // This case and the call, message and settings cases finish after starting their
                // target, so the alert does not stay behind it.
                finish();
                break;
            case R.id.k8:
                // block
                EventTracker.getInstance().sendEvent("click_call_idle_block", null);
                // No block happens here; the dialog's positive button starts the task.
                ConfirmBlockDialogFragment.newInstance().showSafely(this, "ConfirmBlockNumberDialogFragment");
                break;
            case R.id.ka:
                // 拨号
                EventTracker.getInstance().sendEvent("click_call_idle_call", null);
                intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                // The number is appended as is after the "tel:" scheme; the SMS case does the same
                // with "smsto:".
                intent.setData(Uri.parse("tel:" + contactInfo.phoneNumber));
                startActivity(intent);
                finish();
                break;
            case R.id.ke:
                // 关闭此页面
                finish();
                break;
            case R.id.lr:
                // 发送短信
                EventTracker.getInstance().sendEvent("click_call_idle_msg", null);
                intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("smsto:" + contactInfo.phoneNumber));
                startActivity(intent);
                finish();
                break;
            case R.id.mf:
                // 跳转到「通话助手」功能页
                EventTracker.getInstance().sendEvent("click_call_idle_setting", null);

                intent = new Intent(this, MainActivity.class);
                // The action string tells MainActivity which feature page to open.
                intent.setAction("action_jump_feature_page_call_assistant");
                startActivity(intent);

                finish();
                break;
        }
    }

    private final RunningAppsScanTask.ScanListener scanListener = new RunningAppsScanTask.ScanListener() {

        @Override
        public void onScanStart() {
            logger.debug("==> onScanStart");
        }

        @Override
        public void onScanComplete(final long memoryToFree, boolean appMode, final List<RunningApp> boostApps) {
            logger.debug("==> onScanComplete, memoryToFree: " + memoryToFree + ", isAppMode: " + appMode);
            // A null or empty list leaves the boost container hidden.
            if (boostApps != null && !boostApps.isEmpty()) {
                EventTracker.getInstance().sendEvent("show_boost_in_call_idle_alert", null);

                // 提示结果
                boostText.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.i, boostApps.size(), boostApps.size())));
                boostContainer.setVisibility(View.VISIBLE);
                boostButton.setFlashEnabled(true);

                // 提升一下
                boostButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CleanMemoryActivity.launch(CallIdleAlertActivity.this, boostApps);
                        EventTracker.getInstance().sendEvent("click_boost_in_call_idle_alert", null);
                        finish();
                    }
                });
            }
        }
    };

    private final ContactBlockTask.BlockCompleteListener blockListener = new ContactBlockTask.BlockCompleteListener() {
        @Override
        public void onBlockComplete() {
            // Hiding the hint matches initViews, which hides it when the number is already in the
            // blacklist.
            blacklistHint.setVisibility(View.GONE);
            Toast.makeText(CallIdleAlertActivity.this, R.string.yh, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Static, so it holds no implicit reference to an activity instance; its buttons cast the
     * result of o() to CallIdleAlertActivity to reach that activity's fields.
     */
    public static final class ConfirmBlockDialogFragment extends BaseDialogFragment<CallIdleAlertActivity> {

        public static ConfirmBlockDialogFragment newInstance() {
            return new ConfirmBlockDialogFragment();
        }

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(m());
            builder.setTitle(R.string.a2z);
            builder.messageResId = R.string.z8;
            builder.setPositiveButton(R.string.fa, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // block
                    CallIdleAlertActivity callIdleAlertActivity = (CallIdleAlertActivity) o();
                    // false is the same flag the blacklist presenter passes as isWhitelist, and
                    // the set holds just this contact. Storing the task on the activity lets
                    // onDestroy cancel it.
                    callIdleAlertActivity.blockTask = new ContactBlockTask(callIdleAlertActivity, false, Collections.singleton(callIdleAlertActivity.contactInfo));
                    callIdleAlertActivity.blockTask.listener = callIdleAlertActivity.blockListener;
                    AsyncTaskRunner.execute(callIdleAlertActivity.blockTask, new Void[0]);

                }
            });
            builder.setNegativeButton(R.string.cg, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Only dismisses the dialog; nothing is blocked.
                    dismissSafely(o());
                }
            });
            return builder.create();
        }
    }
}
