/*
 * Click listener for the product card's learn-more button; it keeps only the product data, and the
 * card passed to the constructor is not stored.
 */
package taskresult;

import android.view.View;

import cardmodel.TaskResultProductData;

public final class SelfProductClickListener implements View.OnClickListener {
    public final TaskResultProductData data;
    public SelfProductClickListener(TaskResultSelfProductCardView card, TaskResultProductData data) {
        this.data = data;
    }
    @Override
    public final void onClick(final View v) {
        // Clicking is not supported and always throws.
        throw new NullPointerException();
  }
}
