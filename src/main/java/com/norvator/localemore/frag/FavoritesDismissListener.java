/*
 * Clears the favorites fragment's dialogShowing flag whenever the dialog it is attached to is
 * dismissed, by any path.
 */
package com.norvator.localemore.frag;

import android.content.DialogInterface;

class FavoritesDismissListener implements DialogInterface.OnDismissListener{
    final  FavoritesFragment fragment;
    FavoritesDismissListener(FavoritesFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.dialogShowing = false;
    }
}
