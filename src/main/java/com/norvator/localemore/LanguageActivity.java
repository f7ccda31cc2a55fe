package com.norvator.localemore;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.norvator.localemore.adapter.LocaleListAdapter;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;

/**
 * Language picker: one row per language of the available locales. The tapped language goes back
 * under the "language" extra.
 */
public class LanguageActivity extends ParentActivity {

    private ArrayList allLanguages = new ArrayList();
    // The list shown and indexed by LanguageItemClickListener; filterList changes it in place.
    private ArrayList languages = new ArrayList();
    private LocaleListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_app);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.language));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_light);

        HashSet seen = new HashSet();
        for (Locale available : Locale.getAvailableLocales()) {
            String language = available.getLanguage();
            if (!language.equals("") && seen.add(language)) {
                ILocale item = new ILocale();
                item.locale = new Locale(language);
                allLanguages.add(item);
            }
        }
        Collections.sort(allLanguages,
                new LocaleFactory().createLanguageComparator(getResources().getConfiguration().locale));
        languages.addAll(allLanguages);

        ListView listView = (ListView) findViewById(R.id.listview);
        adapter = new LocaleListAdapter(this, languages);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LanguageItemClickListener(this, languages));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new LanguageQueryListener(this));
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

    // Keeps the rows whose shown text, "(code) name", contains the query, case ignored.
    void filterList(String query) {
        languages.clear();
        for (ILocale item : (ArrayList<ILocale>) allLanguages) {
            String text = "(" + item.locale.getLanguage() + ") " + item.locale.getDisplayLanguage();
            if (text.toLowerCase().contains(query.toLowerCase())) {
                languages.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
