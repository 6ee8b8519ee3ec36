// Stand-in for the game's server (not rebuilt here): answers adLevel.php with the level from which
// ads show, and code.php with what an entered code gives, in the exchange the game's client speaks.
// Its codes are in codes.properties. Start: java stubs/server/com/syvilix/server/GameServer.java [port]
package com.syvilix.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class GameServer {
	/** The level from which the game may show ads. */
	static final int AD_LEVEL = 3;

	private final HttpServer server;
	private final Properties codes = new Properties();

	public GameServer(int port, Path codesFile) throws IOException {
		try (Reader reader = Files.newBufferedReader(codesFile)) {
			codes.load(reader);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/adLevel.php", exchange -> reply(exchange, String.valueOf(AD_LEVEL)));
		server.createContext("/code.php", exchange -> reply(exchange, code(form(exchange))));
		server.start();
	}

	/** The address the game is pointed at, ending in a slash. */
	public String address() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** The reply to a code: the request's id and what the code gives, or a message for the player. */
	private String code(Map<String, String> fields) {
		String given = codes.getProperty(unwrap(fields.get("2")).toLowerCase());
		if (given == null) return wrap("This code does not exist.") + "x";
		int requestId = Integer.parseInt(unwrap(fields.get("4")));
		return wrap(((requestId + 203) * 2 * 3 + 456) + "." + given) + "x";
	}

	/** A field as the client sends it: its base64 text with "QhD" and "lFe" woven in after the first character. */
	private static String unwrap(String field) {
		return new String(Base64.getDecoder().decode(field.charAt(3) + field.substring(7)), StandardCharsets.UTF_8);
	}

	/** The same weave in the other direction, which the client undoes. */
	private static String wrap(String text) {
		String encoded = Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
		return "QhD" + encoded.charAt(0) + "lFe" + encoded.substring(1);
	}

	private static Map<String, String> form(HttpExchange exchange) throws IOException {
		Map<String, String> fields = new HashMap<>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				int equals = pair.indexOf('=');
				if (equals > 0) fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static void reply(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080, Paths.get("stubs/server/codes.properties"));
		System.out.println("game server stand-in at " + server.address());
	}
}
