/*
 * Binds rows of the full locale list, each with a flag, the locale name in the current display
 * style, a mark icon and a divider line. getView reuses recycled rows through a view holder kept
 * in the row tag. It looks up the flag by the locale's country or by the country mapped from its
 * language, and highlights the name when it equals the app's configuration locale. The mark icon
 * reflects the item's model and gets a new LocalesMarkClickListener on each bind, which changes
 * that model and redraws through this adapter.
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

class LocalesAdapter extends BaseAdapter {

    ArrayList items;
    private LayoutInflater inflater;
    Context context;
    private int sortMode;
    private int displayStyle;
    final LocalesFragment fragment;

    public LocalesAdapter(LocalesFragment fragment, Context context, ArrayList items, int sortMode, int displayStyle) {
        super();
        this.fragment = fragment;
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
        // Uses the locale's stored index as the row id rather than its position.
        return ((ILocale) this.items.get(position)).index;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LocalesViewHolder holder = null;
        if (convertView == null) {
            holder = new LocalesViewHolder(this);
            convertView = inflater.inflate(R.layout.locale_all_item, null);
            holder.markView = ((ImageView) convertView.findViewById(R.id.marked));
            // An unfocusable mark icon leaves the row itself able to receive item clicks.
            holder.markView.setFocusable(false);
            holder.flagView = ((ImageView) convertView.findViewById(R.id.flag));
            holder.nameView = ((TextView) convertView.findViewById(R.id.name));
            holder.lineView = ((TextView) convertView.findViewById(R.id.line));
            convertView.setTag(holder);
        } else {
            holder = (LocalesViewHolder) convertView.getTag();
        }
        ILocale item = (ILocale) this.items.get(position);
        Locale loc = item.locale;
        // Starts at 0 so that both a missing country mapping and a missing flag entry fall through
        // to the default flag.
        Integer flagId = Integer.valueOf(0);
        // Example: de_AT looks up "AT" directly, while plain "de" has an empty country and uses
        // the country mapped from "de".
        if ((loc.getCountry() != null) && (!loc.getCountry().equals(""))) {
            flagId = (Integer) FlagMap.getFlags().get(loc.getCountry());
        } else {
            String country = (String) LanguageCountryMap.getMap().get(loc.getLanguage());
            if (country != null) flagId = (Integer) FlagMap.getFlags().get(country);
        }
        if ((flagId != null) && (flagId.intValue() != 0)) {
            holder.flagView.setImageResource(flagId.intValue());
        } else {
            holder.flagView.setImageResource(R.drawable.flag_us);
        }
        holder.nameView.setText(LocaleUtils.localeToString(loc, this.displayStyle));
        // Only a model of exactly 1 shows the mark as checked.
        if (item.model == 1) {
            holder.markView.setImageResource(R.drawable.cb_on);
        } else {
            holder.markView.setImageResource(R.drawable.cb_off);
        }
        // The configuration locale is read on every bind, so after a language change the highlight
        // moves on the next redraw.
        Locale cloc = this.context.getResources().getConfiguration().locale;
        if (LocaleUtils.isSameLocale(cloc, loc)) {
            holder.nameView.setTextColor(fragment.getResources().getColor(R.color.actionbar_backg_color));
        } else {
            holder.nameView.setTextColor(fragment.getResources().getColor(R.color.color_title));
        }
        // A new listener is set on every bind because a recycled row may now show a different
        // position.
        holder.markView.setOnClickListener(new LocalesMarkClickListener(this, position));
        // Only the last row hides its divider; the else branch is needed because a recycled row
        // may move from last to a higher position.
        if (position == this.items.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
