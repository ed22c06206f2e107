/*
 * Developer screen for the app diary feature. It shows a title bar and a one-item list; the Show
 * Daily Report entry fetches the current daily report from AppDiaryController and opens
 * AppDiaryReportActivity with it. Like the report activity it launches, it requires API 22 or
 * later.
 */
package com.alsato.security.appdiary.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.alsato.security.antivirus.R;
import com.alsato.security.appdiary.model.AppUsageReport;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import diary.AppDiaryController;
import lib.app.core.diary.ui.activity.DiaryDeveloperBackClickListener;
import lib.app.core.main.ui.activity.AppBaseActivity;
import lib.common.core.ui.thinkitem.OperationThinkItem;
import listitem.ThinkItem;
import lib.helper.support.core.ThinkListHelper;

import java.util.ArrayList;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
public class AppDiaryDeveloperActivity extends AppBaseActivity {

    /**
     * The listener matches on itemId rather than position. Id 1 is the only item created in
     * onCreate, so any other id does nothing.
     */
    public final ThinkItem.ItemClickListener itemClickListener = new ThinkItem.ItemClickListener() {
        @Override
        public void onThinkItemClick(View view, int position, int itemId) {
            if (itemId == 1) {
                // The report is passed on as it is; if it is null, AppDiaryReportActivity finishes
                // itself without showing a dialog.
                AppUsageReport appUsageReport = AppDiaryController.getInstance(AppDiaryDeveloperActivity.this).getDailyReport();
                AppDiaryReportActivity.startReportActivity(AppDiaryDeveloperActivity.this, appUsageReport);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(TitleBar.TitleMode.View, "App Diary");
        configure.setBackClickListener(new DiaryDeveloperBackClickListener(this));
        configure.apply();

        ArrayList<ThinkItem> thinkItems = new ArrayList<>();

        ThinkItem thinkItem = new OperationThinkItem(this, 1, "Show Daily Report");
        thinkItem.setThinkItemClickListener(itemClickListener);
        thinkItems.add(thinkItem);

        ThinkList thinkList = (ThinkList) findViewById(R.id.tl_main);
        // setupThinkList binds the single item built above to the list view from the layout; the
        // item keeps a reference to the listener field.
        ThinkListHelper.setupThinkList(thinkItems, thinkList);
    }
}
