/*
 * Handles the cancel button of a favorites dialog: it dismisses the dialog and then sets the
 * fragment's dialogShowing flag back to false.
 */
package com.norvator.localemore.frag;

import android.content.DialogInterface;

class FavoritesDialogCancelListener implements DialogInterface.OnClickListener {
    final  FavoritesFragment fragment;
    FavoritesDialogCancelListener(FavoritesFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.dialogShowing = false;
    }
}
