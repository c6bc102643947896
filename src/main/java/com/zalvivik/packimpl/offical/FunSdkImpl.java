/*
 * Adapts the ISdkFunc contract to a channel implementation by forwarding nearly every call to the
 * FunSdkUtil singleton, which is fetched fresh on each call. This class holds no fields, so any
 * login, payment, policy or lifecycle state lives behind FunSdkUtil.getInstance() and is shared by
 * every caller of these methods. This class checks no call order, so any sequence those calls need
 * is kept by FunSdkUtil, not here. A few calls go to ZeusPlatform or PmsHelper instead, and
 * permission results are sent to both.
 */
package com.zalvivik.packimpl.offical;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.utils.PmsHelper;
import com.zeus.core.api.ZeusPlatform;

/**
 * Stateless facade: creating several instances is harmless because each method resolves the same
 * FunSdkUtil.getInstance() target rather than keeping its own reference.
 */
public class FunSdkImpl implements ISdkFunc{


    @Override
    public void init(Activity activity, ChannelConfig channelConfig, IPackSdkListener iPackSdkListener) {
        // The listener passed here is handed straight to FunSdkUtil, so results of later calls
        // such as login or pay reach the caller only through whatever FunSdkUtil does with it.
        FunSdkUtil.getInstance().init(activity,channelConfig,iPackSdkListener);
    }

    @Override
    public void login(Activity activity) {
        FunSdkUtil.getInstance().login(activity);
    }

    @Override
    public void bindAccount(Activity activity) {
        FunSdkUtil.getInstance().bindAccount(activity);
    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        // Payment parameters are passed through unchanged; this layer neither validates nor copies
        // them.
        FunSdkUtil.getInstance().pay(activity,payParams);
    }

    @Override
    public void queryPayOrderInfo(Activity activity) {
        FunSdkUtil.getInstance().queryPayOrderInfo(activity);
    }

    @Override
    public void logout(Activity activity) {
        FunSdkUtil.getInstance().logout(activity);
    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public void exit(Activity activity) {
        FunSdkUtil.getInstance().exit(activity);
    }

    @Override
    public void share(String sharePath) {
        FunSdkUtil.getInstance().share(sharePath);
    }

    @Override
    public int getAge() {
        // The age value comes directly from FunSdkUtil with no default or range check applied
        // here.
        return FunSdkUtil.getInstance().getAge();
    }

    @Override
    public void realNameCertification() {
        FunSdkUtil.getInstance().realNameCertification();
    }

    @Override
    public void gameForum(Activity activity) {
        FunSdkUtil.getInstance().gameForum(activity);
    }

    @Override
    public void customEvent(String customEventName) {
        FunSdkUtil.getInstance().customEvent(customEventName);
    }

    @Override
    public void submitExtendData(Activity activity, GameData gameData) {
        FunSdkUtil.getInstance().submitExtendData(activity, gameData);
    }

    @Override
    public void gameReceivePaySuccess(PayParams payParams) {
        // gameReceivePaySuccess and reportOrderComplete both take the same PayParams, forwarded as
        // received.
        FunSdkUtil.getInstance().gameReceivePaySuccess(payParams);
    }

    @Override
    public void reportOrderComplete(PayParams payParams, boolean isSuccess) {
        FunSdkUtil.getInstance().reportOrderComplete(payParams, isSuccess);
    }

    @Override
    public void showSdkBbs(Activity activity) {

    }

    @Override
    public void showCdKeyCenter(Activity activity) {
        FunSdkUtil.getInstance().showCdKeyCenter(activity);
    }

    @Override
    public void showUserCenter(Activity activity) {
        // Unlike the neighbouring methods, this goes to ZeusPlatform rather than FunSdkUtil, so it
        // does not pass through any handling FunSdkUtil adds.
        ZeusPlatform.getInstance().showUserCenter(activity);
    }

    @Override
    public void intoUserCenter(Activity activity) {
        // Routes through FunSdkUtil.toUserCenter with two fixed arguments, a different path from
        // showUserCenter above.
        FunSdkUtil.getInstance().toUserCenter(activity,"","");
    }

    @Override
    public void roleLevelUpDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        FunSdkUtil.getInstance().roleLevelUpDataSubmit(activity,gameRoleInfo);
    }

    @Override
    public void enterGameDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void onStart(Activity activity) {
        // The lifecycle callbacks from here to onRestart drop their Activity argument when
        // forwarding, so FunSdkUtil must already hold whatever Activity it needs for them.
        FunSdkUtil.getInstance().onStart();
    }

