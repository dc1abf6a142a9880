// Arena server stand-in (a game's server): plain HTTP on 127.0.0.1 answering ArenaAgent's matchBattlePlayer.
package com.melvotec.fortconquere.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every player a request uploads (name, level and cards, by device id) and answers each
 * matchBattlePlayer with the kept player of another device whose level is nearest: errorCode 0
 * and data {userLevel, userName, cardNum, q1,h1,c1,l1,hp1,atk1, ...}. With no such player it
 * answers errorCode 1 (no rival). The game reaches it as arena.example through
 * -Djdk.net.hosts.file.
 */
public class ArenaServer {
	public static final String PATH = "/FortConquer/game/Main.php";
	public static final int NO_RIVAL = 1;

	private final HttpServer mServer;
	private final Map<String, Map<String, String>> mPlayers = new LinkedHashMap<String, Map<String, String>>();

	public ArenaServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		mServer.createContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	public ArenaServer start() {
		mServer.start();
		return this;
	}

	public void stop() {
		mServer.stop(0);
	}

	/** The players kept so far. */
	public synchronized int getPlayerCount() {
		return mPlayers.size();
	}

	synchronized String answer(Map<String, String> q) {
		try {
			if (!"matchBattlePlayer".equals(q.get("function"))) {
				return new JSONObject().put("errorCode", 2).put("errorTips", "unknown function").toString();
			}
			String device = q.get("deviceid");
			int level = toInt(q.get("actualLevel"), toInt(q.get("userLevel"), 1));
			Map<String, String> rival = null;
			for (Map.Entry<String, Map<String, String>> e : mPlayers.entrySet()) {
				if (e.getKey().equals(device) || toInt(e.getValue().get("cardNum"), 0) == 0) {
					continue;
				}
				if (rival == null || Math.abs(toInt(e.getValue().get("userLevel"), 1) - level)
						< Math.abs(toInt(rival.get("userLevel"), 1) - level)) {
					rival = e.getValue();
				}
			}
			if (device != null) {
				mPlayers.put(device, q);
			}
			if (rival == null) {
				return new JSONObject().put("errorCode", NO_RIVAL).put("errorTips", "no rival").toString();
			}
			JSONObject data = new JSONObject();
			data.put("userLevel", toInt(rival.get("userLevel"), 1));
			data.put("userName", rival.get("userName"));
			int n = toInt(rival.get("cardNum"), 0);
			data.put("cardNum", n);
			for (int i = 1; i <= n; i++) {
				for (String k : new String[] {"q", "h", "c", "l", "hp", "atk"}) {
					data.put(k + i, toInt(rival.get(k + i), 0));
				}
			}
			return new JSONObject().put("errorCode", 0).put("data", data).toString();
		} catch (JSONException e) {
			return "{\"errorCode\":3}";
		}
	}

	private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0) {
					q.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"),
							URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		return q;
	}

	private static int toInt(String s, int def) {
		try {
			return s == null ? def : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** Runs the server: java ... com.melvotec.fortconquere.server.ArenaServer [port, default 80]. */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
		new ArenaServer(port).start();
		System.out.println("arena server on 127.0.0.1:" + port);
	}
}
