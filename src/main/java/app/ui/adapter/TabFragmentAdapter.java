/*
 * Feeds a ViewPager2 with one page per (title resource, fragment supplier) pair, in list order.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.core.util.Supplier;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public final class TabFragmentAdapter extends FragmentStateAdapter {
    @NonNull
    public final List<Pair<Integer, Supplier<Fragment>>> fragmentFactories;

    public TabFragmentAdapter(FragmentActivity fragmentActivity, @NonNull List<Pair<Integer, Supplier<Fragment>>> list) {
        super(fragmentActivity);
        this.fragmentFactories = list;
    }

    @Override
    @NonNull
    public final Fragment createFragment(int i) {
        // The supplier runs on every call, since FragmentStateAdapter may ask for a position again
        // after it discards that fragment.
        return this.fragmentFactories.get(i).second.get();
    }

    @Override
    public final int getItemCount() {
        // Reads the stored list itself, so the count follows later edits to that list.
        return this.fragmentFactories.size();
    }
}
