package tabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;

import java.util.List;

import app.lock.security.AppLockHelper;
import lockmodel.AppLockInfo;

/**
 * The "App" tab of the app lock screen: the apps that are locked now (by name), and a button that
 * opens the screen for locking more apps. The list is read again each time the tab is shown.
 */
public class AppsFragment extends Fragment {
    public LinearLayout listView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        Button add = new Button(context);
        add.setText(R.string.title_add_applock);
        add.setOnClickListener(v -> startActivity(new Intent(getContext(), AddAppLockActivity.class)));
        root.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        listView = new LinearLayout(context);
        listView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(listView);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshList();
    }

    /** Shows the locked apps, by label (the package name when the app has none). */
    public void refreshList() {
        Context context = getContext();
        if (context == null || listView == null) {
            return;
        }
        listView.removeAllViews();
        List<AppLockInfo> apps = AppLockHelper.getInstance(context).getLockedApps();
        PackageManager pm = context.getPackageManager();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (AppLockInfo app : apps) {
            String label = app.appName;
            if (label == null) {
                try {
                    label = String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(app.packageName, 0)));
                } catch (PackageManager.NameNotFoundException e) {
                    label = app.packageName;
                }
            }
            TextView row = new TextView(context);
            row.setText(label);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            listView.addView(row);
        }
    }
}
