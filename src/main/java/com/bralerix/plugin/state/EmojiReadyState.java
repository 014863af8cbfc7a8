/*
 * Marker State; only its class and inherited package name carry information.
 */
package com.bralerix.plugin.state;

public class EmojiReadyState extends State {
    public EmojiReadyState(String packageName) {
        super(packageName);
    }
}
