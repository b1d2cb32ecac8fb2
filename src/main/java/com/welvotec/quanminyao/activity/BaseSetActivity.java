/*
 * Settings screen that starts an update check, opens the login-password reset screen, sets, resets
 * or recovers the withdrawal (trade) password, toggles sound and logs out. Row clicks arrive in
 * onClick, which opens a popup, a password-keypad dialog, another activity or a network request.
 * The popup and keypad callbacks receive this activity, so they can reach its package-visible view
 * builders and request methods. Each trade-password request posts a JSON body of the cached token
 * plus a "params" object to the base URL joined with an ApiUrls action, and hands the reply to a
 * callback for that action. Which trade-password rows are shown depends on whether the cached
 * trade password is empty.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import com.baidu.mobstat.StatService;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.View.BrandTextView;
import com.welvotec.quanminyao.Tools.AppUpdater;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SharedPrefs;
import com.welvotec.quanminyao.c.UserPassPopup;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.model.PasswordEncoder;
import com.welvotec.quanminyao.passwordui.DialogWidget;
import com.welvotec.quanminyao.passwordui.PayPasswordKeyboard;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseSetActivity extends Activity implements View.OnClickListener
{
    String pendingPassword;

    ImageView backButton;

    BrandTextView versionText;

    RelativeLayout numSetRow;
    RelativeLayout resetLogPwdRow;
    RelativeLayout exitRow;
    RelativeLayout setTradePwdRow;
    RelativeLayout resetTradePwdRow;
    RelativeLayout forgetTradePwdRow;

    RelativeLayout spareRow;

    ToggleButton soundToggle;

    /**
     * Holds the dialog opened for resetting the trade password; each click on the reset row
     * replaces it with a new dialog.
     */
    DialogWidget tradePwdDialog;

    EditText passwordInput1;
    EditText passwordInput2;
    EditText passwordInput3;
    EditText passwordInput4;


    /**
     * Order matters: initViews must find the rows before refreshTradePwdRows changes their
     * visibility, and listeners are bound only once every view reference is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baseset);
        AppContext.getInstance().pushActivity(this);
        initViews();
        refreshTradePwdRows();
        bindListeners();
    }

    /**
     * 初始化视图组件
     */
    private void initViews() {
        backButton = (ImageView) findViewById(R.id.imageview_back);
        versionText = (BrandTextView) findViewById(R.id.textview_baseset_num);
        numSetRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_numset);
        resetLogPwdRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_resetlogpwd);
        exitRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_exit);
        setTradePwdRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_settradepwd);
        resetTradePwdRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_resettradepwd);
        forgetTradePwdRow = (RelativeLayout) findViewById(R.id.relativelayout_baseset_forgettradepwd);
        soundToggle = (ToggleButton) findViewById(R.id.ToggleButton_baseset_sound);

        // The version-name lookup may throw; on any exception the text keeps whatever the layout
        // defined and the stack trace is printed.
        try {
            versionText.setText("V" + DensityUtil.getVersionName(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The "Sound" preference defaults to true, so with nothing stored the toggle starts
        // checked.
        Boolean isSoundOn = SharedPrefs.getBoolean("Sound", true);
        soundToggle.setChecked(isSoundOn);
    }


    /**
     * 刷新支付密码相关行的显示状态
     */
    final void refreshTradePwdRows() {
        if (AppContext.getInstance().getDataCache().getTradePass().length() == 0) {
            setTradePwdRow.setVisibility(View.VISIBLE);
            resetTradePwdRow.setVisibility(View.GONE);
            forgetTradePwdRow.setVisibility(View.GONE);
        } else {
            setTradePwdRow.setVisibility(View.GONE);
            resetTradePwdRow.setVisibility(View.VISIBLE);
            forgetTradePwdRow.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The sound toggle reports through its own change listener, while every clickable row, plus
     * the back arrow, shares this activity's onClick.
     */
    private void bindListeners() {
        backButton.setOnClickListener(this);
        soundToggle.setOnCheckedChangeListener(new SoundSwitchListener(this));

        numSetRow.setOnClickListener(this);
        resetLogPwdRow.setOnClickListener(this);
        setTradePwdRow.setOnClickListener(this);
        exitRow.setOnClickListener(this);
        resetTradePwdRow.setOnClickListener(this);
        forgetTradePwdRow.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Setting and recovering the trade password both start with a
     * UserPassPopup centred on the clicked row and differ only in the callback passed. Resetting
     * opens a keypad dialog that asks for the old trade password first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageview_back:
                finish();
                break;
            case R.id.relativelayout_baseset_numset:
                new AppUpdater(this, true).checkForUpdate();
                break;
            case R.id.relativelayout_baseset_resetlogpwd:
                startActivity(new Intent(BaseSetActivity.this, ReSetPassWordActivity.class));
                break;
            case R.id.relativelayout_baseset_settradepwd:
                new UserPassPopup(BaseSetActivity.this, new BaseSetPasswordListener(this)).showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.relativelayout_baseset_resettradepwd:
                tradePwdDialog = new DialogWidget(this, createResetTradePwdView());
                tradePwdDialog.show();
                break;
            case R.id.relativelayout_baseset_forgettradepwd:
                new UserPassPopup(BaseSetActivity.this, new PasswordDialogCallback(this)).showAtLocation(v, Gravity.CENTER, 0, 0);
                break;
            case R.id.relativelayout_baseset_exit:
                logout();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the keypad view for the second step of a reset; the old trade password is captured in
     * BaseSetPasswordCallback, so the callback holds it alongside the new entry.
     */
    final View createNewWithdrawPwdView(final String oldTradePassword) {
        return PayPasswordKeyboard.create("请输入新提现密码！", this, new BaseSetPasswordCallback(this, oldTradePassword)).getView();
    }

    /**
     * First step of a reset: a keypad asking for the current withdrawal password, answered through
     * OldTradePasswordListener.
     */
    private View createResetTradePwdView() {
        return PayPasswordKeyboard.create("请输入原提现密码！", this, new OldTradePasswordListener(this)).getView();
    }

    /**
     * Keypad for choosing a new withdrawal password; the login password given here travels inside
     * PasswordDialogListener.
     */
    final View createSetWithdrawPwdView(final String loginPassword) {
        return PayPasswordKeyboard.create("请设置提现密码！", this, new PasswordDialogListener(this, loginPassword)).getView();
    }

    /**
     * Sends the login and new trade passwords under "userpass" and "tradepass", each turned into
     * bytes with the platform default charset and passed through PasswordEncoder. The body has the
     * shape {"token": ..., "params": {...}}. A JSONException is only printed, and the request is
     * still sent with whatever fields were added before it. TradePasswordSetCallback handles the
     * reply.
     */
    final void setTradePassword(final String loginPassword, final String tradePassword) {
        final DataRequester requester = new DataRequester(this, new TradePasswordSetCallback(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("userpass", PasswordEncoder.encode(loginPassword.getBytes()));
            params.put("tradepass", PasswordEncoder.encode(tradePassword.getBytes()));
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.setTradePasswordAction, body.toString(), 1);
    }

    /**
     * Same body shape as setTradePassword but sent to the reset action: the old trade password
     * goes under "tradepass" and the new one under "newpass". ModifyTradePasswordCallback handles
     * the reply.
     */
    final void resetTradePassword(final String oldTradePassword, final String newTradePassword) {
        final DataRequester requester = new DataRequester(this, new ModifyTradePasswordCallback(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("tradepass", PasswordEncoder.encode(oldTradePassword.getBytes()));
            params.put("newpass", PasswordEncoder.encode(newTradePassword.getBytes()));
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.resetTradePasswordAction, body.toString(), 1);
    }

    private void verifyAndSetTradePassword(final String loginPassword, final String tradePassword) {
        final DataRequester requester = new DataRequester(this, new ModifyPasswordCallback(this));
        JSONObject params = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            params.put("userpass", PasswordEncoder.encode(loginPassword.getBytes()));
            params.put("trade", PasswordEncoder.encode(tradePassword.getBytes()));
            body.put("token", AppContext.getInstance().getDataCache().getToken());
            body.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.setTradePasswordAction, body.toString(), 1);
    }


    /**
     * 登出当前账号
     */
    private void logout() {
        final DataRequester requester = new DataRequester(this, new LogoutResponseListener(this));
        JSONObject body = new JSONObject();
        try {
            body.put("token", AppContext.getInstance().getDataCache().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.requestDelayed(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.logoutAction, body.toString(), 1);
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        final DataRequester requester = new DataRequester(this, new VersionCheckCallback(this));
        JSONObject body = new JSONObject();
        try {
            body.put("method", "getVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requester.request(AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.serverConfigAction, body.toString(), 1);
    }

    /**
     * Every call builds a default Configuration and applies it to the shared Resources, which sets
     * fontScale back to 1, so the system font-size setting does not enlarge this screen's text.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration mutableConfig = new Configuration();
        mutableConfig.setToDefaults();
        resources.updateConfiguration(mutableConfig, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    protected void onResume() {

        // Both analytics SDKs are told about the page before the framework's own onResume runs,
        // and onPause follows the same order.
        StatService.onResume(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        StatService.onPause(this);
        MobclickAgent.onPause(this);
        super.onPause();
    }

}
