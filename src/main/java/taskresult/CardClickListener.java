/*
 * Forwards a click on a message card's button to the data's buttonClickListener, passing the card
 * itself instead of the clicked view.
 */
package taskresult;

import android.view.View;

import cardmodel.TaskResultMessageData;

public final class CardClickListener implements View.OnClickListener {
    public final TaskResultMessageCardView card;
    public final TaskResultMessageData data;
    public CardClickListener(TaskResultMessageCardView card, TaskResultMessageData data) {
        this.card = card;
        this.data = data;
    }
    @Override
    public final void onClick(final View v) {
      this.data.buttonClickListener.onClick(this.card);
  }
}
