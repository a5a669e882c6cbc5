package com.miravel.ads.sdk.res;

/**
 * 点击广告后的打开方式。
 */
public enum LandingType {
	PAGE, DOWNLAND, SYS_BROWSER, UNKOWN
}
