package com.zenlenix;

/**
 * View ids of the more-apps row, from the R that aapt generates for this package.
 */
public final class Id {
	public static final int app_icon = R.id.app_icon;
	public static final int app_name = R.id.app_name;
	public static final int detail = R.id.detail;
	public static final int line = R.id.line;
}
