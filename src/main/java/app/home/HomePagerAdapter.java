/*
 * Supplies the two pages of the home ViewPager2: position 0 builds a ScanStatusFragment and every
 * other position a JunkCleanButtonFragment, logging each creation.
 */
package app.home;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.ThFragmentStateAdapter;

/**
 * 首页 ViewPager2 的适配器。
 */
public final class HomePagerAdapter extends ThFragmentStateAdapter {

    public HomePagerAdapter(@NonNull Fragment parent) {
        super(parent);
    }

    @Override
    public int getItemCount() {
        // Must match createFragment, where any position other than 0 falls into the else branch.
        return 2;
    }

    @Override
    @NonNull
	public Fragment createFragment(int position) {
        if(position == 0) {
            HomeFragment.log.debug("HomeAntivirusButtonFragment init");
            return new ScanStatusFragment();
        } else {
            HomeFragment.log.debug("mHomeJunkCleanButtonFragment init");
            return new JunkCleanButtonFragment();
        }
    }
}
