/*
 * Holds a recycled LocaleAdapter row's flag, checkbox image, name and separator views, stored in
 * the row's tag to skip repeated lookups.
 */
package com.norvator.localemore.frag;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
    final LocaleAdapter adapter;
    public ImageView flag;
    public ImageView marked;
    public TextView name;
    public TextView line;

    ViewHolder(LocaleAdapter adapter)
    {
        this.adapter = adapter;
    }
}
