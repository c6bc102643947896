// Stand-in for the Zeus SDK's listener of a cd-key use.
package com.zeus.cdkey.api;

public interface OnUseCdKeyListener {
    void onSuccess(String msg);

    void onFailed(int code, String msg);
}
