/*
 * Closes AddListFragment's delete dialog with no change to the list when cancel is pressed.
 */
package com.norvator.localemore.frag;

import android.content.DialogInterface;

/**
 * 取消删除按钮单击监听器
 */
class DeleteCancelListener implements DialogInterface.OnClickListener {

    final AddListFragment fragment;

    DeleteCancelListener(AddListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
