package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import static stubserver.StubData.goods;
import static stubserver.StubData.money;
import static stubserver.StubData.s;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the server stand-in (see StubServer): the mall's goods paths (search, suggestions,
 * smart search, detail, similar and guess-like lists, category lists, buy links, PDD
 * authorisation, brands, flash sale) and its templates (navigation, pages, personal centre).
 * Goods records carry the data file's goods fields (id, goodsId, tbGoodsId, goodsSource,
 * thirdSource, goodsType, goodsName, shopName, mainPic, price, couponPrice, finalPrice,
 * commission, perFace, integralNum, sales, couponLink, tljUrl, catId, brandId).
 */
final class GoodsApi {

    private static final String API = "ymsh-service/api/";

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put(API + "goods/searchGoods", r -> search(r, r.p("goodsSource").isEmpty() ? "1" : r.p("goodsSource")));
        routes.put(API + "jd/goods/getJdGoodsList", r -> search(r, "2"));
        routes.put(API + "pdd/goods/getPddGoodsList", r -> search(r, "3"));
        routes.put(API + "goods/searchGoodsSuggestion", GoodsApi::suggestions);
        routes.put(API + "goods/smartSearch", GoodsApi::smartSearch);
        routes.put(API + "goods/goodsDetail", r -> detail(r, "1"));
        routes.put(API + "jd/goods/jdGoodsDetail", r -> detail(r, "2"));
        routes.put(API + "pdd/goods/pddGoodsDetail", r -> detail(r, "3"));
        routes.put("getratio", r -> detail(r, ""));
        routes.put("gethighcomm", r -> detail(r, ""));
        routes.put("getcouponlink", r -> detail(r, ""));
        routes.put(API + "goods/getSimilarRecommendList", r -> similar(r, "1"));
        routes.put(API + "jd/goods/getSimilarRecommendList", r -> similar(r, "2"));
        routes.put(API + "pdd/goods/getSimilarRecommendList", r -> similar(r, "3"));
        routes.put(API + "goods/getGuessLikeGoodsList", GoodsApi::guessLike);
        routes.put(API + "pdd/goods/top", r -> ok(page(r, byCategory(r, "3"))));
        routes.put(API + "jd/goods/channel", r -> ok(page(r, byCategory(r, "2"))));
        routes.put(API + "goods/listGoodsByMerchantCategory", r -> ok(page(r, byCategory(r, r.p("goodsSource")))));
        routes.put(API + "goods/getGoodsPrivilegeLink", r -> privilegeLink(r, false));
        routes.put(API + "goods/getTljGoodsShareInfo", r -> privilegeLink(r, true));
        routes.put(API + "goods/getStorePrivilegeLink", GoodsApi::storeLink);
        routes.put(API + "jd/goods/genByGoodsId", GoodsApi::jdLink);
        routes.put(API + "pdd/goods/genByGoodsId", GoodsApi::pddLink);
        routes.put(API + "user/checkPddAuth", GoodsApi::checkPddAuth);
        routes.put(API + "hdk/getBrandCatList", r -> ok(StubData.array("categories")));
        routes.put(API + "hdk/getBrandInfoList", r -> ok(brands(r.p("catId"), false)));
        routes.put(API + "hdk/getBrandAndGoodsList", r -> ok(page(r, brands(r.p("catId"), true))));
        routes.put(API + "hdk/singleBrandDetail", GoodsApi::brandDetail);
        routes.put(API + "goods/getFlashSaleTime", GoodsApi::flashSaleTimes);
        routes.put(API + "goods/shopFlashSale", GoodsApi::flashSaleGoods);
        routes.put(API + "merchantAppCustom/getNavTemplate", r -> ok(StubData.data.get("navTemplate")));
        routes.put(API + "merchantAppCustom/getAppPageTemplate", GoodsApi::pageTemplate);
        routes.put(API + "merchantAppCustom/userLookWindowRecord", GoodsApi::windowSeen);
        routes.put(API + "merchantAppCustom/getPersonalCenterTemplate", r -> ok(StubData.data.get("personalCenterTemplate")));
        routes.put(API + "activity/getActUrlByActId", GoodsApi::activityUrl);
    }

    /** The goods of a platform (goodsSource; "" = all), in the data file's order. */
    static List<JsonObject> platform(String source) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : StubData.goods) {
            if (source.isEmpty() || source.equals(s(g, "goodsSource"))) {
                out.add(g);
            }
        }
        return out;
    }

    /** keyword, page, size; sortBy 1 sales, 2 price, 3 commission rate (else data order); orderType 1 = ascending; isShowCounponItem 1 = with coupon only. */
    static Object search(StubServer.Req r, String source) {
        String keyword = r.p("keyword");
        if (keyword.isEmpty()) {
            return fail(201, "请输入搜索关键词");
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : platform(source)) {
            if (matches(g, keyword) && (!"1".equals(r.p("isShowCounponItem")) || !s(g, "couponPrice").isEmpty())) {
                found.add(g);
            }
        }
        Comparator<JsonObject> order = null;
        switch (r.p("sortBy")) {
            case "1":
                order = Comparator.comparingLong(g -> g.get("sales").getAsLong());
                break;
            case "2":
                order = Comparator.comparing(g -> money(g, "finalPrice"));
                break;
            case "3":
                order = Comparator.comparingDouble(g -> money(g, "commission").doubleValue() / money(g, "finalPrice").doubleValue());
                break;
        }
        if (order != null) {
            found.sort("1".equals(r.p("orderType")) ? order : order.reversed());
        }
        return ok(page(r, found));
    }

    /** Every word of the keyword appears in the title (case ignored). */
    static boolean matches(JsonObject g, String keyword) {
        String title = s(g, "goodsName").toLowerCase();
        for (String word : keyword.toLowerCase().split("\\s+")) {
            if (!word.isEmpty() && !title.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** SearchThinkListBean: titles holding the keyword, as {kw}. */
    static Object suggestions(StubServer.Req r) {
        List<Object> out = new ArrayList<>();
        for (JsonObject g : StubData.goods) {
            if (!r.p("keyword").isEmpty() && matches(g, r.p("keyword")) && out.size() < 10) {
                out.add(map("kw", s(g, "goodsName")));
            }
        }
        return ok(out);
    }

    /**
     * SmartSearchBean for the clipboard text: goods whose id or link is in the text, or whose title
     * is in the text, or whose title holds the text (6 characters or more). match false otherwise.
     */
    static Object smartSearch(StubServer.Req r) {
        String text = r.p("text");
        String plain = text.replaceAll("\\s+", "");
        List<Object> found = new ArrayList<>();
        for (JsonObject g : StubData.goods) {
            String title = s(g, "goodsName").replaceAll("\\s+", "");
            if (hasId(text, s(g, "id")) || hasId(text, s(g, "goodsId")) || plain.contains(title)
                    || (plain.length() >= 6 && title.contains(plain))) {
                found.add(map("goods", g));
            }
        }
        return ok(map("match", !found.isEmpty(), "goodsList", found, "text", text));
    }

    private static boolean hasId(String text, String id) {
        return Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(id) + "(?![0-9A-Za-z])").matcher(text).find();
    }

    /** The goods a request names (id, goodsId or tbGoodsId) on a platform ("" = any), or null. */
    static JsonObject named(StubServer.Req r, String source) {
        for (String key : new String[]{"id", "goodsId", "tbGoodsId"}) {
            JsonObject g = r.p(key).isEmpty() ? null : goods(r.p(key));
            if (g != null && (source.isEmpty() || source.equals(s(g, "goodsSource")))) {
                return g;
            }
        }
        return null;
    }

    /** GoodsDetailBean: the goods, its pictures (smallImages) and isCollect (1/0) for userId. */
    static Object detail(StubServer.Req r, String source) {
        JsonObject g = named(r, source);
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        JsonObject d = g.deepCopy();
        JsonArray pictures = new JsonArray();
        pictures.add(s(g, "mainPic"));
        pictures.add(StubData.base + "pic/" + s(g, "id") + "_2.png");
        pictures.add(StubData.base + "pic/" + s(g, "id") + "_3.png");
        d.add("smallImages", pictures);
        d.addProperty("isCollect", StubData.mall(r.p("userId")).collections.containsKey(s(g, "id")) ? 1 : 0);
        return ok(d);
    }

    /** Goods of the same platform and category as the named one, then the platform's others. */
    static Object similar(StubServer.Req r, String source) {
        JsonObject g = named(r, source);
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : platform(source)) {
            if (o != g && s(o, "catId").equals(s(g, "catId"))) {
                out.add(o);
            }
        }
        for (JsonObject o : platform(source)) {
            if (o != g && !out.contains(o)) {
                out.add(o);
            }
        }
        return ok(page(r, out));
    }

    /**
     * All goods by sales; with the user's recommendation switch on, goods of the categories the
     * user collected come first (collected goods left out).
     */
    static Object guessLike(StubServer.Req r) {
        StubData.MallUser u = StubData.mall(r.p("userId"));
        List<JsonObject> all = new ArrayList<>(StubData.goods);
        all.sort(Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed());
        if ("1".equals(u.openGoodsRecommend) && !u.collections.isEmpty()) {
            List<String> cats = new ArrayList<>();
            for (String id : u.collections.keySet()) {
                cats.add(s(goods(id), "catId"));
            }
            all.removeIf(g -> u.collections.containsKey(s(g, "id")));
            all.sort(Comparator.comparingInt(g -> cats.contains(s(g, "catId")) ? 0 : 1));
        }
        return ok(page(r, all));
    }

    /** A platform's goods ("" = all) of category catId / categoryId (none given = all), by sales. */
    static List<JsonObject> byCategory(StubServer.Req r, String source) {
        String cat = r.p("catId").isEmpty() ? r.p("categoryId") : r.p("catId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : platform(source)) {
            if (cat.isEmpty() || cat.equals(s(g, "catId"))) {
                out.add(g);
            }
        }
        out.sort(Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed());
        return out;
    }

    /**
     * GoodsPrivilegeLinkBean for Taobao goods (tbGoodsId or goodsId): result "3" with the
     * authorisation page (url, msgstr) until the user authorised Taobao, else result "1" with the
     * coupon link (the TLJ link for getTljGoodsShareInfo) and the merchant's pid.
     */
    static Object privilegeLink(StubServer.Req r, boolean tlj) {
        JsonObject g = named(r, "1");
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        StubData.MallUser u = StubData.mall(r.p("userId"));
        JsonObject merchant = StubData.data.getAsJsonObject("merchant");
        String pid = "mm_" + s(merchant, "merchantId") + "_" + s(merchant, "appId");
        if (!u.taobaoAuth) {
            return ok(map("result", "3", "url", StubData.base + "auth/taobao?userId=" + u.userId,
                    "msgstr", "购买前请先完成淘宝授权", "pid", pid, "couponlink", ""));
        }
        String link = tlj && !s(g, "tljUrl").isEmpty() ? s(g, "tljUrl") : s(g, "couponLink");
        return ok(map("result", "1", "couponlink", link, "pid", pid, "url", link, "msgstr", ""));
    }

    /** StorePrivilegeLinkBean: the shop page of the named goods' shop, as url. */
    static Object storeLink(StubServer.Req r) {
        JsonObject g = named(r, "");
        if (g == null) {
            return fail(201, "店铺不存在");
        }
        return ok(map("shopName", s(g, "shopName"), "url", StubData.base + "web/shop-" + s(g, "brandId")));
    }

    /** JdGenByGoodsBean: the goods' link, and the mini-program path when genWechatApp is true. */
    static Object jdLink(StubServer.Req r) {
        JsonObject g = named(r, "2");
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        Object app = "true".equals(r.p("genWechatApp")) ? map("path", "pages/item/detail?sku=" + s(g, "goodsId")) : null;
        return ok(map("url", s(g, "couponLink"), "wechatApp", app));
    }

    /** PddGenByGoodsBean: link, app scheme and mini-program path; 601 before PDD authorisation. */
    static Object pddLink(StubServer.Req r) {
        JsonObject g = named(r, "3");
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        StubData.MallUser u = StubData.mall(r.p("userId"));
        if (!u.pddAuth) {
            return pddAuthNeeded(u);
        }
        Object app = "true".equals(r.p("genWechatApp")) ? map("appId", "wx_pdd_mini", "path", "pages/goods/detail?goods_id=" + s(g, "goodsId")) : null;
        return ok(map("url", s(g, "couponLink"), "schemaUrl", "pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=" + s(g, "goodsId"), "wechatApp", app));
    }

    /** CheckPddAuthBean: 101 when the user authorised PDD, else 601 with the authorisation links. */
    static Object checkPddAuth(StubServer.Req r) {
        StubData.MallUser u = StubData.mall(r.p("userId"));
        if (!u.pddAuth) {
            return pddAuthNeeded(u);
        }
        return ok(map("url", "", "schemaUrl", "", "wechatApp", map("appId", "wx_pdd_mini", "path", "")));
    }

    private static Object pddAuthNeeded(StubData.MallUser u) {
        String url = StubData.base + "auth/pdd?userId=" + u.userId;
        return map("code", 601, "msg", "请先完成拼多多授权", "data", map("url", url,
                "schemaUrl", "pinduoduo://com.xunmeng.pinduoduo/auth.html?userId=" + u.userId,
                "wechatApp", map("appId", "wx_pdd_mini", "path", "pages/auth/auth?userId=" + u.userId)));
    }

    /** The brands of a category ("" = all), each with its goods (goodsList) when asked. */
    static List<JsonObject> brands(String catId, boolean withGoods) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : StubData.list(StubData.array("brands"))) {
            if (catId.isEmpty() || catId.equals(s(b, "catId"))) {
                out.add(withGoods ? brandWithGoods(b) : b);
            }
        }
        return out;
    }

    private static JsonObject brandWithGoods(JsonObject b) {
        JsonObject out = b.deepCopy();
        JsonArray list = new JsonArray();
        for (JsonObject g : StubData.goods) {
            if (s(b, "brandId").equals(s(g, "brandId"))) {
                list.add(g);
            }
        }
        out.add("goodsList", list);
        return out;
    }

    /** BigBrandDetailData: the brand (brandId or id) with its goods. */
    static Object brandDetail(StubServer.Req r) {
        String id = r.p("brandId").isEmpty() ? r.p("id") : r.p("brandId");
        for (JsonObject b : StubData.list(StubData.array("brands"))) {
            if (s(b, "brandId").equals(id)) {
                return ok(brandWithGoods(b));
            }
        }
        return fail(201, "品牌不存在");
    }

    /**
     * LimtBuyTimeData: today's slots as {time, couponStart, status, state}: state 0 past ("已开抢"),
     * 1 running ("抢购中", the last slot begun), 2 coming ("即将开抢").
     */
    static Object flashSaleTimes(StubServer.Req r) {
        String now = java.time.LocalTime.now().format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"));
        List<JsonObject> slots = StubData.list(StubData.array("flashSale"));
        int running = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (s(slots.get(i), "time").compareTo(now) <= 0) {
                running = i;
            }
        }
        List<Object> out = new ArrayList<>();
        String today = StubData.DAY.format(java.time.LocalDate.now());
        for (int i = 0; i < slots.size(); i++) {
            int state = i < running ? 0 : i == running ? 1 : 2;
            String time = s(slots.get(i), "time");
            out.add(map("time", time, "couponStart", today + " " + time + ":00", "state", state,
                    "status", state == 0 ? "已开抢" : state == 1 ? "抢购中" : "即将开抢"));
        }
        return ok(out);
    }

    /** LimitBuyGoodsListData: the goods of the slot couponStart names, with couponCount and progress. */
    static Object flashSaleGoods(StubServer.Req r) {
        String start = r.p("couponStart");
        for (JsonObject slot : StubData.list(StubData.array("flashSale"))) {
            if (!start.isEmpty() && start.contains(s(slot, "time"))) {
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement e : slot.getAsJsonArray("goods")) {
                    JsonObject g = goods(s(e.getAsJsonObject(), "id")).deepCopy();
                    g.addProperty("couponCount", s(e.getAsJsonObject(), "couponCount"));
                    g.addProperty("progress", s(e.getAsJsonObject(), "progress"));
                    out.add(g);
                }
                return ok(page(r, out));
            }
        }
        return fail(201, "抢购场次不存在");
    }

    /** AppPageTemplateBean for pageValue (none = the first page); a popup the user saw is left out. */
    static Object pageTemplate(StubServer.Req r) {
        for (JsonObject t : StubData.list(StubData.array("pageTemplates"))) {
            if (r.p("pageValue").isEmpty() || r.p("pageValue").equals(s(t, "pageValue"))) {
                JsonObject out = t.deepCopy();
                StubData.MallUser u = StubData.mall(r.p("userId"));
                out.getAsJsonArray("moduleList").asList().removeIf(m -> {
                    JsonObject popup = m.getAsJsonObject().getAsJsonObject("contents").getAsJsonObject("popupWindow");
                    return popup != null && u.windowsSeen.contains(s(popup, "windowId"));
                });
                return ok(out);
            }
        }
        return fail(201, "页面不存在");
    }

    /** Records that the user saw popup windowId (it is not offered again). */
    static Object windowSeen(StubServer.Req r) {
        if (r.p("windowId").isEmpty()) {
            return fail(201, "windowId为空");
        }
        StubData.mall(r.p("userId")).windowsSeen.add(r.p("windowId"));
        return ok(map());
    }

    /** ShortLinkBean: the activity's {actId, title, url}. */
    static Object activityUrl(StubServer.Req r) {
        for (JsonObject a : StubData.list(StubData.array("activities"))) {
            if (s(a, "actId").equals(r.p("actId"))) {
                return ok(a);
            }
        }
        return fail(201, "活动不存在或已结束");
    }
}
