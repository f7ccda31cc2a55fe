/*
 * Binds AddListFragment's locale list to rows showing a checkbox image, a flag, the locale's name
 * and a separator line. The fragment swaps in a new list and display mode through setLocales and
 * setDisplayMode and then calls notifyDataSetChanged. Rows are recycled with a ViewHolder kept in
 * the view's tag, and each bind attaches a MarkClickListener for that position, which toggles the
 * item's model, saves it and redraws.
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

class LocaleAdapter extends BaseAdapter
{
    final AddListFragment fragment;
    Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so MarkClickListener can read items; it is the same list object the fragment
     * holds.
     */
    ArrayList locales;
    private int displayMode;

    public LocaleAdapter(AddListFragment fragment, Context context, ArrayList locales, int displayMode)
    {
        this.fragment = fragment;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.locales = locales;
        this.displayMode = displayMode;
    }

    public void setLocales(ArrayList locales) {
        this.locales = locales;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public int getCount() {
        return this.locales.size();
    }

    public Object getItem(int position) {
        return this.locales.get(position);
    }

    public long getItemId(int position) {
        // Row ids are each ILocale's stored index rather than its position.
        return ((ILocale)this.locales.get(position)).index;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder(this);
            convertView = this.inflater.inflate(R.layout.locale_all_item, null);
            holder.marked = ((ImageView)convertView.findViewById(R.id.marked));
            // A focusable child would keep the list from delivering item clicks for the row, so
            // the checkbox image is made non-focusable.
            holder.marked.setFocusable(false);
            holder.flag = ((ImageView)convertView.findViewById(R.id.flag));
            holder.name = ((TextView)convertView.findViewById(R.id.name));
            holder.line = ((TextView)convertView.findViewById(R.id.line));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        ILocale item = (ILocale)this.locales.get(position);
        Locale locale = item.locale;
        // 0 stands for no flag. A locale with a country uses it as the FlagMap key; one with only
        // a language first takes its country from LanguageCountryMap, and gets no lookup if the
        // language is absent there.
        Integer flagRes = Integer.valueOf(0);
        if ((locale.getCountry() != null) && (!locale.getCountry().equals("")))
        {
            flagRes = (Integer) FlagMap.getFlags().get(locale.getCountry());
        }
        else
        {
            String country = (String)LanguageCountryMap.getMap().get(locale.getLanguage());
            if (country != null)
                flagRes = (Integer)FlagMap.getFlags().get(country);
        }

        // A missing key yields null, handled the same as 0: both fall back to flag_us.
        if ((flagRes != null) && (flagRes.intValue() != 0))
        {
            holder.flag.setImageResource(flagRes.intValue());
        }
        else
        {
            holder.flag.setImageResource(R.drawable.flag_us);
        }
        // The locale currently in the context's configuration is highlighted with
        // actionbar_backg_color.
        if (LocaleUtils.isSameLocale(this.context.getResources().getConfiguration().locale, locale))
            holder.name.setTextColor(fragment.getResources().getColor(R.color.actionbar_backg_color));
        else {
            holder.name.setTextColor(fragment.getResources().getColor(R.color.color_title));
        }
        holder.name.setText(LocaleUtils.localeToString(locale, this.displayMode));
        // Only model 3 shows the ticked box.
        if (item.model == 3)
            holder.marked.setImageResource(R.drawable.cb_on);
        else {
            holder.marked.setImageResource(R.drawable.cb_off);
        }
        // Set on every bind because a recycled row may now show a different position.
        holder.marked.setOnClickListener(new MarkClickListener(this, position));

        if (position == this.locales.size() - 1) {
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
