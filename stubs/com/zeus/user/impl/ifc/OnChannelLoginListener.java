// Stand-in for the Zeus SDK's listener of a channel plugin's login.
package com.zeus.user.impl.ifc;

import com.zeus.user.impl.ifc.entity.ChannelUserInfo;

public interface OnChannelLoginListener {
    void onLoginSuccess(ChannelUserInfo channelUserInfo);
}
