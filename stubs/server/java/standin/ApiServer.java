// Stands in for the app's API server (the ten calls of com.TelroDor.VirtualIRAN.interfase, and the
// files the app loads from the same address: about images, place photos, covers, 360 photos,
// videos, scene downloads). Runs on 127.0.0.1 on the JDK's com.sun.net.httpserver; its places,
// states and contents come from stubs/server/data.json (system property standin.data), and its
// registrations, devices and view counts are kept in memory. Images are served as plain solid-colour
// PNGs, other files as a few bytes; the "SMS" with a validation code is printed on the console.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class ApiServer {

    /** The ContentTypeIDs the app handles; load() sets the Place flag that offers each. */
    private static final int[] TYPES = {1, 2, 4, 6, 8, 9, 10};

    /** Last validation code "sent" to each mobile number, across every server in this JVM. */
    private static final Map<String, String> LAST_CODES = new ConcurrentHashMap<>();

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Data data;
    private final Set<String> files = new LinkedHashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, Integer> views = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Set<String> guests = new LinkedHashSet<>();
    private final Random random = new Random();
    private int nextTid = 5001;
    private int nextAffiliate = 10001;

    /** Test switch: while it names a call's path, that call gets no answer (as from a server that is down). */
    public static volatile String down;

    /** A function of the server's state: the request body and base URL in, the reply out. */
    public interface Call {
        Object answer(JsonObject body, String base);
    }

    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("API stand-in on " + s.baseUrl());
    }

    private ApiServer(int port) throws IOException {
        data = load(System.getProperty("standin.data", "stubs/server/data.json"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        registerApi();
        registerBilling();
        registerFiles();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The code last sent to this number by user/register/mci, or null. */
    public static String lastCode(String mobile) {
        return LAST_CODES.get(mobile);
    }

    /** The view count of a content, as content/get/app reports it (data file's View plus set/view calls). */
    public synchronized int views(String contentId) {
        Integer v = views.get(contentId.toLowerCase());
        return v == null ? 0 : v;
    }

    // ---- registration of handlers (BillingStore adds its own contexts the same way)

    private void registerApi() {
        route("GET", "/application/init", this::init);
        route("POST", "/content/get/app", this::contents);
        route("POST", "/content/set/view", this::setView);
        route("POST", "/device/add", this::addDevice);
        route("POST", "/user/guset", this::guest);
        route("POST", "/user/register/mci", this::registerMci);
        route("POST", "/user/verify/mci", this::verifyMci);
        route("POST", "/user/update/token/mci", this::updateToken);
        route("POST", "/user/register/mtn", this::registerMtn);
        route("POST", "/user/deactive", this::deactivate);
    }

    /** The billing store of the in-app billing SDK, under /store/ (BillingStore). */
    private void registerBilling() {
        new BillingStore(this);
    }

    private void registerFiles() {
        context("/", this::file);
    }

    /** Adds a raw handler for a path prefix. */
    public void context(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Adds a JSON call: the exact path and method, a JSON object body (none for GET), a JSON reply. */
    public void route(String method, String path, Call call) {
        context(path, ex -> {
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " " + shorten(text));
            if (path.equals(down)) {
                ex.close();
                return;
            }
            try {
                if (!ex.getRequestURI().getPath().equals(path)) {
                    send(ex, 404, "text/plain; charset=utf-8", "Not found");
                    return;
                }
                if (!ex.getRequestMethod().equals(method)) {
                    send(ex, 405, "text/plain; charset=utf-8", "Method not allowed");
                    return;
                }
                JsonObject body;
                try {
                    body = method.equals("GET") ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    send(ex, 400, "text/plain; charset=utf-8", "Bad request: a JSON object is expected");
                    return;
                }
                Object reply;
                synchronized (this) {
                    reply = call.answer(body, base(ex));
                }
                send(ex, 200, "application/json; charset=utf-8",
                        reply instanceof JsonElement ? reply.toString() : gson.toJson(reply));
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain; charset=utf-8", "Server error: " + e);
            }
        });
    }

    // ---- the ten calls

    private Object init(JsonObject body, String base) {
        JsonArray places = new JsonArray();
        for (Place p : data.Places) {
            JsonObject o = gson.toJsonTree(p).getAsJsonObject();
            o.addProperty("Photo", url(base, p.Photo));
            int total = 0;
            for (Content c : data.Contents) {
                if (c.PlaceID.equalsIgnoreCase(p.ID)) {
                    total += views.get(c.ID.toLowerCase());
                }
            }
            o.addProperty("View", total);
            places.add(o);
        }
        JsonArray counts = new JsonArray();
        for (Place p : data.Places) {
            for (int type : TYPES) {
                int n = contentsOf(p.ID, type).size();
                if (n > 0) {
                    JsonObject o = new JsonObject();
                    o.addProperty("ID", counts.size() + 1);
                    o.addProperty("PlaceID", p.ID);
                    o.addProperty("ContentType", type);
                    o.addProperty("Count", n);
                    counts.add(o);
                }
            }
        }
        JsonObject init = new JsonObject();
        init.add("Places", places);
        init.add("States", gson.toJsonTree(data.States));
        init.add("Count", counts);
        return init;
    }

    private Object contents(JsonObject body, String base) {
        JsonArray list = new JsonArray();
        String placeId = text(body, "PlaceID");
        if (placeId != null) {
            for (Content c : contentsOf(placeId, number(body, "ContentTypeID"))) {
                JsonObject o = gson.toJsonTree(c).getAsJsonObject();
                o.addProperty("CoverUrl", url(base, c.CoverUrl));
                o.addProperty("DataUrl", url(base, c.DataUrl));
                o.addProperty("View", views.get(c.ID.toLowerCase()));
                list.add(o);
            }
        }
        return list;
    }

    private Object setView(JsonObject body, String base) {
        String id = text(body, "ContentID");
        if (id == null || !views.containsKey(id.toLowerCase())) {
            return reply(false, null, "محتوا یافت نشد");
        }
        int v = views.merge(id.toLowerCase(), 1, Integer::sum);
        return reply(true, v, "بازدید ثبت شد");
    }

    private Object addDevice(JsonObject body, String base) {
        devices.put(String.valueOf(text(body, "AndroidID")), body);
        System.out.println("  device " + text(body, "AndroidID") + " added (" + devices.size() + " devices)");
        return "OK";
    }

    private Object guest(JsonObject body, String base) {
        guests.add(String.valueOf(text(body, "AndroidID")));
        devices.put(String.valueOf(text(body, "AndroidID")), body);
        return reply(true, null, "خوش آمدید");
    }

    /**
     * A number not yet active gets a new tid and code ("SMS" on the console) and the answer
     * Data "tid@affiliateCode"; an active number gets only its affiliate code in Data.
     */
    private Object registerMci(JsonObject body, String base) {
        String mobile = text(body, "PhoneNumber");
        if (mobile == null || !mobile.matches("09\\d{9}")) {
            return reply(false, null, "شماره موبایل نامعتبر است");
        }
        User u = user(mobile, "MCI", body);
        if (u.active) {
            return reply(true, u.affiliateCode, "این شماره قبلا فعال شده است");
        }
        u.tid = nextTid++;
        u.code = 1000 + random.nextInt(9000);
        LAST_CODES.put(mobile, String.valueOf(u.code));
        System.out.println("  SMS to " + mobile + ": code " + u.code);
        return reply(true, u.tid + "@" + u.affiliateCode, "کد فعال سازی ارسال شد");
    }

    private Object verifyMci(JsonObject body, String base) {
        User u = users.get(text(body, "PhoneNumber"));
        if (u == null || u.tid == 0) {
            return reply(false, null, "درخواست فعال سازی برای این شماره یافت نشد");
        }
        if (number(body, "Tid") != u.tid || number(body, "Code") != u.code) {
            return reply(false, null, "کد اعتبار سنجی اشتباه است");
        }
        u.tid = 0;
        u.code = 0;
        u.active = true;
        u.device = body;
        return reply(true, u.affiliateCode, "فعال سازی با موفقیت انجام شد");
    }

    private Object updateToken(JsonObject body, String base) {
        User u = users.get(text(body, "Mobile"));
        if (u == null || !u.active) {
            return reply(false, null, "کاربر فعال با این شماره یافت نشد");
        }
        u.device = body;
        return reply(true, null, "اطلاعات به روز شد");
    }

    /** The purchase that led here stands for the check: the number is active at once. */
    private Object registerMtn(JsonObject body, String base) {
        String mobile = text(body, "PhoneNumber");
        if (mobile == null || !mobile.matches("\\d{10,13}")) {
            return reply(false, null, "شماره موبایل نامعتبر است");
        }
        User u = user(mobile, "MTN", body);
        u.operator = "MTN";
        u.active = true;
        u.device = body;
        return reply(true, u.affiliateCode, "اشتراک فعال شد");
    }

    /** Ends the MTN subscription registered from the device whose token is TokenDevice. */
    private Object deactivate(JsonObject body, String base) {
        String token = String.valueOf(text(body, "TokenDevice"));
        for (User u : users.values()) {
            if (u.active && u.operator.equals("MTN") && token.equals(String.valueOf(text(u.device, "Token")))) {
                u.active = false;
                System.out.println("  " + u.mobile + " deactivated (TokenMtn " + text(body, "TokenMtn") + ")");
                return reply(true, null, "اشتراک غیرفعال شد");
            }
        }
        return reply(false, null, "اشتراک فعالی برای این دستگاه یافت نشد");
    }

    // ---- state helpers

    private User user(String mobile, String operator, JsonObject body) {
        User u = users.get(mobile);
        if (u == null) {
            u = new User();
            u.mobile = mobile;
            u.affiliateCode = String.valueOf(nextAffiliate++);
            users.put(mobile, u);
        }
        if (u.operator == null || !u.active) {
            u.operator = operator;
        }
        int referrer = number(body, "AffiliateReferralCode");
        if (referrer != 0 && u.referredBy == 0 && !String.valueOf(referrer).equals(u.affiliateCode)) {
            for (User r : users.values()) {
                if (r.affiliateCode.equals(String.valueOf(referrer))) {
                    u.referredBy = referrer;
                    System.out.println("  " + mobile + " referred by " + r.mobile);
                }
            }
        }
        return u;
    }

    private List<Content> contentsOf(String placeId, int type) {
        List<Content> list = new ArrayList<>();
        for (Content c : data.Contents) {
            if (c.PlaceID.equalsIgnoreCase(placeId) && c.ContentTypeID == type) {
                list.add(c);
            }
        }
        return list;
    }

    private static JsonObject reply(boolean success, Object data, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("IsSuccess", success);
        if (data instanceof Number) {
            o.addProperty("Data", (Number) data);
        } else if (data != null) {
            o.addProperty("Data", data.toString());
        }
        o.addProperty("Message", message);
        return o;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    // ---- data file

    private Data load(String path) throws IOException {
        Data d;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            d = gson.fromJson(r, Data.class);
        }
        Set<Integer> states = new LinkedHashSet<>();
        for (State s : d.States) {
            states.add(s.ID);
        }
        Map<String, Place> places = new HashMap<>();
        for (Place p : d.Places) {
            if (!states.contains(p.StateID)) {
                throw new IllegalStateException(path + ": place " + p.ID + " names an unknown state " + p.StateID);
            }
            p.Animation3D = p.DegreeVideo360 = p.DegreePhoto360 = p.AugmentedReality3D = 0;
            p.VideoGallery = p.PhotoGallery = p.VirtualReality3D = 0;
            places.put(p.ID.toLowerCase(), p);
            addFile(p.Photo);
        }
        for (Content c : d.Contents) {
            Place p = places.get(c.PlaceID.toLowerCase());
            if (p == null) {
                throw new IllegalStateException(path + ": content " + c.ID + " names an unknown place " + c.PlaceID);
            }
            switch (c.ContentTypeID) {
                case 1: p.Animation3D = 1; break;
                case 2: p.DegreeVideo360 = 1; break;
                case 4: p.DegreePhoto360 = 1; break;
                case 6: p.AugmentedReality3D = 1; break;
                case 8: p.VideoGallery = 1; break;
                case 9: p.PhotoGallery = 1; break;
                case 10: p.VirtualReality3D = 1; break;
                default:
                    throw new IllegalStateException(path + ": content " + c.ID + " has a type the app does not handle: " + c.ContentTypeID);
            }
            views.put(c.ID.toLowerCase(), c.View);
            addFile(c.CoverUrl);
            addFile(c.DataUrl);
        }
        for (String f : d.Files) {
            addFile(f);
        }
        return d;
    }

    private void addFile(String path) {
        if (path != null && !path.contains("://")) {
            files.add(path.startsWith("/") ? path.substring(1) : path);
        }
    }

    /** A path of ours becomes an absolute URL on the address the client used; absolute URLs stay. */
    private static String url(String base, String path) {
        if (path == null || path.contains("://")) {
            return path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null ? baseUrl() : "http://" + host + "/";
    }

    // ---- files

    private void file(HttpExchange ex) throws IOException {
        readAll(ex.getRequestBody());
        String path = ex.getRequestURI().getPath().substring(1);
        System.out.println(ex.getRequestMethod() + " /" + path);
        if (!files.contains(path)) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found");
            return;
        }
        if (!ex.getRequestMethod().equals("GET") && !ex.getRequestMethod().equals("HEAD")) {
            send(ex, 405, "text/plain; charset=utf-8", "Method not allowed");
            return;
        }
        String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase() : "";
        switch (ext) {
            case "jpg": case "jpeg": case "png": case "gif": case "webp": case "bmp":
                send(ex, 200, "image/png", image(path));
                break;
            case "mp4":
                send(ex, 200, "video/mp4", stand(path));
                break;
            case "zip":
                send(ex, 200, "application/zip", stand(path));
                break;
            case "txt":
                send(ex, 200, "text/plain; charset=utf-8", stand(path));
                break;
            default:
                send(ex, 200, "application/octet-stream", stand(path));
        }
    }

    /** A plain solid-colour PNG; the colour follows from the name, so files differ. */
    private synchronized byte[] image(String path) throws IOException {
        byte[] png = images.get(path);
        if (png == null) {
            if (System.getProperty("java.awt.headless") == null) {
                System.setProperty("java.awt.headless", "true");
            }
            BufferedImage img = new BufferedImage(128, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.8f));
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            images.put(path, png);
        }
        return png;
    }

    private static byte[] stand(String path) {
        return ("stand-in file " + path + "\n").getBytes(StandardCharsets.UTF_8);
    }

    // ---- HTTP helpers

    private void send(HttpExchange ex, int status, String type, String body) throws IOException {
        System.out.println("  -> " + status + " " + shorten(body));
        write(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        System.out.println("  -> " + status + " " + type + ", " + body.length + " bytes");
        write(ex, status, type, body);
    }

    private void write(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            return i.readAllBytes();
        }
    }

    private static String shorten(String s) {
        String t = s.replaceAll("\\s+", " ").trim();
        return t.length() > 160 ? t.substring(0, 160) + "..." : t;
    }

    // ---- data shapes (keys as the app's model classes name them)

    private static class Data {
        List<State> States = new ArrayList<>();
        List<Place> Places = new ArrayList<>();
        List<Content> Contents = new ArrayList<>();
        List<String> Files = new ArrayList<>();
    }

    private static class State {
        int ID;
        String Name;
        String NameEn;
        int ParentID;
    }

    private static class Place {
        String ID;
        int StateID;
        int CounterNumber;
        String Title;
        String TitleEn;
        String Description;
        String DescriptionEn;
        double Latitude;
        double Longitude;
        int Location;
        String Photo;
        int View;
        int Priority;
        int Descryption;
        int PhotoGallery;
        int AugmentedReality3D;
        int VirtualReality3D;
        int VideoGallery;
        int Animation3D;
        int SphericalPhoto;
        int DegreeVideo360;
        int DegreePhoto360;
    }

    private static class Content {
        String ID;
        String Title;
        String Description;
        String CoverUrl;
        String DataUrl;
        int View;
        int Like;
        String PlaceID;
        int ContentTypeID;
        int Status;
    }

    private static class User {
        String mobile;
        String operator;
        String affiliateCode;
        int referredBy;
        boolean active;
        int tid;
        int code;
        JsonObject device;
    }
}
