// Stand-in for the YSDK sign-in and billing SDK's crash report listener; nothing calls it.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
