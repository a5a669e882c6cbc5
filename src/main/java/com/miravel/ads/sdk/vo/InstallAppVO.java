package com.miravel.ads.sdk.vo;

/**
 * 等待安装完成的应用。
 */
public class InstallAppVO {
	/**
	 * DownloadeTask copies this from vo.pkg.
	 */
	public String packageName;
	public CommonAdVO vo;
	public long instTime;	// 开始安装的时间
}
