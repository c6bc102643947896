// Stand-in for the Zeus SDK's init listener.
package com.zeus.core.api.base;

import com.zeus.user.api.entity.UserInfo;

public interface OnZeusInitListener {
    void onPrivacyPolicyAccept();

    void onSwitchUserAccount(UserInfo userInfo);
}
