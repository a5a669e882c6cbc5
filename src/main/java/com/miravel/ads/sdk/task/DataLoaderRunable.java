/*
 * Runs on a worker thread to load one ad. It fetches JSON from the URL, parses it into a
 * CommonAdVO, and then fetches the image or validates the HTML, depending on adm_type. Each
 * outcome becomes one Message whose obj map always carries the listener. what is 1 with "vo" added
 * on success, and 0 on any failure. The message goes to the handler supplied by AsynDataLoader.
 */
package com.miravel.ads.sdk.task;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.miravel.ads.sdk.utils.Utils;
import com.miravel.ads.sdk.vo.CommonAdVO;

import java.util.HashMap;
import java.util.Map;

/**
 * 工作线程类，处理广告的加载。
 */
class DataLoaderRunable implements Runnable {

    private String url = null;  // 广告加载的URL

    private Handler handler = null; // UI派发消息处理对象

    private AsynDataLoader.Listener listener = null; // 回调函数，返回数据

    public DataLoaderRunable(String url, Handler handler, AsynDataLoader.Listener listener) {
        this.url = url;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void run() {
        
        // 开始处理数据    
        Message message = new Message();
        // The listener travels inside the message, so one shared handler can serve many concurrent
        // loads.
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("listener", listener);
        message.obj = data;

        // 同步联网获取数据
        String ad_json = NetsTask.getAdData(url);

        // 判断数据获取的正确性
        if (ad_json == null) {
            message.what = 0;
            // dispatchMessage calls handleMessage synchronously on this worker thread rather than
            // queueing the message.
            handler.dispatchMessage(message);
            return;
        } else {
            
            // 解析广告主信息
            CommonAdVO vo = ParsedataTask.parseCommonData(ad_json);
            // A parsed ad without adm has nothing to render, so it is treated as a failure.
            if (vo == null || vo.adm == null) {
                message.what = 0;
                handler.dispatchMessage(message);
                return;
            }

            // 通过adm_type处理数据
            switch (vo.adm_type) {
            case UNKOWN:
                message.what = 0;
                handler.dispatchMessage(message);
                return;

            case IMAGE: // 处理图片数据
                // An IMAGE ad's adm is fetched as a resource and decoded into a Bitmap.
                Bitmap bmp = NetsTask.getAdresource(vo.adm, Utils.getContext());

                // 图片异常
                if (bmp == null) {
                    message.what = 0;
                    handler.dispatchMessage(message);
                    return;
                }

                // 数据0K
                vo.bmp = bmp;
                message.what = 1;
                data.put("vo", vo);
                handler.dispatchMessage(message);
                return;

            case MRAID: // 处理html代码片段
                // An HTML ad's adm is checked; a null result means unusable markup.
                String htmlData = ParsedataTask.checkHtmlData(vo.adm);

                // 无数据
                if (htmlData == null) {
                    message.what = 0;
                    handler.dispatchMessage(message);
                    return;
                }

                // 数据正常
                vo.html = htmlData;
                message.what = 1;
                data.put("vo", vo);
                handler.dispatchMessage(message);
                return;
                
            // Types without a branch, including UNKOWN above, report failure.
            default:
                message.what = 0;
                handler.dispatchMessage(message);
                return;
            }
        }
    }
}
