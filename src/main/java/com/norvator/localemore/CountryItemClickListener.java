/*
 * Sends the tapped country back to the caller. The country code of the ILocale at the clicked
 * position goes under the extra "country", the result is set to RESULT_OK, and CountryActivity
 * finishes. The position indexes countries directly, so this must be the list that backs the
 * adapter.
 */
package com.norvator.localemore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norvator.localemore.model.ILocale;

import java.util.ArrayList;

class CountryItemClickListener implements AdapterView.OnItemClickListener {

    final CountryActivity activity;
    final ArrayList countries;

    CountryItemClickListener(final CountryActivity activity, final ArrayList countries) {
        this.activity = activity;
        this.countries = countries;
    }

    // 点击事件处理
    @Override
    public void onItemClick(AdapterView a, View v, int i, long l) {
        Intent data = new Intent();
        data.putExtra("country", ((ILocale) countries.get(i)).locale.getCountry());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

}
