package com.norvator.localemore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.norvator.localemore.adapter.LocaleFlagAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Adds a language/country pair: each row opens its picker, and the button saves the pair. The
 * pairs saved on this screen are listed below it.
 */
public class LocaleAddActivity extends ParentActivity {

    String language;
    String country;
    Button addButton;
    ArrayList localeList = new ArrayList();
    BaseAdapter adapter;
    private TextView languageView;
    private TextView countryView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locale_add);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.add_list));
        toolbar.setTitleTextColor(getResources().getColor(R.color.toolbar_title_color));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_action_back_light);

        languageView = (TextView) findViewById(R.id.language);
        languageView.setOnClickListener(new OpenLanguagePickerListener(this));
        countryView = (TextView) findViewById(R.id.country);
        countryView.setOnClickListener(new OpenCountryPickerListener(this));

        addButton = (Button) findViewById(R.id.add_button);
        addButton.setOnClickListener(new SaveLocaleClickListener(this));

        adapter = new LocaleFlagAdapter(this, localeList);
        ((ListView) findViewById(R.id.list_view)).setAdapter(adapter);
    }

    // Request 1 is the language picker and request 2 the country picker.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 1) {
            language = data.getStringExtra("language");
            languageView.setText(getString(R.string.language) + ": "
                    + new Locale(language).getDisplayLanguage());
        } else if (requestCode == 2) {
            country = data.getStringExtra("country");
            countryView.setText(getString(R.string.country) + ": "
                    + new Locale("", country).getDisplayCountry());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
