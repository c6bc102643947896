package com.beldafen.superlib.core;

import android.app.Activity;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;

/**
 * 由子渠道SDK实现该接口
 */

public interface ISdkFunc extends IActivityFunc{

    /**
     * SDK相关数据初始化
     *
     * @param activity
     * @param channelConfig
     * @param packSdkListener
     */
    void init(Activity activity, ChannelConfig channelConfig, IPackSdkListener packSdkListener);

    /** 登录 */
    void login(Activity activity);

    /** 退出账号 */
    void logout(Activity activity);

    /** 绑定账号 */
    void bindAccount(Activity activity);

    /**
     * 展示用户中心
     */
    void showUserCenter(Activity activity);

    /**
     * 打开用户中心
     */
    void intoUserCenter(Activity activity);

    /** 显示用户协议 */
    void showUserAgreement(Activity activity);

    /** 显示用户协议详情 */
    void showUserProtocolDetail(Activity activity);

    /** 显示隐私政策 */
    void showPrivacyPolicyDetail(Activity activity);

    /**
     * 设置游戏的横竖屏
     * @param orientation
     */
    void setOrientation(int orientation);

    /**
     * 更新SDK
     *
     * @param activity
     */
    void checkUpdate(Activity activity);

    /** 调起支付 */
    void pay(Activity activity, PayParams payParams);

    /**
     * 查询支付订单信息
     */
    void queryPayOrderInfo(Activity activity);

    /**
     * 获取用户信息
     */
    void getUserInfo();

    /**
     * 返回结果给游戏，校验结果
     * @param payParams 支付参数
     * @param isSuccessCheck 是否校验成功
     */
    void reportOrderComplete(PayParams payParams, boolean isSuccessCheck);

    /** 退出游戏 */
    void exit(Activity activity);

    /**
     * 上报游戏创角信息
     *
     * @param activity
     * @param gameRoleInfo
     */
    void createNewRoleDataSubmit(Activity activity, GameRoleInfo gameRoleInfo);

    /**
     * 上报游戏角色升级信息
     *
     * @param activity
     * @param gameRoleInfo
     */
    void roleLevelUpDataSubmit(Activity activity, GameRoleInfo gameRoleInfo);

    /**
     * 上报游戏的扩展数据
     * @param activity
     * @param gameData
     */
    void submitExtendData(Activity activity, GameData gameData);

    /**
     * 进入游戏数据上报
     *
     * @param activity
     * @param gameRoleInfo
     */
    void enterGameDataSubmit(Activity activity, GameRoleInfo gameRoleInfo);

    /**
     * 获取兑换码信息
     */
    void getGiftBagList(String giftCode, String userToken);

    /**
     * 是否支持绑定账号 true：支持 false：不支持
     *
     * @return
     */
    boolean isSupportBindAccount();

    /**
     *  启动实名认证
     * */
    void realNameCertification();

    /**
     * 是否进行实名认证
     *
     * @return
     */
    boolean isRealNameCertification();

    /**
     * 获取当前用户的年龄
     *
     * @return
     */
    int getAge();

    /**
     * 是否已经同意政策
     *
     * @return
     */
    boolean isAgreePolicy();

    /**
     * 是否自定义政策界面
     *
     * @param isCustomPolicy
     */
    void setIsCustomPolicy(boolean isCustomPolicy);

    /**
     * 政策同意回调
     *
     * @param activity
     */
    void userAgreed(Activity activity);

    /**
     * 是否为处于游戏中
     *
     * @param isPlayingGame
     */
    void setPlayingGame(boolean isPlayingGame);

    /**
     * 自定义事件
     *
     * @param customEventName
     */
    void customEvent(String customEventName);

    /**
     * 上传游戏客户端状态
     *
     * @param status 客户端的状态
     */
    void setClientStatus(String status);

    /**
     * 获取开关
     *
     * @param switchName
     * @return
     */
    boolean getSwitchState(String switchName);

    /**
     * 游戏分享
     *
     * @param sharePath
     */
    void share(String sharePath);

    /**
     * 敏感词屏蔽
     *
     * @param message
     */
    void sensitiveWordsCheck(String message);

    /**
     * 获取游戏论坛
     *
     * @param activity
     */
    void gameForum(Activity activity);

    /**
     * 注册生命周期回调
     *
     * @param callback
     */
    void setActivityCallback(IActivityCallback callback);

    /**
     * 返回用户服务协议的URL
     *
     * @return
     */
    String getUserProtocolUrl();

    /**
     * 返回隐私政策的URL
     *
     * @return
     */
    String getPrivacyPolicyUrl();

    /**
     * 启动SDK自带的兑换码界面
     *
     * @param activity
     */
    void showCdKeyCenter(Activity activity);

    /**
     * 启动SDK自带的BBS
     *
     * @param activity
     */
    void showSdkBbs(Activity activity);

    /**
     * 游戏充值成功后通知
     *
     * @param payParams 支付参数
     */
    void gameReceivePaySuccess(PayParams payParams);
}
