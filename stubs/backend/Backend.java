// Stand-in for the app's own backend (ApiClient's HOST and HOST2, not to be had here): a small
// local server for runs and tests on this machine.
//   java stubs/backend/Backend.java <port> <outbox-dir> [<status.properties>]
// POST api/mailsend (form fields email, otp): writes the mail to <outbox-dir>/<email>.txt, answers {"rdata":1}.
// GET <key>/Applicationstatus: answers status, img and button from the properties file (read on
// every call; missing keys: status 1, img and button empty).
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Backend {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on port (0: a free one) on 127.0.0.1; getAddress().getPort() tells which. */
    public static HttpServer start(int port, File outbox, File settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith("/api/mailsend") && exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                outbox.mkdirs();
                String mail = "To: " + form.get("email") + "\nSubject: Your PIN recovery code\n\nYour OTP is " + form.get("otp") + "\n";
                Files.write(new File(outbox, form.get("email") + ".txt").toPath(), mail.getBytes(StandardCharsets.UTF_8));
                answer(exchange, "{\"rdata\":1}");
            } else if (path.endsWith("/Applicationstatus")) {
                Properties properties = new Properties();
                if (settings != null && settings.exists()) {
                    try (InputStream in = new FileInputStream(settings)) {
                        properties.load(in);
                    }
                }
                answer(exchange, "{\"status\":\"" + properties.getProperty("status", "1") + "\",\"img\":\"" + properties.getProperty("img", "")
                        + "\",\"button\":\"" + properties.getProperty("button", "") + "\"}");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return form;
    }

    private static void answer(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
