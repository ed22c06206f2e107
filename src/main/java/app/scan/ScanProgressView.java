/*
 * Builds a 50dp square scan indicator from an inflated layout and drives it through a few calls.
 * startScan shows the progress area and spins the circle forever, while stopScan hides the circle
 * and dims the icon. setProgressNum and setProgressNumColor update the percentage text. The one
 * rotation animator is created on the first startScan and reused afterwards, so repeated start and
 * stop calls toggle the same object. setNumber shows a count and flips from the scan layout to the
 * result layout using two inflated animator sets.
 */
package app.scan;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import util.DimensionUtils;

import com.alsato.security.antivirus.R;

public final class ScanProgressView extends LinearLayout {
    public final Context context;
    /**
     * Length of one full turn of the circle; because the animator repeats forever, this is the
     * spin period.
     */
    public final long durationMs;
    public final ImageView circleView;
    public final ImageView iconView;
    public final RelativeLayout scanLayout;
    public final RelativeLayout resultLayout;
    public final TextView numberView;
    public final FrameLayout progressLayout;
    public final TextView progressNumView;
    /**
     * Null until the first startScan, then kept so later calls reuse it rather than build a new
     * one.
     */
    public ObjectAnimator animator;

    public ScanProgressView(Context context) {
        super(context, null, 0);
        durationMs = 1000L;
        this.context = context;
        this.setOrientation(VERTICAL);
        this.setGravity(Gravity.CENTER);
        // Inflated without a parent, so the findViewById lookups below only find the children once
        // addView has attached the item to this layout.
        View v = View.inflate(context, R.layout.view_item_scan, null);
        int size = DimensionUtils.dpToPx(50F);
        // Width and height use the same converted size, so the item stays square.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        addView(v, params);

        circleView = findViewById(R.id.iv_circle);
        iconView = findViewById(R.id.iv_icon);
        scanLayout = findViewById(R.id.rl_scan);
        resultLayout = findViewById(R.id.rl_result);
        numberView = findViewById(R.id.tv_num);

        progressLayout = findViewById(R.id.fl_progress);
        progressNumView = findViewById(R.id.tv_progress_num);
    }

    public final void startScan() {
        progressLayout.setVisibility(View.VISIBLE);
        circleView.setVisibility(View.VISIBLE);
        iconView.setAlpha(1F);
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(circleView, View.ROTATION, 0F, 359F);
            animator.setDuration(durationMs);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            // Linear interpolation with infinite repeats gives a steady spin with no easing at
            // each restart.
            animator.setInterpolator(new LinearInterpolator());
        }
        // The isStarted check stops a second startScan from restarting a running spin from 0
        // degrees.
        if (animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    public final void stopScan() {
        circleView.setVisibility(View.GONE);
        // The icon is dimmed to 0.4 while idle; startScan sets it back to 1.
        iconView.setAlpha(0.4F);
        if (animator != null && animator.isStarted()) {
            // cancel keeps the animator object, so the next startScan restarts the same instance.
            animator.cancel();
        }
    }

    @Deprecated
    public void setNumber(int num) {
        numberView.setText(String.valueOf(num));
        AnimatorSet set1 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_anim_in);
        AnimatorSet set2 = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.anim.flip_anim_out);
        // Camera distance is scaled by screen density for the 3D flip; a density of 2 gives 3200.
        float f = getResources().getDisplayMetrics().density * 1600;
        scanLayout.setCameraDistance(f);
        resultLayout.setCameraDistance(f);
        // The out set targets the scan layout and the in set targets the result layout, so the
        // scan side turns away while the result side turns in.
        set2.setTarget(scanLayout);
        set1.setTarget(resultLayout);
        set2.start();
        set1.start();
        resultLayout.setVisibility(View.VISIBLE);
    }

    public void setProgressNum(int percent) {
        // Shows only the bare number; for example, 42 becomes "42" with nothing appended here.
        progressNumView.setText(String.valueOf(percent));
    }

    public void setProgressNumColor(@ColorInt int color) {
        progressNumView.setTextColor(color);
    }
}
