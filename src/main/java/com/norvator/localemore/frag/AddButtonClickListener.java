/*
 * Handles taps on AddListFragment's add button by starting LocaleAddActivity, using the fragment's
 * host activity as the intent's context.
 */
package com.norvator.localemore.frag;

import android.content.Intent;
import android.view.View;

import com.norvator.localemore.LocaleAddActivity;

/**
 * AddButton按钮单击监听器
 */
class AddButtonClickListener implements View.OnClickListener {

    final AddListFragment fragment;

    AddButtonClickListener(AddListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), LocaleAddActivity.class);
        fragment.startActivity(intent);
    }
}
