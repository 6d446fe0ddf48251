// Stand-in for the station's media server: serves the files of stubs/media over HTTP on the localhost port
// that the profile's image URLs name. Tests and the start run it in-process.
package com.mirabex.tunekast3.services;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;

public class StationMediaServer {

	private final HttpServer server;

	public StationMediaServer(String imageUrl, final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", URI.create(imageUrl).getPort()), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					exchange.getResponseBody().write(body);
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}
}
