/*
 * Reacts to tab swipes. It records the new position on MainActivity, clears the search box, queues
 * a page reload through MainHandler and rebuilds the options menu so onCreateOptionsMenu can show
 * or hide search for the new tab.
 */
package com.norvator.localemore;

import android.support.v4.view.ViewPager;

import com.norvator.localemore.util.AppPrefs;

// 区域语言页面变化
class MainPageChangeListener implements ViewPager.OnPageChangeListener {

    final MainActivity activity; // 主界面

    MainPageChangeListener(final MainActivity activity) {
        this.activity = activity;
    }

    // 翻页
    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;

        // The Locales tab is not saved here; MainActivity.onPause still saves whichever tab is
        // current.
        if (position != MainActivity.TAB_LOCALES)
            AppPrefs.setCurrentFragment(activity, activity.currentPosition);

        if (activity.searchView != null)
            activity.searchView.setQuery("", false);

        switch (position) {
            case MainActivity.TAB_LOCALES:
                // Message.what is the tab index itself, and after 500 ms MainHandler reloads that
                // page; position 3 posts nothing.
                activity.handler.sendEmptyMessageDelayed(MainActivity.TAB_LOCALES, 500);
                break;
            case MainActivity.TAB_FAVORITES:
                activity.handler.sendEmptyMessageDelayed(MainActivity.TAB_FAVORITES, 500);
                break;
            case MainActivity.TAB_ADD_LIST:
                activity.handler.sendEmptyMessageDelayed(MainActivity.TAB_ADD_LIST, 500);
                break;
        }

        // 重建选项菜单
        activity.supportInvalidateOptionsMenu();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
