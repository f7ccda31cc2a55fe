/*
 * Opens CountryActivity for a result under request code 2; the choice comes back as the "country"
 * extra set by CountryItemClickListener.
 */
package com.norvator.localemore;

import android.content.Intent;
import android.view.View;

// 弹出国家列表窗口
class OpenCountryPickerListener implements View.OnClickListener {

    final LocaleAddActivity activity;

    OpenCountryPickerListener(final LocaleAddActivity activity) {
        this.activity = activity;
    }

    // 点击事件处理
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CountryActivity.class);
        activity.startActivityForResult(intent, 2);
    }

}
