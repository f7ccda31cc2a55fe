/*
 * Handles taps on a row's checkbox image in LocaleAdapter. The position is fixed when the adapter
 * binds the row, and the item is read from the adapter's list at tap time.
 */
package com.norvator.localemore.frag;

import android.view.View;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

/**
 * 标记按钮单击监听器,切换标记状态并保存
 */
class MarkClickListener implements View.OnClickListener {

    final LocaleAdapter adapter;
    final int position;

    MarkClickListener(LocaleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ILocale locale = (ILocale)adapter.locales.get(position);

        // Toggles model between 3 and 2, saves it with LocaleUtils.updateLocale, then redraws.
        // Model 3 shows cb_on.
        if (locale.model != 3) {
            locale.model = 3;
            LocaleUtils.updateLocale(adapter.context, locale);
        }
        else {
            locale.model = 2;
            LocaleUtils.updateLocale(adapter.context, locale);
        }

        // Rebinding the rows makes the checkbox image follow the new model.
        adapter.notifyDataSetChanged();
    }
}
