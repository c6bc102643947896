// Stand-in for the Zeus SDK's callback of a share's reward.
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String result);
}
