package itemanimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Removal animation of "clean all": rows slide out to the right while fading.
 */
public final class CleanAllItemAnimator extends DefaultItemAnimator {
    public CleanAllItemAnimator() {
        setRemoveDuration(300L);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        holder.itemView.animate().translationX(holder.itemView.getWidth()).alpha(0f).setDuration(getRemoveDuration())
                .withEndAction(() -> {
                    holder.itemView.setTranslationX(0f);
                    holder.itemView.setAlpha(1f);
                    dispatchRemoveFinished(holder);
                }).start();
        return false;
    }
}
