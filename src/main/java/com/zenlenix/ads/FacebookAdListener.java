/*
 * Reports Facebook banner results to AdManager: a load marks the banner ready and returns the
 * cascade to the Facebook state so the banner is shown, while an error moves it to the AdMob
 * fallback. Both outcomes queue the next periodic refresh.
 */
package com.zenlenix.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

final class FacebookAdListener implements com.facebook.ads.AdListener
{

	public void onAdLoaded(Ad ad) {
		FacebookAdUtils.adLoaded = true;
		AdManager.getInstance().retryFacebookCurrent();
		AdManager.getInstance().scheduleUpdates();
	}

	public void onError(Ad ad, AdError e) {
		if (e != null) {
			Log.e("fackebook ad", e.getErrorMessage()+"...");
		}
		AdManager.getInstance().advanceToFallbackCurrent();
		AdManager.getInstance().scheduleUpdates();
	}

	public void onAdClicked(Ad ad)
	{
	}
}
