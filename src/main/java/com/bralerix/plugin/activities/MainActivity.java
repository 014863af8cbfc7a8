/*
 * Builds a KeyboardInfo for each package name keyed in ImeVersionConfig.themeSupportImeVersionMap
 * and hands the list to the ImeStateManager singleton. It then shows the State that singleton
 * returns in one TextView, as the class's simple name and the package name, and tapping the view
 * opens that package through AppUtils.gotoGooglePlay.
 */
package com.bralerix.plugin.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bralerix.plugin.configs.ImeVersionConfig;
import com.bralerix.plugin.managers.ImeStateManager;
import com.bralerix.plugin.models.KeyboardInfo;
import com.bralerix.plugin.state.State;
import com.bralerix.plugin.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<KeyboardInfo> keyboardInfos = new ArrayList<>();
        for (String packageName : ImeVersionConfig.themeSupportImeVersionMap.keySet()) {
            keyboardInfos.add(new KeyboardInfo(packageName));
        }
        // Must come before getState, which works from the list set here.
        ImeStateManager.getInstance().setKeyboardInfos(keyboardInfos);

        final State state = ImeStateManager.getInstance().getState(this);
        TextView stateView = new TextView(this);
        // An EmptyState carries a null package, which string concatenation prints as "null".
        stateView.setText(state.getClass().getSimpleName() + "\n" + state.packageName);
        stateView.setOnClickListener(v -> AppUtils.gotoGooglePlay(this, state.packageName));
        setContentView(stateView);
    }
}
