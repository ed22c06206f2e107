/*
 * Stores a new list of launch items in the fragment and sums foreground and background launch
 * counts across it. It shows the total, foreground and background figures. It then reapplies the
 * current launch type so the visible list is rebuilt from the new items.
 */
package appstats;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.util.Iterator;
import java.util.List;

import model.AppLaunchItem;

public final class LaunchTotalsObserver implements Observer
{
    public final RecentAppLaunchFragment fragment;

    public LaunchTotalsObserver(RecentAppLaunchFragment recentAppLaunchFragment, TextView textView, TextView textView2, TextView textView3) {
        this.fragment = recentAppLaunchFragment;
        this.totalText = textView;
        this.foregroundText = textView2;
        this.backgroundText = textView3;
    }

    public final TextView totalText;

    public final TextView foregroundText;

    public final TextView backgroundText;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecentAppLaunchFragment recentAppLaunchFragment = this.fragment;
        List<AppLaunchItem> list = (List) obj;
        // Items are replaced, not appended, so showLaunchType below filters only the latest data.
        recentAppLaunchFragment.items.clear();
        recentAppLaunchFragment.items.addAll(list);
        Iterator it = recentAppLaunchFragment.items.iterator();
        int i10 = 0;
        int i11 = 0;
        while (it.hasNext()) {
            AppLaunchItem appLaunchItem = (AppLaunchItem) it.next();
            i10 += appLaunchItem.foregroundCount;
            i11 += appLaunchItem.backgroundCount;
        }
        // The sums are plain ints: foreground 7 and background 3 show 10, 7 and 3, and an empty
        // list shows three zeros.
        this.totalText.setText(String.valueOf(i10 + i11));
        this.foregroundText.setText(String.valueOf(i10));
        this.backgroundText.setText(String.valueOf(i11));
        recentAppLaunchFragment.showLaunchType(recentAppLaunchFragment.launchType);
    }
}
