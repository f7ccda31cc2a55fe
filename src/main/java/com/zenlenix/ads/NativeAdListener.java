/*
 * Listener attached to one NativeAd by NativeAdService.loadNativeAds. On a load it wraps the ad
 * with its creation time, adds it to the service's loaded list, starts the icon download and
 * resets AdManager to the native state so the ad is shown.
 */
package com.zenlenix.ads;

import android.util.Log;

import com.zenlenix.model.CachedNativeAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

class NativeAdListener
  implements AdListener
{
   private final NativeAdService service;
   private final NativeAd ad;

  NativeAdListener(NativeAdService service, NativeAd ad)
  {
    this.service = service;
    this.ad = ad;
  }

  public void onError(Ad ad, AdError error) {
    // A failed load is only logged; the cascade is not advanced from here.
    Log.e("AdService", "load ads faild:/" + error.getErrorMessage());
  }

  public void onAdLoaded(Ad item) {
    // The identity check keeps the callback from storing an ad that belongs to another listener,
    // though resetAndShow runs either way.
    if (item == this.ad) {
      CachedNativeAd loadedAd = new CachedNativeAd();
      loadedAd.setNativeAd(this.ad);
      // The creation time drives the one-hour expiry in removeExpiredAds.
      loadedAd.setCreatedTime(System.currentTimeMillis());
      this.service.addLoadedAd(loadedAd);

      this.service.loadIconAsync(loadedAd);
    }

    AdManager.getInstance().resetAndShow();
    Log.e("AdService", "onAdLoaded");
  }

  public void onAdClicked(Ad ad)
  {
  }
}
