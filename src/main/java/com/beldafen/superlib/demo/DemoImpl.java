/*
 * Implements the channel SDK contract as a demo that records which calls the game has made, so
 * that a self-test can report the ones still missing. Most implemented methods first pass their
 * own name to DemoStatistic.saveExecuteMethodName. Only init, login and pay then hand off to the
 * DemoUtils singleton, which shows dialogs and reports results to the listener given at init. The
 * other methods are empty or return fixed defaults. init must run first, because it sets the
 * context field that the methods without an Activity parameter use when recording.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.Toast;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.GameData;
import com.beldafen.superlib.common.GameRoleInfo;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.core.ISdkFunc;
import com.beldafen.superlib.listener.IActivityCallback;
import com.beldafen.superlib.listener.IPackSdkListener;

public class DemoImpl implements ISdkFunc {

    /**
     * Set only by init. onKeyUp, onNewIntent, onBackPressed, onConfigurationChanged,
     * onActivityResult, setOrientation, getUserInfo and setActivityCallback record against this
     * activity rather than one passed in.
     */
    private Activity context;
    private IPackSdkListener packSdkListener;

    @Override
    public void init(Activity activity, ChannelConfig config, IPackSdkListener listener) {
        // Stored before recording because saveExecuteMethodName needs an Activity for its storage
        // calls, and the later parameterless callbacks reuse this one.
        context = activity;
        DemoStatistic.saveExecuteMethodName(context, "init");
        // DemoUtils keeps the config and listener itself and calls onInitResult with INIT_SUCCESS
        // directly, so the listener hears back before init returns.
        DemoUtils.getInstance().init(activity, config, listener);
    }

    @Override
    public void onCreate(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onStart");
    }

    @Override
    public void onResume(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onResume");
    }

    @Override
    public void onPause(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onPause");

    }

    @Override
    public void onStop(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onStop");

    }

    @Override
    public void onDestroy(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onDestroy");

    }

    @Override
    public void onKeyUp() {
        DemoStatistic.saveExecuteMethodName(context, "onKeyUp");

    }

    @Override
    public void onNewIntent(Intent intent) {
        DemoStatistic.saveExecuteMethodName(context, "onNewIntent");

    }

    @Override
    public void onRestart(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "onRestart");

    }

    @Override
    public void onBackPressed() {
        DemoStatistic.saveExecuteMethodName(context, "onBackPressed");

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        DemoStatistic.saveExecuteMethodName(context, "onConfigurationChanged");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DemoStatistic.saveExecuteMethodName(context, "onActivityResult");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void login(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "login");
        // Shows the demo login dialog, or shows only a toast if init has not run or if this is not
        // the main thread.
        DemoUtils.getInstance().login(activity);
    }

    @Override
    public void logout(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "logout");
        // Shows only a toast; no result goes to the listener, unlike login and pay.
        Toast.makeText(activity, "退出登录", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindAccount(Activity activity) {

    }

    @Override
    public void showUserCenter(Activity activity) {

    }

    @Override
    public void intoUserCenter(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "intoUserCenter");
    }

    @Override
    public void showUserAgreement(Activity context) {

    }

    @Override
    public void showUserProtocolDetail(Activity context) {

    }

    @Override
    public void showPrivacyPolicyDetail(Activity context) {

    }

    @Override
    public void setOrientation(int orientation) {
        // Recorded, but not a required name, so it does not change the self-test outcome. The same
        // holds for getUserInfo, setActivityCallback, showSdkBbs and submitExtendData.
        DemoStatistic.saveExecuteMethodName(context, "setOrientation");

    }

    @Override
    public void checkUpdate(Activity activity) {

    }

    @Override
    public void pay(Activity activity, PayParams payParams) {
        DemoStatistic.saveExecuteMethodName(activity, "pay");
        // The pay dialog also holds the self-test button, so its report covers every name recorded
        // up to this point, including "pay" itself.
        DemoUtils.getInstance().pay(activity, payParams);
    }

    @Override
    public void queryPayOrderInfo(Activity activity) {

    }

    @Override
    public void getUserInfo() {
        DemoStatistic.saveExecuteMethodName(context, "getUserInfo");

    }

    @Override
    public void reportOrderComplete(PayParams payParams, boolean isSuccessCheck) {

    }

    @Override
    public void exit(Activity activity) {
        DemoStatistic.saveExecuteMethodName(activity, "exit");
        // Shows only a toast; nothing here finishes the activity or reports to the listener.
        Toast.makeText(activity, "退出游戏", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void createNewRoleDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "createNewRoleDataSubmit");
    }

    @Override
    public void roleLevelUpDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "roleLevelUpDataSubmit");
    }

    @Override
    public void enterGameDataSubmit(Activity activity, GameRoleInfo gameRoleInfo) {
        DemoStatistic.saveExecuteMethodName(activity, "enterGameDataSubmit");
    }

    @Override
    public void getGiftBagList(String giftCode, String userToken) {

    }

    @Override
    public boolean isSupportBindAccount() {
        // Fixed defaults follow: binding unsupported, no real-name check, age 0, policy not
        // agreed, every switch off, and null protocol and privacy URLs.
        return false;
    }

    @Override
    public void realNameCertification() {

    }

    @Override
    public boolean isRealNameCertification() {
        return false;
    }

    @Override
    public int getAge() {
        return 0;
    }

    @Override
    public boolean isAgreePolicy() {
        return false;
    }

    @Override
    public void setIsCustomPolicy(boolean isCustomPolicy) {

    }

    @Override
    public void userAgreed(Activity activity) {

    }

    @Override
    public void setPlayingGame(boolean isPlayingGame) {

    }

    @Override
    public void customEvent(String customEventName) {

    }

    @Override
    public void setClientStatus(String status) {

    }

    @Override
    public boolean getSwitchState(String switchName) {
        return false;
    }

    @Override
    public void share(String sharePath) {

    }

    @Override
    public void sensitiveWordsCheck(String message) {

    }

    @Override
    public void gameForum(Activity activity) {

    }

    @Override
    public void setActivityCallback(IActivityCallback callback) {

        DemoStatistic.saveExecuteMethodName(context, "setActivityCallback");


    }

    @Override
    public String getUserProtocolUrl() {
        return null;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return null;
    }

    @Override
    public void showCdKeyCenter(Activity activity) {

    }

    @Override
    public void showSdkBbs(Activity context) {

        DemoStatistic.saveExecuteMethodName(context, "showSdkBbs");

    }

    @Override
    public void gameReceivePaySuccess(PayParams payParams) {

    }

    @Override
    public void submitExtendData(Activity activity, GameData gameData) {

        DemoStatistic.saveExecuteMethodName(activity, "submitExtendData");
    }
}
