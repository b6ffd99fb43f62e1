package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.StubServer.map;

/**
 * Part of the server stand-in (see StubServer): its data file (stubserver/data.json on the class
 * path, {base} replaced by the server's URL) and the state it keeps in memory while it runs.
 */
final class StubData {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final Map<String, String> PLATFORM_NAMES = Map.of("0", "淘宝", "1", "拼多多", "2", "京东", "8", "权益");
    static final Map<String, String> STATUS_NAMES = Map.of("1", "已付款", "2", "已收货", "3", "已结算", "0", "已失效");

    static String base;
    static JsonObject data;
    static final List<JsonObject> goods = new ArrayList<>();
    static final List<JsonObject> orders = new ArrayList<>();

    /** A user of the shell (WeChat, SMS or account login). */
    static final class ShellUser {
        int id;
        String nick;
        int sex;
        String token;
        long tokenTime;
        boolean taobaoAuth;
        int adClicks;
    }

    /** A user of the mall (registerOrLogin), with everything the account screens change. */
    static final class MallUser {
        String userId;
        String thirdUserId = "";
        String mobile = "";
        String nickName = "";
        String avatar = "";
        final Map<String, String> collections = new LinkedHashMap<>(); // goods id -> time collected
        int points;
        final List<LocalDate> signDays = new ArrayList<>();
        final List<Map<String, Object>> pointRecords = new ArrayList<>();
        final List<Map<String, Object>> redPackets = new ArrayList<>();
        BigDecimal redPacketBalance = BigDecimal.ZERO;
        final List<Map<String, Object>> redPacketWithdrawals = new ArrayList<>();
        final List<Map<String, Object>> withdrawals = new ArrayList<>();
        final Map<String, String> withdrawAccount = new LinkedHashMap<>();
        String openGoodsRecommend = "1";
        boolean pddAuth;
        boolean taobaoAuth;
        final Set<String> windowsSeen = new HashSet<>();
    }

    static final Map<Integer, ShellUser> shellUsers = new HashMap<>();
    static final Map<String, ShellUser> shellUserByKey = new HashMap<>(); // "wx:"+code, "sms:"+phone, "acc:"+account
    static final Map<String, String> smsCodes = new HashMap<>();
    static final Map<String, MallUser> mallUsers = new HashMap<>();
    static final Map<String, Integer> statsUploads = new HashMap<>();

    static void load(String baseUrl) {
        base = baseUrl;
        String text;
        try (InputStream in = StubData.class.getResourceAsStream("data.json")) {
            if (in == null) {
                throw new IllegalStateException("stub server: stubserver/data.json is not on the class path");
            }
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        data = JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            String id = g.get("id").getAsString();
            g.addProperty("tbGoodsId", g.get("goodsId").getAsString());
            g.addProperty("mainPic", base + "pic/" + id + ".png");
            g.addProperty("couponLink", base + "item/" + id);
            if ("2".equals(s(g, "goodsType"))) {
                g.addProperty("tljUrl", base + "item/" + id + "?tlj=1");
            }
            if (!g.has("perFace")) {
                g.addProperty("perFace", "");
            }
            goods.add(g);
        }
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : data.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime when = now.minusDays(o.get("daysAgo").getAsInt()).withHour(10).withMinute(30).withSecond(0);
            o.addProperty("createTime", TIME.format(when));
            o.addProperty("orderDate", DAY.format(when));
            if (o.has("goods")) {
                JsonObject g = goods(o.get("goods").getAsString());
                o.addProperty("goodsName", s(g, "goodsName"));
                o.addProperty("mainPic", s(g, "mainPic"));
                o.addProperty("goodsId", s(g, "goodsId"));
            }
            o.addProperty("platformName", PLATFORM_NAMES.get(s(o, "orderType")));
            o.addProperty("statusName", STATUS_NAMES.get(s(o, "status")));
            orders.add(o);
        }
    }

    /** The goods with this id, platform goods id or link id, or null. */
    static JsonObject goods(String id) {
        for (JsonObject g : goods) {
            if (id.equals(s(g, "id")) || id.equals(s(g, "goodsId"))) {
                return g;
            }
        }
        return null;
    }

    static JsonArray array(String key) {
        return data.getAsJsonArray(key);
    }

    static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static BigDecimal money(JsonObject o, String key) {
        String v = s(o, key);
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String fmt(BigDecimal v) {
        return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
    }

    /** The mall user with this id; one is made for an id the stand-in has not seen. */
    static MallUser mall(String userId) {
        return mallUsers.computeIfAbsent(userId, id -> {
            MallUser u = new MallUser();
            u.userId = id;
            u.points = data.getAsJsonObject("sign").get("newUserPoints").getAsInt();
            u.pointRecords.add(map("title", "新人奖励", "points", "+" + u.points, "createTime", now()));
            return u;
        });
    }

    static String now() {
        return TIME.format(LocalDateTime.now());
    }
}
