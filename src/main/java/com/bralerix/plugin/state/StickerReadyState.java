/*
 * Marker State carrying just the inherited package name and no other data.
 */
package com.bralerix.plugin.state;

public class StickerReadyState extends State {
    public StickerReadyState(String packageName) {
        super(packageName);
    }
}
