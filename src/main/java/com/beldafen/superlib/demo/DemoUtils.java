/*
 * Singleton that acts as a channel SDK for the demo. init stores the activity, config and listener
 * and reports success. login shows an account dialog and reports success or cancel. pay lists the
 * order fields, with one button that confirms payment and one that runs the DemoStatistic
 * self-test. The login account is kept through DataUtils under "DemoAccount" so it is prefilled
 * next time. Results reach the game only through the IPackSdkListener given to init, so init must
 * come before login or pay.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beldafen.superlib.common.ChannelConfig;
import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.PackSdkCode;
import com.beldafen.superlib.common.PayParams;
import com.beldafen.superlib.listener.IPackSdkListener;
import com.beldafen.superlib.utils.DataUtils;
import com.beldafen.superlib.utils.SuperLibTools;

import java.util.Set;

public class DemoUtils {

    private static final String TAG = "DemoUtils";
    /**
     * Created eagerly at class load; every caller of getInstance shares the same listener and init
     * flag.
     */
    private static DemoUtils demoUtils = new DemoUtils();
    private IPackSdkListener packSdkListener;
    private Activity context;
    private ChannelConfig config;
    /**
     * Becomes true only in init; login refuses to proceed while it is false.
     */
    private Boolean isInit = false;

    private DemoUtils() {
    }

    public static DemoUtils getInstance() {
        return demoUtils;
    }

    public String getLastLoginUser(Activity context) {
        String userName = DataUtils.getData(context, "DemoAccount");
        // When no account is saved yet, the current time in milliseconds becomes the name and is
        // stored, so the same default is offered on later calls until a confirmed login overwrites
        // it.
        if (userName == null) {
            userName = String.valueOf(System.currentTimeMillis());
            DataUtils.setData(context, "DemoAccount", userName);
        }

        return userName;
    }

    public void init(Activity activity, ChannelConfig config, IPackSdkListener packSdkListener) {
        this.context = activity;
        this.config = config;
        this.packSdkListener = packSdkListener;

        // Reports a fixed channel identity, using the same value as both the channel id and the
        // child channel id.
        InitResult initResult = new InitResult("9FUN_BASE", true);
        initResult.setChildChannelId("9FUN_BASE");
        initResult.setChildChannelDesc("母包");

        // Set before the callback, so a login started from inside onInitResult already passes the
        // init check.
        isInit = true;
        packSdkListener.onInitResult(PackSdkCode.INIT_SUCCESS, "INIT_SUCCESS", initResult);
    }

    public void login(Activity context) {
        if (!isInit) {
            Toast.makeText(context, "请先调用init接口", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog is built on the UI thread only; otherwise a toast is shown and no login
        // result is sent.
        if (!SuperLibTools.isOnMainThread()) {
            Toast.makeText(context, "请在主线程调用login接口", Toast.LENGTH_SHORT).show();
            return;
        }

        // The field offers the last account; the login result uses what it holds when confirmed.
        String account = getLastLoginUser(context);

        EditText et = new EditText(context);
        et.setText(account);
        new AlertDialog.Builder(context).setTitle("DEMO用户登录").setView(et).setPositiveButton("进入游戏", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The edited text, not the prefilled value, becomes the uid, name and nickname
                // alike, paired with a fixed session token.
                String loginAccount = et.getText().toString();
                LoginResult loginResult = new LoginResult();
                loginResult.setUid(loginAccount);
                loginResult.setUname(loginAccount);
                loginResult.setuNickName(loginAccount);
                loginResult.setSid("9fun_base_token");

                // Saves the account, making it the one offered on the next login.
                DataUtils.setData(context, "DemoAccount", loginAccount);
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_SUCCESS, "LOGIN_SUCCESS", loginResult);
            }
        }).setNegativeButton("取消登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Cancel reports LOGIN_CANCEL with a null result and leaves the saved account
                // unchanged.
                packSdkListener.onLoginResult(PackSdkCode.LOGIN_CANCEL, "LOGIN_CANCEL", null);
            }
        }).show();

    }

    public void pay(Activity context, final PayParams payParams) {
        TextView tv = new TextView(context);
        StringBuilder msg = new StringBuilder();
        // The price is labelled in fen, the smallest unit of the yuan. Values are shown as given,
        // with no check that the fields marked required are present.
        msg.append("付费金额(必传):").append(payParams.getPrice()).append(" 分").append(" \n")
                .append("游戏订单号(必传)：").append(payParams.getCpOrderNo()).append(" \n")
                .append("商品名称(必传)：").append(payParams.getProductName()).append(" \n")
                .append("商品描述(必传)：").append(payParams.getProductDesc()).append(" \n")
                .append("商品ID(必传)：").append(payParams.getProductId()).append(" \n")
                .append("服务器名称(必传)：").append(payParams.getServerName()).append(" \n")
                .append("服务器ID(必传)：").append(payParams.getServerId()).append(" \n")
                .append("角色ID(必传)：").append(payParams.getRoleId()).append(" \n")
                .append("角色名称(必传)：").append(payParams.getRoleName()).append(" \n")
                .append("角色等级(必传)：").append(payParams.getRoleLevel()).append(" \n")
                .append("账号ID(必传)：").append(payParams.getAccountId()).append(" \n")
        ;
        tv.setText(msg.toString());

        new AlertDialog.Builder(context).setTitle("DEMO用户支付").setView(tv).setPositiveButton("确定支付", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {


                // Confirming reports PAY_SUCCESS with no result object; nothing is charged or
                // verified here.
                packSdkListener.onPayResult(PackSdkCode.PAY_SUCCESS, "PAY_SUCCESS", null);
            }

        }).setNegativeButton("SDK自测", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // A new scrollable view, because as many as 20 missing names may be listed.
                TextView tv = new TextView(context);
                tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                tv.setVerticalScrollBarEnabled(true);

                Set<String> notExecute = DemoStatistic.checkExecute();
                StringBuilder sb = new StringBuilder();
                // The set is empty only when all 20 required names have been recorded, and then
                // the pass message is shown instead.
                if (!notExecute.isEmpty()) {
                    sb.append("以下必接API尚未接入: \n");
                    for (String execute : notExecute) {
                        sb.append(execute);
                        sb.append(":").append(DemoStatistic.getDesc(execute));
                        sb.append("\n");
                    }
                } else {
                    sb.append("母包SDK接入测试通过");
                }

                tv.setText(sb.toString());
                // The report dialog only closes. This branch never calls onPayResult, so the game
                // gets no pay result from it.
                new AlertDialog.Builder(context).setTitle("SDK自测报告").setView(tv).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }

                }).show();
            }
        }).show();
    }
}
