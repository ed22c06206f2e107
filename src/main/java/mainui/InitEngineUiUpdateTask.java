/*
 * Runs one UI step for InitEngineActivity, chosen by index. Index 0 appends a device row built
 * from Build.BRAND and Build.MODEL and scrolls to it; any other index relabels the start button
 * and sets isReady.
 */
package mainui;

import android.os.Build;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.InitEngineActivity;

import model.InitEngineItem;

public final class InitEngineUiUpdateTask implements Runnable {

    public final int index;
    public final InitEngineActivity activity;

    public InitEngineUiUpdateTask(InitEngineActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void run() {
        int i = this.index;
        InitEngineActivity activity = this.activity;
        switch (i) {
            case 0: {
                activity.items.add(new InitEngineItem(activity.getString(R.string.device), Build.BRAND + " " + Build.MODEL));
                activity.adapter.notifyDataSetChanged();
                // Targets getItemCount() - 1, the last row, which is where the device item just
                // added lands.
                activity.recyclerView.smoothScrollToPosition(activity.adapter.getItemCount() - 1);
                break;
            }
            default: {
                activity.startButton.setText(R.string.start_to_use);
                activity.isReady = true;
                break;
            }
        }
    }
}
