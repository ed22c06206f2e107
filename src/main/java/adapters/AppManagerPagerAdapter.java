package adapters;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

import app.appmanager.AppManagerCallback;
import app.appmanager.ui.AppListFragment;

/**
 * The app manager's four tabs, each an app list in its own order: name, install time, size and
 * last use. {@link #TAB_SORT_TYPES} is each tab's first direction (0 ascending, 1 descending).
 */
public class AppManagerPagerAdapter extends FragmentStateAdapter {
    public static final int[] TAB_SORT_TYPES = {0, 1, 1, 1};

    public final AppListFragment[] fragments = new AppListFragment[TAB_SORT_TYPES.length];

    public AppManagerPagerAdapter(FragmentActivity activity) {
        super(activity);
        // A list whose view is made after the apps were loaded takes them at once.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager manager, @NonNull Fragment fragment, @NonNull View view, Bundle state) {
                if (fragment instanceof AppListFragment) {
                    Bundle args = fragment.getArguments();
                    int position = args != null ? args.getInt("order_type", -1) : -1;
                    if (position >= 0 && position < fragments.length) {
                        fragments[position] = (AppListFragment) fragment;
                    }
                }
                if (fragment instanceof AppListFragment && ((AppManagerCallback) activity).getItems() != null) {
                    ((AppListFragment) fragment).loadAppList();
                }
            }
        }, false);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        AppListFragment fragment = new AppListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", position);
        args.putBoolean("is_sort_asc", TAB_SORT_TYPES[position] == 0);
        fragment.setArguments(args);
        fragments[position] = fragment;
        return fragment;
    }

    @Override
    public int getItemCount() {
        return TAB_SORT_TYPES.length;
    }

    /** The tab's list, or null before it was created. */
    public AppListFragment getFragment(int position) {
        return position >= 0 && position < fragments.length ? fragments[position] : null;
    }

    /** The lists created so far. */
    public ArrayList getFragments() {
        ArrayList<AppListFragment> list = new ArrayList<>();
        for (AppListFragment fragment : fragments) {
            if (fragment != null) {
                list.add(fragment);
            }
        }
        return list;
    }

    /** Tells every created list to reload its apps (selection or data changed). */
    public void notifyStateChanged() {
        for (AppListFragment fragment : fragments) {
            if (fragment != null && fragment.adapter != null) {
                fragment.loadAppList();
            }
        }
    }
}
