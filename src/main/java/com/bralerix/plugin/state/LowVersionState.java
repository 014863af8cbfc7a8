/*
 * State the tests expect when the installed keyboard's version code is too low, such as 128.
 */
package com.bralerix.plugin.state;

public class LowVersionState extends State {
    public LowVersionState(String packageName) {
        super(packageName);
    }
}
