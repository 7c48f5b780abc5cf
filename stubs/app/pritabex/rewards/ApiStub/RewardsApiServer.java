package app.pritabex.rewards.ApiStub;

import app.pritabex.rewards.Util.Aes_CipherClass;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the rewards API server, which cannot be had here. It speaks the app's wire format:
 * one POST per path, the form field (or multipart part) "details" holding the request JSON, plain or
 * encrypted with Aes_CipherClass, the headers Token and Secret, and a reply that is the
 * ApiResponseClass envelope around the encrypted model JSON. Users, tokens, points and the rest
 * live in {@link RewardsApiState}; the catalogue it serves is the data file stubs/catalogue.json.
 * A GET is answered with a file the app uploaded or one of stubs/files (the placeholder images and
 * animation that the catalogue names); the catalogue's addresses on http://127.0.0.1/ are handed to
 * the app at this server's own port.
 *
 * Start: java -cp target/classes:$(cat target/classpath.txt) app.pritabex.rewards.ApiStub.RewardsApiServer [port]
 * and point the app at it with -Drewards.api.url=http://127.0.0.1:PORT/Api/api100/
 */
public class RewardsApiServer {

    /** The JSON name of ApiResponseClass's encrypted payload. */
    public static final String ENVELOPE_FIELD = "encrypt";

    public final RewardsApiState state;
    /** The folder of the files that GET serves: stubs/files beside the catalogue. */
    public final Path files;
    public HttpServer server;
    /** This server's address, "http://127.0.0.1:PORT/", once started. */
    public String address;

    public RewardsApiServer(String cataloguePath) throws IOException {
        files = Paths.get(cataloguePath).resolveSibling("files");
        JsonObject catalogue = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(cataloguePath)), StandardCharsets.UTF_8)).getAsJsonObject();
        state = new RewardsApiState(catalogue);
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. Returns the base URL the app is to use. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return address + "Api/api100/";
    }

    public void stop() {
        server.stop(0);
    }

    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET")) {
            respond(exchange, path.endsWith(".json") ? "application/json" : path.endsWith(".png") ? "image/png" : "image/jpeg", file(path));
            return;
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> parts = contentType.startsWith("multipart/") ? multipart(body, contentType) : form(body);
        JsonObject reply;
        try {
            byte[] details = parts.remove("details");
            RewardsApiState.Request request = new RewardsApiState.Request(endpoint,
                    exchange.getRequestHeaders().getFirst("Token"), exchange.getRequestHeaders().getFirst("Secret"),
                    details == null ? new JsonObject() : decode(new String(details, StandardCharsets.UTF_8)), parts);
            reply = state.serve(request);
        } catch (RuntimeException e) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Bad request: " + e.getMessage());
        }
        byte[] out = null;
        if (reply != null) {
            JsonObject envelope = new JsonObject();
            envelope.addProperty(ENVELOPE_FIELD, Aes_CipherClass.encode(Aes_CipherClass.encrypt(reply.toString().replace("http://127.0.0.1/", address))));
            out = envelope.toString().getBytes(StandardCharsets.UTF_8);
        }
        respond(exchange, "application/json", out);
    }

    /** GET: a file the app uploaded, else the file of stubs/files at that path, or null when neither is there. */
    public byte[] file(String path) throws IOException {
        Path file = files.resolve(path.substring(1));
        return state.uploads.containsKey(path) ? state.uploads.get(path) : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** Sends the data with its content type, or 404 when there is none. */
    public static void respond(HttpExchange exchange, String contentType, byte[] data) throws IOException {
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().add("Content-Type", contentType);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(data);
        }
    }

    /** "details" is plain JSON for some endpoints and encrypted for the others. */
    public static JsonObject decode(String details) {
        String text = details.trim().startsWith("{") ? details : new String(Aes_CipherClass.decrypt(details), StandardCharsets.UTF_8);
        JsonElement element = JsonParser.parseString(text);
        return element.getAsJsonObject();
    }

    public static Map<String, byte[]> form(byte[] body) {
        Map<String, byte[]> fields = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                try {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return fields;
    }

    /** Splits a multipart/form-data body into its parts, by form name. */
    public static Map<String, byte[]> multipart(byte[] body, String contentType) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] boundary = ("--" + contentType.substring(contentType.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headerStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headerStart);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.ISO_8859_1);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            byte[] content = new byte[next - 2 - (headerEnd + 4)];
            System.arraycopy(body, headerEnd + 4, content, 0, content.length);
            parts.put(name, content);
            start = next;
        }
        return parts;
    }

    public static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        RewardsApiServer server = new RewardsApiServer(System.getProperty("rewards.stub.catalogue", "stubs/catalogue.json"));
        System.out.println("Rewards API stand-in at " + server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }
}
