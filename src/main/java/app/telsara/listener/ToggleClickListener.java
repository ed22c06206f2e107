/*
 * Click listener that flips a ThinkToggleButton: a checked button is turned off and an unchecked
 * one turned on, each call passing true.
 */
package app.telsara.listener;

import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkToggleButton;

public final class ToggleClickListener implements View.OnClickListener {

    public final ThinkToggleButton toggleButton;

    public ToggleClickListener(ThinkToggleButton toggleButton) {
        this.toggleButton = toggleButton;
    }

    @Override
    public final void onClick(View view) {
        ThinkToggleButton toggleButton = this.toggleButton;
        if (toggleButton.isChecked) {
            toggleButton.turnOff(true);
        } else {
            toggleButton.turnOn(true);
        }
    }

}
