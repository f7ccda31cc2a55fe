/*
 * Sends the tapped language back to the caller. The language code of the ILocale at the clicked
 * position goes under the extra "language", the result is set to RESULT_OK, and LanguageActivity
 * finishes. The position indexes languages directly, so this must be the list that backs the
 * adapter.
 */
package com.norvator.localemore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvator.localemore.model.ILocale;

import java.util.ArrayList;

class LanguageItemClickListener implements AdapterView.OnItemClickListener {

    final LanguageActivity activity;
    final ArrayList languages;

    LanguageItemClickListener(final LanguageActivity activity, final ArrayList languages) {
        this.activity = activity;
        this.languages = languages;
    }

    // 点击事件处理
    @Override
    public void onItemClick(AdapterView a, View v, int i, long l) {
        Intent data = new Intent();
        data.putExtra("language", ((ILocale) languages.get(i)).locale.getLanguage());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
