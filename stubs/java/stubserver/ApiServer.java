// Replacement for the app's backend, which can't be had here: a small working server for every
// ApiService call (POST <base>/Api/<method name>, JSON in and out). Content comes from the data file
// (stubs/data/content.json); logins, devices, registrations, comments, messages and the Quran reading
// are kept in memory. Other paths get a placeholder image (.png, .jpg) or a short tone (.wav), also
// when the server is used as an HTTP proxy.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

public class ApiServer {
    /** The user id that LoginActivity takes for the admin. */
    public static final String ADMIN_ID = "{%$@A$D$M$I$N@$%}";
    static final int PAGES = 604, JOZE = 30;

    private final HttpServer http;
    private final String base;
    private final JsonObject data;
    private final String adminMobile = System.getProperty("stubserver.admin");
    private final String version = System.getProperty("stubserver.version", "V0.2");
    private final Random random = new Random();

    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> users = new HashMap<>();
    private final Set<String> loggedIn = new HashSet<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final Map<String, List<JsonObject>> stored = new HashMap<>();
    private final JsonArray messages = new JsonArray();
    private final boolean[] pages = new boolean[PAGES];
    private int pagesTaken, quranNumber, quranReading;

    public ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        String file = System.getProperty("stubserver.data", "stubs/data/content.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement m : data.getAsJsonArray("NotifyMessages")) {
            addMessage(str(m.getAsJsonObject(), "Title"), str(m.getAsJsonObject(), "Body"), str(m.getAsJsonObject(), "UnixTimeStamp"));
        }
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerHttp(exchange);
            }
        });
    }

    /** Starts a server on the port (0 = any free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(Integer.getInteger("stubserver.port", 8080));
        System.out.println("Replacement API server at " + server.getBaseUrl() + " (API: " + server.getApiUrl() + ")");
    }

    /** http://127.0.0.1:port/ */
    public String getBaseUrl() {
        return base + "/";
    }

    /** The URL for the app's hosseinye.api.url setting. */
    public String getApiUrl() {
        return base + "/Api/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last code "sent" to the mobile and not yet used, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** The request bodies the given call has stored (registrations, comments). */
    public synchronized List<JsonObject> stored(String call) {
        return new ArrayList<>(stored.getOrDefault(call, new ArrayList<>()));
    }

    /** What getHomeApi last recorded for the device with this public id, or null. */
    public synchronized JsonObject device(String publicId) {
        return devices.get(publicId);
    }

    public String adminMobile() {
        return adminMobile != null ? adminMobile : data.get("AdminMobile").getAsString();
    }

    private void answerHttp(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            if (path.startsWith("/Api/")) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonElement in = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body);
                JsonObject answer = answer(path.substring(5), in.isJsonObject() ? in.getAsJsonObject() : new JsonObject());
                status = answer == null ? 404 : 200;
                out = (answer == null ? "{}" : answer.toString()).getBytes(StandardCharsets.UTF_8);
            } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
                // A plain placeholder for every image, its colour taken from the path.
                BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                Graphics graphics = image.getGraphics();
                graphics.setColor(new Color(path.hashCode() & 0x7F7F7F));
                graphics.fillRect(0, 0, 64, 64);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                out = png.toByteArray();
                type = "image/png";
            } else if (path.endsWith(".wav")) {
                out = wav();
                type = "audio/wav";
            } else {
                status = 404;
                out = new byte[0];
            }
        } catch (RuntimeException e) {
            status = e instanceof JsonParseException ? 400 : 500;
            out = new byte[0];
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** The media of the data (the videos): three seconds of a 440 Hz tone, 16-bit mono PCM at 8 kHz. */
    static byte[] wav() {
        int rate = 8000, size = rate * 3 * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        wav.putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        for (int i = 0; i < size / 2; i++) {
            wav.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return wav.array();
    }

    synchronized JsonObject answer(String call, JsonObject in) {
        switch (call) {
            case "getHomeInfo": {
                JsonObject info = new JsonObject();
                info.add("NextJalase", data.get("NextJalase"));
                JsonArray last = new JsonArray();
                for (JsonElement a : archives()) {
                    if (last.size() < 3) last.add(a);
                }
                info.add("JalasatLast", last);
                info.add("Banners", data.get("Banners"));
                info.add("Categories", categories());
                return ok("IndexInfo", info);
            }
            case "getArchive":
                return ok("Archives", archives());
            case "getArchiveDetail": {
                JsonArray all = data.getAsJsonArray("Archives");
                for (int i = 0; i < all.size(); i++) {
                    if (str(all.get(i).getAsJsonObject(), "slug").equals(str(in, "Slug"))) {
                        JsonObject detail = all.get(i).getAsJsonObject().deepCopy();
                        detail.addProperty("id", i + 1);
                        return ok("ArchiveDetail", one(detail));
                    }
                }
                return fail("جلسه پیدا نشد");
            }
            case "getNewsDetail": {
                JsonObject news = bySlug("News", str(in, "Slug"));
                return news == null ? fail("خبر پیدا نشد") : ok("NewsDetail", one(news));
            }
            case "getCategory": {
                JsonObject category = bySlug("Categories", str(in, "Slug"));
                if (category == null) return fail("دسته پیدا نشد");
                JsonArray slugs = category.getAsJsonArray("News");
                JsonObject detail = new JsonObject();
                detail.addProperty("Title", str(category, "Name"));
                detail.addProperty("Body", str(category, "Body"));
                JsonArray banners = new JsonArray();
                for (JsonElement b : data.getAsJsonArray("Banners")) {
                    if (slugs.contains(b.getAsJsonObject().get("Slug"))) banners.add(b);
                }
                detail.add("Banners", banners);
                JsonArray news = new JsonArray();
                for (JsonElement s : slugs) {
                    JsonObject n = bySlug("News", s.getAsString());
                    if (n != null) news.add(n);
                }
                detail.add("News", news);
                return ok("CategoryDetail", detail);
            }
            case "getCategories":
                return ok("Categories", categories());
            case "getBaZakeran":
                return ok("BaZakeran", data.get("BaZakeran"));
            case "getVideos":
                return ok("Videos", data.get("Videos"));
            case "getGolchin":
                return ok("Musics", data.get("Musics"));
            case "registerLogin": {
                String mobile = str(in, "Mobile");
                if (mobile.isEmpty()) return fail("شماره موبایل را وارد کنید");
                String code = String.valueOf(10000 + random.nextInt(90000));
                codes.put(mobile, code);
                System.out.println("SMS to " + mobile + ": verification code " + code);
                return ok("کد تایید ارسال شد");
            }
            case "verifyCode": {
                String mobile = str(in, "Mobile");
                String code = codes.get(mobile);
                if (code == null || !code.equals(str(in, "Code"))) return fail("کد تایید اشتباه است");
                codes.remove(mobile);
                String id = mobile.equals(adminMobile()) ? ADMIN_ID : users.computeIfAbsent(mobile, m -> String.valueOf(users.size() + 1));
                loggedIn.add(id);
                JsonObject result = ok("ورود انجام شد");
                result.addProperty("UserId", id);
                return result;
            }
            case "logOut":
                return loggedIn.remove(str(in, "UserId")) ? ok("خروج انجام شد") : fail("کاربر وارد نشده است");
            case "registerWoman":
            case "cooperationWoman":
            case "registerMahdaviat":
                if (!loggedIn.contains(str(in, "UserId"))) return fail("ابتدا وارد حساب کاربری شوید");
                return store(call, in, "ثبت نام انجام شد");
            case "sendComments":
                // The comment screen sends no user id.
                return store(call, in, "نظر شما ثبت شد");
            case "sendMessage":
                addMessage(str(in, "Title"), str(in, "Message"), String.valueOf(System.currentTimeMillis() / 1000));
                return ok("پیام ارسال شد");
            case "getMessages": {
                JsonArray list = new JsonArray();
                for (int i = messages.size() - 1; i >= 0; i--) list.add(messages.get(i));
                return ok("NotifyMessages", list);
            }
            case "getHomeApi": {
                String publicId = str(in, "UserIdPublic");
                if (publicId.isEmpty()) publicId = UUID.randomUUID().toString();
                JsonObject device = in.deepCopy();
                device.addProperty("UserIdPublic", publicId);
                devices.put(publicId, device);
                JsonObject setting = data.getAsJsonObject("Setting").deepCopy();
                setting.addProperty("VersionApp", version);
                JsonObject result = ok("Setting", setting);
                result.addProperty("UserIdPublic", publicId);
                return result;
            }
            case "getQuranInfo":
                return ok("QuranResult", quranResult());
            case "addQuran":
                return addQuran(str(in, "Type"));
            default:
                return null;
        }
    }

    /** Hands out the next free page, or the first joze whose pages are all free, of the current reading. */
    private JsonObject addQuran(String type) {
        if (pagesTaken == PAGES) {
            Arrays.fill(pages, false);
            pagesTaken = 0;
        }
        JsonObject user = new JsonObject();
        if (type.equals("PAGE")) {
            int page = 1;
            while (pages[page - 1]) page++;
            take(page, page);
            user.addProperty("NumberPage", String.valueOf(page));
            user.addProperty("ImageUrl", base + "/quran/" + page + ".png");
        } else if (type.equals("JOZE")) {
            int joze = 1;
            while (joze <= JOZE && !free(firstPage(joze), lastPage(joze))) joze++;
            if (joze > JOZE) return fail("جزء کاملی در این ختم نمانده است");
            take(firstPage(joze), lastPage(joze));
            user.addProperty("joze", String.valueOf(joze));
        } else {
            return fail("نوع درخواست نادرست است");
        }
        quranReading++;
        if (pagesTaken == PAGES) quranNumber++;
        JsonObject result = ok("QuranUser", one(user));
        result.add("QuranResult", one(quranResult()));
        return result;
    }

    static int firstPage(int joze) {
        return joze == 1 ? 1 : 20 * joze - 18;
    }

    static int lastPage(int joze) {
        return joze == JOZE ? PAGES : 20 * joze + 1;
    }

    private boolean free(int from, int to) {
        for (int p = from; p <= to; p++) {
            if (pages[p - 1]) return false;
        }
        return true;
    }

    private void take(int from, int to) {
        for (int p = from; p <= to; p++) pages[p - 1] = true;
        pagesTaken += to - from + 1;
    }

    private JsonObject quranResult() {
        JsonObject r = new JsonObject();
        r.addProperty("QuranNumber", quranNumber);
        r.addProperty("QuranReading", quranReading);
        r.addProperty("Percent", Math.round(pagesTaken * 10000.0 / PAGES) / 100.0);
        return r;
    }

    private void addMessage(String title, String body, String unixTime) {
        JsonObject m = new JsonObject();
        m.addProperty("MessageId", String.valueOf(messages.size() + 1));
        m.addProperty("Title", title);
        m.addProperty("Body", body);
        m.addProperty("UnixTimeStamp", unixTime);
        messages.add(m);
    }

    private JsonObject store(String call, JsonObject in, String message) {
        stored.computeIfAbsent(call, c -> new ArrayList<>()).add(in);
        return ok(message);
    }

    /** The archive list items: title, images and slug of each session. */
    private JsonArray archives() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Archives")) {
            JsonObject a = new JsonObject();
            a.addProperty("Title", str(e.getAsJsonObject(), "title"));
            a.add("Images", e.getAsJsonObject().get("images"));
            a.addProperty("Slug", str(e.getAsJsonObject(), "slug"));
            list.add(a);
        }
        return list;
    }

    private JsonArray categories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("Categories")) {
            JsonObject c = new JsonObject();
            c.addProperty("Name", str(e.getAsJsonObject(), "Name"));
            c.addProperty("Slug", str(e.getAsJsonObject(), "Slug"));
            list.add(c);
        }
        return list;
    }

    private JsonObject bySlug(String list, String slug) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "Slug").equals(slug)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray one(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject ok(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("ResultCode", 0);
        r.addProperty("Message", message);
        return r;
    }

    private static JsonObject ok(String key, JsonElement value) {
        JsonObject r = ok("انجام شد");
        r.add(key, value);
        return r;
    }

    private static JsonObject fail(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("ResultCode", 1);
        r.addProperty("Message", message);
        return r;
    }
}
