package com.zenlenix.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a mail to the support address, with the app name as subject.
 */
public class FeedbackHelper {
	public void sendFeedback(Activity activity, String appName, String email) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		activity.startActivity(intent);
	}
}
