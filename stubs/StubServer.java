/*
 * Stub server: a small stand-in for the servers this app talks to (the two hunting XML feeds,
 * the harvest-reporting API, account registration, the e-mail/alert data service and the
 * static-map link service). It keeps every request it is sent and computes its answers from the
 * requests and from the data files in stubs/data. Start it by hand with
 *   java stubs/StubServer.java [port]
 * from the project root (default port 18089); tests start it in-process with StubServer.start(port).
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class StubServer {

    public static final int DEFAULT_PORT = 18089;

    /** One request as it arrived. */
    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    /** An answer: status, content type and body. */
    static class Answer {
        final int status;
        final String type, body;

        Answer(int status, String type, String body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final List<Request> requests = new ArrayList<>();
    private static HttpServer server;

    public static synchronized HttpServer start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", StubServer::handle);
            server.start();
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Stub server on http://127.0.0.1:" + port + "/");
    }

    /** The requests received so far whose path starts with the given prefix. */
    public static synchronized List<Request> requests(String pathPrefix) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) {
            if (r.path.startsWith(pathPrefix)) {
                found.add(r);
            }
        }
        return found;
    }

    public static synchronized void clearRequests() {
        requests.clear();
    }

    static String data(String name) throws IOException {
        Path dir = Paths.get(System.getProperty("stubs.data", "stubs/data"));
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
        Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                ex.getRequestURI().getRawQuery(), body);
        Answer answer;
        try {
            synchronized (StubServer.class) {
                requests.add(req);
                answer = route(req);
            }
        } catch (Exception e) {
            answer = new Answer(500, "text/plain", String.valueOf(e));
        }
        if (answer == null) {
            answer = new Answer(404, "text/plain", "Not found: " + req.path);
        }
        byte[] out = answer.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", answer.type + "; charset=utf-8");
        ex.sendResponseHeaders(answer.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Answer route(Request req) throws Exception {
        Answer a;
        if ((a = huntingFeeds(req)) != null) return a;
        if ((a = harvestReporting(req)) != null) return a;
        if ((a = dataService(req)) != null) return a;
        return null;
    }

    // ---- Hunting times feeds (job J2) ----

    private static Answer huntingFeeds(Request req) throws Exception {
        return null;
    }

    // ---- Harvest reporting API and account registration (jobs J3-J6) ----

    private static Answer harvestReporting(Request req) throws Exception {
        return null;
    }

    // ---- E-mail/alert data service and static-map links (jobs J12-J15) ----

    private static Answer dataService(Request req) throws Exception {
        return null;
    }
}
