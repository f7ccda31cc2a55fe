/*
 * Forwards a tap on a favorites row's delete icon to the fragment's delete dialog, passing the
 * adapter's context, its backing list and the row position captured at bind time.
 */
package com.norvator.localemore.frag;

import android.view.View;

class FavoritesDeleteClickListener  implements View.OnClickListener {

   final int position;
   final FavoritesAdapter adapter;
   FavoritesDeleteClickListener(FavoritesAdapter adapter,int position){
       this.adapter = adapter;
       this.position = position;
   }
    @Override
    public void onClick(View view) {
        this.adapter.fragment.showDeleteDialog(this.adapter.context, this.position,this.adapter.items, this.adapter.fragment.adapter);
    }
}
