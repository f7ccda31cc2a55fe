/*
 * Shows a list of ILocale entries as language rows built from language_item. Each row is labelled
 * with the language code and its display name in the default locale; for example, Locale("de")
 * gives "(de) German" on an English device. Recycled views are reused, and the name view is found
 * again on each bind.
 */
package com.norvator.localemore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvator.localemore.R;
import com.norvator.localemore.model.ILocale;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleListAdapter extends BaseAdapter {

    private ArrayList locales;
    private Context context;

    public LocaleListAdapter(Context context, ArrayList locales) {
        this.context = context;
        this.locales = locales;
    }

    /**
     * Replaces the list only; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setLocales(ArrayList l) {
        locales = l;
    }

    @Override
    public int getCount() {
        return locales.size();
    }

    @Override
    public Object getItem(int position) {
        return locales.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View v = convertView;
        if (v == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            v = inflater.inflate(R.layout.language_item, null);
        }

        TextView titleTextView = (TextView) v.findViewById(R.id.name);
        Locale locale = ((ILocale) locales.get(position)).locale;
        titleTextView.setText("(" + locale.getLanguage() + ") "
                + locale.getDisplayLanguage());
        return v;
    }
}
