/*
 * Part of the backend STAND-IN (see StubServer): the action games' server (roll balls, sling the
 * cat, falling gems, treasure hunt). It charges a round's price in points, keeps each round it
 * hands out, decides the prize from its own state, credits it to the user's "money" or "points"
 * and refuses a round id it did not hand out or has already settled. Settings and the next
 * outcome live in server.state under "games.*" keys, so a test may set them.
 */
package backend;

import backend.StubServer.Call;
import backend.StubServer.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

final class GameActions {
    private GameActions() {
    }

    /** The ad image each round shows; the stand-in serves a PNG for it. */
    static final String AD = "http://www.api-host.example/upload/ad/";

    static void register(StubServer s) throws Exception {
        s.state.put("games.rolls.price", "10");
        s.state.put("games.rolls.balls", 5);
        // Prizes in turn, one per settled round: {quota (cash), points}.
        s.state.put("games.rolls.prizes", new JSONArray(
                "[{quota:'0.50',points:'0'},{quota:'0',points:'20'},{quota:'0',points:'0'}]"));
        s.state.put("games.slings.price", "10");
        s.state.put("games.slings.hitpoints", 10);
        s.state.put("games.slings.stones", 20);
        s.state.put("games.slings.winrates", "5,10,10,20");
        // The rewards a round may win, in order: win 1 = cash quota, win 2 = points.
        s.state.put("games.slings.rewards", new JSONArray(
                "[{win:'1',quota:'1.00',points:'0'},{win:'2',quota:'0',points:'50'}]"));
        // Outcomes in turn for rounds that reach the draw: win 0 none, 1 cash, 2 points.
        s.state.put("games.fallstones.prizes", new JSONArray(
                "[{win:1,quota:'2.00',points:'0'},{win:2,quota:'0',points:'30'},{win:0,quota:'0',points:'0'}]"));
        s.state.put("games.finds.quota", "1.00");

        s.on("rolls!getRollParams.action", c -> c.user() == null ? StubServer.notLoggedIn()
                : StubServer.ok(new JSONObject().put("spendpoints", s.state.get("games.rolls.price"))));
        s.on("rolls!rolls.action", c -> {
            JSONObject round = newRound(s, c, "rolls");
            if (round.has("success")) {
                return round;
            }
            return StubServer.ok(new JSONObject().put("id", round.getString("id"))
                    .put("adimgurl", AD + "rolls.png").put("balls", s.state.get("games.rolls.balls")));
        });
        s.on("rolls!luckdraw.action", c -> {
            JSONObject round = settle(s, c, "rolls", c.param("rollsid"));
            if (round.has("success")) {
                return round;
            }
            JSONObject prize = nextPrize(s, "rolls");
            credit(c.user(), prize);
            return StubServer.ok(new JSONObject().put("quota", prize.getString("quota"))
                    .put("points", prize.getString("points")));
        });

        s.on("slings!getSlingParams.action", c -> c.user() == null ? StubServer.notLoggedIn()
                : StubServer.ok(new JSONObject().put("spendpoints", s.state.get("games.slings.price"))
                        .put("hitpoints", s.state.get("games.slings.hitpoints"))
                        .put("stones", s.state.get("games.slings.stones"))
                        .put("winrates", s.state.get("games.slings.winrates"))));
        s.on("slings!slings.action", c -> {
            JSONObject round = newRound(s, c, "slings");
            if (round.has("success")) {
                return round;
            }
            // Each reward the round may win is a round of its own, claimed by its id.
            JSONArray rewards = new JSONArray();
            JSONArray table = (JSONArray) s.state.get("games.slings.rewards");
            for (int i = 0; i < table.length(); i++) {
                JSONObject reward = new JSONObject(table.getJSONObject(i).toString());
                JSONObject hit = newRound(s, c, "slinghit");
                hit.put("prize", reward);
                rewards.put(reward.put("id", hit.getString("id")));
            }
            JSONObject reply = StubServer.ok(new JSONObject().put("slinghitsid", round.getString("id"))
                    .put("adimgurl", AD + "slings.png"));
            return reply.put("resultArray", rewards);
        });
        s.on("slings!receive.action", c -> {
            JSONObject hit = settle(s, c, "slinghit", c.param("hitsid"));
            if (hit.has("success")) {
                return hit;
            }
            credit(c.user(), hit.getJSONObject("prize"));
            return StubServer.ok(null);
        });
        s.on("slings!addpoints.action", c -> {
            JSONObject round = settle(s, c, "slings", c.param("hitsid"));
            if (round.has("success")) {
                return round;
            }
            int hits = Math.max(0, Integer.parseInt(c.param("hits")));
            BigDecimal points = BigDecimal.valueOf((long) hits * (Integer) s.state.get("games.slings.hitpoints"));
            c.user().add("points", points);
            return StubServer.ok(new JSONObject().put("points", points.toPlainString()));
        });

        s.on("fallstones!fallStones.action", c -> {
            JSONObject round = newRound(s, c, "fallstones");
            if (round.has("success")) {
                return round;
            }
            return StubServer.ok(new JSONObject().put("id", round.getString("id"))
                    .put("adimgurl", AD + "fallstones.png"));
        });
        s.on("fallstones!luckdraw.action", c -> {
            JSONObject round = settle(s, c, "fallstones", c.param("fallid"));
            if (round.has("success")) {
                return round;
            }
            JSONObject prize = nextPrize(s, "fallstones");
            credit(c.user(), prize);
            return StubServer.ok(prize);
        });

        // One hunt a day per user: once it has been handed out, later requests say it is used up.
        s.on("finds!finds.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            for (JSONObject r : rounds(s).values()) {
                if (r.getString("game").equals("finds") && r.getString("user").equals(u.get("phone"))) {
                    return StubServer.ok(new JSONObject().put("received", "1"));
                }
            }
            JSONObject hunt = newRound(s, c, "finds").put("quota", s.state.get("games.finds.quota"));
            return StubServer.ok(new JSONObject().put("received", "0").put("id", hunt.getString("id"))
                    .put("adimgurl", AD + "finds.png").put("quota", hunt.getString("quota")));
        });
        s.on("finds!receive.action", c -> {
            JSONObject hunt = settle(s, c, "finds", c.param("findsid"));
            if (hunt.has("success")) {
                return hunt;
            }
            credit(c.user(), new JSONObject().put("quota", hunt.getString("quota")).put("points", "0"));
            return StubServer.ok(null);
        });
    }

    @SuppressWarnings("unchecked")
    static Map<String, JSONObject> rounds(StubServer s) {
        return (Map<String, JSONObject>) s.state.computeIfAbsent("games.rounds", k -> new HashMap<>());
    }

    /** Charges the game's price and hands out a round; a reply with "success" is a refusal. */
    static JSONObject newRound(StubServer s, Call c, String game) throws Exception {
        User u = c.user();
        if (u == null) {
            return StubServer.notLoggedIn();
        }
        Object price = s.state.get("games." + game + ".price");
        if (price != null) {
            BigDecimal cost = new BigDecimal(price.toString());
            if (u.amount("points").compareTo(cost) < 0) {
                return StubServer.refuse("金币不足，请先赚取金币");
            }
            u.add("points", cost.negate());
        }
        JSONObject round = new JSONObject().put("id", String.valueOf(s.nextId())).put("game", game)
                .put("user", u.get("phone")).put("settled", false);
        rounds(s).put(round.getString("id"), round);
        return round;
    }

    /** Closes a round this user was handed; a reply with "success" is a refusal. */
    static JSONObject settle(StubServer s, Call c, String game, String id) throws Exception {
        User u = c.user();
        if (u == null) {
            return StubServer.notLoggedIn();
        }
        JSONObject round = rounds(s).get(id);
        if (round == null || !round.getString("game").equals(game)
                || !round.getString("user").equals(u.get("phone"))) {
            return StubServer.refuse("无效的游戏局");
        }
        if (round.getBoolean("settled")) {
            return StubServer.refuse("本局已领取");
        }
        round.put("settled", true);
        return round;
    }

    /** The next outcome: "games.GAME.next" when a test set it, else the prize table in turn. */
    static JSONObject nextPrize(StubServer s, String game) {
        Object next = s.state.remove("games." + game + ".next");
        if (next != null) {
            return (JSONObject) next;
        }
        JSONArray table = (JSONArray) s.state.get("games." + game + ".prizes");
        int n = (Integer) s.state.merge("games." + game + ".drawn", 1, (a, b) -> (Integer) a + (Integer) b) - 1;
        return table.optJSONObject(n % table.length());
    }

    static void credit(User u, JSONObject prize) {
        u.add("money", new BigDecimal(prize.optString("quota", "0")));
        u.add("points", new BigDecimal(prize.optString("points", "0")));
    }
}
