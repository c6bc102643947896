// Stand-in for the Zeus SDK's params: the key=value asset zeus_params.ini.
package com.zeus.core.impl.utils;

import com.zeus.core.impl.ZeusSDK;

import java.util.Map;

public class ParamsUtils {

    private static final String PARAMS_FILE = "zeus_params.ini";

    public static String getString(String key) {
        Map<String, String> params = ZeusSDK.getInstance().parseAssetsKeyValueConfigFile(PARAMS_FILE, true);
        return params == null ? null : params.get(key);
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(getString(key));
    }

    // 0 when the value is missing or not a number.
    public static int getInt(String key) {
        try {
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
