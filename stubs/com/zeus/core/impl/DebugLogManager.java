// Stand-in for the Zeus SDK's debug log: entries are logged.
package com.zeus.core.impl;

import com.zeus.core.impl.base.LogResult;
import com.zeus.core.impl.base.LogType;
import com.zeus.log.api.LogUtils;

public class DebugLogManager {

    public static void log(LogType type, LogResult result, String msg) {
        LogUtils.d("DebugLogManager", type + " " + result + " " + msg);
    }
}
