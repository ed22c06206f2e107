package com.alsato.security.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.AgreementActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start, from the launcher intent to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the activity that an intent names, as the system would, and returns it set up. */
    static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static Intent launcher(Context context) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LandingActivity.class);
    }

    @Test
    public void firstLaunchGoesThroughAgreementAndEngineInitToHome() {
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcher(context)).setup().get();
        AgreementActivity agreement = follow(shadowOf(landing).getNextStartedActivity(), AgreementActivity.class);

        agreement.findViewById(R.id.btn_agree).performClick();
        assertTrue(context.getSharedPreferences("main", Context.MODE_PRIVATE).getBoolean("is_agreement_agreed", false));
        LandingActivity again = follow(shadowOf(agreement).getNextStartedActivity(), LandingActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        InitEngineActivity init = follow(shadowOf(again).getNextStartedActivity(), InitEngineActivity.class);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(init.isReady);
        // the engine steps are listed, the last one (the virus pattern) done
        androidx.recyclerview.widget.RecyclerView steps = init.findViewById(R.id.rv_optimize_info);
        steps.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        steps.layout(0, 0, 1080, 4000);
        android.widget.TextView lastInfo = steps.getChildAt(steps.getChildCount() - 1).findViewById(R.id.tv_info);
        assertEquals(init.getString(R.string.done), lastInfo.getText().toString());
        init.findViewById(R.id.btn_start).performClick();
        MainActivity main = follow(shadowOf(init).getNextStartedActivity(), MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.home.HomeFragment));
    }

    @Test
    public void laterLaunchGoesStraightHome() {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit()
                .putBoolean("is_agreement_agreed", true).putBoolean("should_show_init_engine", false).commit();
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, launcher(context)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        MainActivity main = follow(shadowOf(landing).getNextStartedActivity(), MainActivity.class);
        // Home peeks at the header's next page and comes back to the first, the scan card.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        app.home.HomeFragment home = (app.home.HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.home.HomeFragment).findFirst().get();
        assertEquals(0, home.contentViewPager.getCurrentItem());
    }
}
