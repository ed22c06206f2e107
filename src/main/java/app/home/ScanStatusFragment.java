/*
 * Shows the antivirus status card on the home screen: a shield image, status texts and a repeating
 * pulse animation on the shield frame. onResume reads whether a scan has found threats and the
 * stored RiskIssueCount, then passes them to updateStatus, which picks texts, shield image and
 * colours. The pulse is an AnimatorSet that restarts itself at each end; onResume starts or
 * resumes it, onPause pauses it and onDestroy cancels it and drops the reference.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;

import app.anim.ActivityClickListener;

import app.security.scan.AntivirusPrefs;

import logging.Logger2;

public class ScanStatusFragment extends Fragment {

    public static final Logger2 LOG = new Logger2(ScanStatusFragment.class.getSimpleName());

    public ImageView shieldImage;
    public TextView stateText;
    public TextView detailsText;
    public TextView scanText;
    public TextView descText;

    /**
     * Null before onViewCreated and after onDestroy; every lifecycle method checks for null before
     * using it.
     */
    public AnimatorSet pulseAnimator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_button_antivirus, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        shieldImage = view.findViewById(R.id.iv_scan_shadow);
        LinearLayout llStatus = view.findViewById(R.id.ll_status);

        stateText = view.findViewById(R.id.tv_state);
        detailsText = view.findViewById(R.id.tv_details);
        scanText = view.findViewById(R.id.tv_scan);
        descText = view.findViewById(R.id.tv_desc);
        FrameLayout layout = view.findViewById(R.id.fl_shield);

        // Init  animator
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", new float[]{1.0f, 1.1f, 1.0f, 1.1f, 1.0f});
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", new float[]{1.0f, 1.1f, 1.0f, 1.1f, 1.0f});
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, new PropertyValuesHolder[]{scaleXHolder, scaleYHolder});
        objectAnimator.setDuration(1000L);
        pulseAnimator = new AnimatorSet();
        // Because the end listener restarts the whole set, the 3000 ms delay applies again each
        // time, so the shield pulses twice about every 4 seconds.
        pulseAnimator.setStartDelay(3000L);
        pulseAnimator.playSequentially(objectAnimator);
        pulseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The null check stops a restart after onDestroy has cleared the field.
                if (pulseAnimator != null) {
                    pulseAnimator.start();
                }
            }
        });

        // Init ViewListeners
        final ActivityClickListener clickListener = new ActivityClickListener(this, 12);

        layout.setOnClickListener(clickListener);
        llStatus.setOnClickListener(clickListener);

        // Init Context
        Context context = getContext();

        // Fonts are loaded from assets on each view creation; if the fragment has no context, the
        // views keep their default typeface.
        if (context != null) {

            Typeface stateTextFontType = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Semibold.ttf");
            stateText.setTypeface(stateTextFontType);

            Typeface detailsTextFontType = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf");
            detailsText.setTypeface(detailsTextFontType);

            Typeface scanTextFontType = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Bold.ttf");
            scanText.setTypeface(scanTextFontType);

            Typeface descTextFontType = Typeface.createFromAsset(context.getAssets(), "fonts/SourceSansPro-Regular.ttf");
            descText.setTypeface(descTextFontType);

        }

    }

    /**
     * Chooses the card state: hasFound false shows the potential-risk text in red and clears the
     * details; hasFound true with 0 threats shows protected in blue; a positive count shows the
     * danger text and a plural threat string in red. A negative count also gets the danger text
     * but the yellow image and orange colour.
     */
    public void updateStatus(int threatCount, boolean hasFound) {
        LOG.debug("==> onFoundIssuesAndRisks, hasFound: " + hasFound);

        Context context = getContext();
        if (context == null) {
            return;
        }

        if (hasFound) {
            if (threatCount == 0) {
                // RiskIssueCount == 0
                stateText.setText(R.string.text_protected);
                detailsText.setText(R.string.text_threats_resolved);

                // Only this branch sets scanText's text; the others keep whatever text it already
                // shows.
                scanText.setText(R.string.scan);
                shieldImage.setImageResource(R.drawable.img_scan_shadow_blue);
                int textColor = ContextCompat.getColor(context, R.color.main_blue);
                scanText.setTextColor(textColor);
                descText.setTextColor(textColor);
            } else {
                // RiskIssueCount != 0
                stateText.setText(R.string.text_threat_danger);
                // The plural string is passed through Html.fromHtml, so it may contain markup; the
                // count is both the quantity selector and the format argument, so 3 selects the
                // "other" form and fills in 3.
                detailsText.setText(Html.fromHtml(getResources().getQuantityString(R.plurals.text_threats, threatCount + 0, threatCount + 0)));

                if (threatCount > 0) {
                    shieldImage.setImageResource(R.drawable.img_scan_shadow_red);
                    int textColor = ContextCompat.getColor(context, R.color.main_red);
                    scanText.setTextColor(textColor);
                    descText.setTextColor(textColor);
                } else {
                    shieldImage.setImageResource(R.drawable.img_scan_shadow_yellow);
                    int textColor = ContextCompat.getColor(context, R.color.main_orange);
                    scanText.setTextColor(textColor);
                    descText.setTextColor(textColor);
                }
            }
        } else {
            // No threats recorded
            stateText.setText(R.string.text_potential_risk);
            detailsText.setText(null);

            shieldImage.setImageResource(R.drawable.img_scan_shadow_red);
            int textColor = ContextCompat.getColor(context, R.color.main_red);
            scanText.setTextColor(textColor);
            descText.setTextColor(textColor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LOG.debug("==> onResume");

        // If you have entered antivirus, and scanned any threats, but may not have risks
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean hasEnteredAndFoundThreats = sharedPreferences == null ?
                false : sharedPreferences.getBoolean("has_entered_and_found_threats", false);
        if (hasEnteredAndFoundThreats) {
            AntivirusPrefs scan = AntivirusPrefs.getInstance(getContext());
            // RiskIssueCount is read fresh on every resume, so a scan finished on another screen
            // shows up when the user returns.
            int riskIssueCount = scan.configProxy.getInt(scan.context, 0, "RiskIssueCount");
            updateStatus(riskIssueCount, true);
        } else {
            updateStatus(0, false);
        }

        if (pulseAnimator != null) {
            // isStarted stays true while the set is paused, so a paused pulse resumes where it
            // left off instead of restarting with the 3000 ms delay.
            if (pulseAnimator.isStarted()) {
                pulseAnimator.resume();
            } else {
                pulseAnimator.start();
            }
        }
    }

    @Override
    public void onPause() {
        if (pulseAnimator != null) {
            pulseAnimator.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (pulseAnimator != null) {
            // After cancel, listeners are removed and the field is nulled so the set cannot start
            // itself again or keep the fragment alive.
            pulseAnimator.cancel();
            pulseAnimator.removeAllListeners();
            pulseAnimator = null;
        }
        super.onDestroy();
    }
}
