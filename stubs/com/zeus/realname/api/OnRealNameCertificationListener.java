// Stand-in for the Zeus SDK's listener of a real-name certification.
package com.zeus.realname.api;

public interface OnRealNameCertificationListener {
    void onCertificationSuccess(int age);

    void onCertificationFailed(int code);
}
