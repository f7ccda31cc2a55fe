/*
 * Saves the language and country chosen in LocaleAddActivity as a new stored locale. It first
 * checks that both have been picked and that the locale is not already stored.
 */
package com.norvator.localemore;

import android.view.View;
import android.widget.Toast;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.Locale;

// 保存语言
class SaveLocaleClickListener implements View.OnClickListener {

    final LocaleAddActivity activity;

    SaveLocaleClickListener(final LocaleAddActivity activity) {
        this.activity = activity;
    }

    // 点击事件响应
    @Override
    public void onClick(View v) {
        // Language is checked before country, so with neither chosen only the language toast
        // appears.
        if (activity.language == null) { // 尚未选择语言
            Toast.makeText(activity, R.string.not_input_language, Toast.LENGTH_SHORT).show();
        }
        else if (activity.country == null) { // 尚未选择国家
            Toast.makeText(activity, R.string.not_input_country, Toast.LENGTH_SHORT).show();
        }
        else {
            ILocale iLocale = new ILocale();
            iLocale.locale = new Locale(activity.language, activity.country);
            iLocale.model = 2;

            // findLocaleId returns -1 when no stored entry matches, and only then is the locale
            // inserted. Only a successful insert updates the button text and the on-screen list; a
            // failed insert shows nothing.
            int id = LocaleUtils.findLocaleId(activity, iLocale);
            if (id == -1) {
                boolean isInsert = LocaleUtils.insertLocale(activity, iLocale);
                if (isInsert) {
                    activity.addButton.setText(R.string.add_more);
                    activity.localeList.add(iLocale);
                    activity.adapter.notifyDataSetChanged();
                }
            } else {
                Toast.makeText(activity, R.string.have_input_locale, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
