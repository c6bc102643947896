// Stand-in for the Zeus SDK's order book: it keeps the orders the channel reported paid and answers checks
// from them. It holds no key, so a check answer carries no signature.
package com.zeus.pay.api;

import com.zeus.pay.api.entity.PayOrderInfo;
import com.zeus.pay.api.entity.PayOrderResult;
import com.zeus.pay.impl.ifc.entity.ChannelPayResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ZeusPay {

    private static ZeusPay sInstance;

    private final Map<String, PayOrderInfo> mOrders = new LinkedHashMap<>();
    private final Map<String, PayOrderResult> mResults = new LinkedHashMap<>();

    public static ZeusPay getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusPay();
        }
        return sInstance;
    }

    public PayOrderInfo onChannelPaid(ChannelPayResult result, int payAmount) {
        PayOrderInfo info = new PayOrderInfo();
        info.setZeusOrderId(result.getZeusOrderId());
        info.setOrderId(result.getOrderId());
        info.setProductId(result.getProductId());
        info.setProductName(result.getProductName());
        info.setDeveloperPayload(result.getDeveloperPayload());
        long now = System.currentTimeMillis();
        mOrders.put(result.getZeusOrderId(), info);
        mResults.put(result.getZeusOrderId(), new PayOrderResult(result.getOrderId(), now, payAmount, result.getProductId(), now));
        return info;
    }

    public List<PayOrderInfo> getPayOrders() {
        return new ArrayList<>(mOrders.values());
    }

    public void checkPayOrderResult(String zeusOrderId, OnCheckPayOrderResultListener listener) {
        PayOrderResult result = mResults.get(zeusOrderId);
        if (result != null) {
            listener.onCheckSuccess(result);
        } else {
            listener.onCheckFailed(-1, "no order " + zeusOrderId);
        }
    }
}
