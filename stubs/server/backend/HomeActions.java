/*
 * Part of the backend STAND-IN (see StubServer): the home screen's shake draw (shakes!shake) and the
 * winners notice (main!winNotice). Every third shake wins, cash and points in turn, counted per
 * signed-in user or else per phone (deviceid). A signed-in user's prize is credited at once (the app
 * sends no claim); the last prize won signed out on a phone is kept in server.state
 * "shake.unclaimed" and credited to the account that registers from that phone (claim, called by
 * AccountActions). A test may set the next outcome in server.state "shake.next": "0" none, "1"
 * cash, "2" points.
 * Credited wins are kept in server.state "shake.wins"; the notice sums them up, and reads "being
 * counted" while there are none.
 */
package backend;

import backend.StubServer.User;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class HomeActions {
    static final String AD_IMAGE = "http://images.api-host.example/shake/ad.png";

    private HomeActions() {
    }

    static void register(StubServer s) {
        Random random = new Random();
        List<JSONObject> wins = new ArrayList<>();
        s.state.put("shake.wins", wins);
        Map<String, Integer> deviceShakes = new HashMap<>();
        Map<String, JSONObject> unclaimed = new HashMap<>();
        s.state.put("shake.unclaimed", unclaimed);

        s.on("shakes!shake.action", c -> {
            User u = c.user();
            String device = c.param("deviceid");
            int shakes = (u != null ? u.amount("shakes").intValue() : deviceShakes.getOrDefault(device, 0)) + 1;
            if (u != null) {
                u.set("shakes", shakes);
            } else {
                deviceShakes.put(device, shakes);
            }
            String win = shakes % 3 != 0 ? "0" : shakes % 2 == 1 ? "1" : "2";
            Object next = s.state.remove("shake.next");
            if (next != null) {
                win = next.toString();
            }
            JSONObject prize = new JSONObject().put("win", win).put("adimgurl", AD_IMAGE)
                    .put("quota", win.equals("1") ? BigDecimal.valueOf(10 + random.nextInt(491), 2).toPlainString() : "0")
                    .put("points", String.valueOf(win.equals("2") ? 1 + random.nextInt(50) : 0));
            if (u != null) {
                credit(s, u, prize);
            } else if (!win.equals("0")) {
                unclaimed.put(device, prize);
            }
            return StubServer.ok(prize);
        });

        s.on("main!winNotice.action", c -> {
            if (wins.isEmpty()) {
                return StubServer.ok(new JSONObject().put("total", "正在统计，随后发布").put("win", ""));
            }
            StringBuilder line = new StringBuilder();
            for (JSONObject w : wins) {
                String phone = w.getString("phone");
                String masked = phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
                line.append(line.length() == 0 ? "" : "  ").append(masked).append("摇中").append(w.getString("text"));
            }
            return StubServer.ok(new JSONObject().put("total", "昨日共有" + wins.size() + "人次中奖").put("win", line));
        });
    }

    /** Credits a shake prize (cash or points) to the user, with its line in the winners notice. */
    @SuppressWarnings("unchecked")
    private static void credit(StubServer s, User u, JSONObject prize) throws Exception {
        List<JSONObject> wins = (List<JSONObject>) s.state.get("shake.wins");
        if (prize.getString("win").equals("1")) {
            BigDecimal quota = new BigDecimal(prize.getString("quota"));
            u.add("money", quota);
            u.set("totalMoney", u.amount("totalMoney").add(quota).toPlainString());
            wins.add(new JSONObject().put("phone", u.get("phone")).put("text", quota.toPlainString() + "元"));
        } else if (prize.getString("win").equals("2")) {
            BigDecimal points = new BigDecimal(prize.getString("points"));
            u.add("points", points);
            u.set("totalPoints", u.amount("totalPoints").add(points).toPlainString());
            wins.add(new JSONObject().put("phone", u.get("phone")).put("text", points + "金币"));
        }
    }

    /** Credits the prize last won signed out on this phone to the account registered from it. */
    @SuppressWarnings("unchecked")
    static void claim(StubServer s, User u, String device) throws Exception {
        JSONObject prize = ((Map<String, JSONObject>) s.state.get("shake.unclaimed")).remove(device);
        if (prize != null) {
            credit(s, u, prize);
        }
    }
}
