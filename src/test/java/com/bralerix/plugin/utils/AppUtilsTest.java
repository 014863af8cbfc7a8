/*
 * Tests the store links in AppUtils under Robolectric by installing https viewer activities step
 * by step and reading back the intent each call starts. checkActivities(true) makes an intent that
 * no installed activity resolves fail to start, so the cases with nothing installed show which
 * fallback each method takes. getApplicationName is checked against a label set through
 * ImeStateManagerTest.installKeyboard.
 */
package com.bralerix.plugin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.bralerix.plugin.R;
import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    /**
     * Package of the store; once its viewer is installed, the intents should target it.
     */
    private static final String STORE = "com.android.vending";
    private static final String KEYBOARD = "com.emoji.ikeyboard";

    private final Application context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(context);
    private final ShadowPackageManager pm = shadowOf(context.getPackageManager());

    @Before
    public void onlyResolvableActivitiesStart() {
        app.checkActivities(true);
    }

    /** Installs an activity of packageName that views https links. */
    private ComponentName installViewer(String packageName, String className) {
        ComponentName viewer = new ComponentName(packageName, className);
        pm.addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(viewer, filter);
        return viewer;
    }

    @Test
    public void gotoGooglePlayFallsBackFromStoreToAnyViewerToToast() {
        // Expected link: the referrer is the percent-encoded query utm_source=theme, with
        // utm_medium set to this app's package and utm_term to the keyboard, using %3D for = and
        // %26 for &.
        String url = "https://play.google.com/store/apps/details?id=" + KEYBOARD
                + "&referrer=utm_source%3Dtheme%26utm_medium%3D" + context.getPackageName()
                + "%26utm_term%3D" + KEYBOARD;

        // No viewer exists yet, so nothing starts and the no_market toast appears.
        AppUtils.gotoGooglePlay(context, KEYBOARD);
        assertNull(app.getNextStartedActivity());
        assertEquals(context.getString(R.string.no_market), ShadowToast.getTextOfLatestToast());

        installViewer("com.example.browser", "com.example.browser.Browser");
        AppUtils.gotoGooglePlay(context, KEYBOARD);
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // No package is set, so any https viewer may take the link.
        assertNull(intent.getPackage());

        installViewer(STORE, STORE + ".Details");
        AppUtils.gotoGooglePlay(context, KEYBOARD);
        intent = app.getNextStartedActivity();
        assertEquals(url, intent.getDataString());
        // With a store viewer installed, the same link is pinned to the store package.
        assertEquals(STORE, intent.getPackage());

        // An empty package name starts nothing, even with the store present.
        AppUtils.gotoGooglePlay(context, "");
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void startGooglePlayOrByBrowserFallsBackToBrowser() {
        String url = "https://example.com/keyboard";
        installViewer("com.example.browser", "com.example.browser.Browser");
        AppUtils.startGooglePlayOrByBrowser(context, url);
        Intent intent = app.getNextStartedActivity();
        assertEquals(url, intent.getDataString());
        // No component is set, so the browser is reached through an implicit intent.
        assertNull(intent.getComponent());

        ComponentName store = installViewer(STORE, STORE + ".AssetBrowserActivity");
        AppUtils.startGooglePlayOrByBrowser(context, url);
        // Once the store activity exists, the intent names that exact component.
        assertEquals(store, app.getNextStartedActivity().getComponent());
    }

    @Test
    public void getApplicationNameGivesLabelOrNull() {
        ImeStateManagerTest.installKeyboard(context, KEYBOARD, 1, "iKeyboard");
        assertEquals("iKeyboard", AppUtils.getApplicationName(context, KEYBOARD));
        // A package that was never installed gives null instead of a label.
        assertNull(AppUtils.getApplicationName(context, "com.example.missing"));
    }
}
