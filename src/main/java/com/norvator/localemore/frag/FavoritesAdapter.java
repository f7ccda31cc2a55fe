/*
 * Binds the favorites list rows, each with a flag image, the locale name in the current display
 * style, a delete icon and a divider line. getView reuses recycled rows through a view holder kept
 * in the row tag. It picks the flag by the locale's country or, failing that, by the country
 * mapped from its language, and colors the name when it equals the app's configuration locale. The
 * delete icon gets a FavoritesDeleteClickListener for the row's position on each bind, which opens
 * the fragment's delete dialog.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvator.localemore.R;
import com.norvator.localemore.data.FlagMap;
import com.norvator.localemore.data.LanguageCountryMap;
import com.norvator.localemore.model.ILocale;
import com.norvator.localemore.util.LocaleUtils;

import java.util.ArrayList;
import java.util.Locale;

class FavoritesAdapter extends BaseAdapter {

    ArrayList items;
    private LayoutInflater inflater;
    Context context;
    private int sortMode;
    private int displayStyle;
    final FavoritesFragment fragment;

    public FavoritesAdapter(FavoritesFragment fragment,Context context, ArrayList items, int sortMode, int displayStyle) {
        super();
        this.fragment=fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.sortMode = sortMode;
        this.displayStyle = displayStyle;
    }

    /**
     * Only swaps the reference; the list view redraws only after notifyDataSetChanged is called.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setDisplayStyle(int style) {
        this.displayStyle = style;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the locale's stored index, not the row position, so it stays with the item
        // when rows shift.
        return ((ILocale) this.items.get(position)).index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FavoritesViewHolder holder = null;
        if (convertView == null) {
            holder = new FavoritesViewHolder(this);
            convertView = this.inflater.inflate(R.layout.locale_favourite_item, null);
            holder.deleteView = ((ImageView) convertView.findViewById(R.id.delete));
            // An unfocusable child leaves the row itself able to receive item clicks in the list
            // view.
            holder.deleteView.setFocusable(false);
            holder.flagView = ((ImageView) convertView.findViewById(R.id.flag));
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.lineView = ((TextView) convertView.findViewById(R.id.line));
            convertView.setTag(holder);
        } else {
            holder = (FavoritesViewHolder) convertView.getTag();
        }
        ILocale item = (ILocale) this.items.get(position);
        Locale loc = item.locale;
        // Starts at 0 so that both a missing country mapping and a missing flag entry reach the
        // default flag branch below.
        Integer flagId = Integer.valueOf(0);
        // Example: fr_CA looks up "CA" directly, while plain "fr" has an empty country and looks
        // up the country mapped from "fr".
        if ((loc.getCountry() != null) && (!loc.getCountry().equals(""))) {
            flagId = (Integer) FlagMap.getFlags().get(loc.getCountry());
        } else {
            String country = (String) LanguageCountryMap.getMap().get(loc.getLanguage());
            if (country != null) flagId = (Integer) FlagMap.getFlags().get(country);
        }
        if ((flagId != null) && (flagId.intValue() != 0)) {
            holder.flagView.setImageResource(flagId.intValue());
        } else{
            holder.flagView.setImageResource(R.drawable.flag_us);
        }
        holder.nameView.setText(LocaleUtils.localeToString(loc, this.displayStyle));
        Locale cloc  = this.context.getResources().getConfiguration().locale;
        if ( LocaleUtils.isSameLocale(cloc,loc) ){
            // The highlight color marks the row whose locale the app's resources currently use.
            holder.nameView.setTextColor(fragment.getResources().getColor(R.color.actionbar_backg_color));
        }else{
            holder.nameView.setTextColor(fragment.getResources().getColor(R.color.color_title));
        }

        // A new listener is set on every bind because a recycled row may now show a different
        // position.
        holder.deleteView.setOnClickListener(new FavoritesDeleteClickListener(this,position));
        // Only the last row hides its divider; the else branch is needed because a recycled last
        // row may be reused higher up.
        if (position == this.items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
