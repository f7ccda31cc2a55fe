package com.zenlenix.ads;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlenix.model.CachedNativeAd;
import com.facebook.ads.NativeAd;

public class NativeAdHelper {
	/**
	 * Shows the next pooled native ad in adLayout, replacing what was there: its icon when the
	 * download has finished, then its title. Returns false, leaving adLayout as it was, when the
	 * pool has no ad.
	 */
	public static boolean showNativeAd(Activity activity, LinearLayout adLayout) {
		CachedNativeAd cachedAd = NativeAdService.getInstance().fetchNextAd(activity);
		if (cachedAd == null)
			return false;

		NativeAd nativeAd = cachedAd.getNativeAd();
		LinearLayout adView = new LinearLayout(activity);
		adView.setOrientation(LinearLayout.HORIZONTAL);
		if (cachedAd.getIcon() != null) {
			ImageView iconView = new ImageView(activity);
			iconView.setImageDrawable(cachedAd.getIcon());
			adView.addView(iconView);
		}
		TextView titleView = new TextView(activity);
		titleView.setText(nativeAd.getAdTitle());
		adView.addView(titleView);

		adLayout.removeAllViews();
		adLayout.addView(adView);
		return true;
	}
}
