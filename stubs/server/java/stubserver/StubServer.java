/*
 * Stand-in for the golf-coach app's REST server (com.torvolio.gqtteacher), which can't be had. It
 * answers every endpoint of the app's UserService and ClassService, plus GET /api/app_version for
 * UpdateManager, under http://127.0.0.1:<port>/api, in the envelope
 * {"result": true|false, "message": "...", "data": ...}, from the state kept by Store. Uploaded
 * files are served under GET /static/<name>. Built on the JDK's HTTP server and Jackson.
 *
 * Start on its own: main (port from configs.properties' APIService.restBaseUrl, else 18080).
 * In a test's JVM: StubServer.start(port) gives the fresh Store, StubServer.stop() ends it.
 */
package stubserver;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    /**
     * Seed data, relative to the project root.
     */
    static final String SEED = "stubs/server/seed.json";

    static final int DEFAULT_PORT = 18080;

    private static HttpServer server;
    private static ExecutorService executor;
    private static Store store;

    public static void main(String[] args) throws IOException {
        int port = configuredPort();
        start(port);
        System.out.println("Stub server: http://127.0.0.1:" + port + "/api");
    }

    /**
     * Starts the server on 127.0.0.1:port with the seed state; when it already runs on that port,
     * only the state goes back to the seed.
     */
    public static synchronized Store start(int port) throws IOException {
        store = new Store(new File(SEED));
        if (server != null && server.getAddress().getPort() == port) {
            return store;
        }
        stop();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StubServer.handle(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
        return store;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * The state the running server answers from.
     */
    public static Store store() {
        return store;
    }

    /**
     * The port of APIService.restBaseUrl in the app's configs.properties, or 18080.
     */
    static int configuredPort() {
        InputStream in = StubServer.class.getResourceAsStream("/com/torvolio/gqtteacher/api/configs.properties");
        if (in != null) {
            try {
                Properties properties = new Properties();
                properties.load(in);
                in.close();
                int port = new URL(properties.getProperty("APIService.restBaseUrl")).getPort();
                if (port > 0) {
                    return port;
                }
            } catch (IOException e) {
                // the default port then
            }
        }
        return DEFAULT_PORT;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(exchange, path.substring("/static/".length()));
                return;
            }
            Map<String, String> fields = new HashMap<String, String>();
            Map<String, Store.Upload> files = new HashMap<String, Store.Upload>();
            parseUrlEncoded(exchange.getRequestURI().getRawQuery(), fields);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, "UTF-8"), fields);
            } else if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, boundary(type), fields, files);
            }
            ObjectNode answer = route(exchange.getRequestMethod() + " " + path, fields, files);
            if (answer == null) {
                send(exchange, 404, "text/plain; charset=UTF-8", "Not Found".getBytes("UTF-8"));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", Store.MAPPER.writeValueAsBytes(answer));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes("UTF-8"));
        } finally {
            exchange.close();
        }
    }

    /**
     * The endpoints, with the paths, methods and field names of UserService and ClassService.
     */
    private static ObjectNode route(String request, Map<String, String> p, Map<String, Store.Upload> f)
            throws IOException {
        Store s = store;
        switch (request) {
            case "POST /api/coache_login":
                return s.login(p.get("name"), p.get("password"));
            case "POST /api/create_verify_code":
                return s.createVerifyCode(p.get("mobile"));
            case "POST /api/coache_register":
                return s.register(p, f);
            case "POST /api/coache_find_password":
                return s.findPassword(p.get("name"), p.get("pw"));
            case "POST /api/coache_change_password":
                return s.changePassword(p.get("token"), p.get("oldpw"), p.get("pw"));
            case "GET /api/update_invit_code":
                return s.setInviteCode(p.get("merchant_id"), p.get("invit_code"));
            case "POST /api/coache_edit_info":
                return s.editInfo(p, f);
            case "GET /api/coache_pictures":
                return s.pictures(p.get("token"));
            case "POST /api/coache_pictures":
                return s.addPicture(p.get("token"), f.get("pic"), p.get("desc"));
            case "POST /api/delete_coache_picture":
                return s.deletePicture(p.get("token"), p.get("pid"));
            case "GET /api/coache_item_list":
                return s.classList(p.get("token"));
            case "POST /api/coache_create_item":
                return s.createClass(p, f);
            case "POST /api/coache_edit_item":
                return s.editClass(p, f);
            case "POST /api/coache_delete_item":
                return s.deleteClass(p.get("token"), p.get("iid"));
            case "GET /api/query_comments_by_item":
                return s.comments(p.get("item_id"));
            case "GET /api/sale_merchants":
                return s.saleMerchants();
            case "GET /api/find_sale_merchants":
                return s.findSaleMerchants(p.get("name"));
            case "GET /api/coache_item_ticket":
                return s.buyers(p.get("token"), p.get("item_id"));
            case "GET /api/ticket_order_info":
                return s.orderByTicket(p.get("token"), p.get("verify_code"));
            case "POST /api/verify_ticket":
                return s.verifyTicket(p.get("token"), p.get("verify_code"), p.get("order_no"));
            case "GET /api/app_version":
                return s.newestVersion();
            default:
                return null;
        }
    }

    private static void serveStatic(HttpExchange exchange, String name) throws IOException {
        File file = store.staticFile(name);
        if (!name.matches("[A-Za-z0-9._-]+") || !file.isFile()) {
            send(exchange, 404, "text/plain; charset=UTF-8", "Not Found".getBytes("UTF-8"));
            return;
        }
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        InputStream in = new FileInputStream(file);
        try {
            send(exchange, 200, type, readAll(in));
        } finally {
            in.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * name=value pairs joined by '&', URL-encoded in UTF-8 (query strings and form bodies).
     */
    static void parseUrlEncoded(String text, Map<String, String> fields) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : null;
    }

    /**
     * multipart/form-data: parts with a filename go to files, the others (text, UTF-8) to fields.
     */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> fields,
                               Map<String, Store.Upload> files) throws UnsupportedEncodingException {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes("ISO-8859-1");
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes("ISO-8859-1");
        byte[] headerEnd = "\r\n\r\n".getBytes("ISO-8859-1");
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            return;
        }
        pos += delimiter.length;
        // after each delimiter: "--" closes the body, else CRLF, the part's headers, a blank line
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2;
            int contentStart = indexOf(body, headerEnd, headersStart);
            if (contentStart < 0) {
                return;
            }
            String headers = new String(body, headersStart, contentStart - headersStart, "UTF-8");
            contentStart += headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                return;
            }
            byte[] content = Arrays.copyOfRange(body, contentStart, contentEnd);
            String name = headerParam(headers, "name");
            String filename = headerParam(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, new Store.Upload(filename, content));
                } else {
                    fields.put(name, new String(content, "UTF-8"));
                }
            }
            pos = contentEnd + nextDelimiter.length;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = from; i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
