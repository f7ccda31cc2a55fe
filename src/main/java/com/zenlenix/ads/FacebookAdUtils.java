/*
 * Works like AdmobHelper but for Facebook: one shared banner view, created on the first show and
 * attached once FacebookAdListener sets adLoaded. Every failure path, including bad input, a
 * banner not loaded yet or a thrown exception, asks AdManager to advance to fallback. That move
 * only acts in the Facebook state and redraws with the AdMob banner meanwhile. Creating the view
 * also queues a 20-second rotation to fallback, which the load callback cancels through
 * retryFacebook.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlenix.utils.GoogleAnalyticsUtils;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class FacebookAdUtils {
	private static AdView adView;
	static boolean adLoaded;

	protected static synchronized boolean showAdView(Activity activity, LinearLayout adLayout, String adID)
	{
		boolean result = false;

		if ((activity == null) || (adLayout == null) || (adID == null) || (adID.equals(""))) {
			// This runs even with a null activity or layout; AdmobHelper.showAdView then returns
			// false for the nulls.
			AdManager.getInstance().advanceToFallback(activity, adLayout);
			return result;
		}

		try
		{
			try {
				initFacebookAd(activity, adLayout, adID);
			} catch (Exception e) {
				initFacebookAd(activity, adLayout, adID);
				GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/showAdView/exception1", e, false);
				e.printStackTrace();
			} catch (Error err) {
				initFacebookAd(activity, adLayout, adID);
				GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/showAdView/error1", err, false);
				err.printStackTrace();
			}

			// adLoaded becomes true only through FacebookAdListener; until then the else branch
			// hands control to the fallback.
			if ((adView != null) && (adLoaded)) {
				ViewGroup parent = (ViewGroup)adView.getParent();
				if (parent != null)
					parent.removeAllViews();
				adLayout.removeAllViews();

				adLayout.addView(adView);

				Log.e("show facebook ad", "show facebook ad");
				result = true;
			} else {
				// The method still returns false, so switchShowAd's Facebook branch also calls
				// AdmobHelper.showAdView after this.
				AdManager.getInstance().advanceToFallback(activity, adLayout);
			}
		} catch (Exception e) {
			e.printStackTrace();

			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/showAdView/exception2", e, false);

			AdManager.getInstance().advanceToFallback(activity, adLayout);
		} catch (Error err) {
			err.printStackTrace();
			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/showAdView/error2", err, false);
			AdManager.getInstance().advanceToFallback(activity, adLayout);
		}

		return result;
	}

	protected static void destroyAdView(Activity activity)
	{
		try {
			// The flag is cleared before destroy and again in finally, so it ends up false on
			// every path.
			adLoaded = false;
			if (adView != null) {
				adView.setAdListener(null);
				adView.destroy();
			}
		}catch (Error err) {
			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/destroyAdView/exception", err, false);
			err.printStackTrace();
		} catch (Exception e) {
			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/destroyAdView/error", e, false);
			e.printStackTrace();
		} finally {
			adView = null;
			adLoaded = false;
		}
	}

	private static void initFacebookAd(Activity activity, LinearLayout adLayout, String adID)
	{
		try {
			if (adView == null) {
				// The rotation is queued only when a new view is created, not on each show.
				AdManager.getInstance().scheduleNextAd();
				// Tablets get the 90-pixel banner height and all other devices get 50.
				if (isTablet(activity))
					adView = new AdView(activity, adID, AdSize.BANNER_HEIGHT_90);
				else {
					adView = new AdView(activity, adID, AdSize.BANNER_HEIGHT_50);
				}
				adView.loadAd();
				adView.setAdListener(new FacebookAdListener());
			}
		} catch (Exception e) {
			AdManager.getInstance().advanceToFallback(activity, adLayout);
			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/initFacebookAd/exception", e, false);
			e.printStackTrace();
		} catch (Error err) {
			AdManager.getInstance().advanceToFallback(activity, adLayout);
			GoogleAnalyticsUtils.trackException(activity, "FacebookAdUtils/initFacebookAd/error", err, false);
			err.printStackTrace();
		}
	}

	/**
	 * Large and extra-large screens count as tablets.
	 */
	private static boolean isTablet(Activity activity) {
		// Masking keeps only the size bits of screenLayout, so other flags stored in that field
		// don't affect the comparison.
		return ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
				|| ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}
}
