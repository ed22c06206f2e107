/*
 * When a value animation ends, snaps the gauge to its exact final value and clears
 * isValueAnimating. It uses the same angle offset and byte formatting that GaugeUpdateListener
 * applies on each frame.
 */
package app.animation;

import android.animation.Animator;

import com.alsato.security.networkspeed.ui.view.GaugeView;

import data.TextPair;
import speed.SpeedFormatter;

public final class GaugeValueEndListener extends android.animation.AnimatorListenerAdapter
{
    public final GaugeView gaugeView;
    /**
     * The final value, in the same units the update listener receives; it is multiplied by 1048576
     * to get bytes.
     */
    public final float value;

    public GaugeValueEndListener(final GaugeView gaugeView, final float value)
    {
        this.gaugeView = gaugeView;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        gaugeView.currentValue = value;

        // 设置指针角度
        gaugeView.pointerAngle = gaugeView.valueToAngle(value) - 135;

        // 格式化显示的数值和单位
        final long bytes = (long) (value * 1048576L);
        final TextPair parts = SpeedFormatter.formatBytes(bytes);
        gaugeView.valueText = (String) parts.first;
        gaugeView.unitText = (String) parts.second;

        // 设置停止显示值动画标志
        gaugeView.isValueAnimating = false;
    }
}
