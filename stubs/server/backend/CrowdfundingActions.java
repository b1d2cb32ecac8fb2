/*
 * Part of the backend STAND-IN (see StubServer): crowdfunding draws (sbob!*). A round sells shares
 * for coins ("qmyb") and points; when its last share is sold the stand-in draws the winner among
 * the sold shares (a red packet goes to the winner's cash). A round always has at least one share.
 * The crowdfunding screen's banner for its first round joins the shared banner list,
 * server.state "banners", that ShopActions serves (banner!*).
 */
package backend;

import backend.StubServer.User;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

final class CrowdfundingActions {
    private CrowdfundingActions() {
    }

    /** One purchase of shares. */
    static final class Pay {
        final String phone;
        final String nickname;
        final String head;
        final int num;

        Pay(String phone, String nickname, String head, int num) {
            this.phone = phone;
            this.nickname = nickname;
            this.head = head;
            this.num = num;
        }
    }

    /** One round: its goods or red packet, the price of a share and the shares sold. */
    static final class Round {
        final int id;
        final String type;
        final String name;
        final BigDecimal money;
        final int points;
        final int count;
        final BigDecimal withdraw;
        int sold;
        int browse;
        int status = 1;
        String winner = "";
        final List<Pay> pays = new ArrayList<>();

        Round(int id, String type, String name, String money, int points, int count, String withdraw) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.money = new BigDecimal(money);
            this.points = points;
            this.count = Math.max(1, count);
            this.withdraw = new BigDecimal(withdraw);
        }

        int bought(String phone) {
            int n = 0;
            for (Pay p : pays) {
                n += p.phone.equals(phone) ? p.num : 0;
            }
            return n;
        }