    @Override
    public void onResume(Activity activity) {
        FunSdkUtil.getInstance().onResume();
    }

    @Override
    public void onPause(Activity activity) {
        FunSdkUtil.getInstance().onPause();
    }

    @Override
    public void onStop(Activity activity) {
        FunSdkUtil.getInstance().onStop();
    }

    @Override
    public void onDestroy(Activity activity) {
        FunSdkUtil.getInstance().onDestroy();
    }

    @Override
    public void onRestart(Activity activity) {
        FunSdkUtil.getInstance().onRestart();
    }

    @Override
    public void onCreate(Activity activity) {
        // onCreate is the one lifecycle callback that passes its Activity through to FunSdkUtil.
        FunSdkUtil.getInstance().onCreate(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permission results are fanned out to ZeusPlatform's lifecycle first and then to
        // PmsHelper, so both see every request code; reordering would change which handler reacts
        // first.
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PmsHelper.Instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void createNewRoleDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {

    }

    @Override
    public void setClientStatus(String status) {

    }

    @Override
    public String getUserProtocolUrl() {
        // The two URL getters return FunSdkUtil's values as is, including null if it returns null.
        return FunSdkUtil.getInstance().getUserProtocolUrl();
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return FunSdkUtil.getInstance().getPrivacyPolicyUrl();
    }

    @Override
    public boolean isRealNameCertification() {
        return FunSdkUtil.getInstance().isRealNameCertification();
    }

    @Override
    public void showUserAgreement(Activity activity) {
        FunSdkUtil.getInstance().showUserAgreement(activity);
    }

    @Override
    public void showUserProtocolDetail(Activity activity) {
        FunSdkUtil.getInstance().showUserProtocolDetail(activity);
    }

    @Override
    public void showPrivacyPolicyDetail(Activity activity) {
        FunSdkUtil.getInstance().showPrivacyPolicyDetail(activity);
    }

    @Override
    public void userAgreed(Activity activity) {
        // Recording consent is delegated; isAgreePolicy later reads back whatever FunSdkUtil
        // stores for it.
        FunSdkUtil.getInstance().userAgreed(activity);
    }

    @Override
    public void getUserInfo() {
        FunSdkUtil.getInstance().getUserInfo();
    }

    @Override
    public boolean isSupportBindAccount() {
        return FunSdkUtil.getInstance().isSupportBindAccount();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Activity results and new intents are forwarded without filtering by request code, so
        // FunSdkUtil sees all of them.
        FunSdkUtil.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        FunSdkUtil.getInstance().onNewIntent(intent);
    }

    @Override
    public void onBackPressed() {
        FunSdkUtil.getInstance().onBackPressed();
    }

    @Override
    public void setOrientation(int orientation) {
        FunSdkUtil.getInstance().setOrientation(orientation);
    }

    @Override
    public void getGiftBagList(String giftCode, String userToken) {
        FunSdkUtil.getInstance().getGiftBagList(giftCode,userToken);
    }

    @Override
    public void setActivityCallback(IActivityCallback iActivityCallback) {
        // The callback is stored by FunSdkUtil, not here, so replacing it affects every path that
        // FunSdkUtil routes through it.
        FunSdkUtil.getInstance().setActivityCallback(iActivityCallback);
    }

    @Override
    public void onKeyUp() {
        FunSdkUtil.getInstance().onKeyUp();
    }

    @Override
    public boolean isAgreePolicy() {
        return FunSdkUtil.getInstance().isAgreePolicy();
    }

    @Override
    public void sensitiveWordsCheck(String message) {
        FunSdkUtil.getInstance().sensitiveWordsCheck(message);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        FunSdkUtil.getInstance().onConfigurationChanged(configuration);
    }

    @Override
    public boolean getSwitchState(String switchName) {
        // Unknown switch names get whatever FunSdkUtil returns; no fallback value is chosen in
        // this class.
        return FunSdkUtil.getInstance().getSwitchState(switchName);
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy){
        // The custom-policy flag and the playing-game flag are both held by FunSdkUtil and take
        // effect only through its logic.
        FunSdkUtil.getInstance().setIsCustomPolicy(isCustomPolicy);
    }

    @Override
    public void setPlayingGame(boolean isPlayingGame){
        FunSdkUtil.getInstance().setPlayingGame(isPlayingGame);
    }
}
