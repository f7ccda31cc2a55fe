/*
 * Switches the app language when a row of AddListFragment is tapped: the position indexes the
 * fragment's current localeList, and that ILocale's locale goes to LocaleUtils.changeLanguage.
 */
package com.norvator.localemore.frag;

import android.view.View;
import android.widget.AdapterView;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.Locale;

/**
 * AddListFragment.item单击监听器
 */
class AddItemClickListener implements AdapterView.OnItemClickListener {

    final AddListFragment fragment;

    AddItemClickListener(AddListFragment addlistFragment) {
        this.fragment = addlistFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list is read from the fragment at click time, so after filterList the position
        // refers to the filtered list the adapter shows.
        Locale locale = ((ILocale) fragment.localeList.get(position)).locale;
        if (locale != null) {
            LocaleUtils.changeLanguage(fragment.getActivity(), locale);
        }
    }
}
