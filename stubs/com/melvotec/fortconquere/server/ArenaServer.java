// Arena server stand-in (arena.example, port 80 through -Djdk.net.hosts.file): answers ArenaAgent's matchBattlePlayer.
package com.melvotec.fortconquere.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import plainservers.PlainServers;

/**
 * Keeps every player a request uploads (name, level and cards, by device id) and answers each
 * matchBattlePlayer with the kept player of another device whose level is nearest: errorCode 0
 * and data {userLevel, userName, cardNum, q1,h1,c1,l1,hp1,atk1, ...}; with no such player,
 * errorCode 1 (no rival). It serves on the shared port-80 server of the stand-ins; stopped, it
 * drops every request as an unreachable server would.
 */
public class ArenaServer {
	private static final String PATH = "/FortConquer/game/Main.php";
	private static final int NO_RIVAL = 1;

	/** Kept in the system properties, so that every Robolectric sandbox sees the same players. */
	@SuppressWarnings("unchecked")
	private static Map<String, Map<String, String>> players() {
		synchronized (System.getProperties()) {
			Object map = System.getProperties().get("arenaserver.players");
			if (map == null) {
				map = new LinkedHashMap<String, Map<String, String>>();
				System.getProperties().put("arenaserver.players", map);
			}
			return (Map<String, Map<String, String>>) map;
		}
	}

	private static void setRunning(boolean running) {
		System.getProperties().put("arenaserver.running", running);
	}

	private static boolean isRunning() {
		return Boolean.TRUE.equals(System.getProperties().get("arenaserver.running"));
	}

	/** Serves with no player kept, on the shared port-80 server. */
	public static void start() throws IOException, InterruptedException {
		Map<String, Map<String, String>> players = players();
		synchronized (players) {
			players.clear();
		}
		PlainServers.addWebContext(PATH, new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				if (!isRunning()) {
					exchange.close();
					return;
				}
				byte[] body = answer(query(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		setRunning(true);
	}

	public static void stop() {
		setRunning(false);
	}

	/** The players kept so far. */
	public static int getPlayerCount() {
		Map<String, Map<String, String>> players = players();
		synchronized (players) {
			return players.size();
		}
	}

	static String answer(Map<String, String> q) {
		Map<String, Map<String, String>> players = players();
		synchronized (players) {
			try {
				// every request is ArenaAgent's matchBattlePlayer, with all its values
				String device = q.get("deviceid");
				int level = number(q, "actualLevel");
				Map<String, String> rival = null;
				for (Map.Entry<String, Map<String, String>> e : players.entrySet()) {
					if (e.getKey().equals(device) || number(e.getValue(), "cardNum") == 0) {
						continue;
					}
					if (rival == null || Math.abs(number(e.getValue(), "userLevel") - level)
							< Math.abs(number(rival, "userLevel") - level)) {
						rival = e.getValue();
					}
				}
				players.put(device, q);
				if (rival == null) {
					return new JSONObject().put("errorCode", NO_RIVAL).put("errorTips", "no rival").toString();
				}
				JSONObject data = new JSONObject();
				data.put("userLevel", number(rival, "userLevel"));
				data.put("userName", rival.get("userName"));
				int n = number(rival, "cardNum");
				data.put("cardNum", n);
				for (int i = 1; i <= n; i++) {
					for (String k : new String[] {"q", "h", "c", "l", "hp", "atk"}) {
						data.put(k + i, number(rival, k + i));
					}
				}
				return new JSONObject().put("errorCode", 0).put("data", data).toString();
			} catch (JSONException e) {
				return "{\"errorCode\":3}";
			}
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

	private static int number(Map<String, String> values, String key) {
		return Integer.parseInt(values.get(key));
	}
}
