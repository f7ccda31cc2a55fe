/*
 * Filters LanguageActivity's list each time the search text changes, returning true to mark the
 * change handled; returning false on submit leaves it to the SearchView's default action.
 */
package com.norvator.localemore;

import android.support.v7.widget.SearchView;

class LanguageQueryListener implements SearchView.OnQueryTextListener {

    final LanguageActivity activity;

    LanguageQueryListener(final LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    // 查询文字变化会被调用
    @Override
    public boolean onQueryTextChange(String newText) {
        activity.filterList(newText);
        return true;
    }
}
