package cardmodel;

import app.home.cards.CardClickListener;

/**
 * The data of one card on the task result page. {@link #priority} decides its place: 1 (primary)
 * cards are picked first, 2 (secondary) fill the remaining places. {@link #clickListener} is what a
 * tap on the card does (null: the card does not react).
 */
public class AdNativeData {
    public int priority;
    public CardClickListener clickListener;
}
