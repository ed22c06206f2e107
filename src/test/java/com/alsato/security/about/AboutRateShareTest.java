package com.alsato.security.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.adtiny.core.InterstitialAdActivity;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.activity.RateStartsActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;
import com.alsato.security.main.ui.activity.AboutActivity;
import com.alsato.security.main.ui.activity.AppShareActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** About from the side menu; the rate and share pages that follow a task result. */
@RunWith(RobolectricTestRunner.class)
public class AboutRateShareTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The junk clean result page (nothing left to clean), 2 s after its interstitial is closed. */
    private CleanJunkActivity junkCleanResult() {
        Intent intent = new Intent(context, CleanJunkActivity.class).putExtra("no_need_to_clean_junk", true);
        CleanJunkActivity activity = Robolectric.buildActivity(CleanJunkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        follow(activity, InterstitialAdActivity.class).findViewById(android.R.id.closeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_drawer_about).performClick();
        AboutActivity about = follow(main, AboutActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().endsWith("4.8.3"));
    }

    @Test
    public void firstResultAsksForStarsAndFiveStarsOpenTheStore() {
        CleanJunkActivity result = junkCleanResult();
        assertEquals(1L, context.getSharedPreferences("main", 0).getLong("operation_count", 0));
        RateStartsActivity rate = follow(result, RateStartsActivity.class);

        RateStartsActivity.RateStartsDialogFragment dialog = (RateStartsActivity.RateStartsDialogFragment)
                rate.getSupportFragmentManager().findFragmentByTag("ActivityRateStarsDialogFragment");
        dialog.ratingBar.setRating(5f);
        findText(dialog.getDialog().getWindow().getDecorView(), context.getString(R.string.fc_rate)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(context.getSharedPreferences("main", 0).getBoolean("rate_never_show", false));
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("id=" + context.getPackageName()));
        assertTrue(rate.isFinishing());
    }

    @Test
    public void thirdJunkResultOffersToShareTheCleanedSize() {
        context.getSharedPreferences("main", 0).edit().putLong("operation_count", 2)
                .putLong("operation_count_when_show_rate_dialog", 1).commit();
        context.getSharedPreferences("junk_clean", 0).edit().putLong("last_clean_junk_size", 5L * 1024 * 1024).commit();
        CleanJunkActivity result = junkCleanResult();
        AppShareActivity share = follow(result, AppShareActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("AppShareDialogFragment");
        View content = dialog.getView();
        assertTrue(((TextView) content.findViewById(R.id.tv_details)).getText().toString().contains("5.2 MB"));
        content.findViewById(R.id.btn_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent send = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("5.2 MB"));
        assertTrue(share.isFinishing());
    }
}
