/*
 * Stands in for the framework game server that the SDK posts to (api/init, api/exception, and the
 * box paths that BoxApis registers). A JDK HTTP server on 127.0.0.1 with an ephemeral port, started
 * once per JVM (class loader) on first use by the ZenvovelJniUtil stand-in.
 *
 * Wire format, as com.zenvovel.asdk.core.encrypt writes it and OkHttpUtil.parseResponse reads it:
 *   request body  JSON {"app_id": "..", "key": Base64(RSA/ECB/PKCS1(authKey)), "data": authcode(requestJson, authKey)}
 *   reply body    Base64(authcode(JSON {"sign": Base64(SHA256withRSA(response_data)), "response_data": ".."}, authKey))
 *   response_data {"code": 0, "msg": "success", "data": {...}}                      on success
 *                 {"code": 1, "msg": errorMsg, "data": {"error_code": .., "error_msg": ..}} on an ApiError
 * The RSA key pair is generated at start; getPublicKey() is what the JNI stand-in hands the SDK.
 *
 * Paths are served by Api handlers: register(path, api) with a path like "api/minGameLogin". A
 * handler gets the decoded request JSON and returns the reply's data (null: no data key) or throws
 * ApiError(errorCode, errorMsg). At start the server calls, if the class exists,
 * com.zenvovel.standin.server.BoxApis.register(FrameworkServer).
 *
 * Test switches (static, kept until reset()): fail(path, errorCode, errorMsg) answers every request
 * on that path with that error; signBadly(path) signs its replies over other bytes; afSwitch is the
 * af_switch api/init answers. requests(path) lists the decoded requests received on a path.
 */
package com.zenvovel.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.zenvovel.asdk.core.encrypt.rsa.AuthCodeUtil;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

public final class FrameworkServer {

    /** Answers one path: the reply's data, or null for a reply without data. */
    public interface Api {
        JSONObject answer(String path, JSONObject request) throws ApiError;
    }

    /** A refusal: the reply gets code 1 and data {error_code, error_msg}. */
    public static class ApiError extends Exception {
        public final int errorCode;

        public ApiError(int errorCode, String errorMsg) {
            super(errorMsg);
            this.errorCode = errorCode;
        }
    }

    public static final String PATH_INIT = "api/init";
    public static final String PATH_EXCEPTION = "api/exception";

    private static final Map<String, ApiError> failures = new ConcurrentHashMap<>();
    private static final Set<String> badSigns = ConcurrentHashMap.newKeySet();
    public static volatile boolean afSwitch = true;

    private static FrameworkServer instance;

    private final KeyPair keyPair;
    private final String baseUrl;
    private final Map<String, Api> apis = new ConcurrentHashMap<>();
    private final Map<String, List<JSONObject>> received = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Set<String> initedDevices = ConcurrentHashMap.newKeySet();
    private final AtomicInteger counter = new AtomicInteger();

    public static synchronized FrameworkServer get() {
        if (instance == null) {
            instance = new FrameworkServer();
            try {
                Class.forName("com.zenvovel.standin.server.BoxApis")
                        .getMethod("register", FrameworkServer.class).invoke(null, instance);
            } catch (ClassNotFoundException e) {
                // no box paths in this build
            } catch (Exception e) {
                throw new IllegalStateException("BoxApis.register failed", e);
            }
        }
        return instance;
    }

