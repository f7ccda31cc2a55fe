/*
 * Runs the page reloads that MainPageChangeListener posts, with Message.what holding the tab
 * index. The Locales page reloads only when DataCache flags a change, and the flag is cleared
 * first so one change gives one reload; otherwise only the search text is cleared. The Favorites
 * and add-list pages reload on every visit.
 */
package com.norvator.localemore;

import android.os.Handler;
import android.os.Message;

import com.norvator.localemore.data.DataCache;
import com.norvator.localemore.frag.AddListFragment;
import com.norvator.localemore.frag.FavoritesFragment;
import com.norvator.localemore.frag.LocalesFragment;

// 延迟刷新各页面
class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        switch (msg.what) {
            case MainActivity.TAB_LOCALES:

                if (DataCache.getInstance().localesChanged) {
                    DataCache.getInstance().localesChanged = false;
                    ((LocalesFragment) activity.pagerAdapter.getItem(MainActivity.TAB_LOCALES)).refreshList();
                } else {
                    // searchView stays null until the options menu has been inflated.
                    if (activity.searchView != null)
                        activity.searchView.setQuery("", true);
                }

                break;
            case MainActivity.TAB_FAVORITES:
                ((FavoritesFragment) activity.pagerAdapter.getItem(MainActivity.TAB_FAVORITES)).refreshList();
                break;
            case MainActivity.TAB_ADD_LIST:
                ((AddListFragment) activity.pagerAdapter.getItem(MainActivity.TAB_ADD_LIST)).refreshList();
                break;
        }

    }

}
