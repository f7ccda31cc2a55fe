/*
 * Caches one HoloListAdapter row's three TextViews so they are found once per inflated view.
 */
package com.norvator.localemore.adapter;

import android.widget.TextView;

class ViewHolder {
    final HoloListAdapter adapter;
    TextView title;
    TextView subTitle;
    TextView line;

    ViewHolder(HoloListAdapter adapter) {
        this.adapter = adapter;
    }
}
