package com.zenlenix.moreapps;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one AppListAdapter row, stored as that row's tag.
 */
class ViewHolder {
	final AppListAdapter adapter;
	ImageView icon;
	TextView name;
	TextView detail;
	TextView line;

	ViewHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}
}
