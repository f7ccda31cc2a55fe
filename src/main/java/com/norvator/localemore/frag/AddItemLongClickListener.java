/*
 * Turns a long press on an AddListFragment row into the delete confirmation dialog, passing the
 * position with the fragment's current list and adapter.
 */
package com.norvator.localemore.frag;

import android.view.View;
import android.widget.AdapterView;

/**
 * AddListFragment.item长按监听器
 */
class AddItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final AddListFragment fragment;

    AddItemLongClickListener(AddListFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.showDeleteDialog(fragment.getActivity(), position, fragment.localeList, fragment.adapter);
        // Returning true consumes the long press, so the list does not also deliver an item click
        // for it.
        return true;
    }
}
