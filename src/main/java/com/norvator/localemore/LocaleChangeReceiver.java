/*
 * Handles the locale-change broadcast that MainActivity registers it for. It logs the action and
 * copies the default locale into the app's resource configuration. It then starts a new
 * MainActivity and finishes the old one, so the main screen is rebuilt under the new locale.
 */
package com.norvator.localemore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.util.Locale;

// 语言改变
class LocaleChangeReceiver extends BroadcastReceiver {

    final MainActivity activity;

    LocaleChangeReceiver(final MainActivity activity) {
        this.activity = activity;
    }

    // 监听区域语言变化
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("receive", intent.getAction());

        Locale locale = Locale.getDefault();
        Configuration config = context.getResources().getConfiguration();
        config.locale = locale;
        activity.startActivity(new Intent(context, MainActivity.class));

        activity.finish();
    }

}
