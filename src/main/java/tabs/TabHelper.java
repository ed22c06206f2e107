/*
 * Drives a TabLayout paired with a ViewPager2 of TabFragment pages. TabPagerAdapter creates each
 * page from a TabItem and tags it with its tag and position, while tabListener restyles a tab's
 * custom TabView as it gains or loses selection and records the selected position and tag. Colors
 * come from a TabStyleConfig, either the constructor's config or a DelegatingTabStyle wrapping it.
 * The adapter's tabs and tabIcons are both read by tab position, so they must list the same tabs
 * in the same order.
 */
package tabs;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentFactory;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.ThFragmentStateAdapter;

import com.alsato.security.antivirus.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import app.ui.common.ThemeUtils;
import widget.TabView;

public final class TabHelper {
    public static final Logger logger;
    public final FragmentActivity activity;
    /**
     * Must be set before the first tab event, as both listener callbacks read its fragments and
     * the selected one also reads its tabs.
     */
    public TabPagerAdapter adapter;
    /**
     * Raw list of TabIconSource indexed by tab position; the listener casts the entry at the
     * event's position, so it needs one entry per tab.
     */
    public ArrayList tabIcons;
    public final TabStyleConfig style;
    public TabLayout tabLayout;
    /**
     * Both selection fields stay at null and -1 until the first onTabSelected; while the position
     * is -1, updateIconColors gives every tab the unselected color.
     */
    public String selectedTag = null;
    public int selectedPosition = -1;
    /**
     * Switches a tab's custom view between the selected and unselected look and tracks the current
     * tab; a tab without a custom TabView still updates the selection fields.
     */
    public final TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public final void onTabSelected(TabLayout.Tab tab) {
            TabHelper tabHelper = TabHelper.this;
            int position = tab.getPosition();
            TabHelper.logger.debug("==> onTabSelected, position: " + position);
            TabView tabView = (TabView) tab.getCustomView();
            if (tabView != null) {
                // The icon comes from the TabIconSource at the same index, so a tabIcons list
                // shorter than the tab count throws IndexOutOfBoundsException once a tab with a
                // custom view is selected.
                tabView.setIcon(((TabIconSource)tabHelper.tabIcons.get(position)).getSelectedIcon());
                TabStyleConfig tabStyle = tabHelper.style;
                int selectedColor = tabStyle.getSelectedColor();
                // refreshTabStyle runs after the color was read, so anything it changes reaches
                // this tab only on a later selection.
                tabHelper.style.refreshTabStyle();
                tabView.setIconColorFilter(selectedColor);
                tabView.setTitleTextColor(selectedColor);
            }
            LongSparseArray<Fragment> fragments = tabHelper.adapter.getFragments();
            if (fragments != null) {
                TabFragment tabFragment = (TabFragment) fragments.get(position);
            }
            // Selection fields are set here only; for example, selecting tab 2 sets
            // selectedPosition to 2 and selectedTag to the tag of the TabItem at index 2.
            tabHelper.selectedPosition = position;
            TabPagerAdapter tabPagerAdapter = tabHelper.adapter;
            tabHelper.selectedTag = ((TabPagerAdapter.TabItem)tabPagerAdapter.tabs.get(position)).tag;
        }

        @Override
        public final void onTabUnselected(TabLayout.Tab tab) {
            // Only the look is reset; selectedPosition and selectedTag keep the old tab until
            // onTabSelected overwrites them.
            TabHelper tabHelper = TabHelper.this;
            int position = tab.getPosition();
            TabHelper.logger.debug("==> onTabUnselected, position: " + position);
            TabView tabView = (TabView) tab.getCustomView();
            if (tabView != null) {
                tabView.setIcon(((TabIconSource)tabHelper.tabIcons.get(position)).getUnselectedIcon());
                TabStyleConfig tabStyle  = tabHelper.style;
                int unselectedColor = tabStyle.getUnselectedColor();
                tabHelper.style.refreshTabStyle();
                tabView.setIconColorFilter(unselectedColor);
                tabView.setTitleTextColor(unselectedColor);
            }
            LongSparseArray<Fragment> fragments = tabHelper.adapter.getFragments();
            if (fragments != null) {
                TabFragment tabFragment = (TabFragment) fragments.get(position);
            }
        }

