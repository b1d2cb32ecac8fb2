/*
 * Holds the signed-in user's profile as strings and fills it from a server JSON object.
 * loadFromJson marks the user as logged in and copies the fields; keys treated as optional fall
 * back to defaults, and a null object clears everything. clear and logout both reset every field
 * to "", except validate, which goes back to "0". logout also blanks the persisted "userpass"
 * preference through SharedPrefs.
 */
package com.welvotec.quanminyao.model;

import com.welvotec.quanminyao.Tools.SharedPrefs;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    /**
     * Set true only by setLoggedIn or by loadFromJson with a non-null object; both clear and
     * logout reset it.
     */
    private boolean loggedIn = false;
    String userId = "";//ID
    String phone = "";//电话号码
    String userpass = "";//密码
    String sex = "";
    String createTime = "";//创建时间
    String loginTime = "";//登录时间
    String deviceId = "";//设备ID
    String deviceName = "";
    /**
     * Counts and balances stay as the strings getString returned, and org.json turns numeric JSON
     * values into their text form. Callers must parse them before doing arithmetic.
     */
    String shakes = "";//摇一摇次数
    String totalMoney = "";//总金币
    String money = "";//可交易金币
    String tradedMoney = "";//已交易金币
    String totalPoints = "";//总积分
    String idCard = "";//身份证号码
    String address = "";//地址
    String realName = "";//真实姓名
    /**
     * The default here is "0", not "". The field initializer, clear, logout and the fallback in
     * loadFromJson must all keep the same value.
     */
    String validate = "0";// 验证是否实名
    String points = "";//可交易积分
    String deleted = "";
    String token = "";
    String nickname = "";//昵称
    String headPic = "";//头像
    String tradePass = "";//密码

    public String getValidate() {
        return validate;
    }

    public void setValidate(String validate) {
        this.validate = validate;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserpass() {
        return userpass;
    }

    public void setUserpass(String userpass) {
        this.userpass = userpass;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getShakes() {
        return shakes;
    }

    public void setShakes(String shakes) {
        this.shakes = shakes;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTradedMoney() {
        return tradedMoney;
    }

    public void setTradedMoney(String tradedMoney) {
        this.tradedMoney = tradedMoney;
    }

    public String getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(String totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getTradePass() {
        return tradePass;
    }

    public void setTradePass(String tradePass) {
        this.tradePass = tradePass;
    }

    /**
     * Resets only in-memory state; unlike logout, it leaves the persisted preference untouched. A
     * field added to the class must also be reset here and in logout.
     */
    public void clear() {
        this.loggedIn = false;
        this.userId = "";//ID
        this.phone = "";//电话号码
        this.userpass = "";//密码
        this.sex = "";
        this.createTime = "";//创建时间
        this.loginTime = "";//登录时间
        this.deviceId = "";//设备ID
        this.deviceName = "";
        this.validate = "0";// 验证是否实名

        this.shakes = "";//摇一摇次数
        this.totalMoney = "";//总金币
        this.money = "";//可交易金币
        this.tradedMoney = "";//已交易金币
        this.totalPoints = "";//总积分
        this.points = "";//可交易积分
        this.deleted = "";
        this.token = "";
        this.address = "";// 地址
        this.nickname = "";// 昵称
        this.headPic = "";// 头像
        this.tradePass = "";// 支付密码
        this.realName = "";// 姓名
        this.idCard = "";// 身份证号
    }

    /**
     * Resets the same fields as clear and then wipes the stored password preference. The field
     * lists in clear and logout are kept by hand, so a new field has to go in both.
     */
    public void logout() {
        this.loggedIn = false;
        this.token = "";
        this.userId = "";//ID
        this.phone = "";//电话号码
        this.userpass = "";//密码
        this.sex = "";
        this.createTime = "";//创建时间
        this.loginTime = "";//登录时间
        this.deviceId = "";//设备ID
        this.deviceName = "";

        this.shakes = "";//摇一摇次数
        this.totalMoney = "";//总金币
        this.money = "";//可交易金币
        this.tradedMoney = "";//已交易金币
        this.totalPoints = "";//总积分
        this.points = "";//可交易积分
        this.deleted = "";
        this.nickname = "";
        this.headPic = "";
        this.tradePass = "";
        this.idCard = "";
        this.address = "";
        this.realName = "";
        this.validate = "0";
        // The persisted preference is cleared only after the in-memory reset, so a failure here
        // still leaves the object logged out.
        SharedPrefs.putString("userpass", "");
    }

    public void loadFromJson(JSONObject obj) {
        if (obj != null) {
            try {
                // loggedIn is set before any key is read. If a required key is missing, the
                // JSONException leaves loggedIn true, the fields read so far updated and the later
                // fields holding their old values.
                loggedIn = true;
                // The keys read without their own try (token, id, phone, userpass, sex, logintime,
                // deviceid, shakes, totalMoney, money, tradedMoney, totalPoints, points, deleted)
                // are required. If any one is absent, control jumps to the outer catch and the
                // remaining fields are skipped.
                token = obj.getString("token");

                userId = obj.getString("id");//ID
                phone = obj.getString("phone");//电话号码
                userpass = obj.getString("userpass");//密码
                sex = obj.getString("sex");
                loginTime = obj.getString("logintime");//登录时间
                // Each optional key has its own try and catches any Exception, so a missing key
                // just sets the default and parsing goes on.
                try {
                    createTime = obj.getString("ct");//创建时间
                } catch (Exception e) {
                    createTime = "";
                }
                deviceId = obj.getString("deviceid");//设备ID
                try {
                    deviceName = obj.getString("deviceName");
                } catch (Exception e) {
                    deviceName = "";
                }
                try {
                    idCard = obj.getString("idcard");// 身份证号码
                } catch (Exception e) {
                    idCard = "";
                }
                try {
                    realName = obj.getString("realname");// 真实姓名
                } catch (Exception e) {
                    realName = "";
                }
                try {
                    address = obj.getString("address");// 地址
                } catch (Exception e) {
                    address = "";
                }

                shakes = obj.getString("shakes");//摇一摇次数
                totalMoney = obj.getString("totalMoney");//总金币
                money = obj.getString("money");//可交易金币
                tradedMoney = obj.getString("tradedMoney");//已交易金币
                totalPoints = obj.getString("totalPoints");//总积分
                points = obj.getString("points");//可交易积分
                deleted = obj.getString("deleted");
                try {
                    nickname = obj.getString("nickname");//昵称
                } catch (Exception e) {
                    nickname = "";
                }
                try {
                    headPic = obj.getString("headpic");//头像
                } catch (Exception e) {
                    headPic = "";
                }
                try {
                    tradePass = obj.getString("tradepass");//支付密码
                } catch (Exception e) {
                    tradePass = "";
                }
                try {
                    validate = obj.getString("validate");// 验证是否实名
                } catch (Exception e) {
                    // A missing validate key falls back to "0", matching the class default rather
                    // than "".
                    validate = "0";
                }
            } catch (JSONException e) {
                // The error is only printed, not rethrown, so the caller cannot tell that the load
                // was partial.
                e.printStackTrace();
            }
        } else {
            // A null object resets the whole profile, loggedIn included, through clear; the
            // persisted preference is left unchanged.
            clear();
        }
    }

}
