package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static stubserver.StubData.s;
import static stubserver.StubServer.map;

/**
 * Part of the server stand-in (see StubServer): the shell's API (version/config, WeChat-code,
 * SMS-code and account login), its fixed URLs (heartbeat, token refresh, Taobao auth, ad-click
 * report, stats upload), and the plain pages and pictures the data's links point at.
 */
final class ShellApi {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static int nextUserId = 10001;

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("app/versionInfo", ShellApi::versionInfo);
        routes.put("user/thirdAuthorizeLogin", ShellApi::weChatLogin);
        routes.put("user/smsCode", ShellApi::smsCode);
        routes.put("user/smsLogin", ShellApi::smsLogin);
        routes.put("user/accountLogin", ShellApi::accountLogin);
        routes.put("heart", ShellApi::heart);
        routes.put("refreshToken", ShellApi::refreshToken);
        routes.put("taoBaoKeAuthSkipDecrypt", ShellApi::taobaoAuth);
        routes.put("adClickEvent", ShellApi::adClick);
        routes.put("log/server", ShellApi::stats);
        routes.put("web/*", ShellApi::webPage);
        routes.put("item/*", ShellApi::itemPage);
        routes.put("auth/*", ShellApi::authPage);
        routes.put("pic/*", ShellApi::picture);
    }

    /** VersionInfoEntity: the home tabs and settings; review stores get versionType 0. */
    static Object versionInfo(StubServer.Req req) {
        JsonObject info = StubData.data.getAsJsonObject("shell").getAsJsonObject("versionInfo").deepCopy();
        for (JsonElement store : StubData.data.getAsJsonObject("shell").getAsJsonArray("reviewStores")) {
            if (store.getAsString().equals(req.p("appStore"))) {
                info.addProperty("versionType", 0);
            }
        }
        return map("code", 1, "message", "成功", "time", System.currentTimeMillis() / 1000, "data", info);
    }

    /** ThirdAuthorizeLoginReturn for the WeChat auth code the WeChat app handed back. */
    static Object weChatLogin(StubServer.Req req) {
        String code = req.p("code");
        if (code.isEmpty()) {
            return map("result", 0, "msg", "微信授权失败，请重试");
        }
        return loginReturn(user("wx:" + code, "微信用户", 1));
    }

    /** DefaultResult; the code is printed on the console (it stands in for the text message). */
    static Object smsCode(StubServer.Req req) {
        String phone = req.p("phone");
        if (!phone.matches("1\\d{10}")) {
            return map("msg", "手机号格式不正确", "result", 0);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        StubData.smsCodes.put(phone, code);
        System.out.println("stub server: SMS code for " + phone + ": " + code);
        return map("msg", "验证码已发送", "result", 1);
    }

    static Object smsLogin(StubServer.Req req) {
        String phone = req.p("phone");
        String code = req.p("code");
        if (code.isEmpty() || !code.equals(StubData.smsCodes.get(phone))) {
            return map("result", 0, "msg", "验证码错误");
        }
        StubData.smsCodes.remove(phone);
        return loginReturn(user("sms:" + phone, "用户" + phone.substring(7), 0));
    }

    /** Account login against the data's accounts: result 0 for a wrong account or password. */
    static Object accountLogin(StubServer.Req req) {
        for (JsonElement e : StubData.data.getAsJsonObject("shell").getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "account").equals(req.p("account")) && s(a, "password").equals(req.p("password"))) {
                return loginReturn(user("acc:" + s(a, "account"), s(a, "nick"), a.get("sex").getAsInt()));
            }
        }
        return map("result", 0, "msg", "账号或密码错误");
    }

    /** HeartResult: -1 unknown user or token (log in again), -2 token expired (refresh), 1 fine. */
    static Object heart(StubServer.Req req) {
        StubData.ShellUser u = signedIn(req);
        if (u == null) {
            return map("message", "登录已失效，请重新登录", "code", -1);
        }
        long minutes = StubData.data.getAsJsonObject("shell").get("tokenMinutes").getAsLong();
        if (System.currentTimeMillis() - u.tokenTime > minutes * 60000) {
            return map("message", "token已过期", "code", -2);
        }
        return map("message", "成功", "code", 1);
    }

    /** TokenEntity: a new token for the user in header authId. */
    static Object refreshToken(StubServer.Req req) {
        StubData.ShellUser u = StubData.shellUsers.get(parseId(req.header("authId")));
        if (u == null) {
            return map("code", -1, "msg", "用户不存在");
        }
        newToken(u);
        return map("code", 1, "msg", "成功", "data", map("token", u.token));
    }

    /** TaobaoKeAuthEntity: the goods link once the user has authorised Taobao, else the auth page. */
    static Object taobaoAuth(StubServer.Req req) {
        StubData.ShellUser u = signedIn(req);
        if (u == null) {
            return map("code", -1, "msg", "登录已失效，请重新登录");
        }
        JsonObject body = JsonParser.parseString(req.body.isEmpty() ? "{}" : req.body).getAsJsonObject();
        String url = u.taobaoAuth ? s(body, "couponUrl") : StubData.base + "auth/taobao?uid=" + u.id;
        return map("code", 1, "msg", "成功", "data", map("isTaoBaoAuth", u.taobaoAuth ? 1 : 0, "url", url));
    }

    static Object adClick(StubServer.Req req) {
        StubData.ShellUser u = signedIn(req);
        if (u == null) {
            return map("code", -1, "msg", "登录已失效，请重新登录");
        }
        u.adClicks++;
        return map("code", 1, "msg", "成功", "data", map("clicks", u.adClicks));
    }

    /** The stats upload (query t = app id, v = version): counted per app and version. */
    static Object stats(StubServer.Req req) {
        int count = StubData.statsUploads.merge(req.p("t") + "/" + req.p("v"), 1, Integer::sum);
        return map("code", 1, "msg", "成功", "data", map("count", count));
    }

    static Object webPage(StubServer.Req req) {
        return html(req.path.substring("web/".length()), "");
    }

    static Object itemPage(StubServer.Req req) {
        JsonObject g = StubData.goods(req.path.substring("item/".length()));
        return g == null ? null : html(s(g, "goodsName"), "券后价 ¥" + s(g, "finalPrice"));
    }

    /** auth/taobao?uid= (shell user) or ?userId= (mall user), auth/pdd?userId=: grants it. */
    static Object authPage(StubServer.Req req) {
        String what = req.path.substring("auth/".length());
        if (!req.p("uid").isEmpty() && what.equals("taobao")) {
            StubData.ShellUser u = StubData.shellUsers.get(parseId(req.p("uid")));
            if (u != null) {
                u.taobaoAuth = true;
            }
        } else if (!req.p("userId").isEmpty()) {
            StubData.MallUser u = StubData.mall(req.p("userId"));
            if (what.equals("taobao")) {
                u.taobaoAuth = true;
            } else if (what.equals("pdd")) {
                u.pddAuth = true;
            }
        }
        return html("授权成功", what);
    }

    /**
     * A solid square in a colour taken from the picture's name. A home tab's two icons
     * (tab_NAME_0 normal, tab_NAME_1 selected) share the tab's hue: pale normal, strong selected.
     */
    static Object picture(StubServer.Req req) throws Exception {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        boolean tab = req.path.matches("pic/tab_.*_[01]\\.png");
        String name = tab ? req.path.substring(0, req.path.length() - "_0.png".length()) : req.path;
        float hue = ((name.hashCode() * 0x9E3779B1) >>> 24) / 255f;
        // a hue spread from the name (backgrounds light grey), so pictures side by side tell apart
        Color color = req.path.contains("bg") ? new Color(0xEEEEEE)
                : !tab ? Color.getHSBColor(hue, 0.45f, 0.85f)
                : req.path.endsWith("_0.png") ? Color.getHSBColor(hue, 0.2f, 0.9f) : Color.getHSBColor(hue, 0.9f, 0.7f);
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 120; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return new StubServer.Raw("image/png", out.toByteArray());
    }

    private static StubServer.Raw html(String title, String text) {
        String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static StubData.ShellUser user(String key, String nick, int sex) {
        StubData.ShellUser u = StubData.shellUserByKey.get(key);
        if (u == null) {
            u = new StubData.ShellUser();
            u.id = nextUserId++;
            u.nick = nick;
            u.sex = sex;
            StubData.shellUserByKey.put(key, u);
            StubData.shellUsers.put(u.id, u);
        }
        newToken(u);
        return u;
    }

    private static void newToken(StubData.ShellUser u) {
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.tokenTime = System.currentTimeMillis();
    }

    private static Object loginReturn(StubData.ShellUser u) {
        return map("result", 1, "id", "" + u.id, "token", u.token, "nick", u.nick, "sex", u.sex, "fl", 0,
                "avatar", StubData.base + "pic/avatar_" + u.id + ".png", "city", "", "msg", "登录成功", "dhId", "" + u.id);
    }

    /** The user of headers authId + Authorization, or null when they don't match. */
    private static StubData.ShellUser signedIn(StubServer.Req req) {
        StubData.ShellUser u = StubData.shellUsers.get(parseId(req.header("authId")));
        return u != null && u.token.equals(req.header("Authorization")) ? u : null;
    }

    private static int parseId(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
