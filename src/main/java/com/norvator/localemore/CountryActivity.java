package com.norvator.localemore;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvator.localemore.adapter.LocaleFlagAdapter;
import com.norvator.localemore.data.FlagMap;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

/**
 * Country picker: one row per country of the available locales that has a flag. The tapped
 * country goes back under the "country" extra.
 */
public class CountryActivity extends ParentActivity {

    private ArrayList allCountries = new ArrayList();
    // The list shown and indexed by CountryItemClickListener; filterList changes it in place.
    private ArrayList countries = new ArrayList();
    private LocaleFlagAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_app);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.country));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_light);

        HashSet seen = new HashSet();
        for (Locale available : Locale.getAvailableLocales()) {
            String country = available.getCountry();
            if (FlagMap.getFlags().containsKey(country) && seen.add(country)) {
                ILocale item = new ILocale();
                item.locale = new Locale("", country);
                allCountries.add(item);
            }
        }
        Collections.sort(allCountries,
                new LocaleFactory().createCountryComparator(getResources().getConfiguration().locale));
        countries.addAll(allCountries);

        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new LocaleFlagAdapter(this, countries);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CountryItemClickListener(this, countries));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new CountryQueryListener(this));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // Keeps the rows whose shown text, "(CODE) name", contains the query, case ignored.
    void filterList(String query) {
        countries.clear();
        for (ILocale item : (ArrayList<ILocale>) allCountries) {
            String text = "(" + item.locale.getCountry() + ") " + item.locale.getDisplayCountry();
            if (text.toLowerCase().contains(query.toLowerCase())) {
                countries.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
