// Stand-in for the player server (add_player.php, update_player.php), which can't be had here.
// Run: java stubs/PlayerServer.java <port>, then start the app's JVM with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>: it answers the app's requests as their proxy.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PlayerServer {

	// The app's MCrypt key and IV.
	static final String KEY = "chekung2014key16";
	static final String IV = "chekung2014iv-16";

	static final Map<String, Map<String, String>> players = new ConcurrentHashMap<>();
	static final AtomicInteger nextId = new AtomicInteger(100000);

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/apps/guandi/add_player.php", exchange -> answer(exchange, true));
		server.createContext("/apps/guandi/update_player.php", exchange -> answer(exchange, false));
		server.start();
		System.out.println("Player server stand-in listening on 127.0.0.1:" + port);
	}

	static void answer(HttpExchange exchange, boolean add) throws IOException {
		String json;
		try {
			Map<String, String> player = decryptedQuery(exchange.getRequestURI().getRawQuery());
			System.out.println((add ? "add " : "update ") + player);
			if (add) {
				String id = String.valueOf(nextId.incrementAndGet());
				String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
				player.put("user_id_server", id);
				player.put("user_last_login", now);
				players.put(id, player);
				json = "{\"success\":1,\"user_id_server\":" + quote(id) + ",\"user_last_login\":" + quote(now)
						+ ",\"remark09\":" + quote(player.get("remark09")) + ",\"what_sql\":"
						+ quote("insert into players, user_id_server " + id) + ",\"message\":\"Player added\"}";
			} else if (players.containsKey(player.get("server_id"))) {
				players.get(player.get("server_id")).putAll(player);
				json = "{\"success\":1,\"message\":\"Player updated\"}";
			} else {
				json = "{\"success\":0,\"message\":" + quote("No player with server id " + player.get("server_id")) + "}";
			}
		} catch (Exception e) {
			json = "{\"success\":0,\"message\":" + quote("Bad request: " + e) + "}";
		}
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Every field but nick_name comes as the hex of its AES encryption. */
	static Map<String, String> decryptedQuery(String query) throws Exception {
		Map<String, String> fields = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			String[] kv = pair.split("=", 2);
			String value = URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8");
			fields.put(kv[0], kv[0].equals("nick_name") ? value : decrypt(value));
		}
		return fields;
	}

	static String decrypt(String hex) throws Exception {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	static String quote(String s) {
		return "\"" + String.valueOf(s).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
