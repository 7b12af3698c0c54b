/* The channel's platform, the pay notification address and the product names by iapid. */
package com.lorranor.sdk;

public class ChannelAndroid {
	public static final int CHANNEL_ANDROID_BAIDU = 1;
	/** The game server's address, a setting read only in debug mode. */
	public static String paynotifyUrl = "http://localhost/";
	private static final String[] PRODUCT_NAMES = {"", "60钻石", "300钻石", "680钻石"};
	private static int platform;

	public static void setPlatform(int platform) {
		ChannelAndroid.platform = platform;
	}

	public static int getPlatform() {
		return platform;
	}

	public static String getProductName(int iapid) {
		return PRODUCT_NAMES[iapid];
	}
}
