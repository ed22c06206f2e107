package com.alsato.security.antivirus.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.scan.ScanProgressView;

/**
 * The row of four scan stage items on the antivirus screen: process, virus, malware and file.
 */
public class ScanView extends LinearLayout {
    public static final int ITEM_COUNT = 4;
    private final ScanProgressView[] items = new ScanProgressView[ITEM_COUNT];

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < ITEM_COUNT; i++) {
            items[i] = new ScanProgressView(context);
            addView(items[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /** The stage item at index 0 (process) to 3 (file). */
    public ScanProgressView getProgressItem(int index) {
        return items[index];
    }
}
