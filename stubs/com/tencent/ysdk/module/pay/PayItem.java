// Stand-in for the YSDK sign-in and billing SDK's goods item that buyGoods bills.
package com.tencent.ysdk.module.pay;

public class PayItem {
    public String id;
    public String name;
    public String desc;
    public int price;
    public int num;
}
