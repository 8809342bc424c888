// Stands in for the maker's app-catalog server (not reachable): serves its own catalog file and placeholder icons.
package com.sysaza.catalog;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * An HTTP server on 127.0.0.1 that answers the catalog path with catalog.json of its folder
 * ({base} replaced by its own address) and /icons/NAME.png with the folder's icons.
 * Usage: CatalogServer [port (0 = any)] [folder (default stubs/catalog)]; prints the catalog address.
 */
public class CatalogServer {
    public static final String CATALOG_PATH = "/api/catalog/list";

    private final HttpServer server;
    private final File folder;

    private CatalogServer(File folder, int port) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(CATALOG_PATH, exchange -> send(exchange, "application/json",
                new String(Files.readAllBytes(new File(folder, "catalog.json").toPath()), StandardCharsets.UTF_8)
                        .replace("{base}", base()).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/icons/", exchange -> {
            File icon = new File(folder, exchange.getRequestURI().getPath());
            if (icon.isFile()) {
                send(exchange, "image/png", Files.readAllBytes(icon.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
    }

    public static CatalogServer start(int port) throws IOException {
        return start(new File("stubs/catalog"), port);
    }

    public static CatalogServer start(File folder, int port) throws IOException {
        return new CatalogServer(folder, port);
    }

    /** http://127.0.0.1:PORT */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The address to set as the "catalog.url" property. */
    public String url() {
        return base() + CATALOG_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        CatalogServer server = args.length > 1 ? start(new File(args[1]), port) : start(port);
        System.out.println(server.url());
    }
}
