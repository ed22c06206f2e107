package adrevenue;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import adbase.IlrdInfo;
import logging.Logger2;

/** The shared list of ad revenue listeners (Adjust ...) that every impression's revenue goes to. */
public class RevenueReporter {
    public static final Logger2 logger = new Logger2("RevenueReporter");
    public static volatile RevenueReporter instance;

    public final List<RevenueListener> listeners = new ArrayList<>();

    /** Receives the revenue of each impression. */
    public interface RevenueListener {
        void onAdRevenue(Application context, IlrdInfo ilrdInfo);
    }
}
