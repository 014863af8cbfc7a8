/*
 * Runs MainActivity under Robolectric with one keyboard installed, then checks the text it shows
 * and the store intent that a tap starts.
 */
package com.bralerix.plugin.activities;

import static com.bralerix.plugin.configs.ImeVersionConfig.KIKA_PKG_NAME;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralerix.plugin.managers.ImeStateManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void showsKeyboardStateAndOpensItsStorePageOnTap() {
        // Version 129 is high enough and no default input method is set, so the activity should
        // show InactiveState.
        ImeStateManagerTest.installKeyboard(RuntimeEnvironment.getApplication(), KIKA_PKG_NAME,
                129, "Kika");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // setContentView added the bare TextView, so it is the first child of the content frame.
        TextView stateView = (TextView) content.getChildAt(0);
        System.out.println("MainActivity shows: " + stateView.getText());
        assertEquals("InactiveState\n" + KIKA_PKG_NAME, stateView.getText().toString());

        stateView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", intent.getPackage());
        // The store link carries the keyboard package as the id query parameter.
        assertEquals(KIKA_PKG_NAME, intent.getData().getQueryParameter("id"));
    }
}
