package com.miravel.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.Base64;

import com.miravel.ads.sdk.res.LandingType;
import com.miravel.ads.sdk.res.ResourceType;
import com.miravel.ads.sdk.task.ParsedataTask;
import com.miravel.ads.sdk.vo.CommonAdVO;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ParsedataTask's rules for the ad JSON and for MRAID HTML. */
@RunWith(RobolectricTestRunner.class)
public class ParseRulesTest {

	/**
	 * A complete ad. Every key is required, as the removal loop below checks.
	 */
	private static JSONObject ad() throws Exception {
		return new JSONObject().put("adspaceid", "s").put("bannerid", "b").put("impid", "i").put("pkg", "p")
				.put("ld_type", 0).put("ld", "http://l").put("adm_type", 0).put("adm", "http://a")
				.put("imp_tk", new JSONArray().put("i1").put("i2")).put("click_tk", new JSONArray().put("c1"))
				.put("other_tk", new JSONObject().put("INSTALL_APP", "u"));
	}

	private static CommonAdVO parse(Object json) {
		return ParsedataTask.parseCommonData(json.toString());
	}

	@Test
	public void parseReadsEveryFieldAndMapsTypeCodes() throws Exception {
		CommonAdVO vo = parse(ad());
		assertNotNull(vo.mid);
		assertEquals(Arrays.asList("s", "b", "i", "p", "http://l", "http://a"),
				Arrays.asList(vo.adspaceid, vo.bannerid, vo.impid, vo.pkg, vo.ld, vo.adm));
		assertEquals(Arrays.asList("i1", "i2"), vo.imp_tk);
		assertEquals(Arrays.asList("c1"), vo.click_tk);
		assertEquals(1, vo.other_tk.size());
		assertEquals("u", vo.other_tk.get("INSTALL_APP"));

		// ld_type 3, adm_type 2 and above, and -1 all map to UNKOWN.
		int[] codes = { 0, 1, 2, 3, -1 };
		LandingType[] landings = { LandingType.PAGE, LandingType.DOWNLAND, LandingType.SYS_BROWSER,
				LandingType.UNKOWN, LandingType.UNKOWN };
		ResourceType[] resources = { ResourceType.IMAGE, ResourceType.MRAID, ResourceType.UNKOWN,
				ResourceType.UNKOWN, ResourceType.UNKOWN };
		for (int i = 0; i < codes.length; i++) {
			assertEquals(landings[i], parse(ad().put("ld_type", codes[i])).ld_type);
			assertEquals(resources[i], parse(ad().put("adm_type", codes[i])).adm_type);
		}
	}

	@Test
	public void parseGivesNullForNonObjectsAndMissingOrMistypedFields() throws Exception {
		assertNull(parse("[]"));
		assertNull(parse("not json"));
		assertNull(parse(""));
		// Removing any single key makes the whole parse null.
		for (Iterator<String> keys = ad().keys(); keys.hasNext();) {
			String key = keys.next();
			JSONObject json = ad();
			json.remove(key);
			assertNull(key, parse(json));
		}
		// A field of the wrong JSON type also gives null rather than a default.
		assertNull(parse(ad().put("ld_type", "page")));
		assertNull(parse(ad().put("imp_tk", "i1")));
		assertNull(parse(ad().put("other_tk", new JSONArray())));
	}

	@Test
	public void checkHtmlDataDecodesBase64OfUrlEncodedHtmlOrGivesNull() throws Exception {
		// The plus sign, ampersand, percent sign and non-ASCII text make the URL encode-decode
		// round trip matter.
		String html = "<p class=\"ad\">广告 a+b & c%</p>";
		// adm is HTML, URL-encoded as UTF-8, then Base64.
		String adm = Base64.encodeToString(URLEncoder.encode(html, "UTF-8").getBytes("UTF-8"), Base64.DEFAULT);
		assertEquals(html, ParsedataTask.checkHtmlData(adm));
		// A literal plus sign comes back as a space, as URL decoding turns it.
		assertEquals("a b", ParsedataTask.checkHtmlData(Base64.encodeToString("a+b".getBytes(), Base64.DEFAULT)));
		// Bad Base64, a bad percent escape and null all give null.
		assertNull(ParsedataTask.checkHtmlData("=abc"));
		assertNull(ParsedataTask.checkHtmlData(Base64.encodeToString("%zz".getBytes(), Base64.DEFAULT)));
		assertNull(ParsedataTask.checkHtmlData(null));
	}
}
