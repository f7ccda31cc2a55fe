/*
 * Singleton that decides which banner source fills a LinearLayout by stepping through the states
 * native, AdMob, Facebook and fallback. configure stores the ids, activity and layout, and picks a
 * start state once per initialization. switchShowAd then shows whatever the current state calls
 * for. The advance and retry methods change state only from one specific earlier state and then
 * redraw. The listeners and AdManagerHandler call these methods back, and the handler's delayed
 * messages drive the periodic refresh and the timeouts. The methods ending in Current reuse the
 * activity and layout stored by configure, so configure must run first.
 */
package com.zenlenix.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.widget.LinearLayout;

import com.zenlenix.model.AppItem;
import com.zenlenix.utils.AdConfigManager;

import java.util.ArrayList;

public class AdManager {
	Activity activity;
	LinearLayout adLayout;
	private String admobId;
	private String facebookId;
	private String nativeId;
	/**
	 * NativeAdService reads this list to pick native placement ids. configure keeps the caller's
	 * list by reference, so clearing and refilling it also changes the caller's list.
	 */
	public ArrayList<String> adUnitIds;
	private boolean initialized;
	/**
	 * Message codes, handled in AdManagerHandler.handleMessage.
	 */
	static final int MSG_UPDATE_SHOW_AD=1;
	static final int MSG_REQUEST_NATIVE_AD=2;
	static final int MSG_ADMOB_TIMEOUT=3;
	static final int MSG_ROTATE_AD=4;
	/**
	 * 60 000 ms is one minute; scheduleNextAd waits a third of it, 20 000 ms.
	 */
	private final int DELAY_ROTATE_MS=60*1000;
	private final int DELAY_UPDATE_MS=60*1000;
	/**
	 * With NONE no case in switchShowAd matches, so the layout is left untouched.
	 */
	private final int AD_STATE_NONE=-1;
	private final int AD_STATE_NATIVE=0;
	private final int AD_STATE_ADMOB=1;
	private final int AD_STATE_FACEBOOK=2;
	private final int AD_STATE_FALLBACK=3;
	/**
	 * Until configure runs, the cascade starts in the native state.
	 */
	private int adState=AD_STATE_NATIVE;
	private static AdManager instance;
	Handler handler;
	private AdManager()
	{
		handler = new AdManagerHandler(this);
	}

	/**
	 * The hasMessages checks stop repeated listener callbacks from stacking duplicate messages of
	 * the same code.
	 */
	public void scheduleUpdates() {
		if (handler!=null) {
			if (!handler.hasMessages(MSG_UPDATE_SHOW_AD))
			{
				handler.sendEmptyMessageDelayed(MSG_UPDATE_SHOW_AD, DELAY_UPDATE_MS);
			}
			// A native request is queued only when placement ids exist and the service holds
			// neither loaded nor cached ads.
			if ((adUnitIds!=null)&&(adUnitIds.size()!=0)&&(!NativeAdService.getInstance().hasAds()))
			{
				if (!handler.hasMessages(MSG_REQUEST_NATIVE_AD))
					handler.sendEmptyMessageDelayed(MSG_REQUEST_NATIVE_AD, DELAY_UPDATE_MS);
			}
		}
	}

	/**
	 * The instance is created lazily without locking, and its Handler is built in the constructor,
	 * so the first call fixes the thread whose looper runs the messages.
	 */
	public static AdManager getInstance()
	{
		if (instance==null)
			instance=new AdManager();
		return instance;
	}

