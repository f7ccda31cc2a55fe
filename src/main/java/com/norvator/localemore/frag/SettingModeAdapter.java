/*
 * Supplies the rows of the display-mode chooser: four fixed entries whose item and id are the
 * position itself. Each row renders one sample locale with LocaleUtils.localeToString, using the
 * position as the display style, so the same locale appears once in each style. The sample is
 * zh_CN when the activity locale's language is "en" and en_US otherwise, so its language always
 * differs from the current one.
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
import com.norvator.localemore.util.LocaleUtils;

import java.util.Locale;

class SettingModeAdapter extends BaseAdapter{
    private Context context;
    final   SettingFragment fragment;
    public SettingModeAdapter(SettingFragment fragment, Context context){
        super();
        this.fragment=fragment;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Positions 0 to 3 are passed straight to localeToString as display styles.
        return 4;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater factory = LayoutInflater.from(this.context);
        // A fresh row is inflated on every call; convertView is not reused.
        View v = factory.inflate(R.layout.setting_mode_item, null);
        Locale sample;
        if ( fragment.activity.locale.getLanguage().equals("en")){
            sample = new Locale("zh","CN");
        }else{
            sample = new Locale("en","US");
        }
        TextView nameView = (TextView) v.findViewById(R.id.name);
        nameView.setText(LocaleUtils.localeToString(sample, position));
        ImageView flagView = (ImageView)v.findViewById(R.id.flag );

        Integer flagId = Integer.valueOf(0);
        // Both possible samples carry a country ("CN" or "US"), so only the direct country lookup
        // is taken here.
        if ((sample.getCountry() != null) && (!sample.getCountry().equals(""))) {
            flagId = (Integer) FlagMap.getFlags().get(sample.getCountry());
        } else {
            String country = (String) LanguageCountryMap.getMap().get(sample.getLanguage());
            if (country != null) flagId = (Integer) FlagMap.getFlags().get(country);
        }
        if ((flagId != null) && (flagId.intValue() != 0)) {
            flagView.setImageResource(flagId.intValue());
        } else{
            flagView.setImageResource(R.drawable.flag_us);
        }

        return v;
    }

    }
