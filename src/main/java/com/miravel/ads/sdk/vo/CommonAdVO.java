package com.miravel.ads.sdk.vo;

import android.graphics.Bitmap;

import com.miravel.ads.sdk.res.LandingType;
import com.miravel.ads.sdk.res.ResourceType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一条广告的数据。
 */
public class CommonAdVO {
	public String mid;
	public String adspaceid;
	public String bannerid;
	public String impid;
	public String pkg;		// 推广应用的包名
	public String ld;		// 落地地址
	public String tld;		// 带点击坐标的落地地址
	public LandingType ld_type;
	public ResourceType adm_type;
	public String adm;		// 图片地址或编码后的 HTML
	public String html;		// 解码后的 HTML
	/**
	 * These start empty, not null, so TrackManager adds them without checks.
	 */
	public ArrayList<String> imp_tk = new ArrayList<String>();
	public ArrayList<String> click_tk = new ArrayList<String>();
	public HashMap<String, String> other_tk = new HashMap<String, String>();
	public Bitmap bmp;
	public long installStartTime;
	public long installEndTime;
	public long activeStartTime;
	public long activeEndTime;
}
