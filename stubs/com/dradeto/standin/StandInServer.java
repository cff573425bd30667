/*
 * Stands in for the app's servers, none of which can be reached from here: the API (accounts,
 * SMS codes, country lists, the shop), the content zip that TsvManager syncs (built from the TSV
 * files in stubs/content), the AWS signed-URL service with the video host it signs for, and the
 * ECPay gateway. One okhttp MockWebServer on 127.0.0.1 serves them all; start() points
 * ServerSettings at it. The state is real and kept in memory: what one call stores, the next one
 * reads. No payment is ever taken: every order stays unpaid.
 */
package com.dradeto.standin;

import androidx.annotation.NonNull;

import app.aws.ServerSettings;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class StandInServer extends Dispatcher {
    private static final String[][] COUNTRIES = {
            // country, number, name zh-CN, name zh-TW
            {"CN", "+86", "中国", "中國"}, {"TW", "+886", "台湾", "台灣"}, {"HK", "+852", "香港", "香港"},
            {"MO", "+853", "澳门", "澳門"}, {"SG", "+65", "新加坡", "新加坡"}, {"MY", "+60", "马来西亚", "馬來西亞"},
            {"JP", "+81", "日本", "日本"}, {"US", "+1", "美国", "美國"}};
    // the merchant account the stand-in signs WeChat app-pay requests with
    private static final String WECHAT_APP_ID = "wx0standin0app";
    private static final String WECHAT_PARTNER_ID = "1900000109";
    private static final String WECHAT_KEY = "standin-merchant-key";
    private static final String[] CHINA_LIST = {"CN", "HK", "MO", "TW"};
    private static final String[] ASIA_PACIFIC_LIST = {"TW", "HK", "MO", "SG", "MY", "JP", "US"};

    /** One account: its reply fields as Gson reads UserEntity, and what the server alone keeps. */
    private static final class Account {
        final JsonObject info = new JsonObject();
        String password;
        String thirdParty;
        int logins;
        int avatars;
    }

    private final MockWebServer server = new MockWebServer();
    private final SecureRandom random = new SecureRandom();
    private final byte[] signingKey = new byte[32];
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> avatarFiles = new HashMap<>();
    private final List<JsonObject> products = new ArrayList<>();
    private final Map<String, Integer> discountCodes = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private final Map<String, byte[]> content = new TreeMap<>();
    private byte[] contentZip;
    private String contentETag;
    private String base;

    private StandInServer() {
        random.nextBytes(signingKey);
        products.add(product(1, "月度会员", "60", "30"));
        products.add(product(2, "年度会员", "600", "298"));
        discountCodes.put("WELCOME10", 10);
    }

    /** Starts the stand-in on 127.0.0.1 and points every server address setting at it. */
    @NonNull
    public static StandInServer start() throws IOException {
        StandInServer standIn = new StandInServer();
        standIn.loadContent();
        standIn.server.setDispatcher(standIn);
        standIn.server.start(InetAddress.getByName("127.0.0.1"), 0);
        standIn.base = "http://127.0.0.1:" + standIn.server.getPort() + "/";
        ServerSettings.set(ServerSettings.API, standIn.base + "api/");
        ServerSettings.set(ServerSettings.CONTENT_API, standIn.base + "content/");
        ServerSettings.set(ServerSettings.CONTENT_ZIP, standIn.base + "content/update-android.zip");
        ServerSettings.set(ServerSettings.SIGNED_URL, standIn.base + "aws/");
        ServerSettings.set(ServerSettings.PAYMENT, standIn.base + "payment/ECPay");
        return standIn;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** The code last texted to a mobile number, as the phone would show it; null if none. */
    public synchronized String lastSmsCode(@NonNull String mobile) {
        String code = smsCodes.get("mobilelogin:" + mobile);
        return code != null ? code : smsCodes.get("changemobile:" + mobile);
    }

    /** Replaces or adds one file of the content zip ("workout/free/X.tsv"); its ETag changes. */
    public synchronized void putContent(@NonNull String name, @NonNull String text) {
        content.put(name, text.getBytes(StandardCharsets.UTF_8));
        zipContent();
    }

    private void loadContent() throws IOException {
        try {
            File root = new File(StandInServer.class.getResource("/standin/content").toURI());
            addFiles(root, "");
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
        zipContent();
    }

    private void addFiles(File folder, String prefix) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) addFiles(file, prefix + file.getName() + "/");
            else content.put(prefix + file.getName(), Files.readAllBytes(file.toPath()));
        }
    }

    private void zipContent() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                for (Map.Entry<String, byte[]> file : content.entrySet()) {
                    ZipEntry entry = new ZipEntry(file.getKey());
                    entry.setTime(0); // the same content gives the same bytes, so the same ETag
                    zip.putNextEntry(entry);
                    zip.write(file.getValue());
                    zip.closeEntry();
                }
            }
            contentZip = bytes.toByteArray();
            StringBuilder hex = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("SHA-1").digest(contentZip)) hex.append(String.format("%02x", b));
            contentETag = hex.append('"').toString();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    @NonNull
    @Override
    public synchronized MockResponse dispatch(@NonNull RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath().substring(1);
        try {
            if (path.equals("content/update-android.zip")) {
                MockResponse response = new MockResponse().setHeader("ETag", contentETag);
                return request.getMethod().equals("HEAD") ? response
                        : response.setHeader("Content-Type", "application/zip").setBody(new Buffer().write(contentZip));
            }
            if (path.startsWith("api/")) return api(path.substring(4), request, url);
            if (path.equals("aws/dev/signed-url") || path.equals("aws/cn_signedurl")) return signUrl(request);
            if (path.startsWith("video/")) return video(url);
            if (path.startsWith("avatar/") && avatarFiles.containsKey(path)) {
                return new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(avatarFiles.get(path)));
            }
            if (path.equals("payment/ECPay")) return ecPay(request);
            return new MockResponse().setResponseCode(404).setBody("no such path: " + path);
        } catch (BadRequest e) {
            return new MockResponse().setResponseCode(400).setBody(e.getMessage());
        } catch (IOException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    private MockResponse api(String path, RecordedRequest request, HttpUrl url) throws IOException {
        switch (path) {
            case "common/countrylist1": return countryList(CHINA_LIST, url.queryParameter("lang"));
            case "common/countrylist": return countryList(ASIA_PACIFIC_LIST, url.queryParameter("lang"));
            case "product/list": {
                JsonObject data = new JsonObject();
                JsonArray vipList = new JsonArray();
                products.forEach(vipList::add);
                data.add("viplist", vipList);
                data.add("goods", new JsonArray());
                data.addProperty("agreement", "Membership renews only when you pay for it again.");
                return reply(1, "", data);
            }
            case "product/createOrder": return createOrder(form(request));
            case "user/uploadAvatar": return uploadAvatar(request, signedIn(url));
        }
        Map<String, String> form = request.getMethod().equals("POST") ? form(request) : new HashMap<>();
        switch (path) {
            case "user/register": {
                String email = required(form, "email");
                if (find("email", email) != null) return reply(0, "This email is already registered", null);
                Account account = newAccount();
                account.info.addProperty("email", email);
                account.info.addProperty("username", email);
                account.password = required(form, "password");
                return signIn(account);
            }
            case "user/login": {
                String name = required(form, "account");
                Account account = name.contains("@") ? find("email", name) : find("mobile", name);
                if (account == null) return reply(0, "No account for " + name, null);
                if (account.password == null || !account.password.equals(form.get("password"))) {
                    return reply(0, "Wrong password", null);
                }
                return signIn(account);
            }
            case "common/checkIsLogin": {
                Account account = find("email".equals(form.get("type")) ? "email" : "mobile", required(form, "account"));
                // true when the account had signed in before its latest sign-in
                return reply(1, "", new JsonPrimitive(account != null && account.logins > 1));
            }
            case "sms/registcode": {
                String mobile = required(form, "mobile");
                // No text message is sent, unlike a real SMS service: the six-digit code is only
                // kept under "event:mobile", where lastSmsCode and takeSmsCode read it.
                String code = String.format("%06d", random.nextInt(1_000_000));
                smsCodes.put(required(form, "event") + ":" + mobile, code);
                return reply(1, "The code was sent", null);
            }
            case "user/mobilelogin": {
                String mobile = required(form, "mobile");
                if (!takeSmsCode("mobilelogin", mobile, form.get("captcha"))) return reply(0, "Wrong verification code", null);
                Account account = find("mobile", mobile);
                if (account == null) {
                    account = newAccount();
                    account.info.addProperty("mobile", mobile);
                    account.info.addProperty("username", mobile);
                    account.info.addProperty("countryCode", form.get("country_code"));
                } else if (account.password == null) {
                    // a returning account without a password is signed in and asked to create one: code 2
                    signIn(account);
                    JsonObject data = new JsonObject();
                    data.add("userinfo", account.info.deepCopy());
                    return reply(2, "Please create a password for your account", data);
                }
                return signIn(account);
            }
            case "user/thirddirect": {
                String key = required(form, "type") + ":" + required(form, "openid");
                Account account = null;
                for (Account candidate : accounts) if (key.equals(candidate.thirdParty)) account = candidate;
                if (account == null) {
                    account = newAccount();
                    account.thirdParty = key;
                    account.info.addProperty("openid", form.get("openid"));
                    account.info.addProperty("opend_type", form.get("type"));
                    account.info.addProperty("nickname", form.get("nickname"));
                    account.info.addProperty("avatar", form.get("avatar"));
                    account.info.addProperty("gender", form.get("gender"));
                }
                signIn(account);
                return reply(1, "", account.info.deepCopy());
            }
        }
        Account account = signedIn(url);
        if (account == null) return reply(401, "Please sign in", null).setResponseCode(401);
        switch (path) {
            case "user/vipinfo": return userInfo(account);
            case "user/profile":
                for (Map.Entry<String, String> field : form.entrySet()) {
                    String key = field.getKey().equals("country_code") ? "countryCode"
                            : field.getKey().equals("areacode") ? "areaCode" : field.getKey();
                    if (!key.equals("token")) account.info.addProperty(key, field.getValue());
                }
                return reply(1, "", account.info.deepCopy());
            case "user/changemobile": {
                String mobile = required(form, "mobile");
                Account owner = find("mobile", mobile);
                if (owner != null && owner != account) return reply(0, "This mobile number is already registered", null);
                if (!takeSmsCode("changemobile", mobile, form.get("captcha"))) return reply(0, "Wrong verification code", null);
                account.info.addProperty("mobile", mobile);
                account.info.addProperty("countryCode", form.get("country_code"));
                return userInfo(account);
            }
            case "user/resetpwd": {
                if (account.password == null || !account.password.equals(form.get("oldpassword"))) return reply(0, "Wrong password", null);
                return setPassword(account, required(form, "newpassword"), form.get("renewpassword"));
            }
            case "user/newpassword":
                if (account.password != null) return reply(0, "The account has a password", null);
                return setPassword(account, required(form, "password"), form.get("renewpassword"));
            case "user/hasPassword": {
                JsonObject data = new JsonObject();
                data.addProperty("haspassword", account.password != null ? 1 : 0);
                return reply(1, "", data);
            }
        }
        return new MockResponse().setResponseCode(404).setBody("no such path: api/" + path);
    }

    private Account newAccount() {
        Account account = new Account();
        account.info.addProperty("id", String.valueOf(accounts.size() + 1));
        account.info.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        account.info.addProperty("is_vip", false);
        account.info.addProperty("vip_time", 0);
        accounts.add(account);
        return account;
    }

    private Account find(String field, String value) {
        for (Account account : accounts) {
            JsonElement element = account.info.get(field);
            if (element != null && !element.isJsonNull() && element.getAsString().equals(value)) return account;
        }
        return null;
    }

    private Account signedIn(HttpUrl url) {
        String token = url.queryParameter("token");
        return token == null ? null : tokens.get(token);
    }

    private MockResponse signIn(Account account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        account.logins++;
        account.info.addProperty("token", token);
        account.info.addProperty("expiretime", System.currentTimeMillis() / 1000 + 30 * 24 * 3600);
        account.info.addProperty("login_time", String.valueOf(System.currentTimeMillis() / 1000));
        return userInfo(account);
    }

    private MockResponse userInfo(Account account) {
        JsonObject data = new JsonObject();
        data.add("userinfo", account.info.deepCopy());
        return reply(1, "", data);
    }

    private MockResponse setPassword(Account account, String password, String again) {
        if (!password.equals(again)) return reply(0, "The passwords differ", null);
        account.password = password;
        return reply(1, "The password is set", null);
    }

    private boolean takeSmsCode(String event, String mobile, String code) {
        String key = event + ":" + mobile;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    private MockResponse uploadAvatar(RecordedRequest request, Account account) throws IOException {
        if (account == null) return reply(401, "Please sign in", null).setResponseCode(401);
        MediaType type = MediaType.parse(String.valueOf(request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) throw new BadRequest("not multipart");
        MultipartReader reader = new MultipartReader(request.getBody(), boundary);
        for (MultipartReader.Part part = reader.nextPart(); part != null; part = reader.nextPart()) {
            if (String.valueOf(part.headers().get("Content-Disposition")).contains("name=\"file\"")) {
                String name = "avatar/" + account.info.get("id").getAsString() + "/" + (++account.avatars) + ".jpg";
                avatarFiles.put(name, part.body().readByteArray());
                account.info.addProperty("avatar", base + name);
                return userInfo(account);
            }
        }
        throw new BadRequest("no file part");
    }

    private MockResponse countryList(String[] list, String lang) {
        JsonArray data = new JsonArray();
        for (String country : list) {
            for (String[] row : COUNTRIES) {
                if (!row[0].equals(country)) continue;
                JsonObject item = new JsonObject();
                item.addProperty("country", row[0]);
                item.addProperty("country_no", row[1]);
                item.addProperty("name", "zh-TW".equals(lang) ? row[3] : row[2]);
                data.add(item);
            }
        }
        return reply(1, "", data);
    }

    private static JsonObject product(int id, String name, String price, String shopPrice) {
        JsonObject product = new JsonObject();
        product.addProperty("id", id);
        product.addProperty("ordernum", id);
        product.addProperty("cate_id", 1);
        product.addProperty("name", name);
        product.addProperty("price", price);
        product.addProperty("shop_price", shopPrice);
        product.addProperty("unit", "TWD");
        product.add("attachImages", new JsonArray());
        return product;
    }

    private MockResponse createOrder(Map<String, String> form) {
        String id = required(form, "goods_id[]");
        JsonObject product = null;
        for (JsonObject candidate : products) if (candidate.get("id").getAsString().equals(id)) product = candidate;
        if (product == null) return reply(0, "No such product: " + id, null);
        int count = Integer.parseInt(required(form, "goods_num[]"));
        int goodsPrice = product.get("shop_price").getAsInt() * count;
        int discount = 0;
        if (form.containsKey("discount_code")) {
            Integer value = discountCodes.get(form.get("discount_code"));
            if (value == null) return reply(0, "Unknown discount code", null);
            discount = Math.min(value, goodsPrice);
        }
        String orderNumber = "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%04d", orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_sn", orderNumber);
        order.addProperty("pay_way", required(form, "pay_way"));
        order.addProperty("goods_price", String.valueOf(goodsPrice));
        order.addProperty("coupon_price", String.valueOf(discount));
        order.addProperty("total_amount", String.valueOf(goodsPrice - discount));
        order.addProperty("pay_amount", String.valueOf(goodsPrice - discount));
        order.addProperty("fee_type", "TWD");
        order.addProperty("goods_tag", product.get("name").getAsString());
        order.addProperty("status", "unpaid");
        orders.put(orderNumber, order);
        JsonObject data = new JsonObject();
        data.add("order", order.deepCopy());
        data.add("pay_parameters", payParameters(order));
        return reply(1, "", data);
    }

    /** What the app needs to start paying an order: a signed WeChat app-pay request, or where the gateway reports back. */
    private JsonObject payParameters(JsonObject order) {
        JsonObject parameters = new JsonObject();
        if (order.get("pay_way").getAsString().equals("wechat")) {
            TreeMap<String, String> fields = new TreeMap<>();
            fields.put("appid", WECHAT_APP_ID);
            fields.put("partnerid", WECHAT_PARTNER_ID);
            // The prepay id is made from the order number, not issued by WeChat Pay, so the WeChat
            // app cannot take payment against it.
            fields.put("prepayid", "wx" + order.get("order_sn").getAsString());
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            StringBuilder signed = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) signed.append(field.getKey()).append('=').append(field.getValue()).append('&');
            signed.append("key=").append(WECHAT_KEY);
            fields.put("sign", md5(signed.toString()).toUpperCase());
            for (Map.Entry<String, String> field : fields.entrySet()) parameters.addProperty(field.getKey(), field.getValue());
        } else {
            parameters.addProperty("notify_url", base + "payment/notify");
        }
        return parameters;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private MockResponse ecPay(RecordedRequest request) {
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        JsonElement number = body == null ? null : body.get("orderNum");
        JsonObject order = number == null ? null : orders.get(number.getAsString());
        if (order == null) return reply(0, "No such order", null);
        return reply(1, "The order is unpaid", order.deepCopy());
    }

    private MockResponse signUrl(RecordedRequest request) {
        JsonObject body = new Gson().fromJson(request.getBody().readUtf8(), JsonObject.class);
        JsonElement workoutId = body == null ? null : body.get("workoutId");
        if (workoutId == null) throw new BadRequest("workoutId missing");
        JsonElement lang = body.get("lang");
        String path = "video/" + (lang == null ? "" : lang.getAsString() + "/") + workoutId.getAsString() + ".mp4";
        long expires = System.currentTimeMillis() / 1000 + 3600;
        JsonObject reply = new JsonObject();
        reply.addProperty("url", base + path + "?Expires=" + expires + "&Signature=" + sign(path, expires));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(reply.toString());
    }

    private MockResponse video(HttpUrl url) {
        String path = url.encodedPath().substring(1);
        String expires = url.queryParameter("Expires");
        boolean valid = expires != null && expires.matches("\\d+") && sign(path, Long.parseLong(expires)).equals(url.queryParameter("Signature"));
        if (!valid || Long.parseLong(expires) < System.currentTimeMillis() / 1000) {
            return new MockResponse().setResponseCode(403).setBody("Access denied");
        }
        // no video files are kept here: an empty one stands for it
        return new MockResponse().setHeader("Content-Type", "video/mp4").setBody("");
    }

    private String sign(String path, long expires) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signingKey, "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((path + expires).getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> form(RecordedRequest request) {
        Map<String, String> form = new HashMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            try {
                form.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form;
    }

    private static String required(Map<String, String> form, String field) {
        String value = form.get(field);
        if (value == null || value.isEmpty()) throw new BadRequest(field + " missing");
        return value;
    }

    /** The app's reply envelope: code 1 is success. */
    private static MockResponse reply(int code, String message, JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", message);
        body.addProperty("time", System.currentTimeMillis() / 1000);
        body.add("data", data == null ? JsonNull.INSTANCE : data);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