	public void configure(Activity act, LinearLayout adLayout, String admobId, String facebookId,
			ArrayList<String> adUnitIds, String nativeAdId, String appKey) {
		// Every argument must be non-null, since each one is compared with equals. If all four
		// sources are empty, the state becomes NONE and nothing is stored.
		if (admobId.equals("")&&facebookId.equals("")&&adUnitIds.size()==0&&nativeAdId.equals("")){
			adState=AD_STATE_NONE;
			return;
		}else {
			this.activity=act;
			this.adLayout=adLayout;
			this.admobId=admobId;
			this.facebookId=facebookId;
			this.adUnitIds=adUnitIds;
			this.nativeId=nativeAdId;
			// The start state is chosen only on the first configure after construction or after
			// onDestroy. Later calls update the ids and the layout but keep the current state.
			if (!initialized) {
				initialized = true;
				// Priority runs placement list, then native id, then Facebook id, then AdMob id.
				// For example, an empty list with nativeAdId "x" and facebookId "y" starts in the
				// AdMob state.
				if (adUnitIds.size() != 0) {
					adState = AD_STATE_NATIVE;
				} else if (!nativeAdId.equals("") ) {
					adState = AD_STATE_ADMOB;
				} else if (!facebookId.equals("")) {
					adState = AD_STATE_FACEBOOK;
				} else if (!admobId.equals("")){
					adState = AD_STATE_FALLBACK;
				}else{
					adState=AD_STATE_NONE;
				}
				// The stored config is applied after the state is chosen, so it changes which ids
				// are used but not where the cascade starts.
				AdConfigManager configManager = AdConfigManager.getInstance();

				AppItem appItem = configManager.getAppItem(act, appKey);

				// ids from the stored app config replace the given ones when they are set
				if (appItem != null) {
					if ((appItem.getAdmobId() != null) && (!appItem.getAdmobId().equals(""))
							&& (!appItem.getAdmobId().equalsIgnoreCase("null")) && (!appItem.getAdmobId().equals(admobId))) {
						this.admobId = appItem.getAdmobId();
					}
					if ((appItem.getFacebookId() != null) && (!appItem.getFacebookId().equals(""))
							&& (!appItem.getFacebookId().equalsIgnoreCase("null")) && (!appItem.getFacebookId().equals(facebookId))) {
						this.facebookId = appItem.getFacebookId();
					}
					// Both stored native ids must be set, not the text "null", and absent from the
					// list. Only then is the list replaced by exactly those two; if just one
					// qualifies, the list is kept.
					if ((appItem.getNativeAdId1() != null) && (!appItem.getNativeAdId1().equals(""))
							&& (!appItem.getNativeAdId1().equalsIgnoreCase("null")) && (!adUnitIds.contains(appItem.getNativeAdId1()))
							&& (appItem.getNativeAdId2() != null) && (!appItem.getNativeAdId2().equals(""))
							&& (!appItem.getNativeAdId2().equalsIgnoreCase("null")) && (!adUnitIds.contains(appItem.getNativeAdId2()))) {
						this.adUnitIds.clear();
						this.adUnitIds.add(appItem.getNativeAdId1());
						this.adUnitIds.add(appItem.getNativeAdId2());
					}
				}

			}
			// The ad is redrawn on every configure call that has at least one source.
			switchShowAd(act,adLayout);
		}
	}

	public void onStart()
	{
	}

	public void onPause(Activity activity)
	{
		AdmobHelper.pauseAdView(activity);
	}

