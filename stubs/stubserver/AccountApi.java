/*
 * Maps each account path to a handler through register; each handler reads its parameters with
 * r.p, finds the caller's record with user and answers through ok, fail or page. Money figures are
 * summed again on every call rather than stored: commission adds up the orders whose status
 * character appears in a status string such as "123", "12" or "3", and withdrawable is the "3" sum
 * less the user's recorded withdrawals, so the one shared order list feeds every user's figures.
 * Points move from sign, which adds streak-based points, to drawRedPacket, which spends them for
 * red-packet balance that applyRedPacketWithdraw then lowers. The static counters nextUserId and
 * nextRecordId number new users and withdrawal records across all users.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.StubData.fmt;
import static stubserver.StubData.money;
import static stubserver.StubData.s;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.map;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

/**
 * Part of the server stand-in (see StubServer): the mall's licence check (always refused), login
 * and settings, and the account paths: orders, commission report, account details, withdrawals,
 * points and sign-in, red packets, collections, messages, the recommendation switch. Per-user
 * state is kept under the request's userId (StubData.MallUser); the orders are the data file's.
 */
final class AccountApi {

    private static final String API = "ymsh-service/api/";
    static final String[] PLATFORMS = {"0", "2", "1", "8"};
    static final String[] PLATFORM_NAMES = {"淘宝", "京东", "拼多多", "权益"};
    static final String[] PERIODS = {"今日", "昨日", "近7日", "本月", "上月"};
    private static int nextUserId = 100001;
    private static int nextRecordId = 1;

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put(API + "merchantApp/appParamsVerify", AccountApi::appParamsVerify);
        routes.put(API + "user/registerOrLogin", AccountApi::registerOrLogin);
        routes.put(API + "goods/getAppSet", r -> ok(StubData.data.get("appSet")));
        routes.put("ymsh-order-service/api/order/pagingOrderList", AccountApi::orders);
        routes.put(API + "usrAccount/getCommissionReport", AccountApi::commissionReport);
        routes.put(API + "usrAccount/getUserAccount", AccountApi::userAccount);
        routes.put(API + "usrAccountDetail/pagingAccountDetail", AccountApi::accountDetails);
        routes.put(API + "usrAccountSet/getAccountInfo", AccountApi::accountInfo);
        routes.put(API + "usrAccountSet/saveAccountSet", AccountApi::saveAccountSet);
        routes.put(API + "usrWithdrawSet/getWithdrawSetInfo", AccountApi::accountInfo);
        routes.put(API + "usrWithdraw/applyWithdraw", AccountApi::applyWithdraw);
        routes.put(API + "usrWithdraw/withdrawList", r -> ok(page(r, user(r).withdrawals)));
        routes.put(API + "integral/getIntegralHomeData", AccountApi::integralHome);
        routes.put(API + "integral/sign", AccountApi::sign);
        routes.put(API + "integral/pagingIntegralRecord", r -> ok(page(r, user(r).pointRecords)));
        routes.put(API + "integral/drawRedPacket", AccountApi::drawRedPacket);
        routes.put(API + "integral/pagingRedPacketRecord", r -> ok(page(r, user(r).redPackets)));
        routes.put(API + "integral/getIntegralDescription", r -> ok(map("integralDescription", s(StubData.data, "integralDescription"))));
        routes.put(API + "integralWithdraw/getWithdrawInfo", AccountApi::redPacketWithdrawInfo);
        routes.put(API + "redPacketWithdraw/applyWithdraw", AccountApi::applyRedPacketWithdraw);
        routes.put(API + "redPacketWithdraw/pagingWithdrawRecord", r -> ok(page(r, user(r).redPacketWithdrawals)));
        routes.put(API + "collect/save", AccountApi::collect);
        routes.put(API + "collect/delete", AccountApi::uncollect);
        routes.put(API + "collect/isCollect", r -> ok(map("isCollect", isCollected(r) ? 1 : 0)));
        routes.put(API + "collect/listOfCollect", AccountApi::collections);
        routes.put(API + "userMessage/pagingUserMessage", AccountApi::messages);
        routes.put(API + "user/appSet/getIsOpenGoodsRecommend", r -> ok(map("openGoodsRecommendNum", user(r).openGoodsRecommend)));
        routes.put(API + "user/appSet/saveIsOpenGoodsRecommend", AccountApi::saveRecommend);
        routes.put(API + "goods/checkUserAuthorizeStatus", AccountApi::authorizeStatus);
    }

    static StubData.MallUser user(StubServer.Req r) {
        return StubData.mall(r.p("userId"));
    }

    /** The mall's app-key (licence) check: always refused, whatever the request holds. */
    static Object appParamsVerify(StubServer.Req r) {
        return fail(102, "应用未授权，无法使用商城");
    }

    /** RegisterOrLoginBean: the user of thirdUserId (made on first login) and the merchant's ids. */
    static Object registerOrLogin(StubServer.Req r) {
        String third = r.p("thirdUserId");
        if (third.isEmpty()) {
            return fail(201, "用户标识为空");
        }
        StubData.MallUser u = null;
        for (StubData.MallUser m : StubData.mallUsers.values()) {
            if (third.equals(m.thirdUserId)) {
                u = m;
            }
        }
        if (u == null) {
            u = StubData.mall("" + nextUserId++);
            u.thirdUserId = third;
        }
        u.mobile = r.p("mobile");
        u.nickName = r.p("nickName");
        u.avatar = r.p("avatar");
        JsonObject merchant = StubData.data.getAsJsonObject("merchant");
        return ok(map("data", map("appKey", s(merchant, "appKey"), "userId", u.userId,
                "merchantId", s(merchant, "merchantId"), "appId", s(merchant, "appId"))));
    }

    /**
     * PagingOrderListBean, newest first: orderType ("" = all), status ("" = all), startOrderDate
     * and endOrderDate (yyyy-MM-dd, inclusive), keyword (order id or goods title).
     */
    static Object orders(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : StubData.orders) {
            String day = s(o, "orderDate");
            String keyword = r.p("keyword");
            if ((r.p("orderType").isEmpty() || r.p("orderType").equals(s(o, "orderType")))
                    && (r.p("status").isEmpty() || r.p("status").equals(s(o, "status")))
                    && (r.p("startOrderDate").isEmpty() || day.compareTo(r.p("startOrderDate")) >= 0)
                    && (r.p("endOrderDate").isEmpty() || day.compareTo(r.p("endOrderDate")) <= 0)
                    && (keyword.isEmpty() || s(o, "orderId").contains(keyword) || s(o, "goodsName").contains(keyword))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "createTime")).reversed());
        return ok(page(r, out));
    }

    /** Sum of the commission of the orders whose status is one of the given ones. */
    static BigDecimal commission(List<JsonObject> orders, String statuses) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject o : orders) {
            if (statuses.contains(s(o, "status"))) {
                sum = sum.add(money(o, "commission"));
            }
        }
        return sum;
    }

    static BigDecimal withdrawn(StubData.MallUser u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> w : u.withdrawals) {
            sum = sum.add(new BigDecimal((String) w.get("amount")));
        }
        return sum;
    }

    /** Settled commission less what was withdrawn. */
    static BigDecimal withdrawable(StubData.MallUser u) {
        return commission(StubData.orders, "3").subtract(withdrawn(u));
    }

    /** The valid orders (not invalid) placed in period timeType 0..4 (see PERIODS). */
    static List<JsonObject> ordersOf(String timeType) {
        LocalDate today = LocalDate.now();
        LocalDate from;
        LocalDate to = today;
        switch (timeType) {
            case "1":
                from = to = today.minusDays(1);
                break;
            case "2":
                from = today.minusDays(6);
                break;
            case "3":
                from = today.withDayOfMonth(1);
                break;
            case "4":
                from = today.withDayOfMonth(1).minusMonths(1);
                to = today.withDayOfMonth(1).minusDays(1);
                break;
            default:
                from = today;
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : StubData.orders) {
            LocalDate day = LocalDate.parse(s(o, "orderDate"));
            if (!"0".equals(s(o, "status")) && !day.isBefore(from) && !day.isAfter(to)) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * CommissionReportBean, summed from the orders: totals (totalCommission of valid orders,
     * unsettleCommission of paid and received ones, withdrawedMoney, withdrawAbleAmount), the
     * periods (selection: timeType, name), and for timeType (default 0) orderNum, userCommission
     * and platformOrderStatisticsList (orderType, platformName, orderNum, commission).
     */
    static Object commissionReport(StubServer.Req r) {
        StubData.MallUser u = user(r);
        String timeType = r.p("timeType").matches("[0-4]") ? r.p("timeType") : "0";
        List<Object> selection = new ArrayList<>();
        for (int i = 0; i < PERIODS.length; i++) {
            selection.add(map("timeType", "" + i, "name", PERIODS[i]));
        }
        List<JsonObject> period = ordersOf(timeType);
        List<Object> platforms = new ArrayList<>();
        for (int i = 0; i < PLATFORMS.length; i++) {
            List<JsonObject> of = new ArrayList<>();
            for (JsonObject o : period) {
                if (PLATFORMS[i].equals(s(o, "orderType"))) {
                    of.add(o);
                }
            }
            platforms.add(map("orderType", PLATFORMS[i], "platformName", PLATFORM_NAMES[i], "orderNum", "" + of.size(),
                    "commission", fmt(commission(of, "123"))));
        }
        return ok(map("totalCommission", fmt(commission(StubData.orders, "123")),
                "unsettleCommission", fmt(commission(StubData.orders, "12")),
                "withdrawedMoney", fmt(withdrawn(u)), "withdrawAbleAmount", fmt(withdrawable(u)),
                "selection", selection, "timeType", timeType, "orderNum", "" + period.size(),
                "userCommission", fmt(commission(period, "123")), "platformOrderStatisticsList", platforms));
    }

    /** UserAccountBean: the user and the account's figures. */
    static Object userAccount(StubServer.Req r) {
        StubData.MallUser u = user(r);
        return ok(map("userId", u.userId, "nickName", u.nickName, "avatar", u.avatar, "mobile", u.mobile,
                "totalCommission", fmt(commission(StubData.orders, "123")),
                "unsettleCommission", fmt(commission(StubData.orders, "12")),
                "todayCommission", fmt(commission(ordersOf("0"), "123")),
                "withdrawAbleAmount", fmt(withdrawable(u)), "points", u.points,
                "integralName", s(StubData.data.getAsJsonObject("appSet"), "integralName"),
                "redPacketBalance", fmt(u.redPacketBalance)));
    }

    /** PagingAccountDetailBean, newest first: settled orders (type 1, +) and withdrawals (type 2, -). */
    static Object accountDetails(StubServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonObject o : StubData.orders) {
            if ("3".equals(s(o, "status"))) {
                out.add(map("type", "1", "title", "订单结算：" + s(o, "goodsName"), "amount", "+" + s(o, "commission"),
                        "orderId", s(o, "orderId"), "createTime", s(o, "createTime")));
            }
        }
        for (Map<String, Object> w : user(r).withdrawals) {
            out.add(map("type", "2", "title", "佣金提现", "amount", "-" + w.get("amount"), "orderId", w.get("withdrawId"),
                    "createTime", w.get("createTime")));
        }
        out.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("createTime")).reversed());
        return ok(page(r, out));
    }

    /** AccountInfoBean / WithdrawSetInfoBean: withdrawable amount, minimum, the withdrawal account. */
    static Object accountInfo(StubServer.Req r) {
        StubData.MallUser u = user(r);
        Map<String, Object> out = map("withdrawAbleAmount", fmt(withdrawable(u)),
                "minAmount", s(StubData.data.getAsJsonObject("withdraw"), "minAmount"), "isSet", u.withdrawAccount.isEmpty() ? 0 : 1);
        for (String key : new String[]{"realName", "wechatNum", "alipayAccount"}) {
            out.put(key, u.withdrawAccount.getOrDefault(key, ""));
        }
        return ok(out);
    }

    /** Stores the withdrawal account (realName, wechatNum, alipayAccount); one account is needed. */
    static Object saveAccountSet(StubServer.Req r) {
        if (r.p("wechatNum").isEmpty() && r.p("alipayAccount").isEmpty()) {
            return fail(201, "请填写提现账号");
        }
        StubData.MallUser u = user(r);
        for (String key : new String[]{"realName", "wechatNum", "alipayAccount"}) {
            if (!r.p(key).isEmpty()) {
                u.withdrawAccount.put(key, r.p(key));
            }
        }
        return ok(u.withdrawAccount);
    }

    /** The amount field (amount or money) if it is a positive amount of money, else null. */
    static BigDecimal amount(StubServer.Req r) {
        String v = r.p("amount").isEmpty() ? r.p("money") : r.p("amount");
        if (!v.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(v).signum() <= 0) {
            return null;
        }
        return new BigDecimal(v);
    }

    /** ApplyWithdrawBean: a commission withdrawal, checked against the account and the balance. */
    static Object applyWithdraw(StubServer.Req r) {
        StubData.MallUser u = user(r);
        BigDecimal amount = amount(r);
        BigDecimal min = money(StubData.data.getAsJsonObject("withdraw"), "minAmount");
        if (amount == null) {
            return fail(201, "请输入正确的提现金额");
        } else if (u.withdrawAccount.isEmpty()) {
            return fail(201, "请先设置提现账号");
        } else if (amount.compareTo(min) < 0) {
            return fail(201, "提现金额不能低于" + fmt(min) + "元");
        } else if (amount.compareTo(withdrawable(u)) > 0) {
            return fail(201, "可提现余额不足");
        }
        Map<String, Object> w = record("amount", fmt(amount), "status", "1", "statusName", "提现成功",
                "account", u.withdrawAccount.getOrDefault("wechatNum", u.withdrawAccount.get("alipayAccount")));
        u.withdrawals.add(0, w);
        return ok(map("withdrawId", w.get("withdrawId"), "amount", w.get("amount"), "withdrawAbleAmount", fmt(withdrawable(u))));
    }

    /** A new record: withdrawId and createTime (now), then the given fields. */
    private static Map<String, Object> record(Object... kv) {
        Map<String, Object> m = map("withdrawId", "" + nextRecordId++, "createTime", StubData.now());
        m.putAll(map(kv));
        return m;
    }

    /** Days signed in a row up to today (or up to yesterday when today is not signed yet). */
    static int signStreak(StubData.MallUser u) {
        LocalDate day = u.signDays.contains(LocalDate.now()) ? LocalDate.now() : LocalDate.now().minusDays(1);
        int n = 0;
        while (u.signDays.contains(day.minusDays(n))) {
            n++;
        }
        return n;
    }

    /** IntegralHomeDataBean: points, sign-in state and rewards, red-packet balance and draw cost. */
    static Object integralHome(StubServer.Req r) {
        StubData.MallUser u = user(r);
        JsonObject red = StubData.data.getAsJsonObject("redPacket");
        return ok(map("points", u.points, "integralName", s(StubData.data.getAsJsonObject("appSet"), "integralName"),
                "signDays", signStreak(u), "isSign", u.signDays.contains(LocalDate.now()) ? 1 : 0,
                "signPoints", StubData.data.getAsJsonObject("sign").get("points"),
                "redPacketBalance", fmt(u.redPacketBalance), "drawCost", red.get("cost").getAsInt(),
                "openGoodsRecommend", u.openGoodsRecommend));
    }

    /** SignBean: today's sign-in; its points grow with the streak (data's sign.points). */
    static Object sign(StubServer.Req r) {
        StubData.MallUser u = user(r);
        if (u.signDays.contains(LocalDate.now())) {
            return fail(201, "今天已经签到过了");
        }
        u.signDays.add(LocalDate.now());
        int streak = signStreak(u);
        List<JsonElement> table = StubData.data.getAsJsonObject("sign").getAsJsonArray("points").asList();
        int points = table.get(Math.min(streak, table.size()) - 1).getAsInt();
        u.points += points;
        u.pointRecords.add(0, map("title", "签到奖励", "points", "+" + points, "createTime", StubData.now()));
        return ok(map("points", points, "totalPoints", u.points, "signDays", streak));
    }

    /** DrawRedPacketBean: spends the draw cost in points; amounts follow the data's list in turn. */
    static Object drawRedPacket(StubServer.Req r) {
        StubData.MallUser u = user(r);
        JsonObject red = StubData.data.getAsJsonObject("redPacket");
        int cost = red.get("cost").getAsInt();
        if (u.points < cost) {
            return fail(201, "金币不足，签到可获得金币");
        }
        List<JsonElement> amounts = red.getAsJsonArray("amounts").asList();
        BigDecimal amount = new BigDecimal(amounts.get(u.redPackets.size() % amounts.size()).getAsString());
        u.points -= cost;
        u.redPacketBalance = u.redPacketBalance.add(amount);
        u.pointRecords.add(0, map("title", "抽红包", "points", "-" + cost, "createTime", StubData.now()));
        u.redPackets.add(0, map("title", "抽中红包", "amount", fmt(amount), "createTime", StubData.now()));
        return ok(map("amount", fmt(amount), "redPacketBalance", fmt(u.redPacketBalance), "points", u.points));
    }

    /** WithdrawInfoBean: the red-packet balance, its minimum withdrawal and the account. */
    static Object redPacketWithdrawInfo(StubServer.Req r) {
        StubData.MallUser u = user(r);
        return ok(map("redPacketBalance", fmt(u.redPacketBalance), "minAmount", s(StubData.data.getAsJsonObject("redPacket"), "minWithdraw"),
                "wechatNum", u.withdrawAccount.getOrDefault("wechatNum", ""), "isSet", u.withdrawAccount.isEmpty() ? 0 : 1));
    }

    /** ApplyWithdrawBean: a red-packet withdrawal, checked against the minimum and the balance. */
    static Object applyRedPacketWithdraw(StubServer.Req r) {
        StubData.MallUser u = user(r);
        BigDecimal amount = amount(r);
        BigDecimal min = money(StubData.data.getAsJsonObject("redPacket"), "minWithdraw");
        if (amount == null) {
            return fail(201, "请输入正确的提现金额");
        } else if (amount.compareTo(min) < 0) {
            return fail(201, "红包满" + fmt(min) + "元才能提现");
        } else if (amount.compareTo(u.redPacketBalance) > 0) {
            return fail(201, "红包余额不足");
        }
        u.redPacketBalance = u.redPacketBalance.subtract(amount);
        Map<String, Object> w = record("amount", fmt(amount), "status", "1", "statusName", "提现成功");
        u.redPacketWithdrawals.add(0, w);
        return ok(map("withdrawId", w.get("withdrawId"), "amount", w.get("amount"), "redPacketBalance", fmt(u.redPacketBalance)));
    }

    static boolean isCollected(StubServer.Req r) {
        JsonObject g = GoodsApi.named(r, "");
        return g != null && user(r).collections.containsKey(s(g, "id"));
    }

    /** CollectionBean: collects the named goods (id, goodsId or tbGoodsId). */
    static Object collect(StubServer.Req r) {
        JsonObject g = GoodsApi.named(r, "");
        if (g == null) {
            return fail(201, "商品不存在或已下架");
        }
        user(r).collections.put(s(g, "id"), StubData.now());
        return ok(map("isCollect", 1, "collectCount", user(r).collections.size()));
    }

    /** DeleteBean / CollectionBean: removes the goods in ids (comma separated) or the named one. */
    static Object uncollect(StubServer.Req r) {
        StubData.MallUser u = user(r);
        List<String> ids = new ArrayList<>();
        for (String id : r.p("ids").split(",")) {
            JsonObject g = StubData.goods(id.trim());
            if (g != null) {
                ids.add(s(g, "id"));
            }
        }
        JsonObject named = GoodsApi.named(r, "");
        if (named != null) {
            ids.add(s(named, "id"));
        }
        int deleted = 0;
        for (String id : ids) {
            deleted += u.collections.remove(id) != null ? 1 : 0;
        }
        if (deleted == 0) {
            return fail(201, "收藏不存在");
        }
        return ok(map("isCollect", 0, "deleted", deleted, "collectCount", u.collections.size()));
    }

    /** ListOfCollectBean, newest first: the goods with collectTime. */
    static Object collections(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<String, String> e : user(r).collections.entrySet()) {
            JsonObject g = StubData.goods(e.getKey()).deepCopy();
            g.addProperty("collectTime", e.getValue());
            out.add(0, g);
        }
        return ok(page(r, out));
    }

    /** PagingUserMessageBean: the data's messages (id, title, content, createTime). */
    static Object messages(StubServer.Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : StubData.list(StubData.array("messages"))) {
            JsonObject c = m.deepCopy();
            c.addProperty("createTime", StubData.DAY.format(LocalDate.now().minusDays(m.get("daysAgo").getAsInt())) + " 09:00:00");
            out.add(c);
        }
        return ok(page(r, out));
    }

    /** Sets the recommendation switch (openGoodsRecommend "1" on, "0" off); it orders guess-like lists. */
    static Object saveRecommend(StubServer.Req r) {
        String v = r.p("openGoodsRecommend");
        if (!v.equals("0") && !v.equals("1")) {
            return fail(201, "参数错误");
        }
        user(r).openGoodsRecommend = v;
        return ok(map("openGoodsRecommend", v));
    }

    /** CheckUserAuthorizeStatusBean: whether the user authorised Taobao and PDD, and where to. */
    static Object authorizeStatus(StubServer.Req r) {
        StubData.MallUser u = user(r);
        return ok(map("taobaoAuth", u.taobaoAuth ? 1 : 0, "pddAuth", u.pddAuth ? 1 : 0,
                "taobaoAuthUrl", StubData.base + "auth/taobao?userId=" + u.userId,
                "pddAuthUrl", StubData.base + "auth/pdd?userId=" + u.userId));
    }
}
