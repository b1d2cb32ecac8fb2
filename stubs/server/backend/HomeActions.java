/*
 * Part of the backend STAND-IN (see StubServer): the home screen's shake draw (shakes!shake) and the
 * winners notice (main!winNotice). Every third shake of a signed-in user wins, cash and points in
 * turn, and the prize is credited at once (the app sends no claim); a signed-out shake does not win.
 * A test may set the next outcome in server.state "shake.next": "0" none, "1" cash, "2" points.
 * Credited wins are kept in server.state "shake.wins"; the notice sums them up, and reads "being
 * counted" while there are none.
 */
package backend;

import backend.StubServer.User;

import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class HomeActions {
    static final String AD_IMAGE = "http://images.api-host.example/shake/ad.png";

    private HomeActions() {
    }

    static void register(StubServer s) {
        Random random = new Random();
        List<JSONObject> wins = new ArrayList<>();
        s.state.put("shake.wins", wins);

        s.on("shakes!shake.action", c -> {
            User u = c.user();
            String win = "0";
            if (u != null) {
                int shakes = u.amount("shakes").intValue() + 1;
                u.set("shakes", shakes);
                win = shakes % 3 != 0 ? "0" : shakes % 2 == 1 ? "1" : "2";
            }
            Object next = s.state.remove("shake.next");
            if (next != null) {
                win = next.toString();
            }
            BigDecimal quota = BigDecimal.ZERO;
            int points = 0;
            if (win.equals("1")) {
                quota = BigDecimal.valueOf(10 + random.nextInt(491), 2);
                if (u != null) {
                    u.add("money", quota);
                    u.set("totalMoney", u.amount("totalMoney").add(quota).toPlainString());
                    wins.add(new JSONObject().put("phone", u.get("phone")).put("text", quota.toPlainString() + "元"));
                }
            } else if (win.equals("2")) {
                points = 1 + random.nextInt(50);
                if (u != null) {
                    u.add("points", BigDecimal.valueOf(points));
                    u.set("totalPoints", u.amount("totalPoints").add(BigDecimal.valueOf(points)).toPlainString());
                    wins.add(new JSONObject().put("phone", u.get("phone")).put("text", points + "金币"));
                }
            }
            return StubServer.ok(new JSONObject().put("win", win).put("quota", quota.toPlainString())
                    .put("points", String.valueOf(points)).put("adimgurl", AD_IMAGE));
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
}
