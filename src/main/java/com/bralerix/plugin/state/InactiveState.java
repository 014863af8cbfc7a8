/*
 * State the tests expect when the keyboard is installed but is not the default input method.
 */
package com.bralerix.plugin.state;

public class InactiveState extends State {
    public InactiveState(String packageName) {
        super(packageName);
    }
}
