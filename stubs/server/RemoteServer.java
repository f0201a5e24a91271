/*
 * Stand-in for the app's remote server, which can't be had here. It takes the records that
 * SaveLocationsToRemoteServer POSTs, one a line, keeps each distinct record once, prints each new
 * one and answers with the number of records that it holds.
 *
 * Start: java stubs/server/RemoteServer.java [port]   (the default port is the one in the app's
 * remote_server_url setting)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RemoteServer {

	public static final int DEFAULT_PORT = 8642;

	public final Set<String> records = Collections.synchronizedSet(new LinkedHashSet<String>());

	private final HttpServer http;

	public RemoteServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/records", this::receive);
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	private void receive(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String line : body.split("\n")) {
			if (!line.isEmpty() && records.add(line)) {
				System.out.println(line);
			}
		}
		byte[] answer = (records.size() + "\n").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		new RemoteServer(port);
		System.out.println("Listening on http://localhost:" + port + "/records");
	}
}
