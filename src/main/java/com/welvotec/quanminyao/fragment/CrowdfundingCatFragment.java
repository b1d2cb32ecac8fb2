/*
 * Shows one crowdfunding item and lets the user pick how many shares to buy. onCreateView binds
 * the views and posts a detail request for catId, which CrowdfundingInfoListener handles. It then
 * wires the quantity watcher, list clicks and buttons, and starts three falling-emoji animations.
 * The plus and minus buttons keep numberEdit, pointsText and costText in step, and confirming
 * opens a dialog backed by ExchangeConfirmCallback. updateStatusView picks which of the input
 * layout, result text and seed image is visible from state and type. setIds must be called before
 * the view is created, because the request reads catId.
 */
package com.welvotec.quanminyao.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.ToastHelper;
import com.welvotec.quanminyao.View.Cowdfunding_yuan;
import com.welvotec.quanminyao.View.CustomListView;
import com.welvotec.quanminyao.activity.CrowdfundingCatActivity;
import com.welvotec.quanminyao.activity.CrowdfundingShoppingDiZhiActivity;
import com.welvotec.quanminyao.activity.Crowdfunding_viewpager;
import com.welvotec.quanminyao.activity.TuPianActivity;
import com.welvotec.quanminyao.adapter.CrowdfundingDetailAdapter;
import com.welvotec.quanminyao.commen.ApiUrls;
import com.welvotec.quanminyao.commen.AppContext;
import com.welvotec.quanminyao.engine.DataRequester;
import com.welvotec.quanminyao.engine.DialogUtils;
import com.welvotec.quanminyao.falling.FallingItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 凑份子，产品详细
 */
public class CrowdfundingCatFragment extends Fragment implements View.OnClickListener {

    /**
     * Used as the share title, in the result text and as an extra for the address screen;
     * buildShareIntent returns null when this is null or empty.
     */
    String name;
    String imageUrl;//图片地址
    String catId;
    String itemId;
    String thirdParam;//第三个参数
    private TextView emptyText;
    String contribution;
    /**
     * Upper bound for the plus button: the quantity is never raised above this value.
     */
    int maxNum;
    /**
     * Points per share; the plus and minus handlers multiply it by the quantity to build the 金币
     * text.
     */
    int coinPerItem;
    /**
     * Price per share; it is multiplied by the quantity and formatted with
     * DensityUtil.formatAmount to build the 猫币 text.
     */
    double unitPrice;
    ImageView redPacketImage;//红包图片
    TextView detailText;//详情
    NetworkImageView catImage;//图片
    TextView titleText;//标题
    TextView totalText;//总数
    TextView remainingText;
    TextView targetText;//目标
    TextView moneyText;//现金
    TextView percentText;//百分比
    private ImageView placeholderImage;
    
    EditText numberEdit;//数量输入
    TextView pointsText;//金币显示
    TextView costText;//猫币显示
    private ImageView plusButton;//加 数
    private ImageView minusButton;//减 数
    private TextView sureButton;//确定
    private LinearLayout inputLayout;//展示购买东西的layout
    private LinearLayout emojiLayout;//飘落动画的layout
    private TextView resultText;//最终结果
    Cowdfunding_yuan progressView;//进度圈
    /**
     * Each animator drives one emoji view inside emojiLayout; all are null until onCreateView,
     * which is why startAnimations and stopAnimations check for null.
     */
    FallingItem emojiAnimator1,emojiAnimator2,emojiAnimator3;

    CrowdfundingDetailAdapter adapter;
    CustomListView catListView;
    ScrollView scrollView;
    
    private ImageView seedImage;
    /**
     * Sent as a string under "zhuangtai" in buildShareIntent.
     */
    int statusCode;
    /**
     * Compared against the strings "1" to "4" in updateStatusView; any other value leaves every
     * view's visibility as it was.
     */
    String state;
    String type;
    String winMessage;
    double redPacketAmount;
    String cashAmount;
    int points;
    int totalCount;
    int shoppingCount;
    int unusedCount;
    String title;
    TextView unusedText;
    TextView tipText;
    
