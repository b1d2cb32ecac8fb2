/*
 * Holds the server request paths as static strings, most in the form controller!method.action,
 * together with the SD card directory, the server domain and a request timeout value of 1200. Only
 * sdcardDir is final; the rest are mutable static fields, so any code can reassign them at runtime
 * and every later reader sees the new value. Two pairs of names hold identical paths:
 * resetTradePasswordAction and tradePasswordResetAction, and savePersonalInfoAction and
 * personalInfoSaveAction. Reassigning one name of a pair leaves the other unchanged.
 * imageUploadServerUrl and serverDomain do not follow the action pattern.
 */
package com.welvotec.quanminyao.commen;

/**
 * 接口地址常量
 */
public class ApiUrls {
    // SD卡目录
    public static final String sdcardDir = "/mnt/sdcard/QuanMinYao/";

    //逻辑请求Action 服务器
    public static String serverConfigAction = "server_config!request.action";

    //用户个人奖励
    public static String qmyUserAction = "qmyuser!request.action";

    //中奖记录
    public static String winRecordAction = "winrecord!request.action";

    //累计邀请奖励
    public static String integrateAction = "integrate!request.action";

    //留言板提交
    public static String messageBoardAction = "messageboard!request.action";

    //留言板和规则
    public static String ruleAction = "rule!request.action";

    //助力榜列表
    public static String tLetterAction = "tletter!request.action";

    // 登录Action
    public static String loginAction = "appuser!login.action";

    // 我的卡Action
    public static String myScrapeCartAction = "scrapecart!myScrapeCard.action";

    // 刮卡Action
    public static String scrapesAction = "scrapes!scrapes.action";

    // 获取卡列表
    public static String scrapeCardPageListAction = "scrapecard!getMobilePageList.action";

    // 购买卡Action
    public static String scrapeCartBuyCardsAction = "scrapecart!buyCards.action";

    // 摇一摇Action
    public static String shakeAction = "shakes!shake.action";

    // 中奖数据Action
    public static String winNoticeAction = "main!winNotice.action";

    // 注册Action
    public static String registerAction = "appuser!register.action";

    // 手机验证码注册Action
    public static String registerCodeAction = "appuser!getRegisterCode.action";

    // 手机验证码Action
    public static String codeAction = "appuser!getCode.action";

    // 重设登陆密码Action
    public static String resetPasswordAction = "appuser!resetPassword.action";

    // 登出Action
    public static String logoutAction = "appuser!logout.action";

    // 设置登陆密码Action
    public static String setPasswordAction = "appuser!setPassword.action";

    // 保存个人信息Action
    public static String savePersonalInfoAction = "appuser!savePersonalInfo.action";

    // 重设交易密码Action
    public static String resetTradePasswordAction = "appuser!resetTradePassword.action";

    // 图片上传服务器
    public static String imageUploadServerUrl = "imageuploadserver";

    // 获取通知页数
    public static String pageListByUserAction = "push!getPageListByUser.action";

    // 获取通知条目
    public static String noticeAction = "push!getNotice.action";

    // 设置交易密码
    public static String setTradePasswordAction = "appuser!setTradePassword.action";

    // 重设交易密码
    public static String tradePasswordResetAction = "appuser!resetTradePassword.action";

    // 用户兑换码Action
    public static String userExchangeAction = "commodityex!getUserExchange.action";

    // 保存个人信息Action
    public static String personalInfoSaveAction = "appuser!savePersonalInfo.action";

    // 取产品总页数
    public static String allPageListAction = "commodity!getAllPageList.action";

    // 获取产品图片信息
    public static String imagesAction = "commodityimg!getImages.action";

    // 获取产品详情
    public static String commodityAction = "commodityex!getCommodity.action";

    // 兑换奖品
    public static String commodityExchange2Action = "commodityex!exchange2.action";

    // roll 球
    public static String rollsAction = "rolls!rolls.action";

    // roll 球抽奖
    public static String luckDrawAction = "rolls!luckdraw.action";

    // finds
    public static String findsAction = "finds!finds.action";

    // 领取奖品
    public static String findsReceiveAction = "finds!receive.action";

    // 获取竞拍总页数
    public static String sbobPageListAction = "sbob!getPageList.action";

    // 竞拍获取所有产品图片
    public static String sbobImgListAction = "sbob!getImgList.action";

    // 竞拍
    public static String sbobJoinAction = "sbob!join.action";

    // 观战
    public static String sbobPayListAction = "sbob!getPayList.action";

    // 往期
    public static String sbobHistoryAction = "sbob!getHistory.action";

    // 领取
    public static String sbobReceiveAction = "sbob!receive.action";

    // 新年活动
    public static String newYearCustAction = "newyear!cust.action";

    // 首页滚动banner
    public static String bannersAction = "banner!banners.action";

    // banner点击量
    public static String bannerLookAction = "banner!look.action";

    // 用户数据
    public static String userTotalDataAction = "appuser!getUserTotalData.action";

    // 获取账户余额收入记录
    public static String userInMoneyRecordsAction = "appuser!getUserInMoneyRecords.action";
    // 获取账户余额支出记录
    public static String userOutMoneyRecordsAction = "appuser!getUserOutMoneyRecords.action";
    // 获取账户积分收入记录
    public static String userInPointRecordsAction = "appuser!getUserInPointRecords.action";
    // 获取账户积分支出记录
    public static String userOutPointRecordsAction = "appuser!getUserOutPointRecords.action";
    // 获取用户Qmyb收入记录
    public static String userInQmybRecordsAction = "appuser!getUserInQmybRecords.action";
    // 获取用户Qmyb支出记录
    public static String userOutQmybRecordsAction = "appuser!getUserOutQmybRecords.action";
    // 获取账户消费记录
    public static String userSpendMoneyRecordsAction = "appuser!getUserSpendMoneyRecords.action";

    // 未兑换商品
    public static String exchangeUserExchangeAction = "exchange!getUserExchange.action";

    // 已接收商品列表
    public static String commodityReceivedAction = "commodityex!received.action";

    // 获得弹弓活动数据
    public static String slingParamsAction = "slings!getSlingParams.action";

    // 获得roll活动数据
    public static String rollParamsAction = "rolls!getRollParams.action";

    // 获取弹弓结果Action
    public static String slingsAction = "slings!slings.action";

    // 获取落石结果Action
    public static String fallStonesAction = "fallstones!fallStones.action";

    // 获取落石抽奖结果
    public static String fallStonesLuckDrawAction = "fallstones!luckdraw.action";

    // 获得奖品
    public static String slingsReceiveAction = "slings!receive.action";

    // 弹弓增加积分
    public static String slingsAddPointsAction = "slings!addpoints.action";

    // 兑换
    public static String exchangeAction = "exchange!exchange.action";

    /**
     * 服务器
     */
    public static String serverDomain = "www.server.example";

    /**
     * 请求超时
     */
    public static int requestTimeout = 1200;

    // 用户信息
    public static String userByTokenAction = "appuser!getUserByToken.action";

    /**
     * 充值
     */
    public static String rechargeAction = "pay!recharge.action";
    /**
     * The order and payment-result paths use the same pay controller as rechargeAction, differing
     * only in the method part between the exclamation mark and .action.
     */
    public static String orderAction = "pay!getOrder.action";
    public static String payResultAction = "pay!payresult.action";
}
