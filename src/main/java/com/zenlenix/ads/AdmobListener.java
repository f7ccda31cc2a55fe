/*
 * Reports AdMob banner results to AdManager: a load marks the banner ready and redraws the current
 * state, and either outcome queues the next periodic refresh.
 */
package com.zenlenix.ads;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

final class AdmobListener extends AdListener
{

	public void onAdLoaded() {
		AdmobHelper.adLoaded = true;
		AdManager.getInstance().refreshAdCurrent();
		AdManager.getInstance().scheduleUpdates();
		Log.e("admob", "getAdmob");
	}

	public void onAdFailedToLoad(int errorCode)
	{
		Log.e("admob", "error : " + errorCode);
		AdManager.getInstance().scheduleUpdates();
	}
}
