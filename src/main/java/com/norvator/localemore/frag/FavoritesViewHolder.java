/*
 * Holds the four child views of one favorites row so a recycled row can be rebound without looking
 * its views up again.
 */
package com.norvator.localemore.frag;

import android.widget.ImageView;
import android.widget.TextView;

class FavoritesViewHolder {
    public ImageView deleteView;
    public ImageView flagView;
    public TextView nameView;
    public TextView lineView;
    final FavoritesAdapter parent;
    FavoritesViewHolder(FavoritesAdapter parent){
        this.parent = parent;
    }
}
