/*
 * Clears the settings fragment's dialogShowing flag whenever the dialog it is attached to is
 * dismissed, by any path.
 */
package com.norvator.localemore.frag;

import android.content.DialogInterface;

class SettingDismissListener implements DialogInterface.OnDismissListener{
    final SettingFragment fragment;
    SettingDismissListener(SettingFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.dialogShowing=false;
    }

}
