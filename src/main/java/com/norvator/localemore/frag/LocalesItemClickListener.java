/*
 * Switches the app language when a row of the full locale list is tapped. The tapped position
 * indexes the fragment's localeList, and that entry's Locale, if not null, is passed to
 * LocaleUtils.changeLanguage with the fragment's activity.
 */
package com.norvator.localemore.frag;

import android.view.View;
import android.widget.AdapterView;

import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.Locale;

class LocalesItemClickListener implements AdapterView.OnItemClickListener{
      final   LocalesFragment fragment;
      LocalesItemClickListener(LocalesFragment fragment){
          this.fragment=fragment;
      }
    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // Reads localeList rather than the adapter's items, so both must share the same order for
        // the tap to match the row shown.
        Locale locale = ((ILocale) this.fragment.localeList.get(position)).locale;
        if(locale!=null) LocaleUtils.changeLanguage(this.fragment.getActivity(), locale);
    }

}
