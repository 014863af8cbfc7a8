package com.bralerix.plugin.state;

/**
 * What ImeStateManager found for a keyboard; packageName names that keyboard, null when there is
 * none.
 */
public abstract class State {
    /**
     * Final, so a state never changes keyboard; build a new state instead.
     */
    public final String packageName;

    protected State(String packageName) {
        this.packageName = packageName;
    }
}
