/*
 * A bar chart view built from layout attributes with no default style, plus a value formatter that
 * turns a float byte count into text with a binary unit suffix (B, KB, MB and up), dividing by
 * 1024 for each step up.
 */
package com.alsato.security.networktraffic.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.util.Pair;

import chart.BaseValueFormatter;

import com.github.mikephil.charting.charts.BarChart;

import java.text.DecimalFormat;

public class NetworkTrafficChart extends BarChart {
    public NetworkTrafficChart(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public static final class ByteValueFormatter extends BaseValueFormatter {
        public final DecimalFormat decimalFormat = new DecimalFormat("###,###,###,##0.0");

        @Override
        public final String formatValue(float value) {
            // The fraction is dropped before a unit is chosen, so 1023.9 becomes 1023 and stays in
            // bytes; the pattern always prints one decimal, giving "1023.0B".
            long bytes = (long) value;
            Pair<Number, String> bytesAndUnit;
            if (bytes < 1024L) {
                bytesAndUnit = new Pair<>(bytes, "B");
            } else {
                // 按 1024 进制换算成 KB、MB 等单位
                int exponent = (int) (Math.log(bytes) / Math.log(1024.0));
                // Example: 1536 gives exponent 1 and 1536 / 1024 = 1.5, shown as
                // "1.5KB". The long range keeps the exponent at most 6, inside "KMGTPE".
                double scaledBytes = bytes / Math.pow(1024.0, exponent);
                String unit = "KMGTPE".charAt(exponent - 1) + "B";
                bytesAndUnit = new Pair<>(scaledBytes, unit);
            }
            return this.decimalFormat.format(bytesAndUnit.first) + bytesAndUnit.second;
        }
    }
}
