/*
 * Tops up a balance through one of three channels, qmyType, alipayType or wechatType, using an
 * amount the user enters. onClick swaps the selection icons and payType. The pay button validates
 * the input and then routes it. qmyType goes to a confirm dialog with PayRetryAction. The other
 * two channels first reuse a pending result stored by PayManager; without one, confirmAndPay shows
 * a dialog backed by PayResultAction. Server calls post {"token", "params"} JSON through
 * DataRequester to rechargeAction or orderAction, and listener classes handle the replies.
 * startWechatPay turns the server's JSON into a WeChat SDK PayReq and records the order code in
 * the static ordCode.
 */
package com.welvotec.quanminyao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.PayManager;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class CrowdfundingPayActivity extends Activity implements View.OnClickListener {
	
	/**
	 * These codes also key PayManager's pending results and are sent as "type" in requestPayOrder.
	 */
	private final int qmyType = 0;//全民摇币支付
    private final int alipayType = 1;//支付宝支付
    private final int wechatType = 2;//微信支付
    
    /**
     * Static, so code outside this instance can read the order code after the payment request is
     * sent; it is set only in startWechatPay.
     */
    public static String ordCode;
    
    /**
     * Defaults to qmyType, matching the icon that initViews marks as selected.
     */
    private int payType = qmyType;//选择支付方式
    
    private LinearLayout qmyLayout;//全名摇币LinearLayout
    private LinearLayout alipayLayout;//支付宝LinearLayout
    private LinearLayout wechatLayout;//微信LinearLayout
    
    private ImageView qmyIcon;//全民摇币选中按钮
    private ImageView alipayIcon;//支付宝选中按钮
    private ImageView wechatIcon;//微信选中按钮
    
    private ImageView headImage;//用户头像
    EditText moneyInput;//充值金额输入框
    private TextView payButton;//支付按钮
    
    /**
     * Read from the launching Intent; it is the upper bound used by the qmyType amount check.
     */
    private double money;
    
    IWXAPI wxApi;
       	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crowdfundingpay);
		
		AppContext.getInstance().pushActivity(this);//添加activity到管理器
		
		findViewById(R.id.imageview_back).setOnClickListener(new PayCloseClickListener(this));//关闭当前Activity
		initViews();
		initListeners();
		
	}

	private void initListeners() {
		qmyLayout.setOnClickListener(this);
		alipayLayout.setOnClickListener(this);
		wechatLayout.setOnClickListener(this);
		payButton.setOnClickListener(this);
		
		moneyInput.addTextChangedListener(new MoneyTextWatcher(this));
		
	}

	private void initViews() {
		// Precondition: the Intent must carry a numeric string extra "money". A null or
		// non-numeric value makes parseDouble throw here, inside onCreate.
		money = Double.parseDouble(getIntent().getStringExtra("money"));
		headImage = (ImageView)findViewById(R.id.crowdfundingpay_head_img);
		DensityUtil.loadImage(this, headImage, AppContext.getInstance().getDataCache().getHeadPic());//显示头像		
							
		qmyLayout = (LinearLayout)findViewById(R.id.crowdfundingpay_ll_qmy);
		alipayLayout = (LinearLayout)findViewById(R.id.crowdfundingpay_ll_zfb);
		wechatLayout = (LinearLayout)findViewById(R.id.crowdfundingpay_ll_wx);
				
		qmyIcon = (ImageView)findViewById(R.id.crowdfundingpay_qmy);
		alipayIcon = (ImageView)findViewById(R.id.crowdfundingpay_zfb);
		wechatIcon = (ImageView)findViewById(R.id.crowdfundingpay_wx);
		
		moneyInput = (EditText)findViewById(R.id.crowdfundingpay_money);
		payButton = (TextView)findViewById(R.id.crowdfundingpay_pay);
		
		//默认为全民摇币支付
		qmyIcon.setImageResource(R.drawable.crowdfundingpay_yes);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each row sets its own icon to "yes" and the other two to "no", so exactly one channel
		// shows as selected, in step with payType.
		case R.id.crowdfundingpay_ll_qmy:
			qmyIcon.setImageResource(R.drawable.crowdfundingpay_yes);
			alipayIcon.setImageResource(R.drawable.crowdfundingpay_no);
			wechatIcon.setImageResource(R.drawable.crowdfundingpay_no);
			payType = qmyType;
			break;
		case R.id.crowdfundingpay_ll_zfb:
			alipayIcon.setImageResource(R.drawable.crowdfundingpay_yes);
			qmyIcon.setImageResource(R.drawable.crowdfundingpay_no);
			wechatIcon.setImageResource(R.drawable.crowdfundingpay_no);
			payType = alipayType;
			break;
		case R.id.crowdfundingpay_ll_wx:
			alipayIcon.setImageResource(R.drawable.crowdfundingpay_no);
			qmyIcon.setImageResource(R.drawable.crowdfundingpay_no);
			wechatIcon.setImageResource(R.drawable.crowdfundingpay_yes);
			payType = wechatType;
			break;
		case R.id.crowdfundingpay_pay:        	
            if(payType == qmyType) {
                //全名摇币支付
                String num = moneyInput.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                }
                // A lone "." passes isEmpty, but parseDouble(".") would throw
                // NumberFormatException, so it is rejected before parsing.
                if(num.equals(".")){
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                	return;
                }
                
                double qmybNum = Double.parseDouble(num);
                // Zero and amounts under 1 get different messages; both stop the payment.
                if(qmybNum == 0) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                } else if(qmybNum < 1) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "充值金额不小于1元");
                    return;
                }
                
                // Example: with money 10, any amount up to 7 passes and 7.5 is rejected, so at
                // least 3 stays below money.
                if(qmybNum > money-3) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "全民摇账户充值后余额应不少于3元");
                } else {
                	// The trimmed text is passed on, not the parsed double, so the dialog and the
                	// request use what the user typed.
                	confirmQmyPay(num);
                }
            } else if (payType == alipayType) {
            	//支付宝支付
            	String num = moneyInput.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                }
                if(num.equals(".")){
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                	return;
                }
                double qmybNum = Double.parseDouble(num);
                if(qmybNum == 0) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                } else if(qmybNum < 1) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "充值金额不小于1元");
                    return;
                }
            	// In this branch payType is alipayType, so only payWithAlipay runs.
            	switch (payType) {
				case alipayType:
					payWithAlipay(num);
					break;
				case wechatType:
					payWithWechat(num);
					break;
				}            	
            } else if(payType == wechatType) {
            	//微信支付
            	String num = moneyInput.getText().toString().trim();
                if(TextUtils.isEmpty(num)){
                    ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                }
                if(num.equals(".")){
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                	return;
                }
                double qmybNum = Double.parseDouble(num);
                if(qmybNum == 0) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "请输入充值金额！");
                    return;
                } else if(qmybNum < 1) {
                	ToastHelper.showToast(CrowdfundingPayActivity.this.getApplicationContext(), "充值金额不小于1元");
                    return;
                }
            	// In this branch payType is wechatType, so only payWithWechat runs.
            	switch (payType) {
				case alipayType:
					payWithAlipay(num);
					break;
				case wechatType:
					payWithWechat(num);
					break;
				} 
            }
			break;
		}
		
	}
	
	/**
     * 支付宝支付<br>
     * <br>
     * 存在pending支付结果的直接提交服务器，否则确认后下单<br>
	 * @param num 充值金额
     */
    private void payWithAlipay(String num) {
    	// Pending results are stored per channel; one left over is submitted without creating a
    	// new order.
    	if(PayManager.hasPendingResult(alipayType)) {
    		String pendingResult = PayManager.getPendingResult(alipayType);
    		PayManager.saveResultAndSubmit(CrowdfundingPayActivity.this, alipayType, pendingResult,
        			new PayOrderResponseListener(CrowdfundingPayActivity.this, num));
    	} else {
    		confirmAndPay(num, alipayType);
    	}
		
	}
    
    /**
     * 微信支付<br><br>
     * 
     * 存在pending支付结果的直接提交服务器，否则确认后下单<br>
     * 
     * @param num 充值金额
     */
    private void payWithWechat(String num) {
    	if(PayManager.hasPendingResult(wechatType)) {
    		String pendingResult = PayManager.getPendingResult(wechatType);//获取微信支付字符串
    		// Same flow as payWithAlipay, except the submit reply goes to PayRequestListener.
    		PayManager.saveResultAndSubmit(CrowdfundingPayActivity.this, wechatType, pendingResult,
        			new PayRequestListener(CrowdfundingPayActivity.this, num));
    	} else {
    		confirmAndPay(num, wechatType);
    	}
    	
    	
	}
    
    /**
     * 全民摇币充值确认窗口<br><br>
     * 
     * @param num 充值金额
     */
    private void confirmQmyPay(final String num) {
    	// The dialog's action object receives the raw amount string, not the formatted text.
    	String message = "充值金额" + DensityUtil.formatMoney(num) + "元";
        DialogUtils.showDialog(CrowdfundingPayActivity.this, message, new PayRetryAction(CrowdfundingPayActivity.this, num));
	}
    
    /**
     * 创建订单前的确认窗口
     * @param num 充值金额
     * @param payType 支付渠道
     */
    final void confirmAndPay(String num, int payType){
    	String message = "充值金额" + DensityUtil.formatMoney(num) + "元";
        // PayResultAction gets both the channel and the amount, to act on after the user confirms.
        DialogUtils.showDialog(CrowdfundingPayActivity.this, message, new PayResultAction(CrowdfundingPayActivity.this, payType, num));
    }
    
    /**
     * 全民摇币充值请求
     * @param num 需要充入的金额
     */
    final void requestQmyPay(String num) {
        // Body is {"token", "params":{"qmyb": num}}, with the amount sent as text;
        // RechargeResponseListener handles the reply.
        DataRequester requester = new DataRequester(this, new RechargeResponseListener(this));
        JSONObject paramsJson = new JSONObject();
        JSONObject dataJson = new JSONObject();
        try {
            paramsJson.put("qmyb", num);
            dataJson.put("token", AppContext.getInstance().getDataCache().getToken());
            dataJson.putOpt("params", paramsJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = dataJson.toString();
        String url = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.rechargeAction;
        requester.request(url, data, 1);
    }
    
    /**
     * 支付渠道下单
     * @param type 支付渠道
     * @param num 要充入的金额 
     */
    void requestPayOrder(int type, String num) {
    	// Example: type 2 and num "5" send params {"type":2,"qmyb":"5"}. PayStatusListener
    	// receives type so it can tell the channels apart.
    	DataRequester requester = new DataRequester(this, new PayStatusListener(this, type));//创建订单请求
    	JSONObject paramsJson = new JSONObject();
    	JSONObject dataJson = new JSONObject();
    	try {
			paramsJson.put("type", type);
			paramsJson.put("qmyb", num);
			dataJson.put("token", AppContext.getInstance().getDataCache().getToken());
			dataJson.putOpt("params", paramsJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	String data = dataJson.toString();
    	String url = AppContext.getInstance().getDataStore().getBaseUrl() + ApiUrls.orderAction;
    	requester.request(url, data, 1);
	}
    
    /**
     * 启动微信支付<br><br>
     * @param jsonObject 包含微信支付请求必要参数的json
     */
    void startWechatPay(JSONObject jsonObject){
    	// The button is disabled while the request is built. It is re-enabled after the try block,
    	// so this happens on success and after a caught JSONException alike.
    	payButton.setEnabled(false);
    	try {
			// The API object is created and registered under the same appid before any request is
			// sent.
			wxApi = WXAPIFactory.createWXAPI(this, jsonObject.getString("appid"));//初始化IWXAPI接口
			wxApi.registerApp(jsonObject.getString("appid"));//注册App到微信
			// Set before the request is built. If a later key is missing, getString throws,
			// ordCode stays set and sendReq is skipped.
			ordCode = jsonObject.getString("ordcode");//记录订单号
			PayReq payRequest = new PayReq();
			payRequest.appId = jsonObject.getString("appid");
			payRequest.partnerId = jsonObject.getString("partnerid");
			payRequest.prepayId = jsonObject.getString("prepayid");
			payRequest.packageValue = jsonObject.getString("package");
			payRequest.nonceStr = jsonObject.getString("noncestr");
			payRequest.timeStamp = jsonObject.getString("timestamp");
			payRequest.sign = jsonObject.getString("sign");
			payRequest.extData = "app data";
			wxApi.sendReq(payRequest);//发送调起微信的请求
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	payButton.setEnabled(true);
    }
    final private static int PAY_TYPE_ALIPAY = 1;
    final private static int PAY_TYPE_WECHAT = 2; 
    
    /**
     * Runs AlipayPayRunnable for sbNum on a new background thread, so that work stays off the UI
     * thread.
     */
    public void startPayThread(String sbNum,int payTypeStr){
    	AlipayPayRunnable payTask = new AlipayPayRunnable(this, sbNum);
    	Thread t = new Thread(payTask);
    	t.start();
    }
    
    /**
     * Runs AlipayAccountCheckRunnable on its own background thread; the public (View) signature
     * fits an XML onClick handler.
     */
    public void check(View v){
    	Runnable payTask = new AlipayAccountCheckRunnable(this);
    	Thread t = new Thread(payTask);
    	t.start();
    }
    
    /**
     * Built with this activity when the instance is constructed; package-private so other classes
     * in the package can use it.
     */
    Handler handler = new PayResultHandler(this);
}
