/*
 * Shows a list of ILocale entries as country rows. Each row has a flag image, looked up in FlagMap
 * by country code, and a label such as "(DE) Germany", with the country name given in the device's
 * default locale. A row is inflated from locale_item only when no recycled view is offered, and
 * every child view is found again on each bind.
 */
package com.norvator.localemore.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvator.localemore.R;
import com.norvator.localemore.data.FlagMap;
import com.norvator.localemore.model.ILocale;

import java.util.ArrayList;
import java.util.Locale;

public class LocaleFlagAdapter extends BaseAdapter {

    private ArrayList locales;
    private Context context;

    public LocaleFlagAdapter(Context context, ArrayList locales) {
        this.context = context;
        this.locales = locales;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller must do that to
     * refresh the list.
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
            v = inflater.inflate(R.layout.locale_item, null);
        }

        ImageView flagView = (ImageView) v.findViewById(R.id.flag);
        TextView titleTextView = (TextView) v.findViewById(R.id.name);

        Locale locale = ((ILocale) locales.get(position)).locale;

        // The FlagMap value for the country code is cast to Integer and used as a drawable
        // resource id.
        flagView.setImageResource((Integer) FlagMap.getFlags().get(locale.getCountry()));

        titleTextView.setText("(" + locale.getCountry() + ") "
                + locale.getDisplayCountry());

        TextView line = (TextView) v.findViewById(R.id.line);
        // Only the last row hides its divider line.
        if (position == locales.size() - 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
        return v;
    }
}
