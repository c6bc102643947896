// Stand-in for the Zeus SDK's listener of a channel plugin's logout.
package com.zeus.user.impl.ifc;

public interface OnChannelLogoutListener {
    void onLogoutSuccess();
}
