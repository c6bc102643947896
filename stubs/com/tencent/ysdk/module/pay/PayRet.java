// Stand-in for the YSDK sign-in and billing SDK's pay result: ret 0 with payState 0 paid,
// 1 cancelled, 2 failed, -1 unknown; otherwise flag tells the error.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public int payState;
}
