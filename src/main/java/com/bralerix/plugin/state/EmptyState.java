/*
 * State that getState returns, with a null package, when no keyboards are registered.
 */
package com.bralerix.plugin.state;

public class EmptyState extends State {
    public EmptyState(String packageName) {
        super(packageName);
    }
}
