/*
 * Loads the same image URL through HttpRequester in two ways. A synchronous fetch runs on a
 * background thread and only logs when it returns null. An asynchronous fetch passes its bytes to
 * a listener, which decodes them into the ImageView. Logging is switched off before either request
 * starts.
 */
package com.miravel.ads.test;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.miravel.ads.sdk.httpcache.HttpRequester;
import com.miravel.ads.sdk.utils.MVLog;

public class HttpCacheTest extends Activity {
	
	ImageView img = null;
	/**
	 * Stores the activity so the anonymous Runnable can pass it to getSyncData.
	 */
	Context context = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LinearLayout layout = new LinearLayout(this);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		this.setContentView(layout, param);
		
		img = new ImageView(this);
		LinearLayout.LayoutParams icP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 300);
		layout.addView(img, icP);
		
		// This is a static flag, so it also affects every later request in the process, not just
		// the two made here.
		HttpRequester.isOpenLog = false;
		context = this;
		// getSyncData blocks until it has a result, so it runs on a new thread to keep it off the
		// UI thread.
		new Thread(new Runnable(){

			@Override
			public void run() {
				byte[] data = HttpRequester.getSyncData(context,"http://www.baidu.com/img/bdlogo.png", true);
				if(data == null){
					MVLog.d("null?");
				}
			}
			
		}).start();
		
		HttpRequester.getAsynData(this, "http://www.baidu.com/img/bdlogo.png", true, new HttpRequester.Listener() {
			
			@Override
			public void onGetDataSucceed(byte[] data) {
				// Empty data is skipped. decodeByteArray returns null for bytes it cannot decode,
				// and passing that null to setImageBitmap leaves the view blank.
				if(data.length != 0){
					Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
					img.setImageBitmap(bmp);
				}
			}
			
			@Override
			public void onGetDataFailed(String errorMessage) {
				MVLog.d("Error:" + errorMessage);
			}
		});
	}
}
