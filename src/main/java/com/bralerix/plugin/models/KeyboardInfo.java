/*
 * Wraps a keyboard package name; ordering compares those names as strings, and a null name on
 * either side throws.
 */
package com.bralerix.plugin.models;

public class KeyboardInfo implements Comparable<KeyboardInfo> {
    public String packageName;

    public KeyboardInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public int compareTo(KeyboardInfo other) {
        return packageName.compareTo(other.packageName);
    }
}
