/*
 * Defines the string keys that name messages for sharing, authorization, login, payment, ads,
 * scene changes and agreement pages. Each value is its field name in lower case. The value is an
 * action prefix followed by a target, such as "share_" and then a channel.
 */
package org.egret.android_template;

/**
 * 分享、登陆授权、登陆种类
 * 
 */
public class MessageType {
	/**
	 * Sharing keys start with "share_", and the part after the underscore names the channel.
	 */
	public static String OPEN_SHAREPANEL = "open_sharepanel";// 打开分享面板

	public static String SHARE_TENCENTWEIBO = "share_tencentweibo";// 腾讯分享
	public static String SHARE_SINAWEIBO = "share_sinaweibo";// 新浪微博
	public static String SHARE_QQ = "share_qq";// QQ分享

	/**
	 * Keys starting "grant_" request authorization; keys starting "cleargrant_" remove it for the
	 * same channels.
	 */
	public static String GRANT_QQ = "grant_qq";// QQ授权
	public static String GRANT_TENCENTWEIBO = "grant_tencentweibo";// 腾讯微博授权
	public static String GRANT_SINAWEIBO = "grant_sinaweibo";// 新浪微博授权
	public static String CLEARGRANT_TENCENTWEIBO = "cleargrant_tencentweibo";// 清除腾讯微博授权

	/**
	 * Keys starting "getuserinfo_" log in through a channel or fetch its user data.
	 */
	public static String GETUSERINFO_QQ = "getuserinfo_qq";// QQ登陆
	public static String GETUSERINFO_WEIXIN = "getuserinfo_weixin";// 微信登陆
	public static String GETUSERINFO_SINAWEIBO = "getuserinfo_sinaweibo";// 新浪微博登陆
	public static String GETUSERINFO_SINAFRIENDS = "getuserinfo_sinafriends";// 获取新浪微博好友

	/**
	 * Payment keys share the "pay_" prefix and name the payment route.
	 */
	public static String PAY_WEIXIN = "pay_weixin";// 微信支付
	public static String PAY_ALIPAY = "pay_alipay";// 支付宝支付
	public static String PAY_SDK = "pay_sdk";// SDK支付

	public static String EDITPAGE_UNCHECK = "editpage_uncheck";// 取消选中编辑界面中的头像/宠物
	public static String EDITPAGE_CHECKED = "editpage_checked";// 选中编辑界面中的头像/宠物

	public static String GRANT_WEIXIN = "grant_weixin";// 微信授权
	public static String SHARE_WEIXINTIMELINE = "share_weixintimeline";// 微信朋友圈
	public static String SHARE_WEIXINFRIEND = "share_weixinfriend";// 微信好友
	public static String CLEARGRANT_WEIXIN = "cleargrant_weixin";// 清除微信授权

	public static String CLEARGRANT_SINAWEIBO = "cleargrant_sinaweibo";// 清除微博授权

	public static String CLEARGRANT_QQ = "cleargrant_qq";// 清除qq授权

	public static String SHARE_QQZONE = "share_qqzone";// 分享到qq空间
	
	public static String REGISTER_WX = "register_wx";//注册微信

	/**
	 * Ad keys name the screen that shows the video ad.
	 */
	public static String SHOW_MENUVIDEO_AD = "show_menuvideo_ad";// 显示menu里的视频广告
	public static String SHOW_SHOPVIDEO_AD = "show_shopvideo_ad";// 显示商店里的视频广告
	
	/**
	 * Scene keys are "enter_" plus the scene name and report which screen the game has moved to.
	 */
	public static String ENTER_MENUSCENE = "enter_menuscene";//游戏进入主菜单
	public static String ENTER_ENDSCENE = "enter_endscene";// 游戏进入结束界面
	public static String ENTER_GAMESCENE = "enter_gamescene";//游戏进入战斗界面
	public static String ENTER_LEVELSCENE = "enter_levelscene";//游戏进入关卡界面
	public static String ENTER_MONEYSHOPSCENE = "enter_moneyshopscene";//游戏进入金币商店界面
	public static String ENTER_PAUSESCENE = "enter_pausescene";//游戏进入暂停界面
	public static String ENTER_SHOPSCENE = "enter_shopscene";//游戏进入商店界面
	public static String SHARE_UMENG = "share_umeng";// 友盟分享

	public static String SHOW_ORDERS = "show_orders";//显示订单列表

	/**
	 * These two keys each open a document page.
	 */
	public static String OPEN_AGREEMENT= "open_agreement";//打开用户协议
	public static String OPEN_PRIVACY= "open_privacy";//打开隐私协议

	public static String OPEN_CUSTOMSHAREPANEL = "open_customsharepanel";// 打开自定义分享面板
}
