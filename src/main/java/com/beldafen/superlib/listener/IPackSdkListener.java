/*
 * Every callback carries a code and a message; init, login and pay also hand over a result object,
 * which SdkHelper reads only when login reports LOGIN_SUCCESS.
 */
package com.beldafen.superlib.listener;

import com.beldafen.superlib.common.InitResult;
import com.beldafen.superlib.common.LoginResult;
import com.beldafen.superlib.common.OrderData;

/**
 * The game's listener for the channel's results; code is a PackSdkCode value.
 */
public interface IPackSdkListener {

    void onInitResult(int code, String msg, InitResult initResult);

    void onLoginResult(int code, String msg, LoginResult loginResult);

    void onLogoutResult(int code, String msg);

    void onPayResult(int code, String msg, OrderData orderData);

    void onAgreementResult(int code, String msg);
}
