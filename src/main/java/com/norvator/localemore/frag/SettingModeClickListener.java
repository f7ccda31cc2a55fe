/*
 * Applies a choice from the display-mode dialog. The chosen index is logged to analytics, saved
 * with AppPrefs as the display mode, and the activity is refreshed. If the fragment's adapter has
 * rows, the callback's tag is set to the sample locale rendered in the new mode before the adapter
 * is redrawn. Finally it sets localesChanged in the shared DataCache.
 */
package com.norvator.localemore.frag;

import android.content.Context;
import android.content.DialogInterface;

import com.norvator.localemore.model.LocaleSetting;
import com.norvator.localemore.util.Analytics;
import com.norvator.localemore.data.DataCache;
import com.norvator.localemore.util.AppPrefs;
import com.norvator.localemore.util.LocaleUtils;

import java.util.Locale;

class SettingModeClickListener implements DialogInterface.OnClickListener {
    final   SettingFragment fragment;
    final   Context context;
    final   LocaleSetting callback;
    SettingModeClickListener(SettingFragment fragment,Context context,LocaleSetting callback){
          this.context=context;
          this.fragment=fragment;
          this.callback = callback;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The event label is which converted to text, for example "2".
        Analytics.trackEvent(fragment.activity, "Setting", "switch mode", "" + which);

        AppPrefs.setDisplayMode(this.context,which);

        if (this.fragment.activity!=null) this.fragment.activity.refresh();
        if (this.fragment.adapter!=null){
            if (this.fragment.adapter.getCount()>0){
                Locale sample;
                // Same sample choice as the mode chooser rows: zh_CN under English, en_US
                // otherwise.
                if ( this.fragment.activity.locale.getLanguage().equals("en")){
                    sample = new Locale("zh","CN");
                }else{
                    sample = new Locale("en","US");
                }

                // The mode is read back from AppPrefs after being saved above, using the
                // fragment's activity as the context.
                int mode = AppPrefs.getDisplayMode(this.fragment.getActivity()) ;
                // mode 3 is rendered with display style 100
                String title=LocaleUtils.localeToString(sample,mode==3?100:mode);
                this.callback.setTag(title);
            }
            // Runs whenever an adapter exists, even with no rows, so the chooser redraws in the
            // new mode.
            this.fragment.adapter.notifyDataSetChanged();
        }

        // Set after every choice, even when the chosen mode equals the one already saved.
        DataCache.getInstance().localesChanged=true;
    }

}
