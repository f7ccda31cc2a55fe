/*
 * Handles the confirm button of the favorites delete dialog. It removes the locale at a position
 * fixed when the listener was built, first from storage and then, only if the store call returns
 * true, from the shared list. After that it redraws the adapter, marks the locale cache as changed
 * and closes the dialog.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.content.DialogInterface;

import com.norvator.localemore.data.DataCache;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;

class FavoriteRemoveClickListener implements DialogInterface.OnClickListener {
    final  FavoritesFragment fragment;
    final  ArrayList list;
    final   int position;
    final  Context context;
    final  FavoritesAdapter adapter;
    FavoriteRemoveClickListener(FavoritesFragment fragment,ArrayList list,int position,Context context,FavoritesAdapter adapter){
          this.fragment=fragment;
          this.list=list;
          this.position=position;
          this.context=context;
          this.adapter = adapter;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The list position was captured at construction, so the list must still hold the same
        // item order when the button is pressed.
        ILocale locale = (ILocale) this.list.get(position);
        // Model 1 deletes the stored row, and model 3 is lowered to 2 and rewritten. Any other
        // model leaves store and list unchanged.
        if (locale.model == 1) {
            if (LocaleUtils.deleteLocale(context, locale.index)) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        } else if (locale.model == 3) {
            // The model is lowered before the store call, so the in-memory item keeps model 2 even
            // when updateLocale returns false and the row stays in the list.
            locale.model = 2;
            if (LocaleUtils.updateLocale(context, locale)) {
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
        // Set on every confirm, including when nothing was removed or the model was neither 1 nor
        // 3.
        DataCache.getInstance().localesChanged=true;
        dialog.dismiss();
    }
}
