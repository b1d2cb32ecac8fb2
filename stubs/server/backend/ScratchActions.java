/*
 * Part of the backend STAND-IN (see StubServer): scratch cards (scrapecard!*: the shop; scrapecart!*:
 * a user's cards and buying them with points, the 金币 the shop prices them in; scrapes!scrapes:
 * scratching one card up, which draws and credits its prize) and the New Year donations (newyear!cust). A user's cards are kept in
 * u.records("scrapeCards"), one row per kind with its count. The next draw's outcome ("0" none, "1"
 * cash, "2" points) may be set in server.state "scratch.next"; otherwise it is drawn at random. The
 * shop's cards are server.state "scrapeCards".
 */
package backend;

import backend.StubServer.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class ScratchActions {
    static final String IMAGES = "http://images.api-host.example/";

    private ScratchActions() {
    }

    static void register(StubServer s) throws Exception {
        Random random = new Random();
        List<JSONObject> shop = new ArrayList<>();
        String[] names = {"好运刮刮卡", "财神刮刮卡", "新春刮刮卡"};
        for (int i = 0; i < names.length; i++) {
            int id = s.nextId();
            shop.add(new JSONObject().put("id", String.valueOf(id)).put("name", names[i])
                    .put("cost", String.valueOf(2 * i + 1)).put("descrip", names[i] + "，最高可中" + (10 * (i + 1)) + "元")
                    .put("image", IMAGES + "scrapecard/" + id + ".png"));
        }

        s.state.put("scrapeCards", shop);
        s.on("scrapecard!getMobilePageList.action", c -> list(c, shop));
        s.on("scrapecart!myScrapeCard.action", c -> c.user() == null ? StubServer.notLoggedIn()
                : list(c, c.user().records("scrapeCards")));
        s.on("scrapecart!buyCards.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            JSONObject card = find(shop, c.param("id"));
            if (card == null) {
                return StubServer.refuse("该刮刮卡已下架");
            }
            int count;
            try {
                count = Integer.parseInt(c.param("count").trim());
            } catch (NumberFormatException e) {
                count = 0;
            }
            if (count < 1) {
                return StubServer.refuse("请输入数量");
            }
            BigDecimal cost = new BigDecimal(card.getString("cost")).multiply(BigDecimal.valueOf(count));
            if (u.amount("points").compareTo(cost) < 0) {
                return StubServer.refuse("金币不足");
            }
            u.add("points", cost.negate());
            JSONObject mine = find(u.records("scrapeCards"), card.getString("id"));
            if (mine == null) {
                mine = new JSONObject().put("id", card.getString("id")).put("image", card.getString("image"))
                        .put("descrip", card.getString("descrip")).put("count", 0);
                u.records("scrapeCards").add(0, mine);
            }
            mine.put("count", mine.getInt("count") + count);
            return StubServer.ok(new JSONObject().put("qmyb", u.get("qmyb")));
        });
        s.on("scrapes!scrapes.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            JSONObject mine = find(u.records("scrapeCards"), c.param("id"));
            if (mine == null) {
                return StubServer.refuse("您没有这张刮刮卡");
            }
            if (mine.getInt("count") <= 1) {
                u.records("scrapeCards").remove(mine);
            } else {
                mine.put("count", mine.getInt("count") - 1);
            }
            int cost = new BigDecimal(find(shop, c.param("id")).getString("cost")).intValue();
            Object next = s.state.remove("scratch.next");
            String win = next != null ? next.toString() : String.valueOf(random.nextInt(3));
            BigDecimal cash = BigDecimal.ZERO.setScale(2);
            int points = 0;
            if (win.equals("1")) {
                cash = BigDecimal.valueOf(1 + random.nextInt(cost * 100), 2);
                u.add("money", cash);
            } else if (win.equals("2")) {
                points = 1 + random.nextInt(cost * 10);
                u.add("points", BigDecimal.valueOf(points));
            }
            return StubServer.ok(new JSONObject().put("id", String.valueOf(s.nextId())).put("win", win)
                    .put("cash", cash.toPlainString()).put("points", String.valueOf(points))
                    .put("advertImage", IMAGES + "advert/" + c.param("id") + ".png"));
        });
        s.on("newyear!cust.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.param("qmyb").trim());
            } catch (NumberFormatException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0) {
                return StubServer.refuse("最低喜舍0.1猫币");
            }
            if (u.amount("qmyb").compareTo(amount) < 0) {
                return StubServer.refuse("猫币不足");
            }
            u.add("qmyb", amount.negate());
            return StubServer.ok(new JSONObject().put("qmyb", u.get("qmyb")));
        });
    }

    /** A list reply as the scratch screens read it: an (unread) result object and the rows in resultArray. */
    private static JSONObject list(StubServer.Call c, List<JSONObject> rows) throws Exception {
        int limit = Integer.parseInt(c.params.optString("limit", "100"));
        JSONArray page = StubServer.page(rows, c.page(), limit);
        return StubServer.ok(new JSONObject().put("total", rows.size())).put("resultArray", page);
    }

    private static JSONObject find(List<JSONObject> rows, String id) {
        for (JSONObject row : rows) {
            if (row.optString("id").equals(id)) {
                return row;
            }
        }
        return null;
    }
}
