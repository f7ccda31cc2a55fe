package com.zenlenix.model;

/**
 * One app entry of the ad config. key names the entry, value is a link, and the ad ids override
 * the ones the app gives for that key.
 */
public class AppItem {
	private String key;
	private String packageName;
	private String name;
	private String description;
	private String iconUrl;
	private boolean enabled;
	private String value;
	private String admobId;
	private String facebookId;
	private String nativeAdId1;
	private String nativeAdId2;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getAdmobId() {
		return admobId;
	}

	public void setAdmobId(String admobId) {
		this.admobId = admobId;
	}

	public String getFacebookId() {
		return facebookId;
	}

	public void setFacebookId(String facebookId) {
		this.facebookId = facebookId;
	}

	public String getNativeAdId1() {
		return nativeAdId1;
	}

	public void setNativeAdId1(String nativeAdId1) {
		this.nativeAdId1 = nativeAdId1;
	}

	public String getNativeAdId2() {
		return nativeAdId2;
	}

	public void setNativeAdId2(String nativeAdId2) {
		this.nativeAdId2 = nativeAdId2;
	}
}
