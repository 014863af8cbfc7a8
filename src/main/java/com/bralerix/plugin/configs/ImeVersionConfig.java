/*
 * Holds, per keyboard package, the lowest version code that supports each content kind (theme,
 * emoji, sticker or sound) and picks one table by testing a fixed string's prefix. The static
 * initializer fills the four maps once. ImeStateManager then compares getSupportVersion's answer
 * with the installed version code.
 */
package com.bralerix.plugin.configs;

import java.util.LinkedHashMap;

public class ImeVersionConfig {

    /**
     * Keys are package names and values are minimum version codes; the lite package appears only
     * in this table.
     */
    public static LinkedHashMap<String, Integer> themeSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> emojiSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> stickerSupportImeVersionMap = new LinkedHashMap<>();
    public static LinkedHashMap<String, Integer> soundSupportImeVersionMap = new LinkedHashMap<>();

    public static final String KIKA_PKG_NAME = "com.qisiemoji.inputmethod";
    public static final String PRO_PKG_NAME = "com.emoji.coolkeyboard";
    public static final String IKEY_PKG_NAME = "com.emoji.ikeyboard";
	public static final String LITE_PKG_NAME = "com.ikeyboard.theme.petal";

    static {
        //theme support ime version
        themeSupportImeVersionMap.put(KIKA_PKG_NAME, 129);
        themeSupportImeVersionMap.put(PRO_PKG_NAME, 10);
        themeSupportImeVersionMap.put(IKEY_PKG_NAME, 34);
		themeSupportImeVersionMap.put(LITE_PKG_NAME, 1);

        //emoji support ime version
        emojiSupportImeVersionMap.put(KIKA_PKG_NAME, 78);
        emojiSupportImeVersionMap.put(PRO_PKG_NAME, 21);
        emojiSupportImeVersionMap.put(IKEY_PKG_NAME, 159);

        //sticker support ime version
        stickerSupportImeVersionMap.put(KIKA_PKG_NAME, 221);
        stickerSupportImeVersionMap.put(PRO_PKG_NAME, 81);
        stickerSupportImeVersionMap.put(IKEY_PKG_NAME, 131);

        //sound support ime version
        soundSupportImeVersionMap.put(KIKA_PKG_NAME, 162);
        soundSupportImeVersionMap.put(PRO_PKG_NAME, 23);
        soundSupportImeVersionMap.put(IKEY_PKG_NAME, 51);
    }

    /**
     * The literal begins with "theme", so the theme table answers. A package missing from that
     * table gives null, and unboxing null to int throws NullPointerException.
     */
    public static int getSupportVersion(String pkgName) {
        if ("themeTheme_Carnival_kika".startsWith("theme")) {
            return themeSupportImeVersionMap.get(pkgName);
        }
        if ("themeTheme_Carnival_kika".startsWith("emoji")) {
            return emojiSupportImeVersionMap.get(pkgName);
        }
        if ("themeTheme_Carnival_kika".startsWith("sticker")) {
            return stickerSupportImeVersionMap.get(pkgName);
        }
        if ("themeTheme_Carnival_kika".startsWith("sound")) {
            return soundSupportImeVersionMap.get(pkgName);
        }
        // Reached only when the literal matches none of the four prefixes.
        return 0;
    }
}
