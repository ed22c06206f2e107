/*
 * Shows the home junk-clean button, which opens PrepareScanJunkActivity when pressed and displays
 * used against total storage. onCreateView must run before onPause and onResume, since both use
 * the junkCleanButton it binds. onResume applies the theme color, posts the button's start and
 * refreshes the storage text; onPause cancels the animations and pending runnables and resets
 * every scale to 1, so the next resume starts from rest.
 */
package app.home;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.deeplink.AppContextHolder;

import com.alsato.security.antivirus.R;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.view.PrimaryButton;

import java.util.Locale;

import storage.StorageUtils;
import app.theme.ThemeColorManager;
import format.FileSizeFormatter;

/**
 * 首页的垃圾清理按钮，显示已用存储空间和总存储空间
 *
 */
public class JunkCleanButtonFragment extends Fragment {

    public static final int DEFAULT_VALUE = 0;
    public PrimaryButton junkCleanButton;
    /**
     * Held in one field so onPause can remove the very instance that onResume posts; a fresh
     * lambda would not match and could not be removed.
     */
    private final Runnable startButtonRunnable = () -> junkCleanButton.start();

    public JunkCleanButtonFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_button_junkclean, container, false);

        junkCleanButton = view.findViewById(R.id.v_junkclean);
        junkCleanButton.setPrimaryButtonListener(v -> {
            startActivity(new Intent(getContext(), PrepareScanJunkActivity.class));
        });

        return view;

    }

    @Override
    public void onPause() {
        // 停止所有动画并恢复缩放
        AnimatorSet scaleAnimatorSet = junkCleanButton.scaleAnimatorSet;
        if (scaleAnimatorSet != null) {
            scaleAnimatorSet.cancel();
            // Nulling the field after cancel lets later code see, by a null check, that no set is
            // running.
            junkCleanButton.scaleAnimatorSet = null;
        }
        // Removing pending runnables keeps a queued animation step or start from firing after the
        // pause.
        junkCleanButton.removeCallbacks(junkCleanButton.animationRunnable);
        junkCleanButton.removeCallbacks(startButtonRunnable);
        AnimatorSet innerAnimatorSet = junkCleanButton.innerAnimatorSet;
        if (innerAnimatorSet != null) {
            innerAnimatorSet.cancel();
            junkCleanButton.innerAnimatorSet = null;
        }
        AnimatorSet outerAnimatorSet = junkCleanButton.outerAnimatorSet;
        if (outerAnimatorSet != null) {
            outerAnimatorSet.cancel();
            junkCleanButton.outerAnimatorSet = null;
        }
        // Cancel can stop a set mid-scale, so the icon and both circles are reset to full size by
        // hand.
        junkCleanButton.iconView.setScaleX(1.0F);
        junkCleanButton.iconView.setScaleY(1.0F);
        junkCleanButton.innerCircleView.setScaleX(1.0F);
        junkCleanButton.innerCircleView.setScaleY(1.0F);
        junkCleanButton.outerCircleView.setScaleX(1.0F);
        junkCleanButton.outerCircleView.setScaleY(1.0F);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        int primaryColor = ThemeColorManager.getInstance(getContext()).getPrimaryColor(getContext());


        junkCleanButton.setPrimaryColor(primaryColor);
        // Queued on the view instead of run inside onResume; if it has not run yet, onPause
        // removes it.
        junkCleanButton.post(startButtonRunnable);
        Context context = getContext();
        // Double-checked lazy creation of the shared AppContextHolder, locking on its class.
        if (AppContextHolder.instance == null) {
            synchronized (AppContextHolder.class) {
                if (AppContextHolder.instance == null) {
                    AppContextHolder.instance = new AppContextHolder(context);
                }
            }
        }
        long totalSize = StorageUtils.getTotalSize();
        long availableSize = StorageUtils.getAvailableSize();
        // Used space is total minus available: with 64 GB total and 20 GB free, the first value
        // covers 44 GB and the second 64 GB.
        String usedText = FileSizeFormatter.format(1, totalSize - availableSize);
        String totalText = FileSizeFormatter.format(1, totalSize);
        // Locale.US keeps the pattern the same on every device: used size, a slash, then total
        // size.
        junkCleanButton.sizeTextView.setText(String.format(Locale.US, "%1$s / %2$s", usedText, totalText));

    }

}
