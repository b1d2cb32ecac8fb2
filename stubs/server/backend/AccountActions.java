/* Part of the backend STAND-IN (see StubServer): sign-up, sign-in, passwords and the user's data. */
package backend;

import backend.StubServer.User;

import org.json.JSONObject;

final class AccountActions {
    private AccountActions() {
    }

    static void register(StubServer s) {
        s.on("appuser!getRegisterCode.action", c -> {
            if (s.users.containsKey(c.param("phone"))) {
                return StubServer.refuse("该手机号已注册");
            }
            return sendCode(s, c.param("phone"));
        });
        s.on("appuser!getCode.action", c -> {
            if (!s.users.containsKey(c.param("phone"))) {
                return StubServer.refuse("该手机号未注册");
            }
            return sendCode(s, c.param("phone"));
        });
        s.on("appuser!register.action", c -> {
            String phone = c.param("phone");
            if (s.users.containsKey(phone)) {
                return StubServer.refuse("该手机号已注册");
            }
            if (!c.param("code").equals(s.codes.get(phone))) {
                return StubServer.refuse("验证码错误");
            }
            s.codes.remove(phone);
            User u = s.addUser(phone, c.param("userpass"));
            u.set("deviceid", c.param("deviceid")).set("deviceName", c.param("deviceName"));
            HomeActions.claim(s, u, c.param("deviceid"));
            s.login(u);
            return StubServer.ok(u.data);
        });
        s.on("appuser!login.action", c -> {
            User u = s.users.get(c.param("phone"));
            if (u == null || !u.get("userpass").equals(c.param("userpass"))) {
                return StubServer.refuse("用户名或密码错误");
            }
            u.set("deviceid", c.param("deviceid")).set("deviceName", c.param("deviceName"));
            s.login(u);
            return StubServer.ok(u.data);
        });
        s.on("appuser!resetPassword.action", c -> {
            String phone = c.param("phone");
            User u = s.users.get(phone);
            if (u == null || !c.param("code").equals(s.codes.get(phone))) {
                return StubServer.refuse("验证码错误");
            }
            s.codes.remove(phone);
            u.set("userpass", c.param("userpass"));
            return StubServer.ok(null);
        });
        s.on("appuser!setPassword.action", c -> {
            User u = s.users.get(c.param("phone"));
            if (u == null || !u.get("userpass").equals(c.param("userpass"))) {
                return StubServer.refuse("原密码错误");
            }
            u.set("userpass", c.param("newpass"));
            return StubServer.ok(null);
        });
        s.on("appuser!setTradePassword.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            if (!u.get("userpass").equals(c.param("userpass"))) {
                return StubServer.refuse("登录密码错误");
            }
            u.set("tradepass", c.param("tradepass"));
            return StubServer.ok(new JSONObject().put("tradepass", u.get("tradepass")));
        });
        s.on("appuser!resetTradePassword.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            if (!u.get("tradepass").equals(c.param("tradepass"))) {
                return StubServer.refuse("原提现密码错误");
            }
            u.set("tradepass", c.param("newpass"));
            return StubServer.ok(new JSONObject().put("tradepass", u.get("tradepass")));
        });
        s.on("appuser!logout.action", c -> {
            s.tokens.remove(c.token);
            return StubServer.ok(null);
        });
        s.on("appuser!savePersonalInfo.action", c -> {
            User u = c.user();
            if (u == null) {
                return StubServer.notLoggedIn();
            }
            for (String key : new String[] {"nickname", "headpic", "sex"}) {
                if (c.params.has(key)) {
                    u.set(key, c.param(key));
                }
            }
            return StubServer.ok(u.data);
        });
        s.on("appuser!getUserByToken.action", c -> {
            User u = c.user();
            return u == null ? StubServer.notLoggedIn() : StubServer.ok(u.data);
        });
    }

    /**
     * The code is only kept in codes, where register and resetPassword compare it with the one
     * sent and then remove it; nothing is delivered to the phone.
     */
    private static JSONObject sendCode(StubServer s, String phone) throws Exception {
        String code = String.valueOf(100000 + s.nextId() % 900000);
        s.codes.put(phone, code);
        return StubServer.ok(null);
    }
}