	/**
	 * Each branch falls back to the AdMob banner when its primary source reports false.
	 */
	final void  switchShowAd(Activity activity,LinearLayout adLayout)
	{
		Log.e("switchShowAd","adType : "+adState);
		switch (adState)
		{
		case AD_STATE_NATIVE:
		{
			if (!NativeAdHelper.showNativeAd(activity, adLayout))
				AdmobHelper.showAdView(activity, adLayout, this.admobId);
			break;
		}
		case AD_STATE_ADMOB:
		{
			// tryShow moves the state to Facebook and re-enters this method, which tries the
			// Facebook banner. Because tryShow then returns false, AdmobHelper.showAdView also
			// runs after it on this same call.
			if (!AdCascadeHelper.tryShow(activity, adLayout,nativeId))
				AdmobHelper.showAdView(activity, adLayout, this.admobId);
			break;
		}
		case AD_STATE_FACEBOOK:
		{
			if (!FacebookAdUtils.showAdView(activity, adLayout, this.facebookId))
				AdmobHelper.showAdView(activity, adLayout, this.admobId);
			break;
		}
		case AD_STATE_FALLBACK:
			AdmobHelper.showAdView(activity, adLayout, this.admobId);
			break;
		}
	}
	/**
	 * Returns to the native state from any state, for use when a native ad arrives.
	 */
	public void resetAndShow()
	{
		adState=AD_STATE_NATIVE;
		switchShowAd(activity,adLayout);
	}
	public void advanceToAdmob(Activity activity,LinearLayout adLayout)
	{
		// The cascade leaves the native state only when the service has no loaded and no cached
		// ads.
		if (adState==AD_STATE_NATIVE&&!NativeAdService.getInstance().hasAds())
		{
			adState=AD_STATE_ADMOB;
			switchShowAd(activity,adLayout);
		}
	}
	public void advanceToAdmobCurrent()
	{
		advanceToAdmob(activity,adLayout);
	}
	public void advanceToFacebook(Activity activity,LinearLayout adLayout)
	{
		if (adState==AD_STATE_ADMOB)
		{
			adState=AD_STATE_FACEBOOK;
			// Cancels any pending AdMob timeout so that it cannot advance the state a second time.
			handler.removeMessages(MSG_ADMOB_TIMEOUT);
			switchShowAd(activity,adLayout);
		}
	}
	public void advanceToFacebookCurrent()
	{
		advanceToFacebook(activity,adLayout);
	}
	public void scheduleNextAd()
	{
		// Fires in 20 s and moves to fallback if the state is still Facebook. Unlike
		// scheduleUpdates, this call does not check for a message already queued.
		handler.sendEmptyMessageDelayed(MSG_ROTATE_AD, DELAY_ROTATE_MS/3);
	}
	public void retryFacebook(Activity activity,LinearLayout adLayout)
	{
		// A Facebook load brings the cascade back from fallback, and the pending rotation is
		// cancelled so it doesn't push it out again.
		if(adState==AD_STATE_FACEBOOK||adState==AD_STATE_FALLBACK) {
			adState = AD_STATE_FACEBOOK;
			handler.removeMessages(MSG_ROTATE_AD);
			switchShowAd(activity, adLayout);
		}
	}
	public void retryFacebookCurrent()
	{
		retryFacebook(activity,adLayout);
	}

	public void advanceToFallback(Activity activity,LinearLayout adLayout)
	{
		// Only the Facebook state can move to fallback, and the queued rotation is dropped because
		// this move already happened.
		if(adState==AD_STATE_FACEBOOK) {
			adState = AD_STATE_FALLBACK;
			handler.removeMessages(MSG_ROTATE_AD);
			switchShowAd(activity, adLayout);
		}
	}
	public void advanceToFallbackCurrent()
	{
		advanceToFallback(activity,adLayout);
	}


	public void refreshAd(Activity activity, LinearLayout adLayout){
		switchShowAd(activity,adLayout);
	}
	public void refreshAdCurrent(){
		refreshAd(activity,adLayout);
	}

	public void onDestroy(Activity act)
	{
		// Clearing the flag makes the next configure choose the start state again. adState itself
		// is left as it was.
		initialized = false;

		AdmobHelper.destroyAdView(act);

		AdmobHelper.destroyInterstitial(act);

		FacebookAdUtils.destroyAdView(act);

		AdCascadeHelper.cleanup(act);

		// Removing every queued code stops delayed callbacks from touching ads after they are
		// destroyed.
		handler.removeMessages(MSG_UPDATE_SHOW_AD);
		handler.removeMessages(MSG_REQUEST_NATIVE_AD);
		handler.removeMessages(MSG_ADMOB_TIMEOUT);
		handler.removeMessages(MSG_ROTATE_AD);
	}



}
