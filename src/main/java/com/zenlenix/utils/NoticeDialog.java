package com.zenlenix.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.zenlenix.R;

/**
 * A notice with the given title that names the support email, closed by OK.
 */
public class NoticeDialog {
	public void show(Activity activity, String title, String email) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(activity.getString(R.string.notice_message, email));
		builder.setPositiveButton(android.R.string.ok, null);
		builder.show();
	}
}
