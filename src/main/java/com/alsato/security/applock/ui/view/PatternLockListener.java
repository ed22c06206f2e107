/*
 * Callbacks from the pattern view; LockingView acts only on detection and clearing.
 */
package com.alsato.security.applock.ui.view;

import java.util.ArrayList;

public interface PatternLockListener {

    void onPatternStarted();

    void onPatternProgressed();

    void onPatternDetected(ArrayList<PatternLockViewFixed.PatternDot> patternDetected);

    void onPatternCleared();
}