    /**
     * The three views that the FallingItem animators move; they are looked up in onCreateView, not
     * in bindViews.
     */
    View emoji1,emoji2,emoji3;//飘落动画的view

    /**
     * The same value feeds the state "2" result text, through DensityUtil.formatName, and the
     * "gongxi" extra of the share intent.
     */
    public String getContribution() {
        return contribution;
    }

    public void setContribution(String contribution) {
        this.contribution = contribution;
    }

    //item点击事件 跳转Crowdfunding_viewpager
    class ListItemClickListener implements AdapterView.OnItemClickListener{

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            // Opens Crowdfunding_viewpager with the tapped row index and the whole cartItems list,
            // so the pager can begin at that entry; the cast works because cartItems is created as
            // an ArrayList.
            Intent intent=new Intent();
            intent.putExtra("number", position);
            intent.putStringArrayListExtra("list", (ArrayList<String>) cartItems);
            intent.setClass(getActivity(), Crowdfunding_viewpager.class);
            startActivity(intent);
          
        }

    }
   
    /**
     * Starts empty and is passed as a whole to the pager activity on every row tap.
     */
    List<String> cartItems=new ArrayList<String>();
    
    /**
     * Fifteen phrases whose leading and trailing spaces are part of each string.
     */
    String[] messages={
    		"  壕情万丈哟~  ", "  有钱就是任性~  ",
            "  买买买！ ", "  壕，您是千手观音！ ",
            "  此处有掌声~  ",  "  支付动作帅我一跟头~  ",
            "  秒杀富二代~  ", "  品味超群噻~  ", "  高端大气上档次~  ",
            "  低调奢华有内涵~  ", "  感觉自己棒棒哒~  ",
            "  朕就是这么霸气~  ", "  闲人退让，土豪包场！ ","  闻到了土豪的气息~  ","  在下良辰佩服~  "};

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_crowdfunding_cat, null);
        // Runs first because every later step in this method uses the bound fields;
        // setupNumberWatcher and the setOnClickListener calls would hit null fields without it.
        bindViews(v);
        // Sends catId as the detail id; it is whatever setIds stored, so it is null if setIds was
        // not called first.
        requestCatDetail(catId);
        setupNumberWatcher();
        ListItemClickListener listener = new ListItemClickListener();
        catListView.setOnItemClickListener(listener);
        
        plusButton.setOnClickListener(this);
        minusButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        
        //! 加载飘动画
        emoji1 = v.findViewById(R.id.crowdfundingcat_emo1);
        emoji2 = v.findViewById(R.id.crowdfundingcat_emo2);
        emoji3 = v.findViewById(R.id.crowdfundingcat_emo3);
        emojiLayout = (LinearLayout) v.findViewById(R.id.crowdfundingcat_linearlayout);
        
        // Each animator gets the full screen width and height in pixels, the shared container and
        // its own emoji view.
        emojiAnimator1 = 
        		new FallingItem(getResources().getDisplayMetrics().widthPixels,
        		getResources().getDisplayMetrics().heightPixels, emojiLayout, emoji1);
        emojiAnimator2 = 
        		new FallingItem(getResources().getDisplayMetrics().widthPixels,
        		        getResources().getDisplayMetrics().heightPixels, emojiLayout, emoji2);
        emojiAnimator3 = 
        		new FallingItem(getResources().getDisplayMetrics().widthPixels,
        		        getResources().getDisplayMetrics().heightPixels, emojiLayout, emoji3);
        emojiAnimator1.startFalling();
        emojiAnimator2.startFalling();
        emojiAnimator3.startFalling();

        return v;
    }
    
    private void setupNumberWatcher(){
        numberEdit.addTextChangedListener(new AmountTextWatcher(this));
    }

    /**
     * Needs state and type to be set before it runs, since both are dereferenced. In the "3" and
     * "4" states it also pushes share data to CrowdfundingCatActivity: name and image for type
     * "1", the amount plus 元红包 for type "2".
     */
    final void updateStatusView() {
        if (state.equals("1")) {
            //可以购买,显示正常view
            inputLayout.setVisibility(LinearLayout.VISIBLE);
            resultText.setVisibility(View.GONE);
            seedImage.setVisibility(View.GONE);
        } else if (state.equals("2")) {
            // 显示结果
            inputLayout.setVisibility(LinearLayout.GONE);
            resultText.setVisibility(View.VISIBLE);
            seedImage.setVisibility(View.GONE);
            // Type "1" shows the server's winMessage, while type "2" builds a text from the
            // formatted contribution name and redPacketAmount.
            if (type.equals("1")) {
                resultText.setText(winMessage);
            } else if (type.equals("2")) {
                resultText.setText("恭喜" + DensityUtil.formatName(contribution) + "获得" + redPacketAmount + "元");
            }
        } else if (state.equals("3")) {
            // For type "1" the seed image becomes the only visible part and gets this fragment as
            // its click handler, which leads to the crowdfunding_bozhong case in onClick.
            if (type.equals("1")) {
            	CrowdfundingCatActivity.setShareInfo(true,1,name,imageUrl);
                inputLayout.setVisibility(LinearLayout.GONE);
                resultText.setVisibility(View.GONE);
                seedImage.setVisibility(View.VISIBLE);
                seedImage.setOnClickListener(this);
            } else if (type.equals("2")) {
            	CrowdfundingCatActivity.setShareInfo(true,2,redPacketAmount+"元红包","");
                inputLayout.setVisibility(LinearLayout.GONE);
                resultText.setVisibility(View.VISIBLE);
                seedImage.setVisibility(View.GONE);
                resultText.setText("恭喜您获得" + redPacketAmount + "元");
            }
        } else if (state.equals("4")) {
            // Differs from state "3" for type "1": the result text names the item, and the seed
            // image stays hidden.
            if (type.equals("1")) {
            	CrowdfundingCatActivity.setShareInfo(true,1,name,imageUrl);
                inputLayout.setVisibility(LinearLayout.GONE);
                seedImage.setVisibility(View.GONE);
                resultText.setVisibility(View.VISIBLE);
                resultText.setText("恭喜您获得" + name);
                seedImage.setOnClickListener(this);
            } else if (type.equals("2")) {
            	CrowdfundingCatActivity.setShareInfo(true,2,redPacketAmount+"元红包","");
                inputLayout.setVisibility(LinearLayout.GONE);
                resultText.setVisibility(View.VISIBLE);
                seedImage.setVisibility(View.GONE);
                resultText.setText("恭喜您获得" + redPacketAmount + "元");
            }
        }
    }

    /**
     * 请求详情
     *
     * @param itemId 详情id
     */
    private void requestCatDetail(String itemId) {
        // The request body has the form {"token": <cached token>, "params": {"id": itemId}}; a
        // JSONException is only logged, and the request is still sent with whatever was built.
        DataRequester dataRequester = new DataRequester(getActivity(), new CrowdfundingInfoListener(this));
        JSONObject params = new JSONObject();
        JSONObject parent = new JSONObject();
        try {
            params.put("id", itemId);
            parent.put("token", AppContext.getInstance().getDataCache().getToken());
            parent.putOpt("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postparam = parent.toString();
        dataRequester.request(
                AppContext.getInstance().getDataStore().getBaseUrl()
                        + ApiUrls.sbobImgListAction
                , postparam
                , 1);
    }

    /**
     * The seed image's drawable must be an AnimationDrawable or the cast throws; the animation
     * starts at once, even while the image is hidden.
     */
    private void bindViews(View v) {
        redPacketImage = (ImageView) v.findViewById(R.id.crowdfunding_redbao);
        detailText = (TextView) v.findViewById(R.id.crowdfundingcat_xiangqing);
        catImage = (NetworkImageView) v.findViewById(R.id.crowdfundingcat_images);
        titleText = (TextView) v.findViewById(R.id.crowdfundingcat_title);
        totalText = (TextView) v.findViewById(R.id.crowdfundingcat_zongnum);
        remainingText = (TextView) v.findViewById(R.id.crowdfundingcat_shengnum);
        targetText = (TextView) v.findViewById(R.id.crowdfundingcat_mubiaonum);
        moneyText = (TextView) v.findViewById(R.id.crowdfundingcat_money);
        percentText = (TextView) v.findViewById(R.id.crowdfundingcat_baifenbi);
        seedImage =(ImageView)v.findViewById(R.id.crowdfunding_bozhong);
        AnimationDrawable lottie =(AnimationDrawable)seedImage.getDrawable();
        lottie.start();
        plusButton = (ImageView) v.findViewById(R.id.imageview_crowdfunding_jia);
        minusButton= (ImageView) v.findViewById(R.id.imageview_crowdfunding_jian);
        numberEdit = (EditText)v.findViewById(R.id.imageview_crowdfunding_num);
        pointsText =(TextView)v.findViewById(R.id.textview_crowdfunding_jifen);
        costText = (TextView)v.findViewById(R.id.textview_crowdfunding_money);
        sureButton = (TextView)v.findViewById(R.id.textview_crowdfunding_sure);
        inputLayout =(LinearLayout)v.findViewById(R.id.crowdfunding_linearLayout);
        resultText =(TextView)v.findViewById(R.id.crowdfunding_gongxizhongjiang);
        progressView= (Cowdfunding_yuan)v.findViewById(R.id.crowdfunding_jindu);
        scrollView=(ScrollView)v.findViewById(R.id.scrollview_crowdfunding);
        catListView=(CustomListView)v.findViewById(R.id.listview_crowdfundingdetial);
    }

    /**
     * A single handler serves the item image (once setImageClickListener has run), the confirm,
     * plus and minus buttons, and the seed image, switching on the view id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.crowdfundingcat_images:
                Intent imageIntent=new Intent();
                imageIntent.putExtra("url", imageUrl);
                imageIntent.setClass(getActivity(), TuPianActivity.class);
                startActivity(imageIntent);
                break;
            case R.id.textview_crowdfunding_sure:
                // 购买

                if (numberEdit.getText().toString().equals("") || numberEdit.getText().toString().equals("0")) {
                    ToastHelper.showToast(getActivity(), "请输入数量");
                } else {
                    // 本次参加将消耗   金币xx    猫币xx
                    String message = "本次参加将消耗" + pointsText.getText().toString() + costText.getText().toString();
                    DialogUtils.showTitledDialog(getActivity(), "友情提示", message, new ExchangeConfirmCallback(this));
                }

                break;
            case R.id.imageview_crowdfunding_jia:

                // A blank field counts as 0. For example, with maxNum 5, coinPerItem 10 and
                // unitPrice 2.5, a field holding "4" becomes "5", the points label "50金币" and the
                // cost label formatAmount(12.5)+"猫币"; a second tap makes 6 > 5, so nothing
                // changes.
                int sumJia;
                if (numberEdit.getText().toString().trim().equals("")){
                    sumJia=0;
                }else{
                    sumJia=Integer.parseInt(numberEdit.getText().toString());
                }
                if ((sumJia+1<=maxNum)) {
                    sumJia=++sumJia;
                    numberEdit.setText(sumJia+"");
                    pointsText.setText(((sumJia)*coinPerItem)+"金币");
                    costText.setText(DensityUtil.formatAmount(sumJia*this.unitPrice) + "猫币");
                }
                break;
            case R.id.imageview_crowdfunding_jian:

                // The quantity never drops below 1: from "1", or from a blank field (0 - 1 = -1),
                // the labels stay as they are.
                int sumJian ;
                if (numberEdit.getText().toString().trim().equals("")){
                    sumJian=0;
                }else{
                    sumJian = Integer.parseInt(numberEdit.getText().toString());
                }
                if ((sumJian-1) >= 1) {
                    sumJian=--sumJian;
                    numberEdit.setText(sumJian+"");
                    pointsText.setText(((sumJian)*coinPerItem)+"金币");
                    costText.setText(DensityUtil.formatAmount(sumJian*this.unitPrice) + "猫币");
                }
                break;
            case R.id.crowdfunding_bozhong:
                Intent intent = new Intent();
                intent.putExtra("name", name);
                // Both types send "folat"="1" and the id, but "url_money" carries the image URL
                // string for type "1" and the red packet amount as a double for type "2".
                if(type.equals("1")){
                    intent.putExtra("folat","1");
                    intent.putExtra("url_money", imageUrl);
                    intent.putExtra("id", catId);
                }else if(type.equals("2")){
                    intent.putExtra("folat","1");
                    intent.putExtra("url_money", redPacketAmount);
                    intent.putExtra("id", catId);
                }
                intent.setClass(getActivity(), CrowdfundingShoppingDiZhiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        // The animations stop before super.onPause() and restart in onResume, so the emojis only
        // fall while the fragment is in the foreground.
        stopAnimations();
        super.onPause();
    }

    @Override
    public void onResume() {
        startAnimations();
        super.onResume();
    }

    /**
     * These methods are public, so they can run before onCreateView has created the animators; the
     * null checks make such calls do nothing.
     */
    public void stopAnimations() {
        if (emojiAnimator1 != null) {
            emojiAnimator1.stopFalling();
        }
        if (emojiAnimator2 != null) {
            emojiAnimator2.stopFalling();
        }
        if (emojiAnimator3 != null) {
            emojiAnimator3.stopFalling();
        }
    }
    public void startAnimations() {
        if (emojiAnimator1 != null) {
            emojiAnimator1.startFalling();
        }
        if (emojiAnimator2 != null) {
            emojiAnimator2.startFalling();
        }
        if (emojiAnimator3 != null) {
            emojiAnimator3.startFalling();
        }
    }

    public void setIds(String id, String number, String third) {
        // catId must be set before onCreateView, because the detail request reads it there; itemId
        // is used later by buildShareIntent.
        catId = id;
        itemId = number;
        thirdParam = third;
    }

   // 设置图片点击  
    final void  setImageClickListener() {
        // The item image does not respond to taps until this runs, because onCreateView does not
        // attach a listener to catImage.
        catImage.setOnClickListener(this);
    }

    //构建intent，name为空时返回null
    public Intent buildShareIntent() {
        // Every extra is filled before the name check, and the numeric fields are sent as strings.
        // The red packet is formatted and given the 元 suffix. Callers get null when name is null
        // or empty, so they must check the result.
        Intent intent=new Intent();
        intent.setAction("com.example.android_intent.second");
        intent.putExtra("com.example.android_intent.itemid", itemId);
        intent.putExtra("names", name);
        intent.putExtra("id", catId);
        intent.putExtra("imgurl", imageUrl);
        intent.putExtra("xianjin", cashAmount);
        intent.putExtra("jifen", points+"");
        intent.putExtra("zongshu", totalCount+"");
        intent.putExtra("shoppingshu", shoppingCount+"");
        intent.putExtra("biaoti", title);
        intent.putExtra("zhuangtai", statusCode+"");
        intent.putExtra("type", type);
        intent.putExtra("withdraw", DensityUtil.formatAmount(redPacketAmount)+"元");
        intent.putExtra("gongxi", contribution);
        if(name==null||"".equals(name)){
        	return  null ;
        }
        return intent;
    }


}
