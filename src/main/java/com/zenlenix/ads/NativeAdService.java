/*
 * Singleton pool of Facebook native ads held in two lists: loadedAds, filled by NativeAdListener,
 * and cachedAds, holding ads already used. fetchNextAd hands out an ad still inside its one-minute
 * use window and moves older ones to the cache. It starts two new loads when fewer than two fresh
 * ads remain, and falls back to a random cached ad. Ads created more than an hour ago are dropped
 * from both lists. hasAds decides whether AdManager may leave the native state.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.util.Log;

import com.zenlenix.model.CachedNativeAd;
import com.zenlenix.utils.GoogleAnalyticsUtils;
import com.facebook.ads.NativeAd;

import java.util.ArrayList;
import java.util.Random;

public class NativeAdService
{
  private static NativeAdService instance;
  /**
   * Kept in load order; lastUsedTime is 0 until the ad is first handed out.
   */
  private ArrayList<CachedNativeAd> loadedAds = new ArrayList();
  private ArrayList<CachedNativeAd> cachedAds = new ArrayList();
  private final int MIN_AD_COUNT = 2;

  private NativeAdService()
  {
  }

  public static synchronized NativeAdService getInstance()
  {
    if (instance == null) {
      instance = new NativeAdService();
    }
    return instance;
  }

  /**
   * For example, with loaded [A first used 90 s ago, B never used], A moves to the cache, B is
   * stamped and returned, and the one fresh ad left triggers two more loads.
   */
  public synchronized CachedNativeAd fetchNextAd(Activity activity)
  {
    removeExpiredAds();

    ArrayList adList = new ArrayList();
    CachedNativeAd result = null;

    // an ad is reused for one minute after first use, then moved to the cache
    for (int i = 0; i < this.loadedAds.size(); i++) {
      CachedNativeAd item = this.loadedAds.get(i);
      if (item != null)
      {
        if (item.getLastUsedTime() == 0L) {
          item.setLastUsedTime(System.currentTimeMillis());
          result = this.loadedAds.get(i);
          break;
        }
        if (System.currentTimeMillis() - item.getLastUsedTime() < 60000L)
        {
          result = this.loadedAds.get(i);
          break;
        }
        adList.add(this.loadedAds.get(i));
        cacheAd(item);
      }
      else {
        // Null entries are removed from the loaded list as well.
        adList.add(this.loadedAds.get(i));
      }
    }
    // Removal waits until after the scan so that the indexes stay valid during the loop.
    for (int i = 0; i < adList.size(); i++) {
      this.loadedAds.remove(adList.get(i));
    }
    adList.clear();

    Log.e("adList.size", this.loadedAds.size()+"");

    // Loads start even when a result was found, and loads still pending are not counted, so each
    // call below two fresh ads requests two more.
    if (this.loadedAds.size() < MIN_AD_COUNT)
    {
      loadNativeAds(activity);
    }

    // Returns null when both lists are empty.
    if ((result == null) && (this.cachedAds.size() > 0)) {
      result = this.cachedAds.get(new Random().nextInt(this.cachedAds.size()));
    }
    return result;
  }

  synchronized void addLoadedAd(CachedNativeAd item) {
    if (this.loadedAds == null) {
      this.loadedAds = new ArrayList();
    }
    this.loadedAds.add(item);
  }

  private synchronized void cacheAd(CachedNativeAd item) {
    if (this.cachedAds == null) {
      this.cachedAds = new ArrayList();
    }

    // The cache keeps at most four ads: when a fifth arrives, the oldest is removed and destroyed.
    if (this.cachedAds.size() > 3) {
      CachedNativeAd oldAd = this.cachedAds.get(0);
      this.cachedAds.remove(0);
      destroyAd(oldAd);
    }
    this.cachedAds.add(item);
  }

  private void destroyAd(CachedNativeAd cachedAd)
  {
    // The listener is cleared before destroy, and the wrapper is left holding no ad.
    if ((cachedAd != null) && (cachedAd.getNativeAd() != null)) {
      cachedAd.getNativeAd().setAdListener(null);
      cachedAd.getNativeAd().destroy();
      cachedAd.setNativeAd(null);
    }
  }

  /**
   * Cached ads count too, so a pool holding only used ads still reports true.
   */
  public boolean hasAds() {
    removeExpiredAds();
    return (this.loadedAds.size() > 0) || (this.cachedAds.size() > 0);
  }

  // drops ads created more than an hour ago
  private void removeExpiredAds() {
    CachedNativeAd cachedAd;
    ArrayList removeList = new ArrayList();

    for (int i = 0; i < this.loadedAds.size(); i++) {
      cachedAd = this.loadedAds.get(i);
      // Null entries are collected as well, and removal happens after both scans.
      if ((cachedAd == null) || (System.currentTimeMillis() - cachedAd.getCreatedTime() > 3600000L)) {
        removeList.add(cachedAd);
      }
    }

    for (int i = 0; i < this.cachedAds.size(); i++) {
      cachedAd = this.cachedAds.get(i);
      if ((cachedAd == null) || (System.currentTimeMillis() - cachedAd.getCreatedTime() > 3600000L)) {
        removeList.add(cachedAd);
      }
    }

    for (int i = 0; i < removeList.size(); i++) {
      cachedAd = (CachedNativeAd)removeList.get(i);
      // An expired ad may be in either list, so it is removed from both.
      this.loadedAds.remove(cachedAd);
      this.cachedAds.remove(cachedAd);
      destroyAd(cachedAd);
    }

    removeList.clear();
  }

  private synchronized void loadNativeAds(Activity activity) {
    try {
      // Each of the two requests uses a random id from AdManager's list. An empty list makes
      // nextInt throw, and the catch below then moves AdManager on to the AdMob state.
      for (int i = 0; i < 2; i++) {
        Random random = new Random();
        NativeAd nativeAd = new NativeAd(activity, AdManager.getInstance().adUnitIds.get(random.nextInt(AdManager.getInstance().adUnitIds.size())));
        nativeAd.setAdListener(new NativeAdListener(this, nativeAd));
        nativeAd.loadAd();
      }
    } catch (Exception e) {
      e.printStackTrace();
      GoogleAnalyticsUtils.trackException(activity, "NativeAdService/loadNativeAd/exception", e, false);
      AdManager.getInstance().advanceToAdmobCurrent();
    } catch (Error err) {
      err.printStackTrace();
      GoogleAnalyticsUtils.trackException(activity, "NativeAdService/loadNativeAd/error", err, false);
      AdManager.getInstance().advanceToAdmobCurrent();
    }
  }
  final void loadIconAsync(CachedNativeAd item) {
    // Each call starts a separate thread for one icon.
    new Thread(new IconLoader(this,item)).start();
  }
}
