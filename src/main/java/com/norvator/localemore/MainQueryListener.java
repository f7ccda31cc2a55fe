/*
 * Forwards each change of the main search text to MainActivity.dispatchQuery, which filters the
 * visible tab.
 */
package com.norvator.localemore;

import android.support.v7.widget.SearchView;

// 搜索框
class MainQueryListener implements SearchView.OnQueryTextListener {

    final MainActivity activity;

    MainQueryListener(final MainActivity activity) {
        this.activity = activity;
    }

    // 查询区域语言
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default action.
        return false;
    }

    // 每当查询内容变化时调用
    @Override
    public boolean onQueryTextChange(String newText) {
        activity.dispatchQuery(newText);
        return false;
    }

}
