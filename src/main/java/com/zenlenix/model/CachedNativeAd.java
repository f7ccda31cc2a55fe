package com.zenlenix.model;

import android.graphics.drawable.Drawable;

import com.facebook.ads.NativeAd;

/**
 * A loaded native ad with its times in ms. lastUsedTime stays 0 until the ad is first shown. The
 * icon is set later by the icon download, and stays null if that fails.
 */
public class CachedNativeAd {
	private NativeAd nativeAd;
	private long createdTime;
	private long lastUsedTime;
	private Drawable icon;

	public NativeAd getNativeAd() {
		return nativeAd;
	}

	public void setNativeAd(NativeAd nativeAd) {
		this.nativeAd = nativeAd;
	}

	public long getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(long createdTime) {
		this.createdTime = createdTime;
	}

	public long getLastUsedTime() {
		return lastUsedTime;
	}

	public void setLastUsedTime(long lastUsedTime) {
		this.lastUsedTime = lastUsedTime;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}
}
