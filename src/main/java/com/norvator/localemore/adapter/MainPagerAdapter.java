/*
 * Supplies the four pages of a tabbed pager: locales, favorites, the add list and settings, at
 * positions 0 to 3. getPageTitle reads each title from string resources through the stored
 * context. getItem builds each page fragment once and keeps it in a field, so later calls for the
 * same position return the same instance. Titles and fragments share one position numbering, so
 * changing one switch means changing the other and getCount as well.
 */
package com.norvator.localemore.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norvator.localemore.R;
import com.norvator.localemore.frag.AddListFragment;
import com.norvator.localemore.frag.FavoritesFragment;
import com.norvator.localemore.frag.LocalesFragment;
import com.norvator.localemore.frag.SettingFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    /**
     * Cached page instances, each null until getItem first asks for its position.
     */
    private LocalesFragment localesFragment;
    private FavoritesFragment favoritesFragment;
    private AddListFragment addListFragment;
    private SettingFragment settingFragment;

    public MainPagerAdapter(Context c, FragmentManager fm) {
        super(fm);
        context = c;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String output = "";

        // A position outside 0 to 3 matches no case and returns an empty title.
        switch (position) {
            case 0:
                output = context.getString(R.string.locales);
                break;
            case 1:
                output = context.getString(R.string.favorites);
                break;
            case 2:
                output = context.getString(R.string.add_list);
                break;
            case 3:
                output = context.getString(R.string.setting);
                break;
        }
        return output;
    }

    @Override
    public Fragment getItem(int index) {

        Fragment fragment = null;

        // Each fragment is created on the first request for its position; any other index returns
        // null.
        switch (index) {
            case 0:
                if (localesFragment == null) {
                    localesFragment = new LocalesFragment();
                }
                fragment = localesFragment;
                break;
            case 1:
                if (favoritesFragment == null) {
                    favoritesFragment = new FavoritesFragment();
                }
                fragment = favoritesFragment;
                break;
            case 2:
                if (addListFragment == null) {
                    addListFragment = new AddListFragment();
                }
                fragment = addListFragment;
                break;
            case 3:
                if (settingFragment == null) {
                    settingFragment = new SettingFragment();
                }
                fragment = settingFragment;
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
