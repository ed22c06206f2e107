package com.alsato.security.common.ui.activity;

import com.welvelix.common.ui.activity.ThemedBaseActivity;

import mvp.BasePresenter;

public abstract class FCBaseActivity<P extends BasePresenter> extends ThemedBaseActivity<P> {
    private boolean mShouldFinishOnStop = false;

    /**
     * Finish the activity when activity stops.
     *
     * @param shouldFinishOnStop Whether finish activity on stopping.
     */
    public void setShouldFinishOnStop(boolean shouldFinishOnStop) {
        this.mShouldFinishOnStop = shouldFinishOnStop;
    }
    @Override
    public void onStop() {
        super.onStop();

        // When enabled, the activity finishes on every stop, after super.onStop has run.
        if (mShouldFinishOnStop) {
            finish();
        }
    }
}
