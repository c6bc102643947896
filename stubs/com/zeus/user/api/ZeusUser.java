// Stand-in for the Zeus SDK's user service: a login goes to the channel plugin YSDK, whose channel user
// becomes the platform's user with a new session token. There is no account binding, forum or gift bag.
package com.zeus.user.api;

import android.app.Activity;

import com.zeus.log.api.LogUtils;
import com.zeus.user.api.entity.UserInfo;
import com.zeus.user.api.gift.OnGiftBagListener;
import com.zeus.user.api.gift.entity.GiftBagInfo;
import com.zeus.user.impl.ifc.OnChannelLoginListener;
import com.zeus.user.impl.ifc.entity.ChannelUserInfo;
import com.zeus.ysdk.YSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ZeusUser {

    private static final String TAG = "ZeusUser";
    private static ZeusUser sInstance;

    public static ZeusUser getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusUser();
        }
        return sInstance;
    }

    public void setIsCustomLogin(boolean isCustomLogin) {
        LogUtils.d(TAG, "setIsCustomLogin " + isCustomLogin);
    }

    public void login(Activity activity, final OnLoginListener listener) {
        YSDK.getInstance().login(new OnChannelLoginListener() {
            @Override
            public void onLoginSuccess(ChannelUserInfo channelUserInfo) {
                String channelUserId = channelUserInfo.getChannelUserId();
                listener.onLoginSuccess(new UserInfo(channelUserInfo.getChannelName() + "_" + channelUserId,
                        UUID.randomUUID().toString(), channelUserId));
            }
        });
    }

    public boolean isSupportBindAccount() {
        return false;
    }

    public void bindAccount(Activity activity, OnLoginListener listener) {
        listener.onLoginFailed(-1, "account binding not supported");
    }

    public void gameForum() {
        LogUtils.d(TAG, "gameForum: no forum");
    }

    public void getGiftBagList(String giftCode, String userToken, OnGiftBagListener listener) {
        listener.onSuccess(new ArrayList<GiftBagInfo>());
    }

    public void giftBagSuccess(List<GiftBagInfo> giftBagInfos) {
        LogUtils.d(TAG, "giftBagSuccess " + giftBagInfos.size());
    }
}
