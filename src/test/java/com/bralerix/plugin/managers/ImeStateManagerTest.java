/*
 * Runs the ImeStateManager singleton against Robolectric's shadow package and input method
 * managers. Each check registers a KeyboardInfo list with setKeyboardInfos, calls getState, and
 * compares the exact class and package name of the State it returns. The cases cover no list, an
 * empty list, nothing installed, a version that is too low, installed but not default, and
 * default. installKeyboard is public and static so other test classes can use it to fake an
 * installed, labelled keyboard.
 */
package com.bralerix.plugin.managers;

import static com.bralerix.plugin.configs.ImeVersionConfig.IKEY_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.KIKA_PKG_NAME;
import static com.bralerix.plugin.configs.ImeVersionConfig.PRO_PKG_NAME;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.EmptyState;
import com.bralerix.plugin.state.InactiveState;
import com.bralerix.plugin.state.LowVersionState;
import com.bralerix.plugin.state.NotInstalledState;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.state.ThemeReadyState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ImeStateManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs packageName at versionCode, labelled label, with one input method listed. */
    public static void installKeyboard(Context context, String packageName, int versionCode,
            String label) {
        // A new PackageInfo has no applicationInfo, so the label can only be set after
        // installPackage has supplied one.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(context.getPackageManager()).installPackage(info);
        info.applicationInfo.nonLocalizedLabel = label;
        InputMethodManager imm = context.getSystemService(InputMethodManager.class);
        // Replaces the whole input method list, so after several calls only the last keyboard is
        // listed; its id flattens to the package, a slash and .Ime.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(packageName, packageName + ".Ime", label, null)));
    }

    /**
     * Registers the packages in the order given; with no arguments the list is empty.
     */
    private State stateOf(String... packageNames) {
        ArrayList<KeyboardInfo> infos = new ArrayList<>();
        for (String packageName : packageNames) {
            infos.add(new KeyboardInfo(packageName));
        }
        ImeStateManager.getInstance().setKeyboardInfos(infos);
        return ImeStateManager.getInstance().getState(context);
    }

    private static void assertState(Class<?> type, String packageName, State state) {
        assertEquals(type, state.getClass());
        assertEquals(packageName, state.packageName);
    }

    @Test
    public void emptyOrNothingInstalled() {
        // A null list and an empty list are both expected to give EmptyState.
        ImeStateManager.getInstance().setKeyboardInfos(null);
        assertState(EmptyState.class, null, ImeStateManager.getInstance().getState(context));
        assertState(EmptyState.class, null, stateOf());
        // No keyboard is installed in this test, so all three are absent, and PRO_PKG_NAME is
        // expected even though it is passed last.
        assertState(NotInstalledState.class, PRO_PKG_NAME,
                stateOf(KIKA_PKG_NAME, IKEY_PKG_NAME, PRO_PKG_NAME));
    }

    @Test
    public void firstInstalledKeyboardInSortOrderIsChecked() {
        installKeyboard(context, KIKA_PKG_NAME, 128, "Kika");
        installKeyboard(context, IKEY_PKG_NAME, 40, "iKey");
        // IKEY sorts before KIKA, so KIKA's low version does not count.
        assertState(InactiveState.class, IKEY_PKG_NAME, stateOf(KIKA_PKG_NAME, IKEY_PKG_NAME));
        // On its own, KIKA_PKG_NAME at version 128 is too old.
        assertState(LowVersionState.class, KIKA_PKG_NAME, stateOf(KIKA_PKG_NAME));

        // Reinstalling at 129 overwrites the earlier entry, and the version check passes.
        installKeyboard(context, KIKA_PKG_NAME, 129, "Kika");
        assertState(InactiveState.class, KIKA_PKG_NAME, stateOf(KIKA_PKG_NAME));
        // Matches the id that installKeyboard gave the input method, which makes it the default.
        Settings.Secure.putString(context.getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD, KIKA_PKG_NAME + "/.Ime");
        assertState(ThemeReadyState.class, KIKA_PKG_NAME, stateOf(KIKA_PKG_NAME));
    }
}
