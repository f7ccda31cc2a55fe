/*
 * Holds the four child views of one full-list row so a recycled row can be rebound without looking
 * its views up again.
 */
package com.norvator.localemore.frag;

import android.widget.ImageView;
import android.widget.TextView;

class LocalesViewHolder {

    public ImageView markView;
    public ImageView flagView;
    public TextView nameView;
    public TextView lineView;
    final LocalesAdapter parent;

    LocalesViewHolder(LocalesAdapter adapter){
         parent = adapter;
    }
}
