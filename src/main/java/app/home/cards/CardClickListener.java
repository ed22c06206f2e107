/*
 * Click callback that each card click class implements; it receives the clicked view.
 */
package app.home.cards;

import android.view.View;

public interface CardClickListener {
    void onClick(View view);
}
