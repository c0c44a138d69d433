// Stand-in for the fortune site m.sheup.com, which can't be reached from these machines. It
// answers the four pages the app posts to with GBK pages made from the posted fields. Whoever
// starts it points the JVM's proxy (http.proxyHost, http.proxyPort) at its port, so the app's
// URLs stay as they are and requests arrive in proxy form.
package fortunesite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class FortuneSite {
	private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座"};
	private static final String MORE = "<a href=\"/bazi_more.php\">更多详解</a>";

	/** Starts on a free loopback port; the port is getAddress().getPort(). */
	public static HttpServer start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", FortuneSite::handle);
		server.start();
		return server;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(exchange.getRequestBody().readAllBytes(), "GBK");
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(kv[0], URLDecoder.decode(kv[1], "GBK"));
			}
		}
		StringBuilder page = new StringBuilder("<html><head><title>sheup</title></head><body>");
		switch (exchange.getRequestURI().getPath()) {
		case "/xingzuo_peidui_1.php":
			String boy = sign(form.get("xingzuo")), girl = sign(form.get("astro"));
			if (boy != null && girl != null) {
				block(page, "男" + boy + "与女" + girl + "的星座配对：缘分指数八十。");
				block(page, "其他星座配对推荐");
			}
			break;
		case "/xingming_peidui_1.php":
			block(page, form.get("xingx") + "与" + form.get("mingx") + "的姓名配对：天作之合。");
			block(page, "姓名配对说明");
			break;
		case "/xingming_ceshi_1.php":
			for (int i = 1; i <= 10; i++) {
				block(page, "第" + i + "项：" + form.get("ceshi_xing") + form.get("ceshi_ming") + "得" + (90 - i) + "分");
			}
			break;
		case "/bazisuanming.php":
			String calendar = "1".equals(form.get("t")) ? "公历" : "2".equals(form.get("t")) ? "农历" : form.get("t");
			page.append("<div class=\"list_more\">").append(MORE).append("</div>");
			for (int i = 1; i <= 6; i++) {
				block(page, "第" + i + "柱：" + calendar + form.get("y") + "年" + form.get("m") + "月"
						+ form.get("d") + "日" + form.get("s") + "时" + MORE);
			}
			break;
		default:
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] reply = page.append("</body></html>").toString().getBytes("GBK");
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=gbk");
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static String sign(String code) {
		try {
			return SIGNS[Integer.parseInt(code) - 1];
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static void block(StringBuilder page, String text) {
		page.append("<div class=\"sanzang_subs\"><p>").append(text).append("</p></div>");
	}
}
