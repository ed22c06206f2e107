/*
 * Provides a full-screen pager for browsing and selecting the screenshots held by the host
 * activity's presenter. When the activity is a HostActivity whose presenter is a
 * ScreenshotSelectionView, onCreateDialog copies that presenter's screenshots into a local list.
 * That list backs the ViewPager2 adapter, the select checkbox and the info menu, and the pager
 * then opens at the screenshot passed in the arguments. Page changes and onStart read selection
 * state back from the presenter to update the checkbox and its count text. The page callback is
 * registered when the dialog is built and removed in onDestroyView.
 */
package app.calvovia.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alsato.security.antivirus.R;
import com.alsato.security.calvovia.model.ScreenshotImage;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.ViewClickListener;

import app.calvovia.view.ScreenshotSelectionView;

import clicklisteners.SwitchingClickListener;

import util.StringUtils;

import consumers.SwitchConsumer;

import device.CollectionUtils2;

import mvp.HostActivity;

import imageloader.ImageLoader;

import predicates.SwitchPredicate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ScreenshotViewDialog extends BaseDialogFragment<FragmentActivity> {
    public static final int UNUSED_REQUEST_CODE = 0;
    public ViewPager2 screenshotPager;
    public View rootView;
    /**
     * Hidden by the dialog's key listener when back is released while it is visible.
     */
    public View detailView;
    public View bottomBar;
    public TitleBar titleBar;
    /**
     * Its checked state mirrors whether the current page's screenshot is selected, and
     * SelectedCountConsumer sets its text to the total selected count.
     */
    public CheckBox selectCheckBox;
    /**
     * On every page change it looks up the presenter again and checks the box if the screenshot at
     * that position is selected. The position indexes the presenter's current list, which lines up
     * with the pager only while that list keeps the order of the copy taken in onCreateDialog.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            FragmentActivity activity = getActivity();
            // If the activity is gone or is not a suitable host, a page change leaves the checkbox
            // as it was.
            if (activity == null || !(activity instanceof HostActivity)) {
                return;
            }
            HostActivity holdingActivity = (HostActivity) activity;
            Object obj = holdingActivity.getPresenter();
            if (!(obj instanceof ScreenshotSelectionView)) {
                return;
            }
            ScreenshotSelectionView screenshotSelectionView = (ScreenshotSelectionView) holdingActivity.getPresenter();
            boolean isSelected = screenshotSelectionView.isSelected(
                    (ScreenshotImage) screenshotSelectionView.getScreenshots().get(position));
            selectCheckBox.setChecked(isSelected);

            // Runs the same consumer that onStart applies, so both entry points refresh the same
            // state.
            withScreenshotAdapter(new SwitchConsumer(ScreenshotViewDialog.this, 1));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before onCreateDialog so the created dialog gets the untitled full-screen style.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog);
    }

    @SuppressLint("ClickableViewAccessibility")
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Starts empty, so without a suitable host the pager has zero pages but the rest of the
        // dialog is still built.
        List<ScreenshotImage> screenshots = new ArrayList<>();
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof HostActivity) {
            Object obj = ((HostActivity) activity).getPresenter();
            if (obj instanceof ScreenshotSelectionView) {
                // addAll copies the entries into a new list once. Later additions or removals in
                // the presenter's list do not reach this adapter.
                screenshots.addAll(((ScreenshotSelectionView) ((HostActivity) activity).getPresenter()).getScreenshots());
            }
        }

        rootView = View.inflate(requireContext(), R.layout.fragment_screenshot_view, null);
        bottomBar = rootView.findViewById(R.id.v_bottom);
        detailView = rootView.findViewById(R.id.v_detail);

        titleBar = rootView.findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        // Adds a single info menu item whose click callback is given this fragment and the local
        // list.
        List<TitleBar.MenuItem> items = Arrays.asList(
                new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_info),
                        new TitleBar.Text(R.string.detail_info),
                        new app.ads.CallbackAdapter(6, this, screenshots))
        );
        titleBar.menuItems = items;
        // "#7F000000" is black with alpha 0x7F (127 of 255), about half transparent, so images
        // stay visible under the title bar.
        titleBar.titleBackgroundColor = Color.parseColor("#7F000000");
        titleConfigure.setOnBackListener(new ActivityClickListener(this, 19));
        titleConfigure.apply();

        screenshotPager = rootView.findViewById(R.id.vp_screenshot_pages);
        screenshotPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // The adapter reads from the local list. Each page loads its screenshot's data into a
        // PhotoView.
        screenshotPager.setAdapter(new RecyclerView.Adapter() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ScreenshotViewHolder(parent);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ScreenshotViewHolder viewHolder = (ScreenshotViewHolder) holder;
                ScreenshotImage screenshotImage = screenshots.get(position);
                ImageLoader.withContext(viewHolder.itemView.getContext())
                        .load(screenshotImage.getData())
                        .into(viewHolder.photoView);
                // The listener is reattached on each bind because view holders are reused for
                // different positions.
                viewHolder.photoView.setOnClickListener(new ViewClickListener(viewHolder, 11));
            }

            @Override
            public int getItemCount() {
                return screenshots.size();
            }
        });
        // Registered before the setCurrentItem call below, so jumping to the starting page also
        // notifies the callback and syncs the checkbox.
        screenshotPager.registerOnPageChangeCallback(pageChangeCallback);

        selectCheckBox = rootView.findViewById(R.id.cb_select);
        // The checkbox listener is given this fragment and the same local list that the pager
        // pages through.
        selectCheckBox.setOnClickListener(new SwitchingClickListener(3, this, screenshots));

        detailView.setOnClickListener(new ActionClickListener(this, 15));

        Bundle args = getArguments();
        if (args != null) {
            ScreenshotImage image = (ScreenshotImage) args.getSerializable("svf:current_item");
            // The predicate built from the argument image selects the start page, and the loop
            // stops at the first match. If the third entry matches, index is 2 and the pager opens
            // there. With no match or an empty list, index stays -1 and the pager stays on page 0.
            SwitchPredicate filter = new SwitchPredicate(image, 15);
            int index = -1;
            if (CollectionUtils2.isNotEmpty(screenshots)) {
                for (int i = 0; i < screenshots.size(); i++) {
                    ScreenshotImage screenshot = screenshots.get(i);
                    if (filter.test(screenshot)) {
                        index = i;
                        break;
                    }
                }
            }
            if (index >= 0) {
                // Passing false jumps straight to the page without a scroll animation.
                screenshotPager.setCurrentItem(index, false);
            }
        }

        Builder builder = new Builder(getActivity());
        builder.titleVisibility = 8;
        builder.contentView = rootView;
        Dialog dialog = builder.create();
        // The key listener is attached to the created Dialog, so back presses reach it before the
        // dialog's own cancel handling.
        dialog.setOnKeyListener(new ScreenshotDialogKeyListener(this));
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This has the same window setup as a full-screen dialog: a transparent background, no
        // decor padding, and a window matching the parent.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Cutout layout modes exist only from API 28, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp = window.getAttributes();
            androidx.appcompat.widget.DisplayCutoutHelper.extendIntoShortEdges(lp);
            window.setAttributes(lp);
        }
        // Content is drawn under the system bars with stable insets, in sticky immersive mode.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps page changes during teardown from touching the checkbox of a
        // destroyed view.
        screenshotPager.unregisterOnPageChangeCallback(pageChangeCallback);
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // The real size includes system bar areas, so the root view covers the whole physical
        // display.
        windowManager.getDefaultDisplay().getRealSize(point);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = point.y;
        lp.width = point.x;
        rootView.setLayoutParams(lp);

        // Both refreshes run on every start, so selection changes made while the dialog was hidden
        // appear when it returns.
        withScreenshotAdapter(new SwitchConsumer(this, 1));
        withScreenshotAdapter(new SelectedCountConsumer(this));
    }

    /**
     * Runs the action only when the host is a HostActivity whose presenter is a
     * ScreenshotSelectionView, and does nothing otherwise. The presenter is fetched fresh on each
     * call, so the dialog keeps no reference to it.
     */
    public void withScreenshotAdapter(Consumer<ScreenshotSelectionView> action) {
        FragmentActivity activity = getActivity();
        if (activity == null || !(activity instanceof HostActivity)) {
            return;
        }
        HostActivity holdingActivity = (HostActivity) activity;
        Object obj = holdingActivity.getPresenter();
        if (!(obj instanceof ScreenshotSelectionView)) {
            return;
        }
        action.accept((ScreenshotSelectionView) holdingActivity.getPresenter());
    }

    /**
     * Keeps the PhotoView found in each page layout so that binding does not search for it again.
     */
    public final class ScreenshotViewHolder extends RecyclerView.ViewHolder {
        public final PhotoView photoView;

        public ScreenshotViewHolder(ViewGroup parent) {
            super(StringUtils.inflate(parent, R.layout.page_screenshot_image, parent, false));
            this.photoView = this.itemView.findViewById(R.id.pv_screenshot);
        }
    }
}
