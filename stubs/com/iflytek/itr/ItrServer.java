/*
 * Stand-in for iFlytek's ITR web API (photo arithmetic checking, POST /v2/itr, ent=math-arith),
 * which can't be reached from here: a small HTTP server on loopback (the JDK's httpserver). Like
 * the API it checks the request's Digest and HMAC-SHA256 signature against the API secret, then
 * does the real work: Debian's tesseract finds the picture's lines and their boxes (tsv output),
 * each line of the form "a op b = c" is checked and scored 1 (right) or 0 (wrong), and the answer
 * has the API's JSON shape (data.ITRResult.multi_line_info.imp_line_info[]). The app reaches it
 * through the setting itr.url. Run alone: java -cp target/classes:GSON_JAR com.iflytek.itr.ItrServer PORT
 */
package com.iflytek.itr;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ItrServer {
    static final Pattern SIGNATURE = Pattern.compile("signature=\"([^\"]*)\"");
    static final Pattern ARITHMETIC = Pattern.compile("(\\d+(?:\\.\\d+)?)([-+*/])(\\d+(?:\\.\\d+)?)=(\\d+(?:\\.\\d+)?)");

    public final HttpServer server;
    public final String apiSecret;

    public ItrServer(int port, String apiSecret) throws Exception {
        this.apiSecret = apiSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/itr", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/itr";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        ItrServer itr = new ItrServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "YOUR_API_SECRET");
        System.out.println("ITR stand-in at " + itr.url());
    }

    void handle(HttpExchange exchange) throws java.io.IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String answer;
        int status = 200;
        try {
            if (!signatureMatches(exchange, body)) {
                status = 401;
                answer = "{\"message\":\"HMAC signature does not match\"}";
            } else {
                answer = check(body).toString();
            }
        } catch (Exception e) {
            answer = error(10106, "invalid parameter: " + e.getMessage()).toString();
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** The Digest must be the body's SHA-256 and the signature the HMAC of host, date, request line and digest. */
    boolean signatureMatches(HttpExchange exchange, byte[] body) throws Exception {
        String digest = "SHA-256=" + Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        String date = exchange.getRequestHeaders().getFirst("Date");
        // Only the signature is taken from Authorization; its api_key, algorithm and headers list
        // go unchecked, and the Date need only be present, whereas the iFlytek API rejects an
        // unknown api_key and a Date more than 300 seconds off.
        Matcher signature = SIGNATURE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")));
        if (!digest.equals(exchange.getRequestHeaders().getFirst("Digest")) || date == null || !signature.find()) {
            return false;
        }
        String signed = "host: " + host + "\ndate: " + date + "\nPOST " + exchange.getRequestURI().getPath() + " HTTP/1.1\ndigest: " + digest;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(apiSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))).equals(signature.group(1));
    }

    JsonObject check(byte[] body) throws Exception {
        JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        // Only data.image is read; common.app_id and the business parameters are not required
        // here, unlike the iFlytek API.
        String image = request.getAsJsonObject("data").get("image").getAsString();
        File picture = File.createTempFile("itr", ".img");
        try {
            Files.write(picture.toPath(), Base64.getMimeDecoder().decode(image));
            JsonArray lines = new JsonArray();
            for (Map.Entry<String, String[]> line : recognizeLines(picture).entrySet()) {
                String text = normalize(line.getKey().substring(line.getKey().indexOf('|') + 1));
                Matcher arithmetic = ARITHMETIC.matcher(text);
                if (!arithmetic.matches()) {
                    continue;
                }
                String[] box = line.getValue();
                JsonObject rect = new JsonObject();
                rect.addProperty("left_up_point_x", Integer.parseInt(box[0]));
                rect.addProperty("left_up_point_y", Integer.parseInt(box[1]));
                rect.addProperty("right_down_point_x", Integer.parseInt(box[0]) + Integer.parseInt(box[2]));
                rect.addProperty("right_down_point_y", Integer.parseInt(box[1]) + Integer.parseInt(box[3]));
                JsonObject info = new JsonObject();
                info.addProperty("rec_result", text);
                info.addProperty("total_score", isRight(arithmetic) ? 1 : 0);
                info.add("imp_line_rect", rect);
                lines.add(info);
            }
            JsonObject multiLine = new JsonObject();
            multiLine.add("imp_line_info", lines);
            JsonObject result = new JsonObject();
            result.add("multi_line_info", multiLine);
            JsonObject data = new JsonObject();
            data.add("ITRResult", result);
            JsonObject answer = error(0, "success");
            answer.add("data", data);
            return answer;
        } finally {
            picture.delete();
        }
    }

    /** Line key "block.par.line|text" to its box {left, top, width, height}, from tesseract's tsv. */
    static Map<String, String[]> recognizeLines(File picture) throws Exception {
        Process process = new ProcessBuilder("tesseract", picture.getAbsolutePath(), "stdout", "-l", "eng", "tsv")
                .redirectError(new File("/dev/null")).start();
        Map<String, String[]> boxes = new LinkedHashMap<>();
        Map<String, StringBuilder> texts = new LinkedHashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String row; (row = reader.readLine()) != null; ) {
                String[] cells = row.split("\t", -1);
                if (cells.length < 12 || !cells[0].matches("[45]")) {
                    continue;
                }
                String key = cells[2] + "." + cells[3] + "." + cells[4];
                if (cells[0].equals("4")) {
                    boxes.put(key, new String[]{cells[6], cells[7], cells[8], cells[9]});
                    texts.put(key, new StringBuilder());
                } else if (texts.containsKey(key)) {
                    texts.get(key).append(cells[11]);
                }
            }
        }
        if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
            process.destroy();
            throw new IllegalStateException("tesseract failed");
        }
        Map<String, String[]> lines = new LinkedHashMap<>();
        for (Map.Entry<String, String[]> box : boxes.entrySet()) {
            lines.put(box.getKey() + "|" + texts.get(box.getKey()), box.getValue());
        }
        return lines;
    }

    static String normalize(String text) {
        return text.replaceAll("\\s", "").replaceAll("[×xX]", "*").replace('÷', '/')
                .replaceAll("[−–—]", "-").replace('＋', '+').replace('＝', '=');
    }

    static boolean isRight(Matcher arithmetic) {
        BigDecimal a = new BigDecimal(arithmetic.group(1));
        BigDecimal b = new BigDecimal(arithmetic.group(3));
        BigDecimal c = new BigDecimal(arithmetic.group(4));
        switch (arithmetic.group(2)) {
            case "+":
                return a.add(b).compareTo(c) == 0;
            case "-":
                return a.subtract(b).compareTo(c) == 0;
            case "*":
                return a.multiply(b).compareTo(c) == 0;
            default:
                return b.signum() != 0 && a.divide(b, c.scale(), RoundingMode.HALF_UP).compareTo(c) == 0;
        }
    }

    static JsonObject error(int code, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.addProperty("sid", "itr" + UUID.randomUUID().toString().replace("-", ""));
        return answer;
    }
}
