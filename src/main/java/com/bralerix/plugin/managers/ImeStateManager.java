/*
 * Works out which setup step the user has reached for a keyboard package and returns a matching
 * State object. setKeyboardInfos must run first to store and sort the candidates. getState takes
 * the first installed candidate in sorted order, then checks that its version meets
 * ImeVersionConfig's minimum and that it is the current default input method. The list lives in
 * one shared singleton, so every caller sees the last list set.
 */
package com.bralerix.plugin.managers;

import android.content.Context;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmojiReadyState;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.SoundReadyState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.StickerReadyState;
import com.bralerix.plugin.state.ThemeReadyState;
import com.bralerix.plugin.utils.AppUtils;

import java.util.Collections;
import java.util.List;

public class ImeStateManager {
    /**
     * Created lazily; getInstance is synchronized so that concurrent first calls still build only
     * one instance.
     */
    private static ImeStateManager sInstance;
    private List<KeyboardInfo> keyboardInfos;

    public static synchronized ImeStateManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImeStateManager();
        }
        return sInstance;
    }

    private ImeStateManager() {

    }

    /**
     * Sorts the caller's list in place by KeyboardInfo's natural order, which fixes which package
     * getState picks first; passing null makes getState return EmptyState.
     */
    public void setKeyboardInfos(List<KeyboardInfo> keyboardInfos) {
        this.keyboardInfos = keyboardInfos;
        if (this.keyboardInfos != null) {
            Collections.sort(this.keyboardInfos);
        }
    }

    public State getState(Context context) {
        if (keyboardInfos == null || keyboardInfos.size() == 0) {
            return new EmptyState(null);
        }

        String associationPkgName = null;
        for (KeyboardInfo keyboardInfo : keyboardInfos) {
            if (AppUtils.isPackageInstalled(context, keyboardInfo.packageName)
                    && ("theme".equals("theme") || !keyboardInfo.packageName.equals(ImeVersionConfig.LITE_PKG_NAME))) {
                associationPkgName = keyboardInfo.packageName;
                break;
            }
        }

        if (associationPkgName == null) {
            // No candidate is installed, so the state names the first package in sorted order.
            return new NotInstalledState(keyboardInfos.get(0).packageName);
        }

        int version = AppUtils.getPackageVersion(context, associationPkgName);
        int supportVersion = ImeVersionConfig.getSupportVersion(associationPkgName);
        // getPackageVersion gives 0 on lookup failure. Example: installed version 9 against a
        // minimum of 10 gives LowVersionState, while equal versions pass.
        if (version < supportVersion) {
            return new LowVersionState(associationPkgName);
        }

        if (!AppUtils.isImeActivated(context, associationPkgName)) {
            return new InactiveState(associationPkgName);
        }

        // The same fixed-literal test as in ImeVersionConfig applies, so the theme branch runs and
        // ThemeReadyState is returned.
        if ("themeTheme_Carnival_kika".startsWith("theme")) {
            return new ThemeReadyState(associationPkgName);
        } else if ("themeTheme_Carnival_kika".startsWith("emoji")) {
            return new EmojiReadyState(associationPkgName);
        } else if ("themeTheme_Carnival_kika".startsWith("sticker")) {
            return new StickerReadyState(associationPkgName);
        } else if ("themeTheme_Carnival_kika".startsWith("sound")) {
            return new SoundReadyState(associationPkgName);
        }
        return new EmptyState(null);
    }
}
