/*
 * On every animation frame, turns the animated float into the gauge's pointer angle, current value
 * and formatted value and unit texts, then requests a redraw. Before formatting, the value is
 * treated as a count of 1048576-byte units.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.alsato.security.networkspeed.ui.view.GaugeView;

import data.TextPair;
import speed.SpeedFormatter;

/**
 * 仪表动画更新监听器
 * 
 * 用于处理仪表指针的动画更新，实时计算并更新显示
 */
public final class GaugeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final GaugeView gaugeView;

    public GaugeUpdateListener(final GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator va) {
        // 获取当前动画值
        float newCurrentValue = (Float) va.getAnimatedValue();
        final float targetAngle = gaugeView.valueToAngle(newCurrentValue);
        // The pointer angle is valueToAngle's result minus 135, e.g. a mapped angle of 135 gives a
        // pointer angle of 0.
        gaugeView.pointerAngle = targetAngle - 135.0F;
        gaugeView.currentValue = newCurrentValue;

        // 动画进行时按当前显示值计算显示的数值和单位
        final long bytes = (long) (newCurrentValue * 1048576L);
        // Example: an animated value of 1.5 becomes 1572864 bytes, and any fraction of a byte is
        // dropped by the long cast.
        final TextPair parts = SpeedFormatter.formatBytes(bytes);

        gaugeView.valueText = (String) parts.first;
        gaugeView.unitText = (String) parts.second;

        gaugeView.postInvalidate();
    }
}
