/*
 * Part of the backend STAND-IN (see StubServer): notices and private messages (push!*), the points
 * shop (commodity!*, commodityimg!*, commodityex!*) and the banners (banner!*) of the shop
 * (syslocal 3) and of the crowdfunding screen (syslocal 2). Products, banners and notices are
 * seeded in register(); a user's exchanges and messages are kept in u.records("commodityex") and
 * u.records("messages"). The banner list is server.state "banners" (one JSON object per banner,
 * with its "syslocal"), so other areas may add banners that point at their own items.
 */
package backend;

import backend.StubServer.Call;
import backend.StubServer.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class ShopActions {
    static final String IMAGES = "http://images.api-host.example/";

    private ShopActions() {
    }

    static void register(StubServer s) throws Exception {
        List<JSONObject> products = new ArrayList<>();
        String[] names = {"保温杯", "蓝牙音箱", "充电宝", "雨伞", "电饭煲", "台灯", "背包", "耳机", "手表", "抱枕",
            "毛巾", "水杯"};
        for (int i = 0; i < names.length; i++) {
            int id = s.nextId();
            products.add(new JSONObject().put("id", id).put("name", names[i]).put("points", 100 * (i + 1))
                    .put("cash", String.valueOf(i % 3 * 5)).put("imgurl", IMAGES + "commodity/" + id + ".png")
                    .put("count", 20).put("remainCount", i == 1 ? 0 : 2 + i).put("clicount", 3 * i)
                    .put("status", String.valueOf(i % 5)));
        }
        s.state.put("products", products);

        @SuppressWarnings("unchecked")
        List<JSONObject> banners = (List<JSONObject>) s.state.computeIfAbsent("banners", k -> new ArrayList<>());
        banners.add(banner(s, 3, 1, "", "http://www.api-host.example/activity.html"));
        banners.add(banner(s, 3, 3, products.get(0).getString("id"), ""));
        banners.add(banner(s, 2, 1, "", "http://www.api-host.example/crowdfunding.html"));

        List<JSONObject> notices = new ArrayList<>();
        for (int i = 0; i < 23; i++) {
            int id = s.nextId();
            notices.add(0, new JSONObject().put("id", String.valueOf(id)).put("title", "公告" + (i + 1))
                    .put("ct", String.format(Locale.US, "2026-12-%02d 09:00:00", 1 + i / 2))
                    .put("content", "<p>公告" + (i + 1) + "的内容</p>").put("imgurl", IMAGES + "notice/" + id + ".png")
                    .put("pageurl", i % 2 == 0 ? "http://www.api-host.example/notice/" + id + ".html" : "")
                    .put("top", i == 22 ? "1" : "0"));
        }
        s.state.put("notices", notices);

        s.on("push!getNotice.action", c -> list(c, notices));
        s.on("push!getPageListByUser.action", c -> c.user() == null ? StubServer.notLoggedIn()
                : list(c, c.user().records("messages")));
        s.on("banner!banners.action", c -> {
            JSONArray out = new JSONArray();
            for (JSONObject b : banners) {
                if (b.getString("syslocal").equals(c.param("syslocal"))) {
                    out.put(b);
                }
            }
            return StubServer.ok(null).put("resultArray", out);
        });
        s.on("banner!look.action", c -> {
            for (JSONObject b : banners) {
                if (String.valueOf(b.getInt("id")).equals(c.param("id"))) {
                    b.put("looks", b.optInt("looks") + 1);
                    return StubServer.ok(null);
                }
            }
            return StubServer.refuse("广告不存在");
        });
        s.on("commodity!getAllPageList.action", c -> list(c, products));
        s.on("commodityex!getCommodity.action", c -> {
            JSONObject p = find(products, "id", c.param("id"));
            return p == null ? StubServer.refuse("礼品不存在")
                    : StubServer.ok(pictures(p.getString("id")).put("commodity", p));
        });
        s.on("commodityimg!getImages.action", c -> find(products, "id", c.param("id")) == null
                ? StubServer.refuse("礼品不存在") : StubServer.ok(pictures(c.param("id"))));
        s.on("commodityex!getUserExchange.action", c -> c.user() == null ? StubServer.notLoggedIn()
                : list(c, c.user().records("commodityex")));
        s.on("commodityex!received.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            JSONObject r = find(u.records("commodityex"), "id", c.param("id"));
            if (r == null) {
                return StubServer.refuse("兑换记录不存在");
            }
            if (!"1".equals(r.getString("status"))) {
                return StubServer.refuse("礼品尚未发货");
            }
            r.put("status", "2");
            return StubServer.ok(null);
        });
        s.on("commodityex!exchange2.action", c -> exchange(s, c, products));
    }

    private static JSONObject exchange(StubServer s, Call c, List<JSONObject> products) throws Exception {
        User u = c.user();
        if (u == null) {
            return StubServer.notLoggedIn();
        }
        JSONObject p = find(products, "id", c.param("commodityid"));
        if (p == null) {
            return StubServer.refuse("礼品不存在");
        }
        int count;
        try {
            count = Integer.parseInt(c.param("count"));
        } catch (NumberFormatException e) {
            count = 0;
        }
        if (count < 1) {
            return StubServer.refuse("请选择兑换数量");
        }
        if (count > p.getInt("remainCount")) {
            return StubServer.refuse("礼品已换空啦");
        }
        if (c.param("realname").isEmpty() || c.param("idcard").isEmpty() || c.param("address").trim().isEmpty()) {
            return StubServer.refuse("请填写完整的收货信息");
        }
        BigDecimal points = BigDecimal.valueOf(p.getLong("points") * count);
        BigDecimal coins = new BigDecimal(p.getString("cash")).multiply(BigDecimal.valueOf(count));
        if (u.amount("points").compareTo(points) < 0) {
            return StubServer.refuse("金币不足");
        }
        if (u.amount("qmyb").compareTo(coins) < 0) {
            return StubServer.refuse("猫币不足");
        }
        u.add("points", points.negate());
        u.add("qmyb", coins.negate());
        p.put("remainCount", p.getInt("remainCount") - count);
        if (u.get("realname").isEmpty()) {
            u.set("realname", c.param("realname")).set("idcard", c.param("idcard"));
        }
        u.set("address", c.param("address"));
        String now = StubServer.now();
        u.records("commodityex").add(0, new JSONObject().put("id", s.nextId()).put("commodityid", p.getInt("id"))
                .put("name", p.getString("name")).put("imgurl", p.getString("imgurl")).put("count", String.valueOf(count))
                .put("points", points.intValue()).put("qmyb", coins).put("cash", 0).put("ct", now).put("status", "0"));
        u.records("messages").add(0, new JSONObject().put("ct", now)
                .put("content", "您已成功兑换" + p.getString("name") + "×" + count + "，请到礼品兑换中查看"));
        return StubServer.ok(null);
    }

    private static JSONObject banner(StubServer s, int syslocal, int type, String sysid, String link) throws Exception {
        int id = s.nextId();
        return new JSONObject().put("id", id).put("syslocal", String.valueOf(syslocal)).put("type", type)
                .put("sysid", sysid).put("img_url", link).put("img", IMAGES + "banner/" + id + ".png");
    }

    private static JSONObject pictures(String id) throws Exception {
        JSONArray show = new JSONArray();
        JSONArray detail = new JSONArray();
        for (int i = 1; i <= 3; i++) {
            show.put(new JSONObject().put("imgurl", IMAGES + "commodity/" + id + "/show" + i + ".png"));
            detail.put(new JSONObject().put("imgurl", IMAGES + "commodity/" + id + "/detail" + i + ".png"));
        }
        return new JSONObject().put("showpics", show).put("detailpics", detail);
    }

    private static JSONObject find(List<JSONObject> list, String key, String value) {
        for (JSONObject o : list) {
            if (o.optString(key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** One page of a list: resultArray holds the rows, result.page the page number. */
    private static JSONObject list(Call c, List<JSONObject> all) throws Exception {
        int limit;
        try {
            limit = Integer.parseInt(c.param("limit"));
        } catch (NumberFormatException e) {
            limit = 10;
        }
        return StubServer.ok(new JSONObject().put("page", String.valueOf(c.page())))
                .put("resultArray", StubServer.page(all, c.page(), limit));
    }
}
