/*
 * Turns server ad payloads into usable values: checkHtmlData Base64-decodes a string and then
 * URL-decodes it, and parseCommonData reads a JSON object into a CommonAdVO. Both log their
 * progress and return null on any exception instead of throwing, so callers must check for null.
 */
package com.miravel.ads.sdk.task;

import android.util.Base64;

import com.miravel.ads.sdk.res.LandingType;
import com.miravel.ads.sdk.res.ResourceType;
import com.miravel.ads.sdk.utils.MVLog;
import com.miravel.ads.sdk.utils.Utils;
import com.miravel.ads.sdk.vo.CommonAdVO;

import java.net.URLDecoder;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class ParsedataTask {
	public static String checkHtmlData(String htmlData) {
		String deData = null;
		try {
			byte[] decodeData = Base64.decode(htmlData, Base64.DEFAULT);
			// The decoded bytes become a String in the platform default charset before UTF-8 URL
			// decoding, so "%20" or "+" becomes a space.
			deData = URLDecoder.decode(new String(decodeData), "utf-8");
			MVLog.d(deData);
		} catch (Exception e) {
			MVLog.d("解析HTML:错误, Error Catched:" + e.getMessage());
			deData = null;
		}
		return deData;
	}

	public static CommonAdVO parseCommonData(String jsonData) {
		try {
			MVLog.d("-------------------解析数据-------------------");
			MVLog.d("解析数据:开始");
			// A top-level JSON array fails this cast, and the catch below turns that into a null
			// result.
			JSONObject root = (JSONObject) new JSONTokener(jsonData)
					.nextValue();
			CommonAdVO vo = new CommonAdVO();
			// mid comes from the local clock, not from the JSON.
			vo.mid = Utils.getCurrentTime();
			// getString throws when a key is missing, so every key read here is required.
			vo.adspaceid = root.getString("adspaceid");
			vo.bannerid = root.getString("bannerid");
			vo.impid = root.getString("impid");
			vo.pkg = root.getString("pkg");

			// Codes 0, 1 and 2 map to PAGE, DOWNLAND and SYS_BROWSER; any other integer, such as
			// 5, maps to UNKOWN.
			if (root.getInt("ld_type") == 0) {
				vo.ld_type = LandingType.PAGE;
			} else if (root.getInt("ld_type") == 1) {
				vo.ld_type = LandingType.DOWNLAND;
			} else if (root.getInt("ld_type") == 2) {
				vo.ld_type = LandingType.SYS_BROWSER;
			} else {
				vo.ld_type = LandingType.UNKOWN;
			}
			vo.ld = root.getString("ld");

			// Code 0 maps to IMAGE and 1 to MRAID; any other value maps to UNKOWN.
			if (root.getInt("adm_type") == 0) {
				vo.adm_type = ResourceType.IMAGE;
			} else if (root.getInt("adm_type") == 1) {
				vo.adm_type = ResourceType.MRAID;
			} else {
				vo.adm_type = ResourceType.UNKOWN;
			}
			vo.adm = root.getString("adm");

			// Entries are appended to the lists already held by the new vo.
			JSONArray imp_tk = root.getJSONArray("imp_tk");
			for (int i = 0, size = imp_tk.length(); i < size; i++) {
				vo.imp_tk.add(imp_tk.getString(i));
			}
			JSONArray click_tk = root.getJSONArray("click_tk");
			for (int i = 0, size = click_tk.length(); i < size; i++) {
				vo.click_tk.add(click_tk.getString(i));
			}
			// Each other_tk value is read as a string.
			JSONObject other_tk = root.getJSONObject("other_tk");
			Iterator<String> iterator = other_tk.keys();
			while (iterator.hasNext()) {
				String key = iterator.next();
				String value = other_tk.getString(key);
				vo.other_tk.put(key, value);
			}
			MVLog.d("解析数据:完成");
			return vo;
		} catch (Exception e) {
			MVLog.e("解析数据:错误，Error Catched：" + e.getMessage() + ",jsonData="
					+ jsonData);
			return null;
		}
	}
}
