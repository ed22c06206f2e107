package selection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.calvovia.model.ScreenshotImage;
import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;

import app.calvovia.ui.ScreenshotViewDialog;
import app.ui.common.ActionPopup;

/**
 * Click on one entry of a picker: kind 0 is a screenshot thumbnail in the screenshot cleaner
 * (opens the full-screen viewer on that screenshot), kind 2 an item of an ActionPopup window
 * (tells the popup's callback and closes the window).
 */
public final class PopupItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public PopupItemClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ScreenshotMainActivity.ScreenshotAdapter.ImageViewHolder holder = (ScreenshotMainActivity.ScreenshotAdapter.ImageViewHolder) this.target;
                ScreenshotImage image = (ScreenshotImage) this.item;
                Context context = holder.itemView.getContext();
                if (!(context instanceof FragmentActivity)) {
                    return;
                }
                ScreenshotViewDialog dialog = new ScreenshotViewDialog();
                Bundle args = new Bundle();
                args.putSerializable("svf:current_item", image);
                dialog.setArguments(args);
                dialog.showSafely((FragmentActivity) context, "ScreenshotViewDialog");
                return;
            }
            default: {
                ActionPopup popup = (ActionPopup) this.target;
                ActionPopup.Item popupItem = (ActionPopup.Item) this.item;
                if (popup.callback != null) {
                    popup.callback.onItemClick(popupItem);
                }
                if (popup.popupWindow != null) {
                    popup.popupWindow.dismiss();
                }
            }
        }
    }
}
