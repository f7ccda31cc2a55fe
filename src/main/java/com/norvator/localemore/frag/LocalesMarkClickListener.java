package com.norvator.localemore.frag;

import android.view.View;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

/**
 * Toggles whether a locale is stored when its mark is tapped, then redraws the list.
 */
class LocalesMarkClickListener     implements View.OnClickListener {

    final int position;
    final LocalesAdapter adapter;
    LocalesMarkClickListener(LocalesAdapter adapter, int position){
        this.adapter=adapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {

        // guard against handling another click while this one updates the store
        if ( !this.adapter.fragment.updating){
            this.adapter.fragment.updating=true;
            ILocale item = (ILocale)adapter.items.get(position);
            // When unmarked, a lookup result of -1 means the locale is absent, so it is inserted
            // with model 1. If found, only its index is taken.
            if (item.model!=1){
                int id =   LocaleUtils.findLocaleId(this.adapter.context,item);
                if  (id ==-1) {
                    item.model=1;
                    LocaleUtils.insertLocale(this.adapter.context, item);
                }
                else{
                    item.index  = id;
                }
            }else{
                // When marked, model drops to 0 and the stored row is deleted by index.
                item.model=0;
                LocaleUtils.deleteLocale(this.adapter.context, item.index);
            }
            this.adapter.fragment.updating=false;
            this.adapter.notifyDataSetChanged();
        }
    }
}
