// Stand-in for the YSDK sign-in and billing SDK's listener of a buyGoods result.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet payRet);
}
