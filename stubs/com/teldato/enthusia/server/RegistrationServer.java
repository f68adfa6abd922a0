// Stand-in for the app's server, which is not part of this project: it keeps each
// registration id POSTed to /register as form field regId.
package com.teldato.enthusia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RegistrationServer {

    public final List<String> ids = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** Listens on localhost at the given port, or a free one when it is 0. */
    public RegistrationServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/register", this::register);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status = 400;
        for (String field : form.split("&")) {
            if (field.startsWith("regId=")) {
                ids.add(URLDecoder.decode(field.substring(6), StandardCharsets.UTF_8));
                status = 200;
            }
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }
}
