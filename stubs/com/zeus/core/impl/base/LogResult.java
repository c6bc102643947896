// Stand-in for the Zeus SDK's outcomes of a debug log entry.
package com.zeus.core.impl.base;

public enum LogResult {
    OK
}
