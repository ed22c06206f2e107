/*
 * Shows one recycled file as a zoomable image in a borderless dialog that fills the screen.
 * onCreate sets an untitled full-screen style. onCreateDialog inflates the layout, resolves the
 * file named by the argument entry inside the recycle bin directory, loads it into a PhotoView and
 * shows its size. onCreateView then makes the window transparent and edge-to-edge, and onStart
 * sizes the root view to the display's real pixel size. rootView is shared by onCreateDialog and
 * onStart, so onStart depends on the dialog having been built first.
 */
package app.calvovia.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.anim.ViewClickListener2;

import storage.RecycleBinPaths;

import java.io.File;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import logging.Logger2;

import recyclebin.CleanFileEntry;

public class RecycleBinScreenshotDialog extends BaseDialogFragment<FragmentActivity> {
    public static final int UNUSED_REQUEST_CODE = 0;
    /**
     * Assigned in onCreateDialog and resized in onStart to cover the whole display.
     */
    public View rootView;
    public View titleBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before onCreateDialog runs, for it to apply to the created
        // dialog.
        setStyle(STYLE_NO_TITLE, R.style.FullscreenDialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        FragmentActivity context = requireActivity();

        rootView = View.inflate(requireContext(), R.layout.fragment_recycle_bin_screenshot_view, null);
        titleBar = rootView.findViewById(R.id.title_bar);
        PhotoView photoView = rootView.findViewById(R.id.photo_view);
        // The back icon's listener receives this fragment so it can act on the dialog.
        rootView.findViewById(R.id.iv_back).setOnClickListener(new com.facebook.login.ScreenClickDispatcher(this, 24));

        // Without arguments, the image, tap listener and size label stay unset, but the dialog is
        // still built with the bare layout.
        Bundle args = getArguments();
        if (args != null) {
            // The entry under "svf:current_item" supplies only a file name. The file is resolved
            // relative to the recycle bin directory for this activity.
            CleanFileEntry item = (CleanFileEntry) args.getSerializable("svf:current_item");
            String fileName = item.fileName;
            Logger2 logger = RecycleBinPaths.logger;
            File file = new File(RecycleBinPaths.getDirectory(context), fileName);
            ImageLoader.withActivity(context).load(file)
                    .into(photoView);
            photoView.setOnClickListener(new ViewClickListener2(this, 21));

            TextView tvSize = rootView.findViewById(R.id.tv_size);
            // File.length() returns 0 for a file that does not exist, so a missing file shows a
            // zero size instead of throwing.
            tvSize.setText(FileSizeFormatter.formatSize(1, file.length()));
        }

        Builder builder = new Builder(context);
        builder.titleVisibility = 8;
        builder.contentView = rootView;
        return builder.create();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here because onCreateDialog runs before the view is requested.
        // This makes getDialog() usable.
        Window window = getDialog().getWindow();
        // Color int 0 is fully transparent, and clearing the decor padding lets the content reach
        // the window edges.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // Display-cutout layout modes exist only from API 28, so on those versions the params are
        // fetched again and passed to the cutout helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp = window.getAttributes();
            androidx.appcompat.widget.DisplayCutoutHelper.extendIntoShortEdges(lp);
            window.setAttributes(lp);
        }
        // Lays the content out beneath the status and navigation bars with stable insets, in
        // sticky immersive mode.
        getDialog().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) requireContext().getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize includes areas used by system bars, unlike getSize. On a 1080x2400 display
        // the root view becomes 1080 wide and 2400 tall.
        windowManager.getDefaultDisplay().getRealSize(point);
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();
        lp.height = point.y;
        lp.width = point.x;
        rootView.setLayoutParams(lp);
    }
}
