package model;

import initengine.InitStepItem;

/** A row of the engine set-up screen (see {@link InitStepItem}). */
public class InitEngineItem extends InitStepItem {

    public InitEngineItem(String name, String status) {
        super(name, status);
    }

    /** A row whose step is still running. */
    public InitEngineItem(String name, String status, boolean inProgress) {
        super(name, status);
        this.inProgress = inProgress;
    }
}
