/*
 * Plain int constants numbered 1 to 10; listeners compare the code they receive against them, as
 * SdkHelper does for LOGIN_SUCCESS, LOGOUT_SUCCESS and AGREEMENT_NO.
 */
package com.beldafen.superlib.common;

/**
 * Result codes handed to IPackSdkListener.
 */
public class PackSdkCode {
    public static final int INIT_SUCCESS = 1;
    public static final int INIT_FAILURE = 2;
    public static final int LOGIN_SUCCESS = 3;
    public static final int LOGIN_CANCEL = 4;
    public static final int LOGOUT_SUCCESS = 5;
    public static final int PAY_SUCCESS = 6;
    public static final int PAY_FAILUER = 7;
    public static final int PAY_CANCEL = 8;
    public static final int AGREEMENT_OK = 9;
    public static final int AGREEMENT_NO = 10;
}
