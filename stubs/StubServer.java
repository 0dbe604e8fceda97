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

    /** While a test holds this set, every request is answered 503, as by a server that is down. */
    public static volatile boolean unavailable;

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
        if (unavailable) return new Answer(503, "text/plain", "Service unavailable");
        if ((a = huntingFeeds(req)) != null) return a;
        if ((a = harvestReporting(req)) != null) return a;
        if ((a = dataService(req)) != null) return a;
        return null;
    }

    // ---- Hunting times feeds ----

    /**
     * GET /hunting/list.xml: the species (hunting-animals.txt) and the locations
     * (hunting-locations.txt); GET /hunting/times.xml: the north and south sunrise/sunset tables
     * (hunting-sun.txt) and the DST rows (hunting-dst.txt). Each is built from its data files as
     * the XML that the app's SAX handlers read, with the current year in place of the files' year.
     */
    private static Answer huntingFeeds(Request req) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        if (req.path.equals("/hunting/list.xml")) {
            xml.append("<string-arrayA name=\"animals\">\n");
            for (String[] row : huntingRows("hunting-animals.txt")) {
                huntingItem(xml, "itemA", row, "name", "sr", "ss", "start", "end", "offdates", "message");
            }
            xml.append("</string-arrayA>\n<string-array name=\"locations\">\n");
            for (String[] row : huntingRows("hunting-locations.txt")) {
                huntingItem(xml, "item", row, "name", "latmin", "latmax", "lonmin", "lonmax", "offset", "region");
            }
            xml.append("</string-array>\n");
        } else if (req.path.equals("/hunting/times.xml")) {
            for (int region = 0; region < 2; region++) {
                xml.append("<string-array name=\"region-").append(region == 0 ? "north" : "south").append("\">\n");
                for (String[] row : huntingRows("hunting-sun.txt")) {
                    huntingItem(xml, "item", new String[] {row[0], row[1 + 2 * region], row[2 + 2 * region]}, "date", "sr", "ss");
                }
                xml.append("</string-array>\n");
            }
            xml.append("<string-array name=\"dst\">\n");
            for (String[] row : huntingRows("hunting-dst.txt")) {
                huntingItem(xml, "item", new String[] {row[1]}, row[0]);
            }
            xml.append("</string-array>\n");
        } else {
            return null;
        }
        return new Answer(200, "text/xml", xml.append("</resources>\n").toString());
    }

    /**
     * The rows of a hunting data file: fields split at "|"; blank lines and "#" comments skipped;
     * the year of each yyyy-MM-dd date replaced by the current one.
     */
    private static List<String[]> huntingRows(String file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : data(file).split("\r?\n")) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                rows.add(line.trim().replaceAll("\\b\\d{4}(?=-\\d\\d-\\d\\d\\b)", String.valueOf(java.time.Year.now()))
                        .split("\\s*\\|\\s*"));
            }
        }
        return rows;
    }

    /** One empty element; a missing or empty field gives no attribute. */
    private static void huntingItem(StringBuilder xml, String tag, String[] values, String... names) {
        xml.append("  <").append(tag);
        for (int i = 0; i < names.length && i < values.length; i++) {
            if (!values[i].isEmpty()) {
                xml.append(' ').append(names[i]).append("=\"")
                        .append(values[i].replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;")).append('"');
            }
        }
        xml.append("/>\n");
    }

    // ---- Harvest reporting API and account registration ----

    private static Answer harvestReporting(Request req) throws Exception {
        if (req.path.startsWith("/ocn/register")) {
            String email = jsonField(req.body, "email");
            if (email == null || email.isEmpty()) {
                return new Answer(400, "application/json", "{\"message\":\"An e-mail address is required.\"}");
            }
            return registeredEmails.add(email.toLowerCase())
                    ? new Answer(201, "application/json", "{\"email\":\"" + email + "\"}")
                    : new Answer(409, "application/json", "{\"message\":\"" + email + " is already registered.\"}");
        }
        if (!req.path.startsWith("/harvest/")) return null;
        String[] seg = req.path.substring("/harvest/".length()).split("/");
        if (seg.length != 2) return null;
        if (seg[0].equals("config")) {
            if (seg[1].equals("ping")) return new Answer(200, "application/json", "{\"status\":\"up\"}");
            if (seg[1].equals("seasons")) return new Answer(200, "application/json", harvestSeasons());
            if (seg[1].matches("counties|landowners|beardlength|spurlength")) {
                return new Answer(200, "application/json", data("harvest-" + seg[1] + ".json"));
            }
            return null;
        }
        if (seg[0].equals("hunter")) {
            List<String[]> found = new ArrayList<>();
            for (String line : data("harvest-hunters.csv").split("\n")) {
                String[] h = line.trim().split(",", -1);
                if (line.startsWith("#") || h.length < 8 || h[0].equals("personID")) continue;
                if (seg[1].equals("cid") ? h[0].equals(jsonField(req.body, "personID"))
                        : h[5].equals(jsonField(req.body, "dateOfBirth"))
                        && (sameId(h[6], req.body, "ssn") || sameId(h[7], req.body, "huntingLicenseNumber")
                        || sameId(h[1], req.body, "conservationID"))) {
                    found.add(h);
                }
            }
            if (found.isEmpty()) {
                return new Answer(404, "application/json", "{\"message\":\"No hunter matches the date of birth and ID given.\"}");
            }
            if (seg[1].equals("cid")) return new Answer(200, "application/json", "{\"conservationID\":\"" + found.get(0)[1] + "\"}");
            List<String> people = new ArrayList<>();
            for (String[] h : found) {
                people.add("{\"conservationID\":\"" + h[1] + "\",\"firstInitial\":\"" + h[2] + "\",\"lastName\":\"" + h[3]
                        + "\",\"suffix\":\"" + h[4] + "\",\"personID\":\"" + h[0] + "\"}");
            }
            return new Answer(200, "application/json", people.size() == 1 ? people.get(0) : "[" + String.join(",", people) + "]");
        }
        String cid = seg[0];
        List<String> records = harvestRecords.computeIfAbsent(cid, k -> new ArrayList<>());
        switch (seg[1]) {
            case "report": {
                String game = jsonField(req.body, "game"), date = jsonField(req.body, "harvestDate");
                if (game == null || date == null) return new Answer(400, "application/json", "{\"message\":\"game and harvestDate are required.\"}");
                String code = String.format("%s%s-%03d", game.substring(0, 1).toUpperCase(), cid, records.size() + 1);
                records.add("{\"harvestDate\":\"" + date + "\",\"game\":\"" + game + "\",\"confirmationCode\":\"" + code
                        + "\",\"conservationID\":\"" + cid + "\",\"numberOfPointsLeft\":" + intField(req.body, "numberOfPointsLeft")
                        + ",\"numberOfPointsRight\":" + intField(req.body, "numberOfPointsRight") + "}");
                return new Answer(200, "application/json", "{\"confirmationCode\":\"" + code + "\",\"harvestDate\":\"" + date + "\"}");
            }
            case "records":
                return new Answer(200, "application/json", "[" + String.join(",", records) + "]");
            case "email":
                return new Answer(200, "application/json", "{\"email\":\"" + jsonField(req.body, "email") + "\",\"records\":" + records.size() + "}");
            default:
                return null;
        }
    }

    private static final java.util.Set<String> registeredEmails = new java.util.HashSet<>();
    private static final java.util.Map<String, List<String>> harvestRecords = new java.util.HashMap<>();

    /** Seasons from harvest-seasons.txt, whose day offsets count from today. */
    private static String harvestSeasons() throws IOException {
        List<String> seasons = new ArrayList<>();
        java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("MM/dd/yyyy");
        for (String line : data("harvest-seasons.txt").split("\n")) {
            String[] s = line.trim().split("\\s+");
            if (line.startsWith("#") || s.length < 4) continue;
            java.time.LocalDate today = java.time.LocalDate.now();
            seasons.add("{\"game\":\"" + s[0] + "\",\"startDate\":\"" + today.plusDays(Integer.parseInt(s[1])).format(f)
                    + "\",\"closeDate\":\"" + today.plusDays(Integer.parseInt(s[2])).format(f) + "\",\"extendedDays\":" + s[3] + "}");
        }
        return "[" + String.join(",", seasons) + "]";
    }

    /** The value of a top-level key of a flat JSON object, as text; null when absent. */
    private static String jsonField(String json, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("\"" + key + "\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))").matcher(json);
        return !m.find() ? null : m.group(1) != null ? m.group(1) : m.group(2).equals("null") ? null : m.group(2);
    }

    private static int intField(String json, String key) {
        String v = jsonField(json, key);
        return v == null ? 0 : Integer.parseInt(v);
    }

    private static boolean sameId(String rosterValue, String body, String key) {
        String v = jsonField(body, key);
        return v != null && !v.isEmpty() && v.equalsIgnoreCase(rosterValue);
    }

    // ---- E-mail/alert data service and static-map links ----

    private static Answer dataService(Request req) throws Exception {
        String mail = "/EmailService.svc/sendemail/";
        if (req.method.equals("POST") && req.path.startsWith(mail)) {
            // the e-mail kind's required fields come from share-email-fields.txt
            String kind = req.path.substring(mail.length());
            for (String line : data("share-email-fields.txt").split("\n")) {
                if (!line.startsWith(kind + "=")) continue;
                String missing = req.body.matches("(?s).*\"ToEmailList\":\\[\"[^\"]+@[^\"]+\".*") ? null : "ToEmailList";
                for (String field : line.substring(kind.length() + 1).trim().split(",")) {
                    if (!req.body.contains("\"" + field + "\":")) missing = field;
                }
                return new Answer(200, "application/json", missing == null ? "{\"Success\":true}"
                        : "{\"Success\":false,\"Message\":\"missing " + missing + "\"}");
            }
            return new Answer(404, "text/plain", "No such e-mail: " + kind);
        }
        if (req.path.equals("/StaticMapService.svc/link")) {
            // a map link made from the requested centre and zoom
            String center = null, zoom = null;
            for (String p : String.valueOf(req.query).split("&")) {
                if (p.startsWith("center=")) center = p.substring(7);
                if (p.startsWith("zoom=")) zoom = p.substring(5);
            }
            if (center == null || zoom == null) return new Answer(400, "text/plain", "center and zoom needed");
            return new Answer(200, "text/plain", "http://127.0.0.1:" + server.getAddress().getPort() + "/map/@" + center + "," + zoom + "z");
        }
        return null;
    }
}
