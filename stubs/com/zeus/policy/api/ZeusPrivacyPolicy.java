// Stand-in for the Zeus SDK's privacy policy: the links come from the params, a detail opens its link, and
// the policy counts as agreed once the platform's init has accepted it.
package com.zeus.policy.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zeus.core.impl.utils.ParamsUtils;
import com.zeus.log.api.LogUtils;

public class ZeusPrivacyPolicy {

    private static ZeusPrivacyPolicy sInstance;

    private boolean mAgreed;

    public static ZeusPrivacyPolicy getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusPrivacyPolicy();
        }
        return sInstance;
    }

    public void acceptPolicy() {
        mAgreed = true;
    }

    public boolean isAgreePolicy() {
        return mAgreed;
    }

    public void setIsCustomPolicy(boolean isCustomPolicy) {
        LogUtils.d("ZeusPrivacyPolicy", "setIsCustomPolicy " + isCustomPolicy);
    }

    public String getPrivacyPolicyUrl() {
        return ParamsUtils.getString("ZEUS_PRIVACY_POLICY_URL");
    }

    public String getUserProtocolUrl() {
        return ParamsUtils.getString("ZEUS_USER_PROTOCOL_URL");
    }

    public void showPrivacyPolicyDetail(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPrivacyPolicyUrl())));
    }

    public void showUserProtocolDetail(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUserProtocolUrl())));
    }
}
