/*
 * Shared AppCompat base that MainActivity, MoreApp and SupportMoreActivity extend to get the ad
 * library's lifecycle calls.
 */
package com.norvator.localemore;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenlenix.ads.AdManager;

/**
 * Base for all screens: AdManager starts after super.onResume and pauses after super.onPause.
 */
public class ParentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the library AdManager, separate from util.AdManager, whose showBanner the
        // subclasses call around super.onResume.
        AdManager.getInstance().onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        AdManager.getInstance().onPause(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 当屏幕是水平的时候
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { // 当屏幕是竖直的时候
        }

        if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) { // 现在屏幕是qwerty键盘开着的
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) { // 现在屏幕是qwerty键盘关着的
        }

        // Orientation and keyboard changes are passed to the superclass in every case.
        super.onConfigurationChanged(newConfig);
    }
}
