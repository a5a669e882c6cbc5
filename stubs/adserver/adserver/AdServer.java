/*
 * Stand-in for the ad server, a service this project does not rebuild, and for the plain-HTTP
 * hosts that HttpCacheTest names (the JVM's http proxy setting sends their requests here).
 * A JDK HttpServer on 127.0.0.1:18765. It builds each ad from the request, serves the ad's image,
 * landing page, download file and tracking URLs, and counts every hit. Nothing reaches the network.
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class AdServer {

	public static final String BASE = "http://127.0.0.1:18765/";

	private static HttpServer server;
	private static final Map<String, Integer> HITS = new ConcurrentHashMap<>();
	private static final Map<String, int[]> INVENTORY = new ConcurrentHashMap<>();
	private static final AtomicInteger SERVED = new AtomicInteger();

	/** Starts the server once; later calls do nothing. */
	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/", AdServer::handle);
		server.start();
	}

	/** How many requests reached this path (query left out). */
	public static int hits(String path) {
		return HITS.getOrDefault(path, 0);
	}

	/**
	 * The kind of ad served for an adspace id, in the codes ParsedataTask reads: ld_type 0 page,
	 * 1 download, 2 system browser; adm_type 0 image, 1 MRAID (others are sent as they are).
	 * Ids not offered get an image ad with page landing.
	 */
	public static void offer(String adspaceId, int ldType, int admType) {
		INVENTORY.put(adspaceId, new int[] { ldType, admType });
	}

	private static void handle(HttpExchange ex) throws IOException {
		// A proxied request carries an absolute URI; its path is what counts.
		String path = ex.getRequestURI().getPath();
		HITS.merge(path, 1, Integer::sum);
		String type = "text/plain";
		byte[] body = new byte[0];
		int status = 200;
		if (path.equals("/ad")) {
			type = "application/json; charset=utf-8";
			body = ad(param(ex.getRequestURI().getRawQuery(), "adspaceid")).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/img/") && path.endsWith(".png")) {
			type = "image/png";
			body = png();
		} else if (path.startsWith("/download/")) {
			type = "application/vnd.android.package-archive";
			body = ("stand-in package " + path).getBytes(StandardCharsets.UTF_8);
		} else if (path.startsWith("/landing/")) {
			type = "text/html; charset=utf-8";
			body = ("<html><body>落地页 " + path + "</body></html>").getBytes(StandardCharsets.UTF_8);
		} else if (!path.startsWith("/track/")) {
			status = 404;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** The ad's JSON; a request without an adspace id gets an ad without one. */
	private static String ad(String id) {
		int[] kind = id == null ? null : INVENTORY.get(id);
		if (kind == null) {
			kind = new int[] { 0, 0 };
		}
		String landing = BASE + "landing/" + id + "?adspaceid=" + id;
		String download = BASE + "download/" + id + ".apk";
		String adm = BASE + "img/" + id + ".png";
		if (kind[1] == 1) {
			String html = "<html><body><p>广告 " + id + "</p>"
					+ "<button onclick=\"mvmraid.openPage('" + landing + "')\">打开</button>"
					+ "<button onclick=\"mvmraid.appDownload('" + download + "')\">下载</button>"
					+ "<button onclick=\"mvmraid.closeAd()\">关闭</button></body></html>";
			adm = Base64.getEncoder().encodeToString(
					URLEncoder.encode(html, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8));
		}
		String tk = BASE + "track/";
		return "{" + (id == null ? "" : "\"adspaceid\":\"" + id + "\",")
				+ "\"bannerid\":\"banner-" + id + "\","
				+ "\"impid\":\"imp-" + SERVED.incrementAndGet() + "\","
				+ "\"pkg\":\"demo.app." + id + "\","
				+ "\"ld_type\":" + kind[0] + ","
				+ "\"ld\":\"" + (kind[0] == 1 ? download : landing) + "\","
				+ "\"adm_type\":" + kind[1] + ","
				+ "\"adm\":\"" + adm + "\","
				+ "\"imp_tk\":[\"" + tk + "imp/" + id + "/1\",\"" + tk + "imp/" + id + "/2\"],"
				+ "\"click_tk\":[\"" + tk + "click/" + id + "/1\",\"" + tk + "click/" + id + "/2\"],"
				+ "\"other_tk\":{\"INSTALL_APP\":\"" + tk + "install/" + id + "\",\"ACTIVE_APP\":\"" + tk + "active/" + id + "\"}}";
	}

	private static String param(String query, String name) {
		if (query != null) {
			for (String pair : query.split("&")) {
				String[] kv = pair.split("=", 2);
				if (kv[0].equals(name) && kv.length == 2) {
					return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
				}
			}
		}
		return null;
	}

	/** A small banner image, 320 x 50. */
	private static byte[] png() throws IOException {
		BufferedImage img = new BufferedImage(320, 50, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 320; x++) {
			for (int y = 0; y < 50; y++) {
				img.setRGB(x, y, x < 160 ? 0xF5A623 : 0x4A90E2);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
