package com.baidu.fanyi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu Translate general text API (GET or POST /api/trans/vip/translate), which
 * can't be had here. It binds the loopback address, checks the request as the API does (the
 * parameters, the app id and the sign md5(appid + q + salt + key)) and answers in the API's JSON
 * shape. Having no dictionary, each line of q is "translated" to itself tagged with the target
 * language: q "apple" to "zh" gives dst "[zh] apple". Errors answer error_code and error_msg.
 * Point the app at it with -Dtranslate.url=http://127.0.0.1:PORT/api/trans/vip/translate.
 * Run: java -cp target/classes com.baidu.fanyi.TranslateServer [port [appid key]]
 */
public class TranslateServer {

    public static final String PATH = "/api/trans/vip/translate";
    static final List<String> LANGUAGES = Arrays.asList("zh", "en", "yue", "wyw", "jp", "kor", "fra", "spa",
            "th", "ara", "ru", "pt", "de", "it", "el", "nl", "pl", "bul", "est", "dan", "fin", "cs", "rom",
            "slo", "swe", "hu", "cht", "vie");

    private final HttpServer server;
    private final String appId;
    private final String secretKey;

    public TranslateServer(int port, String appId, String secretKey) throws IOException {
        this.appId = appId;
        this.secretKey = secretKey;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    /** The URL to give the app's translate.url setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String raw = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            raw = read(exchange.getRequestBody());
        }
        byte[] body = answer(parse(raw)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Requests are never rate-limited or charged here, so the Baidu API's 54003 and 54004 errors
     * never come back.
     */
    String answer(Map<String, String> p) {
        String q = p.get("q"), from = p.get("from"), to = p.get("to");
        if (q == null || q.isEmpty() || from == null || to == null || p.get("appid") == null
                || p.get("salt") == null || p.get("sign") == null) {
            return error("54000", "PARAM_FROM_TO_OR_Q_EMPTY");
        }
        if (!appId.equals(p.get("appid"))) {
            return error("52003", "UNAUTHORIZED USER");
        }
        if (!md5(appId + q + p.get("salt") + secretKey).equals(p.get("sign"))) {
            return error("54001", "Invalid Sign");
        }
        if (!LANGUAGES.contains(to)) {
            return error("58001", "INVALID_TO_PARAM");
        }
        if (from.equals("auto")) {
            // Auto detection gives only zh, when any Han character is present, or en otherwise, so
            // kana or Hangul text is reported as en, whereas the Baidu API detects Japanese and
            // Korean too.
            from = q.codePoints().anyMatch(c -> Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) ? "zh" : "en";
        }
        StringBuilder results = new StringBuilder();
        for (String line : q.split("\n")) {
            if (!line.trim().isEmpty()) {
                results.append(results.length() > 0 ? "," : "").append("{\"src\":").append(quote(line))
                        .append(",\"dst\":").append(quote("[" + to + "] " + line)).append('}');
            }
        }
        return "{\"from\":" + quote(from) + ",\"to\":" + quote(to) + ",\"trans_result\":[" + results + "]}";
    }

    private static String error(String code, String message) {
        return "{\"error_code\":" + quote(code) + ",\"error_msg\":" + quote(message) + "}";
    }

    /** A JSON string with every non-ASCII character escaped, so any reader's charset decodes it. */
    private static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c < 0x20 || c > 0x7e) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    private static Map<String, String> parse(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        TranslateServer server = new TranslateServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 2 ? args[1] : "YOUR_APP_ID", args.length > 2 ? args[2] : "YOUR_SECRET_KEY");
        System.out.println(server.url());
    }
}