        @Override
        public final void onTabReselected(TabLayout.Tab tab) {
        }
    };

    static {
        // The logger is static, shared by every TabHelper and also used by TabFragment and
        // ConsumingTouchListener.
        String tag = Logger.createTag("");
        logger = new Logger(tag);
    }

    /**
     * this.activity is assigned before the style is chosen because DelegatingTabStyle, an inner
     * class, passes the enclosing activity to BaseTabStyle; with the order swapped its context
     * would be null.
     */
    public TabHelper(FragmentActivity activity, SortTypeSelectListener config) {
        this.activity = activity;
        // Configs that already provide the style are used directly, others get the default style
        if (config instanceof TabStyleConfig) {
            this.style = (TabStyleConfig) config;
        } else {
            this.style = new DelegatingTabStyle(config);
        }
    }

    /**
     * Pager adapter with one page per TabItem in tabs; the list's order fixes page positions and
     * thus the positions the listener sees.
     */
    public static final class TabPagerAdapter extends ThFragmentStateAdapter {
        public final FragmentManager fragmentManager;

        public final ArrayList tabs = new ArrayList();

        public static final class TabItem {
            public final Class<?> fragmentClass;
            public final Bundle extras;
            public final String tag;

            public TabItem(String tag, Class<?> fragmentClass, Bundle bundle) {
                this.tag = tag;
                this.fragmentClass = fragmentClass;
                this.extras = bundle;
            }
        }

        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            this.fragmentManager = fragmentActivity.getSupportFragmentManager();
        }

        public final void checkTag(String str) {
            LongSparseArray<Fragment> fragments = this.getFragments();
            if(str == null || fragments == null)
                return;
            int size = fragments.size();

            for (int index = 0; index < size; ++index) {
                long key = fragments.keyAt(index);
                TabFragment fragment = (TabFragment)fragments.get(key);
                if (fragment != null && str.equals(fragment.tag)) {
                    return;
                }
            }
        }

        @Override
        public final int getItemCount() {
            return this.tabs.size();
        }

        /**
         * Instantiates the page through the FragmentManager's FragmentFactory, so a custom factory
         * set there is used, then casts it to TabFragment, so fragmentClass must name a
         * TabFragment subclass or ClassCastException follows.
         */
        @Override
        @NonNull
        public final Fragment createFragment(int position) {
            Fragment fragment2;
            TabHelper.logger.debug("createFragment. position: " + position);
            TabPagerAdapter.TabItem tabItem = (TabPagerAdapter.TabItem)this.tabs.get(position);
            Bundle bundle = new Bundle();
            // These two keys are the ones TabFragment.onCreate reads back as tag and position.
            bundle.putString("FragmentTag", tabItem.tag);
            bundle.putInt("FragmentPosition", position);
            FragmentFactory factory = this.fragmentManager.getFragmentFactory();
            ClassLoader loader = TabFragment.class.getClassLoader();
            fragment2 = (TabFragment)factory.instantiate(loader, tabItem.fragmentClass.getName());

            // Extras are merged after tag and position, so an extras bundle holding
            // "FragmentPosition" = 5 would replace the real position for that page.
            if (tabItem.extras != null) {
                bundle.putAll(tabItem.extras);
            }

            fragment2.setArguments(bundle);
            return fragment2;
        }
    }

    /**
     * Describes a tab by tag, icon source and fragment class; the three-argument constructor
     * leaves extras null.
     */
    public static final class TabInfo {
        public final Bundle extras;
        public final String tag;
        public final TabIconSource iconSource;
        public final Class<?> fragmentClass;

        public TabInfo() {
            // The no-argument constructor always throws NullPointerException, so a TabInfo can
            // only come from the other constructor.
            throw null;
        }

        public TabInfo(String tag, TabIconSource iconSource, Class<?> fragmentClass) {
            this.tag = tag;
            this.iconSource = iconSource;
            this.fragmentClass = fragmentClass;
            this.extras = null;
        }
    }

    /**
     * Repaints only each tab's icon color filter, selected color for selectedPosition and
     * unselected for the rest, leaving icons and titles as they are.
     */
    public final void updateIconColors() {
        for(int pos = 0; pos < this.tabLayout.getTabCount(); ++pos) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(pos);
            if (tab == null) {
                // A missing tab ends the whole pass, so tabs after it keep their old colors.
                return;
            }

            TabView tabView = (TabView)tab.getCustomView();
            if (tabView != null) {
                tabView.setIconColorFilter(pos == this.selectedPosition ? this.style.getSelectedColor() : this.style.getUnselectedColor());
            }
        }
    }

    public interface TabIconSource {
        @DrawableRes
        int getUnselectedIcon();

        String getTitle();

        @DrawableRes
        int getSelectedIcon();
    }

    /**
     * Supplies tab colors from resources and the theme through the given context, with empty
     * lifecycle hooks; the sort queries inherited through TabStyleConfig stay abstract for
     * subclasses.
     */
    public static abstract class BaseTabStyle implements TabStyleConfig {
        public final Context context;

        public BaseTabStyle(FragmentActivity context) {
            this.context = context;
        }

        @Override
        @ColorInt
        public final int getBackgroundColor() {
            return ContextCompat.getColor(this.getContext(), R.color.th_tab_bg);
        }

        @Override
        @ColorInt
        public final int getHighlightColor() {
            Logger classLogger = logger;
            Context ctx = this.context;
            // The returned color resource id comes from ThemeUtils.getThemeColor, given
            // colorThTabIconHighlight, the context and th_tab_highlight, and
            // ContextCompat.getColor turns it into a color.
            return ContextCompat.getColor(this.context, ThemeUtils.getThemeColor(R.attr.colorThTabIconHighlight, ctx, R.color.th_tab_highlight));
        }

        @Override
        @ColorInt
        public final int getSelectedColor() {
            Logger classLogger = logger;
            Context ctx = this.context;
            // Same computation as getHighlightColor, so a selected tab uses the highlight color.
            return ContextCompat.getColor(this.context, ThemeUtils.getThemeColor(R.attr.colorThTabIconHighlight, ctx, R.color.th_tab_highlight));
        }

        @Override
        @ColorInt
        public final int getUnselectedColor() {
            // Unselected tabs use th_tab_icon directly, with no theme attribute lookup.
            return ContextCompat.getColor(this.getContext(), R.color.th_tab_icon);
        }

        @Override
        public final void onDestroy() {
        }

        @Override
        public final void onDetach() {
        }

        @Override
        public final void onPause() {
        }

        @Override
        public final void onRefresh() {
        }

        @Override
        public final void onResume() {
        }

        @Override
        public final void refreshTabStyle() {
        }

        public final Context getContext() {
            return this.context;
        }
    }

    /**
     * Sort settings and a tab list of TabInfo entries handed to TabHelper; an implementation that
     * is also a TabStyleConfig supplies its own colors.
     */
    public interface SortTypeSelectListener {
        int getDefaultSortType();
    
        int getMaxSortItems();
    
        int getSortItemCount();
    
        int getSortOrder();
    
        List<TabInfo> getSortItems();
    
        int getSortType();
    
        boolean isShowSortMenu();
    
        boolean isSortAscending();
    
        boolean isSortEnabled();
    
        boolean isSortSupported();
    }

    /**
     * Adds colors and lifecycle hooks to SortTypeSelectListener; TabHelper reads the selected and
     * unselected colors from it and calls refreshTabStyle on each selection change.
     */
    public interface TabStyleConfig extends SortTypeSelectListener {
        @ColorInt
        int getBackgroundColor();
    
        @ColorInt
        int getHighlightColor();
    
        @ColorInt
        int getSelectedColor();
    
        @ColorInt
        int getUnselectedColor();
    
        void onDestroy();
    
        void onDetach();
    
        void onPause();
    
        void onRefresh();
    
        void onResume();
    
        void refreshTabStyle();
    }

    /**
     * Adapts a plain SortTypeSelectListener into a TabStyleConfig: colors and empty hooks come
     * from BaseTabStyle bound to the enclosing activity, and every sort query is forwarded
     * unchanged to the delegate.
     */
    public final class DelegatingTabStyle extends BaseTabStyle {
        public final SortTypeSelectListener delegate;

        public DelegatingTabStyle(final SortTypeSelectListener sortTypeSelectListener) {
            super(activity);
            this.delegate = sortTypeSelectListener;
        }

        @Override
        public final int getDefaultSortType() {
            return this.delegate.getDefaultSortType();
        }

        @Override
        public final int getMaxSortItems() {
            return this.delegate.getMaxSortItems();
        }

        @Override
        public final int getSortItemCount() {
            return this.delegate.getSortItemCount();
        }

        @Override
        public final int getSortOrder() {
            return this.delegate.getSortOrder();
        }

        @Override
        public final List<TabInfo> getSortItems() {
            return this.delegate.getSortItems();
        }

        @Override
        public final int getSortType() {
            return this.delegate.getSortType();
        }

        @Override
        public final boolean isShowSortMenu() {
            return this.delegate.isShowSortMenu();
        }

        @Override
        public final boolean isSortAscending() {
            return this.delegate.isSortAscending();
        }

        @Override
        public final boolean isSortEnabled() {
            return this.delegate.isSortEnabled();
        }

        @Override
        public final boolean isSortSupported() {
            return this.delegate.isSortSupported();
        }
    }
}