        JSONObject json() throws Exception {
            String img = "http://images.sbob.example/goods/" + id + ".png";
            return new JSONObject().put("id", id).put("name", name).put("goodsImg", img).put("goods_icon", img)
                    .put("money", money.toPlainString()).put("points", points).put("gCount", count)
                    .put("gNumber", sold).put("browseNumber", browse).put("summary", name + "，卖完即开")
                    .put("status", status).put("type", type).put("userPhonenum", winner)
                    .put("withdraw", withdraw.toPlainString());
        }
    }

    @SuppressWarnings("unchecked")
    static void register(StubServer s) {
        // The rounds live only in this list while the server object lives. Twelve open and
        // thirteen drawn rounds are seeded here with fixed data, each share priced 1.00 coin and
        // 10 points. Round 2 starts with 25 of its 35 shares sold, and every drawn round has all
        // 10 shares sold to one phone.
        List<Round> rounds = new ArrayList<>();
        Random random = new Random();
        for (int i = 0; i < 12; i++) {
            boolean red = i % 3 == 2;
            Round r = new Round(s.nextId(), red ? "2" : "1", red ? "现金红包" : "奖品" + (i + 1), "1.00", 10,
                    i == 0 ? 2 : 30 + 5 * i, red ? String.valueOf(5 + i) : "0");
            for (int k = 0; i == 1 && k < 25; k++) {
                r.pays.add(new Pay("1390000" + (1000 + k), k % 2 == 0 ? "" : "玩家" + k, "", 1));
            }
            r.sold = i == 1 ? 25 : 0;
            rounds.add(r);
        }
        for (int i = 0; i < 13; i++) {
            boolean red = i >= 11;
            Round r = new Round(s.nextId(), red ? "2" : "1", red ? "现金红包" : "已开奖品" + (i + 1), "1.00", 10, 10,
                    red ? "8" : "0");
            r.pays.add(new Pay("13900002000", "", "", 10));
            r.sold = 10;
            r.status = i % 2 == 0 ? 2 : 3;
            r.winner = "13900002000";
            rounds.add(r);
        }
        // The banners are served by ShopActions from this shared list; the screen's first round has one.
        List<JSONObject> banners = (List<JSONObject>) s.state.computeIfAbsent("banners", k -> new ArrayList<>());
        try {
            banners.add(new JSONObject().put("syslocal", "2").put("id", s.nextId()).put("type", 2)
                    .put("sysid", String.valueOf(rounds.get(0).id)).put("img_url", "")
                    .put("img", "http://images.sbob.example/banner/round.png"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        s.on("sbob!getPageList.action", c -> {
            boolean drawn = "2".equals(c.param("state"));
            List<JSONObject> list = new ArrayList<>();
            for (Round r : rounds) {
                if ((r.status >= 2) == drawn && (c.param("type").isEmpty() || c.param("type").equals(r.type))) {
                    list.add(r.json());
                }
            }
            return paged(c, list, 10);
        });
        s.on("sbob!getImgList.action", c -> {
            Round r = find(rounds, c.param("id"));
            if (r == null) {
                return StubServer.refuse("该期不存在");
            }
            r.browse++;
            JSONArray imgs = new JSONArray();
            for (int k = 1; k <= 2; k++) {
                imgs.put(new JSONObject().put("sbobImg", "http://images.sbob.example/detail/" + r.id + "_" + k + ".png"));
            }
            return StubServer.ok(r.json()).put("resultArray", imgs);
        });
        s.on("sbob!getPayList.action", c -> {
            Round r = find(rounds, c.param("id"));
            if (r == null) {
                return StubServer.refuse("该期不存在");
            }
            List<JSONObject> list = new ArrayList<>();
            for (Pay p : r.pays) {
                list.add(new JSONObject().put("userPhonenum", p.phone).put("nickname", p.nickname)
                        .put("userhead", p.head).put("sbobNum", p.num));
            }
            return paged(c, list, 20);
        });
        s.on("sbob!join.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            Round r = find(rounds, c.param("id"));
            if (r == null || r.status >= 2) {
                return StubServer.refuse("本期已结束");
            }
            int num;
            try {
                num = Integer.parseInt(c.param("num").trim());
            } catch (NumberFormatException e) {
                num = 0;
            }
            if (num < 1 || num > r.count - r.sold) {
                return StubServer.refuse("剩余" + (r.count - r.sold) + "份，请重新输入数量");
            }
            BigDecimal coins = r.money.multiply(BigDecimal.valueOf(num));
            BigDecimal points = BigDecimal.valueOf((long) r.points * num);
            if (u.amount("qmyb").compareTo(coins) < 0) {
                return StubServer.refuse("猫币不够");
            }
            if (u.amount("points").compareTo(points) < 0) {
                return StubServer.refuse("金币不够");
            }
            u.add("qmyb", coins.negate());
            u.add("points", points.negate());
            r.pays.add(0, new Pay(u.get("phone"), u.get("nickname"), u.get("headpic"), num));
            r.sold += num;
            if (r.sold == r.count) {
                int share = random.nextInt(r.count);
                for (Pay p : r.pays) {
                    share -= p.num;
                    if (share < 0) {
                        r.winner = p.phone;
                        break;
                    }
                }
                r.status = 2;
                User w = s.users.get(r.winner);
                if ("2".equals(r.type) && w != null) {
                    w.add("money", r.withdraw);
                }
                rounds.remove(r);
                rounds.add(0, r);
            }
            return StubServer.ok(r.json());
        });
        s.on("sbob!getHistory.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            String phone = u.get("phone");
            String state = c.param("state");
            List<JSONObject> list = new ArrayList<>();
            for (Round r : rounds) {
                int n = r.bought(phone);
                boolean in = "0".equals(state) ? phone.equals(r.winner)
                        : n > 0 && (r.status >= 2) == "2".equals(state);
                if (in) {
                    list.add(r.json().put("moneyCount", r.money.multiply(BigDecimal.valueOf(n)).toPlainString())
                            .put("pointsCount", (long) r.points * n));
                }
            }
            return paged(c, list, 10);
        });
        s.on("sbob!receive.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            Round r = find(rounds, c.param("id"));
            if (r == null || !r.winner.equals(u.get("phone")) || !"1".equals(r.type)) {
                return StubServer.refuse("没有可领取的奖品");
            }
            if (r.status != 2) {
                return StubServer.refuse("奖品已领取");
            }
            r.status = 3;
            u.set("realname", c.param("realname")).set("idcard", c.param("idcard")).set("address", c.param("address"));
            return StubServer.ok(null);
        });
    }

    private static Round find(List<Round> rounds, String id) {
        for (Round r : rounds) {
            if (String.valueOf(r.id).equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** A page of the list by the call's page and limit, with the page echoed in result.page. */
    private static JSONObject paged(StubServer.Call c, List<JSONObject> list, int size) throws Exception {
        try {
            size = Integer.parseInt(c.param("limit").trim());
        } catch (NumberFormatException e) {
            // the area's usual page size
        }
        return StubServer.ok(new JSONObject().put("page", String.valueOf(c.page())))
                .put("resultArray", StubServer.page(list, c.page(), size));
    }
}
