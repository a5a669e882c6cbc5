/*
 * Handles a click on an ad banner. onClick first builds the target URL into vo.tld, appending the
 * click coordinates when ld already has a query string. It then branches on ld_type: open the
 * in-app landing page, open the system browser, or ask before downloading the app. Each path
 * registers a CLICK_AD track and notifies the optional listener. vo is shared and changed in
 * place, so the browser methods read whatever tld the last onClick stored.
 */
package com.miravel.ads.sdk.task;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.miravel.ads.sdk.act.MVLandingPage;
import com.miravel.ads.sdk.adcore.MiravelAdEventListener;
import com.miravel.ads.sdk.adcore.MiravelAdView;
import com.miravel.ads.sdk.model.MVModel;
import com.miravel.ads.sdk.res.LandingType;
import com.miravel.ads.sdk.res.TrackType;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.vo.CommonAdVO;

/**
 * 处理广告条的点击事件。
 */
public class ClickTask {

    /**
     * Created lazily and kept, so repeated download requests reach the same instance and its
     * isDownloading check.
     */
    private DownloadeTask downloader = null;
    CommonAdVO vo = null;
    private Context context = null;
    MiravelAdEventListener adEventListener = null;
    MiravelAdView adView = null;
    private String hashNum = null;

    public ClickTask(CommonAdVO vo,
            MiravelAdEventListener adEventListener, MiravelAdView ad_view,
            Context context, String hashNum) {
        this.vo = vo;
        this.adEventListener = adEventListener;
        this.context = context;
        this.adView = ad_view;
        this.hashNum = hashNum;
    }

    /**
     * 下载应用。
     */
    public void download() {
        // 如果下载器为空，那么就创建一个
        if (downloader == null) {
            downloader = new DownloadeTask();
        }

        // 如果正在下载，那么，给出提醒信息，不然执行下载
        if (!downloader.isDownloading()) {
            // A second confirmation while a download is running only logs and starts nothing.
            downloader.downloadApp(vo, context);
        } else {
            MVLog.d("下载应用:已经在下载");
        }
    }

    /**
     * 内置浏览器打开url。
     */
    public void innerBrowser() {
        // The click is tracked before the landing page opens, as on the system browser path.
        MVModel.getInstance().getTrackManager()
                .RegisterTrack(vo, TrackType.CLICK_AD);

        Intent it = new Intent(context, MVLandingPage.class);

        // vo.tld is filled by onClick, so calling innerBrowser without a prior onClick sends the
        // value left from earlier.
        it.putExtra("click", vo.tld);
        it.putExtra("hash", hashNum);
        context.startActivity(it);
        if (adEventListener != null) {
            adEventListener.onAdviewIntoLandpage(adView);
        }
    }

    /**
     * 点击广告条响应方法。
     * 
     * @param xy
     *            点击坐标
     */
    public void onClick(String[] xy) {
        if (vo != null) {
            // Cleared first so a failed build never keeps a URL from a previous click.
            vo.tld = "";
            try {
                if (vo.ld.contains("?")) {
                    vo.tld = vo.ld + "&x=" + xy[0] + "&y=" + xy[1];// 拼装跳转地址
                } else {
                    vo.tld = vo.ld;
                }
            } catch (Exception e) {
                vo.tld = vo.ld;
                MVLog.d("点击事件:拼接URL失败");
            }
            MVLog.d(vo.tld);
            // Only PAGE, SYS_BROWSER and DOWNLAND act; any other type ignores the click.
            switch (vo.ld_type) {// ld_type 打开类型
            case PAGE:
                innerBrowser();// 站内
                break;
            case SYS_BROWSER:// 系统浏览器
                systemBrowser();
                break;
            case DOWNLAND:// 下载
                // On the download path, tracking and the onAdviewClicked callback happen only when
                // the user confirms. Cancel just closes the dialog and records nothing.
                new AlertDialog.Builder(context).setTitle("下载提醒")
                        .setMessage("是否要下载该应用？")
                        .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {

                                MVModel.getInstance()
                                        .getTrackManager()
                                        .RegisterTrack(vo, TrackType.CLICK_AD);

                                if (adEventListener != null) {
                                    adEventListener.onAdviewClicked(adView);
                                }
                                download();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            default:
                break;
            }
        }
    }

    /**
     * 点击按钮使用系统浏览器打开。
     */
    public void systemBrowser() {
        MVModel.getInstance().getTrackManager()
                .RegisterTrack(vo, TrackType.CLICK_AD);
        Intent it = new Intent();
        // The action string matches Intent.ACTION_VIEW, so the system picks an app that can show
        // the URI parsed from vo.tld.
        it.setAction("android.intent.action.VIEW");
        it.setData(Uri.parse(vo.tld));
        context.startActivity(it);
        if (adEventListener != null) {
            adEventListener.onAdviewIntoLandpage(adView);
        }
    }
}
