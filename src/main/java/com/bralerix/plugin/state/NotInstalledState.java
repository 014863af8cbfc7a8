/*
 * State the tests expect when none of the registered keyboards is installed.
 */
package com.bralerix.plugin.state;

public class NotInstalledState extends State {
    public NotInstalledState(String packageName) {
        super(packageName);
    }
}
