package com.miravel.ads.sdk.adcore;

/**
 * 广告视图的类型（横幅和插屏都是）。
 */
public interface MiravelAdView {
}
