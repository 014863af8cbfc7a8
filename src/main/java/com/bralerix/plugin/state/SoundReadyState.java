/*
 * Marker State that carries only the inherited package name.
 */
package com.bralerix.plugin.state;

public class SoundReadyState extends State {
    public SoundReadyState(String packageName) {
        super(packageName);
    }
}
