package com.miravel.ads.sdk.vo;

/**
 * 一个正在运行的进程里的包名。
 */
public class ProcessInfoVO {
	/**
	 * An array, because one process can host several packages.
	 */
	public String[] pkg;
}
