/*
 * Starts a worker thread for each request to fetch and parse an ad. The result comes back through
 * one shared static Handler, which re-posts it, wrapped in a ResultRunable, onto that handler's
 * own queue.
 */
package com.miravel.ads.sdk.task;

import android.os.Handler;
import android.os.Message;

import com.miravel.ads.sdk.vo.CommonAdVO;

public class AsynDataLoader {
	
	/**
	 * 接口，返回加载求情结果
	 */
	public interface Listener{
		public void onGetDataSucceed(CommonAdVO vo);
		public void onGetDataFailed(String errorInfo);
	}
	
	/**
	 * 使用Handler派发消息处理
	 */
	static Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The worker calls dispatchMessage directly, so this runs on the worker thread.
			// Posting moves the work onto the looper of the thread where this class was first
			// initialized.
			handler.post(new ResultRunable(msg));
		}
	};
	
	/**
	 * 构造函数，开启工作线程
	 * @param url    请求广告的url
	 * @param listener  回调接口
	 */
	public AsynDataLoader(String url, Listener listener){
		Runnable r = new DataLoaderRunable(url, handler, listener);
		Thread t = new Thread(r);
		t.start();
	}
}
