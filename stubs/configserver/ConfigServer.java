/*
 * Stand-in for the app's config server, which cannot be had here: a small working replacement on
 * com.sun.net.httpserver. It serves the two calls of unnamed.AdConfigApi from a JSON file that maps
 * each package name to its config list, encrypting each answer in the payload layout that
 * Showad_Manage.decryptData reads.
 */
package configserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ConfigServer {

    /** The port the app's setting (APIClient) points at by default. */
    public static final int DEFAULT_PORT = 8089;

    private final JsonObject configs;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** Each request received, as "path field=value ...", in order. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * Starts serving on 127.0.0.1 at the given port (0 picks a free one) from a JSON object whose
     * keys are package names and whose values are config lists.
     */
    public ConfigServer(JsonObject configs, int port) throws IOException {
        this.configs = configs;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", exchange -> answer(exchange, config(form(exchange))));
        server.createContext("/appdata", exchange -> answer(exchange, appData(form(exchange))));
        server.start();
    }

    public static ConfigServer start(Path configFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(configFile, StandardCharsets.UTF_8)) {
            return new ConfigServer(new Gson().fromJson(reader, JsonObject.class), port);
        }
    }

    /** The base URL for the app's setting, e.g. http://127.0.0.1:8089/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A known package gets its config list, encrypted; an unknown one gets null data. */
    private JsonObject config(Map<String, String> form) {
        JsonObject body = new JsonObject();
        JsonElement list = configs.get(String.valueOf(form.get("package")));
        body.addProperty("data", list == null ? null : encrypt(list.toString()));
        return body;
    }

    /** Success is 1 when the report names a package this server serves and carries data. */
    private JsonObject appData(Map<String, String> form) {
        JsonObject body = new JsonObject();
        String data = form.get("data");
        boolean known = configs.has(String.valueOf(form.get("package")));
        body.addProperty("success", known && data != null && !data.isEmpty() ? 1 : 0);
        return body;
    }

    /** 16-byte key, 16-byte IV, then AES/CBC/PKCS5 ciphertext, all Base64; fresh key and IV each time. */
    private String encrypt(String plainText) {
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        random.nextBytes(key);
        random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
            byte[] payload = new byte[32 + cipherText.length];
            System.arraycopy(key, 0, payload, 0, 16);
            System.arraycopy(iv, 0, payload, 16, 16);
            System.arraycopy(cipherText, 0, payload, 32, cipherText.length);
            return Base64.getEncoder().encodeToString(payload);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Map<String, String> form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        requests.add(exchange.getRequestURI().getPath() + " " + form);
        return form;
    }

    private void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = new GsonBuilder().serializeNulls().create().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java configserver.ConfigServer [config.json] [port] */
    public static void main(String[] args) throws IOException {
        Path file = Paths.get(args.length > 0 ? args[0] : "stubs/configserver/config.json");
        ConfigServer server = start(file, args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT);
        System.out.println("config server stand-in at " + server.url());
    }
}
