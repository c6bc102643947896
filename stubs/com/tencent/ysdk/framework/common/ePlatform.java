// Stand-in for the YSDK sign-in and billing SDK's login platforms, with the codes that login records carry.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    None(0), QQ(1), WX(2);

    private final int mValue;

    ePlatform(int value) {
        mValue = value;
    }

    public int val() {
        return mValue;
    }

    public static ePlatform getEnum(int value) {
        for (ePlatform platform : values()) {
            if (platform.mValue == value) {
                return platform;
            }
        }
        return None;
    }
}
