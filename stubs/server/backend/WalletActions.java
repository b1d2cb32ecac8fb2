/*
 * Part of the backend STAND-IN (see StubServer): the wallet. Totals and record lists come from the
 * user's balances ("money" cash, "points", "qmyb" coins) and the records that User.add keeps
 * ("inMoney", "outQmyb", ...); a withdrawal takes the cash at once, is kept in "spendMoney" and
 * "withdrawals" and stays in progress (nobody pays it out here). Recharge from the balance moves
 * cash to coins; Alipay and WeChat orders are kept in server.state "wallet.orders" and credited
 * once when pay!payresult reports the Alipay result that names them, or a WeChat order whose
 * prepay id the WeChat stand-in (WXAPIFactory) was paid.
 */
package backend;

import backend.StubServer.Call;
import backend.StubServer.User;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONArray;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class WalletActions {
    private WalletActions() {
    }

    static void register(StubServer s) {
        Map<String, JSONObject> orders = new HashMap<>();
        s.state.put("wallet.orders", orders);

        s.on("appuser!getUserTotalData.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            BigDecimal money = u.amount("money"), consume = sum(u, "outMoney", "money"),
                    spend = sum(u, "spendMoney", "money");
            BigDecimal points = u.amount("points"), pointsOut = sum(u, "outPoints", "points");
            BigDecimal qmyb = u.amount("qmyb"), qmybOut = sum(u, "outQmyb", "qmyb");
            JSONArray result = new JSONArray()
                    .put(new JSONObject().put("total", str(money.add(consume).add(spend)))
                            .put("consume", str(consume)).put("current", str(money)).put("spend", str(spend)))
                    .put(new JSONObject().put("total", points.add(pointsOut).toPlainString())
                            .put("consume", pointsOut.toPlainString()).put("current", points.toPlainString()))
                    .put(new JSONObject().put("total", str(u.amount("calories")))
                            .put("current", str(u.amount("calories"))));
            return StubServer.ok(result).put("resultArray", new JSONArray().put(new JSONObject()
                    .put("total", str(qmyb.add(qmybOut))).put("spend", str(qmybOut)).put("current", str(qmyb))));
        });
        String[][] lists = {{"appuser!getUserInMoneyRecords.action", "inMoney"},
                {"appuser!getUserOutMoneyRecords.action", "outMoney"},
                {"appuser!getUserSpendMoneyRecords.action", "spendMoney"},
                {"appuser!getUserInPointRecords.action", "inPoints"},
                {"appuser!getUserOutPointRecords.action", "outPoints"},
                {"appuser!getUserInQmybRecords.action", "inQmyb"},
                {"appuser!getUserOutQmybRecords.action", "outQmyb"},
                {"exchange!getUserExchange.action", "withdrawals"}};
        for (String[] list : lists) {
            s.on(list[0], c -> c.user() == null ? StubServer.notLoggedIn() : page(c, c.user().records(list[1])));
        }

        s.on("exchange!exchange.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            if (u.get("tradepass").isEmpty() || !u.get("tradepass").equals(c.param("tradepass"))) {
                return StubServer.refuse("提现密码错误");
            }
            BigDecimal quota = amount(c.param("quota"));
            if (quota == null || quota.signum() <= 0) {
                return StubServer.refuse("提现金额有误");
            }
            if (u.amount("money").compareTo(quota) < 0) {
                return StubServer.refuse("余额不足");
            }
            u.set("money", u.amount("money").subtract(quota).toPlainString());
            String now = StubServer.now();
            u.records("spendMoney").add(0, new JSONObject().put("time", now).put("money", str(quota)));
            JSONObject w = new JSONObject().put("id", s.nextId()).put("type", c.params.optInt("type"))
                    .put("ct", now).put("traded", "0").put("progress", 0).put("quota", str(quota));
            for (String k : new String[] {"alipayAccount", "realname", "idcard", "bankName", "bankCard",
                    "rechargePhone", "sex"}) {
                w.put(k, c.param(k));
            }
            u.records("withdrawals").add(0, w);
            return StubServer.ok(null);
        });

        s.on("pay!recharge.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            BigDecimal qmyb = amount(c.param("qmyb"));
            if (qmyb == null || qmyb.compareTo(BigDecimal.ONE) < 0) {
                return StubServer.refuse("充值金额不小于1元");
            }
            if (u.amount("money").compareTo(qmyb) < 0) {
                return StubServer.refuse("余额不足");
            }
            u.add("money", qmyb.negate());
            u.add("qmyb", qmyb);
            return StubServer.ok(null);
        });

        s.on("pay!getOrder.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            BigDecimal qmyb = amount(c.param("qmyb"));
            int type = c.params.optInt("type");
            if (qmyb == null || qmyb.compareTo(BigDecimal.ONE) < 0 || (type != 1 && type != 2)) {
                return StubServer.refuse("订单信息有误");
            }
            String id = String.valueOf(s.nextId());
            orders.put(id, new JSONObject().put("phone", u.get("phone")).put("type", type)
                    .put("qmyb", qmyb.toPlainString()).put("paid", false));
            if (type == 1) {
                // The Alipay order string here has no sign or sign_type field and a fixed partner,
                // whereas an Alipay app-payment order string must carry a merchant signature over
                // its fields before the Alipay client accepts it.
                return StubServer.ok("partner=\"stand-in\"&out_trade_no=\"" + id + "\"&subject=\"猫币充值\"&total_fee=\""
                        + qmyb.toPlainString() + "\"");
            }
            // The WeChat pay parameters carry a fixed appid and a fixed sign, whereas WeChat Pay's
            // app payment needs an appid registered with WeChat and a sign computed from these
            // fields with the merchant key, so the real WeChat client would reject these values.
            return StubServer.ok(new JSONObject().put("appid", "wx-stand-in").put("ordcode", id)
                    .put("partnerid", "stand-in").put("prepayid", "prepay" + id).put("package", "Sign=WXPay")
                    .put("noncestr", "n" + id).put("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .put("sign", "stand-in").toString());
        });

        s.on("pay!payresult.action", c -> {
            String id = c.param("orderid");
            if (c.param("type").equals("1")) {
                Matcher m = Pattern.compile("out_trade_no=\"(\\d+)\"").matcher(c.param("result"));
                id = m.find() ? m.group(1) : "";
            }
            JSONObject order = orders.get(id);
            if (order == null || !String.valueOf(order.getInt("type")).equals(c.param("type"))) {
                return StubServer.refuse("订单不存在");
            }
            if (order.getInt("type") == 2 && !WXAPIFactory.paidPrepayIds.contains("prepay" + id)) {
                return StubServer.refuse("订单未支付");
            }
            if (!order.getBoolean("paid")) {
                order.put("paid", true);
                s.users.get(order.getString("phone")).add("qmyb", new BigDecimal(order.getString("qmyb")));
            }
            return StubServer.ok(null);
        });
    }

    /** One page of a record list: result.page and the records in resultArray. */
    private static JSONObject page(Call c, List<JSONObject> records) throws Exception {
        int limit = c.params.optInt("limit", 20);
        return StubServer.ok(new JSONObject().put("page", String.valueOf(c.page())))
                .put("resultArray", StubServer.page(records, c.page(), limit));
    }

    private static BigDecimal sum(User u, String kind, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject r : u.records(kind)) {
            total = total.add(new BigDecimal(r.optString(key, "0")));
        }
        return total;
    }

    private static String str(BigDecimal v) {
        return v.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
