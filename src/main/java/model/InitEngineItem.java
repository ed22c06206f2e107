package model;

import base.app.core.main.model.InitEngineInfo;

/** A row of the engine set-up screen (see {@link InitEngineInfo}). */
public class InitEngineItem extends InitEngineInfo {

    public InitEngineItem(String name, String status) {
        super(name, status, false);
    }

    /** A row whose step is still running. */
    public InitEngineItem(String name, String status, boolean inProgress) {
        super(name, status, inProgress);
    }
}
