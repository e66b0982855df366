/*
 * Checks that the menu screen registers the player with the server once and then only updates it.
 * serve() starts a local HTTP server on a free port and points the app at it as its proxy. Every
 * request URI is recorded, and each request gets a fixed JSON answer. The tests decode those
 * requests with params() and decrypt(), then compare them with what the app stored and shows.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Test;

public class PlayerSyncTest extends AppTest {

	/**
	 * Stays null unless serve() runs; the no-server test never calls it, which is why stop()
	 * checks for null.
	 */
	HttpServer responder;
	/**
	 * The handler runs on the server's threads, so it adds to this list under its lock while the
	 * test thread reads it.
	 */
	final List<URI> requests = new ArrayList<>();

	/** Answers as the player server would, on this machine; the app reaches it as its proxy. */
	void serve() throws Exception {
		responder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		responder.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			synchronized (requests) {
				requests.add(uri);
			}
			// Only a path ending in /add_player.php gets the insert answer carrying user_id_server
			// 123456; every other path, including update_player.php, gets the plain "Player
			// updated" answer.
			String answer = uri.getPath().endsWith("/add_player.php")
					? "{\"success\":1,\"user_id_server\":\"123456\",\"user_last_login\":\"2026-12-16 10:00:00\","
							+ "\"remark09\":\"0\",\"what_sql\":\"insert\",\"message\":\"Player added\"}"
					: "{\"success\":1,\"message\":\"Player updated\"}";
			byte[] body = answer.getBytes(StandardCharsets.UTF_8);
			// The length sent is the UTF-8 byte count, not the character count, so the header
			// matches what is written.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		responder.start();
		useProxy(responder.getAddress().getPort());
	}

	@After
	public void stop() {
		if (responder != null) {
			responder.stop(0);
		}
	}

	/**
	 * Splits at the first '=' only, so '=' inside a value survives; only values are URL-decoded,
	 * each pair needs an '=', and a repeated key keeps its last value.
	 */
	static Map<String, String> params(URI uri) throws Exception {
		Map<String, String> params = new HashMap<>();
		for (String pair : uri.getRawQuery().split("&")) {
			String[] kv = pair.split("=", 2);
			params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
		}
		return params;
	}

	/**
	 * Two hex digits make one byte, e.g. "0aff" gives 0x0a and 0xff, and an odd last digit is
	 * dropped. The bytes are then decrypted with AES/CBC/PKCS5 using the app's MCrypt key and IV
	 * as UTF-8 bytes.
	 */
	static String decrypt(String hex) throws Exception {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MCrypt.KEY.getBytes(StandardCharsets.UTF_8), "AES"),
				new IvParameterSpec(MCrypt.IV.getBytes(StandardCharsets.UTF_8)));
		return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
	}

	/**
	 * Each call opens a fresh MainActivity; the first test calls it twice to stand for two starts
	 * of the app.
	 */
	MainActivity start() {
		MainActivity main = menu();
		idle(0);
		return main;
	}

	@Test
	public void firstStartAddsThePlayerAndTheNextUpdatesItUnderTheStoredId() throws Exception {
		serve();
		MainActivity main = start();
		assertEquals(1, requests.size());
		URI add = requests.get(0);
		assertEquals("www.promo-host.example", add.getHost());
		assertEquals("/apps/guandi/add_player.php", add.getPath());
		Map<String, String> sent = params(add);
		// Lower-case hex alone proves the field went out encrypted and hex-encoded rather than as
		// plain text.
		assertTrue(sent.get("device_id").matches("[0-9a-f]+"));
		assertEquals("test-device", decrypt(sent.get("device_id")));
		assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;", decrypt(sent.get("remark01")));
		// Before any answer is stored, the app sends "000000" as its server id; nick_name alone is
		// read without decrypt.
		assertEquals("000000", decrypt(sent.get("server_id")));
		assertEquals("player", sent.get("nick_name"));
		// The user_id_server from the add answer must end up stored under row "1".
		assertEquals("123456", new DataManipulatorBTN(context).select_server_id("1"));
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_menu_btns).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_loading).getVisibility());

		// With an id now stored, the second start has to call update_player.php and send that id,
		// not add the player again.
		start();
		assertEquals(2, requests.size());
		assertEquals("/apps/guandi/update_player.php", requests.get(1).getPath());
		assertEquals("123456", decrypt(params(requests.get(1)).get("server_id")));
	}

	@Test
	public void withNoServerTheMenuComesBackAndTheIdStaysUnset() {
		// No responder is started here, so the start runs without the local server, and the menu
		// must still come back.
		MainActivity main = start();
		assertEquals(View.VISIBLE, main.findViewById(R.id.rl_menu_btns).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_loading).getVisibility());
		assertEquals("000000", new DataManipulatorBTN(context).select_server_id("1"));
	}
}
