// Stand-in for the Zeus SDK's kinds of debug log entry.
package com.zeus.core.impl.base;

public enum LogType {
    PAY_PLAT
}
