// Stand-in for the YSDK sign-in and billing SDK's anti-addiction window close listener; nothing calls it.
package com.tencent.ysdk.module.antiaddiction;

public interface AntiRegisterWindowCloseListener {
}
