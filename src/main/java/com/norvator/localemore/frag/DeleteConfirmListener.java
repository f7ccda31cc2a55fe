/*
 * Carries out a confirmed delete from AddListFragment: the entry at the stored position is deleted
 * through LocaleUtils.deleteLocale by its index, and only when that reports success is it removed
 * from the list and the adapter told to redraw.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.content.DialogInterface;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;

/**
 * 确定删除按钮单击监听器
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final AddListFragment fragment;
    final ArrayList list;
    final int position;
    final Context context;
    final LocaleAdapter adapter;

    DeleteConfirmListener(AddListFragment fragment, ArrayList list, int position, Context context, LocaleAdapter adapter) {
        this.fragment = fragment;
        this.list = list;
        this.position = position;
        this.context = context;
        this.adapter = adapter;
    }

    public void onClick(DialogInterface dialog, int which) {
        ILocale locale = (ILocale) list.get(position);
        boolean deleted = LocaleUtils.deleteLocale(context, locale.index);

        if (deleted) {
            // The list is the adapter's own list object, so removing from it changes the rows
            // without a reload.
            list.remove(position);
            adapter.notifyDataSetChanged();
        }
        dialog.dismiss();
    }
}
