// Stand-in for the app's backend (NetworkConfig.BASE_URL), which can't be had here: a small working
// server for the API paths of NetworkConfig under /<BaseApp.APP_URL_ID>/api/, keeping its state in
// memory. Answers have the beans' shape (status, success, msg, data); a refused request answers an
// HTTP error status: 401 for an unknown token, 400 for bad input, 404 for an unknown product or
// order. auth/sendSms stands in for the SMS gateway: it prints the code on standard output.
// Billing is not rebuilt: orders get prepay parameters but are never paid, so no user becomes VIP.
// Run alone: backend.BackendServer [port] (the README gives the class path).
package backend;

import com.calritor.ltsjgl.BaseApp;
import com.calritor.ltsjgl.http.NetworkConfig;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {

    public static final String PREFIX = "/" + BaseApp.APP_URL_ID + "/api/";

    /** A user: a tourist, or the account of a phone number. */
    public static class User {
        public final String userId;
        public final String mobile;
        public final String nickname;
        public final List<String> actions = new ArrayList<>();

        User(String userId, String mobile, String nickname) {
            this.userId = userId;
            this.mobile = mobile;
            this.nickname = nickname;
        }
    }

    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, String> userIdByToken = new HashMap<>();
    private final Map<String, String> smsCodeByPhone = new HashMap<>();
    private final Map<String, String> phoneByVerify = new HashMap<>();
    private final Map<String, String> productIdByOrder = new HashMap<>();
    private final JsonArray products;
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private int nextUser = 1;

    public BackendServer(int port) throws IOException {
        try (InputStreamReader in = new InputStreamReader(
                BackendServer.class.getResourceAsStream("products.json"), StandardCharsets.UTF_8)) {
            products = new Gson().fromJson(in, JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** The base URL that ApiClient takes from its setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** The user that a token belongs to, or null. */
    public synchronized User userOfToken(String token) {
        String userId = userIdByToken.get(token);
        return userId == null ? null : usersById.get(userId);
    }

    public synchronized User user(String userId) {
        return usersById.get(userId);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonObject body = new JsonObject();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if (raw.length > 0) {
            body = new Gson().fromJson(new String(raw, StandardCharsets.UTF_8), JsonObject.class);
        }
        User user = userOfToken(exchange.getRequestHeaders().getFirst(NetworkConfig.TOKEN));
        Object data;
        try {
            data = route(path, body, query, user);
        } catch (Refused refused) {
            send(exchange, refused.status, answer(refused.status, false, refused.getMessage(), null));
            return;
        }
        send(exchange, 200, answer(200, true, "ok", data));
    }

    private Object route(String path, JsonObject body, Map<String, String> query, User user) throws Refused {
        switch (path) {
            case NetworkConfig.creatTourist: {
                User tourist = newUser(null, "游客" + nextUser);
                return login(tourist);
            }
            case NetworkConfig.save:
                need(user).actions.add(text(body, "actionType"));
                return null;
            case NetworkConfig.getCode: {
                String phone = phone(text(body, "phone"));
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodeByPhone.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                return null;
            }
            case NetworkConfig.codelogin: {
                String phone = phone(text(body, "phone"));
                String code = smsCodeByPhone.get(phone);
                if (code == null || !code.equals(text(body, "captcha"))) {
                    throw new Refused(400, "验证码错误");
                }
                smsCodeByPhone.remove(phone);
                return login(userOfPhone(phone));
            }
            case NetworkConfig.getUserInfo: {
                User u = need(user);
                Map<String, Object> info = new HashMap<>();
                info.put("userId", u.userId);
                info.put("nickname", u.nickname);
                info.put("avatar", "");
                info.put("mobile", u.mobile);
                info.put("vipStatus", "0");
                info.put("vipExpireTime", "");
                return info;
            }
            case NetworkConfig.usercancel: {
                User u = need(user);
                usersById.remove(u.userId);
                userIdByToken.values().removeIf(u.userId::equals);
                return null;
            }
            case NetworkConfig.getPhoneNumber: {
                String phone;
                try {
                    phone = new String(Base64.getUrlDecoder().decode(text(body, "accessToken")), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    throw new Refused(400, "无效的授权");
                }
                String verify = UUID.randomUUID().toString();
                phoneByVerify.put(verify, phone(phone));
                Map<String, Object> mobile = new HashMap<>();
                mobile.put("mobile", phone);
                mobile.put("verify", verify);
                return mobile;
            }
            case NetworkConfig.oneClickLogin: {
                String phone = phone(text(body, "phone"));
                if (!phone.equals(phoneByVerify.remove(text(body, "accessCode")))) {
                    throw new Refused(400, "授权已失效");
                }
                return login(userOfPhone(phone));
            }
            case NetworkConfig.getpay:
                return products;
            case NetworkConfig.ordercreate: {
                User u = need(user);
                String productId = query.get("productId");
                if (product(productId) == null) {
                    throw new Refused(404, "商品不存在");
                }
                String orderId = "order" + System.nanoTime();
                productIdByOrder.put(orderId, productId);
                Map<String, Object> order = new HashMap<>();
                order.put("orderId", orderId);
                order.put("productId", productId);
                order.put("userId", u.userId);
                return order;
            }
            case NetworkConfig.getconfig: {
                need(user);
                String orderId = query.get("orderId");
                if (!productIdByOrder.containsKey(orderId)) {
                    throw new Refused(404, "订单不存在");
                }
                Map<String, Object> pay = new HashMap<>();
                pay.put("orderId", orderId);
                pay.put("partnerId", "1900000000");
                pay.put("prepayId", "wx" + orderId);
                pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.put("packageVal", "Sign=WXPay");
                pay.put("sign", sha256(pay.get("prepayId") + "&" + pay.get("nonceStr") + "&" + pay.get("timestamp")));
                return pay;
            }
            default:
                throw new Refused(404, "请求地址不存在");
        }
    }

    private User newUser(String mobile, String nickname) {
        User user = new User(String.valueOf(nextUser++), mobile, nickname);
        usersById.put(user.userId, user);
        return user;
    }

    /** The phone's account, made on its first login. */
    private User userOfPhone(String phone) {
        for (User user : usersById.values()) {
            if (phone.equals(user.mobile)) {
                return user;
            }
        }
        return newUser(phone, "用户" + phone.substring(7));
    }

    private Map<String, Object> login(User user) {
        String token = UUID.randomUUID().toString();
        userIdByToken.put(token, user.userId);
        Map<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("userId", user.userId);
        return data;
    }

    private JsonObject product(String productId) {
        for (int i = 0; i < products.size(); i++) {
            JsonObject product = products.get(i).getAsJsonObject();
            if (product.get("productId").getAsString().equals(productId)) {
                return product;
            }
        }
        return null;
    }

    private static User need(User user) throws Refused {
        if (user == null) {
            throw new Refused(401, "未登录");
        }
        return user;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : "";
    }

    private static String phone(String phone) throws Refused {
        if (!phone.matches("1\\d{10}")) {
            throw new Refused(400, "手机号格式错误");
        }
        return phone;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> answer(int status, boolean success, String msg, Object data) {
        Map<String, Object> answer = new HashMap<>();
        answer.put("status", status);
        answer.put("success", success);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static class Refused extends Exception {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[backend] serving " + server.baseUrl());
    }
}
