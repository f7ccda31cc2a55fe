package com.zenlenix;

/**
 * Layout of the more-apps row, from the R that aapt generates for this package.
 */
public final class Layout {
	public static final int more_app_item = R.layout.more_app_item;
}
