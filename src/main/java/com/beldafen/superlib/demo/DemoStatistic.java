/*
 * Tracks which SDK entry points the game has called and reports which required ones are still
 * missing. Each recorded name is merged into a set that is reloaded from DataUtils and written
 * back under the key "ExecuteMethod" as a JSON array, so the record builds up across calls.
 * checkExecute subtracts that set from a fixed list of required names, and getDesc turns each
 * missing name into a readable label for the report.
 */
package com.beldafen.superlib.demo;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.beldafen.superlib.utils.DataUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * sdk接入统计
 *
 */
public class DemoStatistic {

    /**
     * Pairs a readable label (executeType) with a category (desc); every entry below uses the same
     * category.
     */
    static class ExecuteInfo {
        public String executeType;
        public String desc;

        ExecuteInfo(String executeType, String desc) {
            this.executeType = executeType;
            this.desc = desc;
        }
    }

    /**
     * Keyed by the same 20 names as mustExecute, so getDesc finds an entry for every name that
     * checkExecute can return.
     */
    private static Map<String, ExecuteInfo> data = new HashMap<>();

    static {
        data.put("onStart", new ExecuteInfo("重写Activity的onStart", "生命周期"));
        data.put("onPause", new ExecuteInfo("重写Activity的onPause", "生命周期"));
        data.put("onResume", new ExecuteInfo("重写Activity的onResume", "生命周期"));
        data.put("onRestart", new ExecuteInfo("重写Activity的onRestart", "生命周期"));
        data.put("onKeyUp", new ExecuteInfo("重写Activity的onKeyUp", "生命周期"));
        data.put("onNewIntent", new ExecuteInfo("重写Activity的onNewIntent", "生命周期"));
        data.put("onStop", new ExecuteInfo("重写Activity的onStop", "生命周期"));
        data.put("onDestroy", new ExecuteInfo("重写Activity的onDestroy", "生命周期"));
        data.put("onActivityResult", new ExecuteInfo("重写Activity的onActivityResult", "生命周期"));
        data.put("init", new ExecuteInfo("SDK初始化方法", "生命周期"));
        data.put("onBackPressed", new ExecuteInfo("重写Activity的onBackPressed", "生命周期"));
        data.put("onConfigurationChanged", new ExecuteInfo("重写Activity的onConfigurationChanged", "生命周期"));
        data.put("login", new ExecuteInfo("SDK登录", "生命周期"));
        data.put("logout", new ExecuteInfo("SDK登出", "生命周期"));
        data.put("exit", new ExecuteInfo("SDK退出游戏", "生命周期"));
        data.put("intoUserCenter", new ExecuteInfo("打开用户中心", "生命周期"));
        data.put("pay", new ExecuteInfo("SDK支付", "生命周期"));
        data.put("enterGameDataSubmit", new ExecuteInfo("首次进入地图调用，传入角色信息", "生命周期"));
        data.put("createNewRoleDataSubmit", new ExecuteInfo("创建角色调用", "生命周期"));
        data.put("roleLevelUpDataSubmit", new ExecuteInfo("角色升级调用", "生命周期"));
    }

    private static String[] mustExecute = new String[]{
            "onStart",
            "onPause",
            "onResume",
            "onRestart",
            "onKeyUp",
            "onNewIntent",
            "onStop",
            "onDestroy",
            "onActivityResult",
            "init",
            "onBackPressed",
            "onConfigurationChanged",
            "login",
            "logout",
            "exit",
            "intoUserCenter",
            "pay",
            "enterGameDataSubmit",
            "createNewRoleDataSubmit",
            "roleLevelUpDataSubmit",
    };
    /**
     * Replaced by the stored set on each save when one exists, then extended with the new name.
     */
    private static Set<String> executeMethod = new HashSet<>();

    public static Set<String> checkExecute() {
        // Builds a fresh set on each call so mustExecute is never altered. For example, with only
        // init and login recorded, the other 18 names come back. Recorded names outside the list
        // have no effect.
        Set<String> needExecuteSet = new HashSet<>(Arrays.asList(mustExecute));
        needExecuteSet.removeAll(executeMethod);
        return needExecuteSet;
    }

    public static String getDesc(String executeType) {
        // Returns the label field. The argument must be a key of data; names from checkExecute
        // always are.
        return data.get(executeType).executeType;
    }

    public static void saveExecuteMethodName(Activity context, String methodName) {
        // Read-modify-write. For example, a stored ["init"] plus "login" gives {init, login},
        // which is written back as a JSON array. If nothing is stored, the in-memory set is kept
        // and extended, and a repeated name collapses into one entry.
        String saveExecuteMethod = DataUtils.getData(context, "ExecuteMethod");
        if (saveExecuteMethod != null) {
            List<String> strings = JSON.parseArray(saveExecuteMethod, String.class);
            executeMethod = new HashSet<>(strings);
        }
        executeMethod.add(methodName);
        DataUtils.setData(context, "ExecuteMethod", JSON.toJSONString(executeMethod));
    }
}
