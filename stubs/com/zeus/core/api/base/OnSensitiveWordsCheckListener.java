// Stand-in for the Zeus SDK's listener of a sensitive words check.
package com.zeus.core.api.base;

public interface OnSensitiveWordsCheckListener {
    void onSuccess(String checkContent);

    void onFailed(int code, String msg);
}
