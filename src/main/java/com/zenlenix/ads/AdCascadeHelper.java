/*
 * Handles the AdMob step of the cascade by asking AdManager to move on to the Facebook step;
 * tryShow always reports that nothing was shown, and cleanup does nothing.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public class AdCascadeHelper {
	public synchronized static  boolean tryShow(Activity activity, LinearLayout adPanel, String unitId) {

		AdManager.getInstance().advanceToFacebook(activity,adPanel);
		return false;

	}

	protected static void cleanup(Context ctx) {
	}
}
