/*
 * Opens LanguageActivity for a result under request code 1; the choice comes back as the
 * "language" extra set by LanguageItemClickListener.
 */
package com.norvator.localemore;

import android.content.Intent;
import android.view.View;

// 弹出语言列表窗口
class OpenLanguagePickerListener implements View.OnClickListener {

    final LocaleAddActivity activity;

    OpenLanguagePickerListener(final LocaleAddActivity activity) {
        this.activity = activity;
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LanguageActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
