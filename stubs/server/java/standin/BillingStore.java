// Stands in for the billing store that the in-app billing SDK's MarketApi (net.melsafen.jhub.api)
// talks to: its calls under /store/ on the ApiServer (content, intro, account, signin, signup,
// payment/methods, factor, buy, ipg, purchases, consume, sku/details) and a bank page
// (/store/bank). It keeps accounts, "SMS" verification codes (printed on the console and kept for
// tests), tickets and factors in memory, and takes no payment: content is unpaid, the purchase list
// is empty, buying from the SIM credit is refused and the bank page returns without paying. Only
// test code marks a purchase paid (markPaid).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BillingStore {

    // The store's error codes: 250 plus the billing response code, the store's own from 260.
    static final int ITEM_UNAVAILABLE = 254, DEVELOPER_ERROR = 255, ITEM_NOT_OWNED = 258;
    static final int INVALID_MOBILE = 260, WRONG_CODE = 261, LOGIN_REQUIRED = 262, PAYMENT_REFUSED = 263;

    /** Purchases that test code marked paid: "mobile|sku" to purchase token, across every server. */
    private static final Map<String, String> PAID = new ConcurrentHashMap<>();
    /** The last verification code "sent" by SMS to each mobile (9xxxxxxxxx). */
    private static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();

    private final Map<String, Product> products = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tickets = new HashMap<>();
    private final Map<Long, Factor> factors = new HashMap<>();
    private final Random random = new Random();
    private long nextFactor = 7001;
    private int nextUser = 1;

    /** For tests only: the store answers this purchase paid from now on. */
    public static void markPaid(String mobile, String sku) {
        PAID.put(mobile(mobile) + "|" + sku, UUID.randomUUID().toString());
    }

    /** For tests only: every purchase is unpaid again. */
    public static void clearPaid() {
        PAID.clear();
    }

    /** The verification code last sent to this number, or null. */
    public static String lastSmsCode(String mobile) {
        return LAST_SMS.get(mobile(mobile));
    }

    BillingStore(ApiServer server) {
        // The catalogue: the one subscription the app sells.
        add(new Product(101, "com.TelroDor.VirtualIRAN", "VirtualIRAN_subscription", "اشتراک ایران مجازی",
                "Subscription_Day", 3000, "TelroDor", "دسترسی به همه مکان ها و محتوای ایران مجازی"));
        server.route("POST", "/store/content", this::content);
        server.route("POST", "/store/intro", (body, base) -> new JsonObject());
        server.route("POST", "/store/account", this::account);
        server.route("POST", "/store/signin", this::signIn);
        server.route("POST", "/store/signup", this::signUp);
        server.route("POST", "/store/payment/methods", this::paymentMethods);
        server.route("POST", "/store/factor", this::factor);
        server.route("POST", "/store/buy", this::buy);
        server.route("POST", "/store/ipg", this::ipg);
        server.route("POST", "/store/purchases", this::purchases);
        server.route("POST", "/store/consume", this::consume);
        server.route("POST", "/store/sku/details", this::skuDetails);
        server.context("/store/bank", this::bank);
    }

    private void add(Product p) {
        products.put(p.sku, p);
    }

    // ---- calls

    private Object content(JsonObject body, String base) {
        String type = text(body, "type");
        if (!"inapp".equals(type) && !"subs".equals(type)) {
            return error(DEVELOPER_ERROR);
        }
        Product p = products.get(String.valueOf(text(body, "sku")));
        if (p == null || !p.packageName.equals(text(body, "packageName"))) {
            return error(ITEM_UNAVAILABLE);
        }
        JsonObject o = new JsonObject();
        o.addProperty("articleId", p.articleId);
        o.addProperty("title", p.title);
        o.addProperty("type", p.type);
        o.addProperty("cost", p.cost);
        o.addProperty("producerTitle", p.producer);
        o.addProperty("description", p.description);
        o.addProperty("renewable", p.type.startsWith("Subscription"));
        o.addProperty("trial", false);
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        String token = a == null ? null : PAID.get(a.mobile + "|" + p.sku);
        o.addProperty("paid", token != null);
        if (token != null) {
            String data = purchaseData(a, p, token);
            o.addProperty("shortDesc", data);
            o.addProperty("author", sign(data));
        }
        return o;
    }

    /** "Sends" a code by SMS; names the user when the number has an account. */
    private Object account(JsonObject body, String base) {
        String mobile = mobile(text(body, "mtnNum"));
        if (mobile == null) {
            return error(INVALID_MOBILE);
        }
        String code = String.valueOf(1000 + random.nextInt(9000));
        LAST_SMS.put(mobile, code);
        System.out.println("  SMS to 0" + mobile + ": کد تایید خرید: " + code);
        JsonObject o = new JsonObject();
        Account a = accounts.get(mobile);
        o.addProperty("userName", a == null ? null : a.userName);
        return o;
    }

    private Object signIn(JsonObject body, String base) {
        String mobile = mobile(text(body, "mtnNum"));
        if (mobile == null) {
            return error(INVALID_MOBILE);
        }
        String code = LAST_SMS.get(mobile);
        if (code == null || !code.equals(text(body, "mtnCode"))) {
            return error(WRONG_CODE);
        }
        LAST_SMS.remove(mobile);
        Account a = accounts.computeIfAbsent(mobile, m -> new Account(m, "CH" + (10000 + nextUser++)));
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, a);
        JsonObject o = new JsonObject();
        o.addProperty("ticket", ticket);
        return o;
    }

    /** The ticket's account; an unknown ticket gets no number, so the user signs in again. */
    private Object signUp(JsonObject body, String base) {
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        JsonObject o = new JsonObject();
        if (a != null) {
            o.addProperty("mtnNum", "0" + a.mobile);
            o.addProperty("mtnVerify", true);
            o.addProperty("userCode", a.userName);
        }
        return o;
    }

    private Object paymentMethods(JsonObject body, String base) {
        if (product(body) == null) {
            return error(ITEM_UNAVAILABLE);
        }
        JsonArray methods = new JsonArray();
        methods.add("MTN");
        methods.add("IPG");
        JsonObject o = new JsonObject();
        o.add("methods", methods);
        return o;
    }

    private Object factor(JsonObject body, String base) {
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        if (a == null) {
            return error(LOGIN_REQUIRED);
        }
        Product p = product(body);
        if (p == null) {
            return error(ITEM_UNAVAILABLE);
        }
        String payment = text(body, "payment");
        if (!"CONTENT".equals(text(body, "type")) || !("MTN".equals(payment) || "BANK".equals(payment))) {
            return error(DEVELOPER_ERROR);
        }
        Factor f = new Factor(nextFactor++, a, p, payment);
        factors.put(f.id, f);
        JsonObject o = new JsonObject();
        o.addProperty("factorId", f.id);
        return o;
    }

    /** Payment from the SIM credit: always refused. */
    private Object buy(JsonObject body, String base) {
        Object e = checkFactor(body, "factorId", "MTN");
        return e != null ? e : error(PAYMENT_REFUSED);
    }

    private Object ipg(JsonObject body, String base) {
        Object e = checkFactor(body, "paymentId", "BANK");
        if (e != null) {
            return e;
        }
        Factor f = factors.get(number(body, "paymentId"));
        JsonObject o = new JsonObject();
        o.addProperty("gatewayUrl", base + "store/bank");
        o.addProperty("merchantId", "stand-in");
        o.addProperty("amount", f.product.cost);
        o.addProperty("returnUrl", base + "store/bank/return");
        return o;
    }

    private Object purchases(JsonObject body, String base) {
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        if (a == null) {
            return error(LOGIN_REQUIRED);
        }
        JsonArray skus = new JsonArray(), data = new JsonArray(), signatures = new JsonArray();
        for (Product p : products.values()) {
            String token = PAID.get(a.mobile + "|" + p.sku);
            if (token != null && p.packageName.equals(text(body, "packageName"))) {
                String d = purchaseData(a, p, token);
                skus.add(p.sku);
                data.add(d);
                signatures.add(sign(d));
            }
        }
        JsonObject o = new JsonObject();
        o.add("skus", skus);
        o.add("purchases", data);
        o.add("signatures", signatures);
        return o;
    }

    private Object consume(JsonObject body, String base) {
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        if (a == null) {
            return error(LOGIN_REQUIRED);
        }
        for (Product p : products.values()) {
            String key = a.mobile + "|" + p.sku;
            String token = PAID.get(key);
            if (token != null && token.equals(text(body, "purchaseToken")) && p.packageName.equals(text(body, "packageName"))) {
                PAID.remove(key);
                return new JsonObject();
            }
        }
        return error(ITEM_NOT_OWNED);
    }

    private Object skuDetails(JsonObject body, String base) {
        JsonArray skus = new JsonArray();
        JsonElement list = JsonParser.parseString(String.valueOf(text(body, "skuList")));
        for (JsonElement sku : list.isJsonArray() ? list.getAsJsonArray() : new JsonArray()) {
            Product p = products.get(sku.getAsString());
            if (p != null && p.packageName.equals(text(body, "packageName"))) {
                JsonObject d = new JsonObject();
                d.addProperty("productId", p.sku);
                d.addProperty("type", text(body, "type"));
                d.addProperty("price", String.format("%,d ریال", p.cost));
                d.addProperty("title", p.title);
                d.addProperty("description", p.description);
                skus.add(d.toString());
            }
        }
        JsonObject o = new JsonObject();
        o.add("skus", skus);
        return o;
    }

    /** The bank's page: it takes no payment and only offers the way back to the return address. */
    private void bank(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "&" + (query == null ? "" : query);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + form);
        String html;
        if (ex.getRequestURI().getPath().startsWith("/store/bank/return")) {
            html = "<p>پرداخت انجام نشد.</p>";
        } else {
            Map<String, String> fields = new HashMap<>();
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            html = "<p>درگاه بانکی آزمایشی: پرداخت شماره " + escape(fields.get("paymentId")) + " به مبلغ "
                    + escape(fields.get("amount")) + " ریال انجام نمی شود.</p>"
                    + "<form method=\"post\" action=\"" + escape(fields.get("returnUrl")) + "\">"
                    + "<button type=\"submit\">بازگشت به فروشگاه</button></form>";
        }
        byte[] page = ("<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"></head><body>" + html
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, page.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(page);
        }
    }

    // ---- helpers

    /** The factor named by the field must be the ticket's and be paid by this method. */
    private Object checkFactor(JsonObject body, String field, String payment) {
        Account a = tickets.get(String.valueOf(text(body, "ticket")));
        if (a == null) {
            return error(LOGIN_REQUIRED);
        }
        Factor f = factors.get(number(body, field));
        if (f == null || f.account != a || !f.payment.equals(payment)) {
            return error(ITEM_UNAVAILABLE);
        }
        return null;
    }

    private Product product(JsonObject body) {
        long id = number(body, "articleId");
        for (Product p : products.values()) {
            if (p.articleId == id) {
                return p;
            }
        }
        return null;
    }

    private String purchaseData(Account a, Product p, String token) {
        JsonObject o = new JsonObject();
        o.addProperty("packageName", p.packageName);
        o.addProperty("productId", p.sku);
        o.addProperty("purchaseState", 0);
        o.addProperty("purchaseToken", token);
        o.addProperty("msisdn", a.mobile);
        return o.toString();
    }

    /** The store's mark on purchase data: a digest of it (the stand-in holds no signing key). */
    private String sign(String data) {
        try {
            return Base64.getEncoder().encodeToString(
                    MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A mobile number as 9xxxxxxxxx (from 09..., 98..., +98..., 0098...), or null. */
    static String mobile(String number) {
        if (number == null) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        for (char c : number.toCharArray()) {
            if (Character.isDigit(c)) {
                digits.append(Character.getNumericValue(c));
            }
        }
        String m = digits.toString().replaceFirst("^(0098|98|0)(?=9\\d{9}$)", "");
        return m.matches("9\\d{9}") ? m : null;
    }

    private static JsonObject error(int code) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        return o;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    // ---- state shapes

    private static class Product {
        final long articleId;
        final String packageName, sku, title, type, producer, description;
        final long cost;

        Product(long articleId, String packageName, String sku, String title, String type, long cost, String producer,
                String description) {
            this.articleId = articleId;
            this.packageName = packageName;
            this.sku = sku;
            this.title = title;
            this.type = type;
            this.cost = cost;
            this.producer = producer;
            this.description = description;
        }
    }

    private static class Account {
        final String mobile, userName;

        Account(String mobile, String userName) {
            this.mobile = mobile;
            this.userName = userName;
        }
    }

    private static class Factor {
        final long id;
        final Account account;
        final Product product;
        final String payment;

        Factor(long id, Account account, Product product, String payment) {
            this.id = id;
            this.account = account;
            this.product = product;
            this.payment = payment;
        }
    }
}
