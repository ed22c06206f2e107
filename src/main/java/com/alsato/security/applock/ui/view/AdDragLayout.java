/*
 * A ViewPager with exactly two pages, each a full-size centred LinearLayout that holds one empty
 * FrameLayout. The first page takes 83% of the pager width, so part of the second page stays
 * visible beside it. The constructor registers the page-change listener and then applies padding,
 * margin and the adapter.
 */
package com.alsato.security.applock.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import util.DimensionUtils;

public class AdDragLayout extends ViewPager {

    public static final int INITIAL_PAGE = 0;

    public AdDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setupScrollListener();
        setupLayout();
    }

    private void setupLayout() {
        // A 1-pixel padding on each side, with clipToPadding turned off, lets neighbouring pages
        // draw into the padding; the same 1 pixel separates the pages.
        int pageMargin = 1;
        setPadding(pageMargin, 0, pageMargin, 0);
        setPageMargin(pageMargin);
        setClipToPadding(false);
        setAdapter(new DragPagerAdapter());
    }

    private void setupScrollListener() {
        OnPageChangeListener onPageChangeListener = new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        addOnPageChangeListener(onPageChangeListener);
    }

    public void setAdDragLayoutListener(AdDragLayoutListener adDragLayoutListener) {
    }

    public interface AdDragLayoutListener {
    }

    public final class DragPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fixed at two pages, so positions 0 and 1 are the only ones getPageWidth and
            // instantiateItem receive.
            return 2;
        }

        @Override
        public float getPageWidth(int position) {
            // Page widths are fractions of the pager width: 0.83 for page 0 leaves 0.17 of page 1
            // visible while page 0 is shown, and page 1 takes the full width.
            if (position == 0) {
                return 0.83f;
            }
            return 1.0f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LinearLayout layout = new LinearLayout(container.getContext());
            // The page is added to the container here and returned as its own key, which
            // isViewFromObject and destroyItem depend on.
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            layout.setGravity(Gravity.CENTER);
            container.addView(layout);

            FrameLayout adContainer = new FrameLayout(container.getContext());
            // The width comes from DimensionUtils.dpToPx for 300 in this context, and the height
            // wraps the content, which is empty when the page is created.
            adContainer.setLayoutParams(new ViewGroup.LayoutParams(DimensionUtils.dpToPx(container.getContext(), 300f), ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.addView(adContainer);

            return layout;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // An identity check is enough because instantiateItem returns the page view itself as
            // the key.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every page has an empty title.
            return "";
        }
    }
}
