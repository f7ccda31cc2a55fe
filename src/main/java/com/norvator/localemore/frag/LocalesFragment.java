/*
 * loadLocales makes two passes over the available locales: the first records, per language,
 * whether any locale of it has a country, and the second keeps those with a country plus
 * language-only ones whose language has none, after skipping a fixed set of country codes. Two
 * lists are held: allLocales is the last full load and localeList is what the adapter shows.
 * onCreateView and refreshList reload both, while filterList narrows from allLocales without
 * reloading.
 */
package com.norvator.localemore.frag;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norvator.localemore.R;
import com.norvator.localemore.data.LanguageCountryMap;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Lists every usable locale from Locale.getAvailableLocales. Items matching a favorite are marked
 * with model 1.
 */
public class LocalesFragment extends Fragment
{
    private LocalesAdapter adapter;
    ArrayList localeList;
    private ArrayList allLocales;
    private ListView listView;
    boolean updating = false;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.locale, null);
        this.listView = ((ListView)view.findViewById(R.id.list_view));
        initAdapter();
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new LocalesItemClickListener(this));

        return view;
    }

    private void initAdapter()
    {
        this.localeList = loadLocales();
        // Both fields point at the same list until filterList replaces localeList with a filtered
        // copy.
        this.allLocales = this.localeList;
        int displayMode = AppPrefs.getDisplayMode(getActivity());
        this.adapter = new LocalesAdapter(this, getActivity(), this.localeList, 0, displayMode);
    }

    public ArrayList loadLocales()
    {
        Locale[] availableLocales = Locale.getAvailableLocales();
        // language -> whether any available locale of that language has a country
        HashMap hasCountryMap = new HashMap();
        // Once a language is marked true it stays true, because a later language-only locale skips
        // instead of overwriting: en then en_US ends true, and en_US then en also ends true.
        for (Locale availableLocale : availableLocales) {
            String language = availableLocale.getLanguage();
            String country = availableLocale.getCountry();
            // Locales with an empty language are never entered in the map.
            if ((availableLocale.getLanguage() == null) || (availableLocale.getLanguage().equals(""))) {
                continue;
            }
            if ((country != null) && (!country.equals(""))) {
                hasCountryMap.put(language, Boolean.valueOf(true));
            } else {
                if ((hasCountryMap.containsKey(language)) && (((Boolean)hasCountryMap.get(language)).booleanValue())) {
                    continue;
                }
                hasCountryMap.put(language, Boolean.valueOf(false));
            }
        }

        ArrayList result = new ArrayList();
        // Favorites are loaded once, before the second pass, rather than for each locale.
        ArrayList favoriteList = LocaleUtils.getLocales(getActivity(), 1);
        for (int j = 0; j < availableLocales.length; j++) {
            String country = availableLocales[j].getCountry();
            if ((country == null) || (country.equals("")))
            {
                // Example: en is dropped because en_US is also available. A locale with no
                // language is not in the map, and is dropped too.
                if (!Boolean.FALSE.equals(hasCountryMap.get(availableLocales[j].getLanguage()))) {
                    continue;
                }
                if (LanguageCountryMap.getMap().containsKey(availableLocales[j].getLanguage()))
                {
                    // A language-only locale whose language has an entry in LanguageCountryMap is
                    // rebuilt with that country, keeping its variant; the new Locale is written
                    // back into the array and then used for the item.
                    availableLocales[j] = new Locale(availableLocales[j].getLanguage(), (String)LanguageCountryMap.getMap().get(availableLocales[j].getLanguage()), availableLocales[j].getVariant());
                }
            }
            else if ((country.equals("HANS")) || (country.equals("HANT")) || (country.equals("CYRL")) || (country.equals("LATN")) || (country.equals("CS")) || (country.equals("YU"))
                    || (availableLocales[j].getLanguage().equals("en") && country.equals("US") && (availableLocales[j].getDisplayVariant() != null) && (!availableLocales[j].getDisplayVariant().equals(""))))
            {
                // Entries whose country is one of the six listed codes are skipped, as is an en_US
                // locale with a non-empty display variant.
                continue;
            }
            // model and index keep whatever ILocale starts them at unless a favorite matches
            // below.
            ILocale item = new ILocale();
            item.locale = availableLocales[j];
            result.add(item);
            // The first favorite matching by isSameLocale sets model to 1 and copies that
            // favorite's stored index.
            for (ILocale favorite : (ArrayList<ILocale>) favoriteList) {
                if (LocaleUtils.isSameLocale(favorite.locale, item.locale)) {
                    item.model = 1;
                    item.index = favorite.index;

                    break;
                }
            }
        }

        hasCountryMap.clear();

        return result;
    }

    public void refreshList() {
        // Does nothing before onCreateView has created the adapter.
        if (this.adapter != null) {
            this.localeList = loadLocales();
            this.allLocales = this.localeList;
            int displayMode = AppPrefs.getDisplayMode(getActivity());
            this.adapter.setItems(this.localeList);
            this.adapter.setDisplayStyle(displayMode);
            this.adapter.notifyDataSetChanged();
        }
    }

    public void filterList(String searchText) {
        // Filters the last full load, so successive searches do not compound, and does nothing
        // before the first load. The test is a case-insensitive substring match on
        // LocaleUtils.localeToString in the current display mode; an empty search restores the
        // whole list.
        if (this.allLocales != null) {
            ArrayList filtered = new ArrayList();
            int displayMode = AppPrefs.getDisplayMode(getActivity());
            for (ILocale locale : (ArrayList<ILocale>) this.allLocales) {
                if (LocaleUtils.localeToString(locale.locale, displayMode).toLowerCase().contains(searchText.toLowerCase())) {
                    filtered.add(locale);
                }
            }
            this.localeList = filtered;
            if (this.adapter != null) {
                this.adapter.setItems(this.localeList);
                this.adapter.setDisplayStyle(displayMode);
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
