/*
 * State the tests expect when the keyboard is installed, recent enough and the default input
 * method.
 */
package com.bralerix.plugin.state;

public class ThemeReadyState extends State {
    public ThemeReadyState(String packageName) {
        super(packageName);
    }
}
