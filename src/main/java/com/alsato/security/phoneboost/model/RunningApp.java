package com.alsato.security.phoneboost.model;

import java.util.ArrayList;
import java.util.List;

/**
 * An app found running by a phone boost scan: its package, its label, the ids of its processes
 * that could be seen and the memory they use (0 when it could not be measured, as for apps seen
 * only as "not stopped").
 */
public class RunningApp {
    public final String packageName;
    public String appName;
    public long memorySize;
    public final List<Integer> pids = new ArrayList<>();

    public RunningApp(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RunningApp && ((RunningApp) o).packageName.equals(this.packageName);
    }

    @Override
    public int hashCode() {
        return this.packageName.hashCode();
    }
}
