/*
 * Keeps one AdMob banner view shared by the whole process, together with a flag that AdmobListener
 * sets once the banner has loaded. The first showAdView call creates the view and starts loading
 * it, and returns false until adLoaded becomes true. The listener's load callback then calls
 * AdManager, whose redraw reaches showAdView again and attaches the loaded view. destroyAdView
 * clears both fields, so the next show builds a new view.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zenlenix.utils.GoogleAnalyticsUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobHelper
{
	private static AdView adView = null;
	private static InterstitialAd interstitialAd = null;
	/**
	 * Set by AdmobListener on load and reset by destroyAdView.
	 */
	static boolean adLoaded = false;

	protected static synchronized boolean showAdView(Activity activity, LinearLayout adLayout, String unitId)
	{
		boolean result = false;
		// Null or empty input returns false without touching any view.
		if ((activity == null) || (adLayout == null) || (unitId == null) || (unitId.equals("")))
			return result;
		try
		{
			// Resumes a view that AdManager.onPause paused before the view is shown again.
			resumeAdView(activity);
			try {
				initAdView(activity, unitId);
			} catch (Exception e) {
				initAdView(activity, unitId);
				GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/showAdView/exception1", e, false);
				e.printStackTrace();
			} catch (Error err) {
				initAdView(activity, unitId);
				GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/showAdView/error1", err, false);
				err.printStackTrace();
			}

			// The unit id is used only when the view is created, so later calls with another id
			// keep showing the first unit.
			if ((adView != null) && (adLoaded)) {
				// A view can have only one parent, so it is detached first; addView would throw
				// otherwise. Note that this clears every child of the old parent, not just the
				// banner.
				ViewGroup parent = (ViewGroup)adView.getParent();
				if (parent != null)
					parent.removeAllViews();
				adLayout.removeAllViews();

				adLayout.addView(adView);

				Log.e("show admob", "show admob");

				result = true;
			} else{
				result = false;
			}
		}
		catch (Exception e) {
			e.printStackTrace();

			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/showAdView/exception2", e, false);
			// Any failure drops the view, so the next call starts over with a new one.
			destroyAdView(activity);
		} catch (Error err) {
			err.printStackTrace();
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/showAdView/error2", err, false);
			destroyAdView(activity);
		}
		return result;
	}

	protected static void destroyAdView(Activity activity)
	{
		try {
			if(adView != null) {
				adView.setAdListener(null);
				adView.destroy();
			}
		} catch (Error err) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/destroyAdView/exception", err, false);
			err.printStackTrace();
		} catch (Exception e) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/destroyAdView/error", e, false);
			e.printStackTrace();
		} finally {
			// Reset in finally so that the fields are cleared even when destroy throws.
			AdmobHelper.adView = null;
			AdmobHelper.adLoaded = false;
		}
	}

	protected static void pauseAdView(Activity activity)
	{
		try {
			if(adView != null)
				adView.pause();
		}
		catch (Error err) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/pauseAdView/exception", err, false);
			err.printStackTrace();
		} catch (Exception e) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/pauseAdView/error", e, false);
			e.printStackTrace();
		}
	}

	private static void resumeAdView(Activity activity)
	{
		try {
			if(adView != null) {
				adView.resume();
			}
		}
		catch (Error err) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/resumeAdView/exception", err, false);
			err.printStackTrace();
		} catch (Exception e) {
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/resumeAdView/error", e, false);
			e.printStackTrace();
		}
	}

	private static void initAdView(Activity activity, String unitId)
	{
		try {
			if (adView == null) {
				adView = new AdView(activity);
				adView.setAdSize(AdSize.SMART_BANNER);
				adView.setAdUnitId(unitId);
				AdRequest.Builder builder = new AdRequest.Builder();
				// Loading starts here, and the result arrives through AdmobListener.
				adView.loadAd(builder.build());
				adView.setAdListener(new AdmobListener());
			}
		} catch (Exception e) {
			e.printStackTrace();
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/getAdView/exception", e, false);
		} catch (Error err) {
			err.printStackTrace();
			GoogleAnalyticsUtils.trackException(activity, "AdmobUtils/getAdView/error", err, false);
		}
	}

	protected static void destroyInterstitial(Context context)
	{
		try {
			// Only clears the listener and the reference; nothing else is torn down.
			if(interstitialAd != null) {
				interstitialAd.setAdListener(null);
				interstitialAd = null;
			}
		} catch (Error err) {
			GoogleAnalyticsUtils.trackException(context, "AdmobUtils/destroyAdView/exception", err, false);
			err.printStackTrace();
		} catch (Exception e) {
			GoogleAnalyticsUtils.trackException(context, "AdmobUtils/destroyAdView/error", e, false);
			e.printStackTrace();
		} finally {
			interstitialAd = null;
		}
	}
}