    private FrameworkServer() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keyPair = generator.generateKeyPair();
            // Started from a daemon thread, so the server's own threads are daemons too and never
            // hold the JVM open.
            HttpServer[] server = new HttpServer[1];
            Exception[] error = new Exception[1];
            Thread starter = new Thread(() -> {
                try {
                    server[0] = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    server[0].createContext("/", this::handle);
                    server[0].setExecutor(Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "framework-server");
                        t.setDaemon(true);
                        return t;
                    }));
                    server[0].start();
                } catch (Exception e) {
                    error[0] = e;
                }
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            if (error[0] != null) {
                throw error[0];
            }
            baseUrl = "http://127.0.0.1:" + server[0].getAddress().getPort() + "/";
        } catch (Exception e) {
            throw new IllegalStateException("framework server did not start", e);
        }
        register(PATH_INIT, (path, request) -> init(request));
        register(PATH_EXCEPTION, (path, request) -> exception(request));
    }

    /** Ends with a slash, as NetHelper appends "api/...". */
    public String getBaseUrl() {
        return baseUrl;
    }

    /** Base64 of the X.509 encoded public key. */
    public String getPublicKey() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public void register(String path, Api api) {
        apis.put(path, api);
    }

    /** A new token naming its subject, valid for the life of the server. */
    public String issueToken(String subject) {
        String token = AuthCodeUtil.md5(subject + "#" + counter.incrementAndGet() + "#" + System.nanoTime());
        tokens.put(token, subject);
        return token;
    }

    /** The subject a token was issued for, or null when this server never issued it. */
    public String tokenSubject(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The decoded requests received on a path, oldest first. */
    public List<JSONObject> requests(String path) {
        List<JSONObject> list = received.get(path);
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    public static void fail(String path, int errorCode, String errorMsg) {
        failures.put(path, new ApiError(errorCode, errorMsg));
    }

    public static void signBadly(String path) {
        badSigns.add(path);
    }

    /** Clears the switches and the received requests; issued tokens stay valid. */
    public static void reset() {
        failures.clear();
        badSigns.clear();
        afSwitch = true;
        if (instance != null) {
            instance.received.clear();
        }
    }

    /**
     * init_token names the app and the device it was issued to; show_terms is 1 on a device's first
     * init for that app.
     */
    private JSONObject init(JSONObject request) throws ApiError {
        int appId = request.optInt("app_id");
        String device = firstNonEmpty(request.optString("oaid"), request.optString("device_id"),
                request.optString("android_id"));
        if (appId <= 0) {
            throw new ApiError(10001, "app_id missing");
        }
        if (device.isEmpty()) {
            throw new ApiError(10002, "no device id");
        }
        String subject = "init:" + appId + ":" + device;
        try {
            return new JSONObject()
                    .put("time", System.currentTimeMillis() / 1000)
                    .put("init_token", issueToken(subject))
                    .put("debug", request.optInt("debug"))
                    .put("terms", baseUrl + "terms?app_id=" + appId)
                    .put("show_terms", initedDevices.add(subject) ? 1 : 0)
                    .put("af_switch", afSwitch);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject exception(JSONObject request) throws ApiError {
        if (request.optString("stack").isEmpty()) {
            throw new ApiError(10003, "empty crash log");
        }
        try {
            return new JSONObject().put("log_id", requests(PATH_EXCEPTION).size());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return "";
    }

    private void handle(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath().substring(1);
        try {
            Api api = apis.get(path);
            if (!"POST".equals(exchange.getRequestMethod()) || api == null) {
                send(exchange, 404, "no such api: " + path);
                return;
            }
            String authKey;
            JSONObject request;
            try {
                JSONObject envelope = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                authKey = new String(cipher.doFinal(Base64.getDecoder().decode(envelope.getString("key"))),
                        StandardCharsets.UTF_8);
                request = new JSONObject(AuthCodeUtil.authcodeDecode(envelope.getString("data"), authKey));
            } catch (Exception e) {
                send(exchange, 400, "bad request: " + e);
                return;
            }

            JSONObject reply = new JSONObject();
            try {
                ApiError failure = failures.get(path);
                if (failure != null) {
                    throw failure;
                }
                JSONObject data = api.answer(path, request);
                reply.put("code", 0).put("msg", "success");
                if (data != null) {
                    reply.put("data", data);
                }
            } catch (ApiError e) {
                reply.put("code", 1).put("msg", e.getMessage())
                        .put("data", new JSONObject().put("error_code", e.errorCode).put("error_msg", e.getMessage()));
            }
            // Recorded once its answer is decided, so a test that has seen the request may reset.
            received.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(request);
            String responseData = reply.toString();
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(keyPair.getPrivate());
            signature.update((badSigns.contains(path) ? responseData + " " : responseData).getBytes(StandardCharsets.UTF_8));
            JSONObject signed = new JSONObject()
                    .put("sign", Base64.getEncoder().encodeToString(signature.sign()))
                    .put("response_data", responseData);
            String body = Base64.getEncoder().encodeToString(
                    AuthCodeUtil.authcodeEncode(signed.toString(), authKey).getBytes(StandardCharsets.UTF_8));
            send(exchange, 200, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "server error: " + e);
        }
    }

    private static void send(HttpExchange exchange, int status, String body) {
        try {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            exchange.close();
        }
    }
}
