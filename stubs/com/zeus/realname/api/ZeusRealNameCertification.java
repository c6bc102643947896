// Stand-in for the Zeus SDK's real-name certification: it holds what the channel plugin reported (ZeusSDK
// setRealNameCertification / setPlayerAge); it has no certification service of its own.
package com.zeus.realname.api;

public class ZeusRealNameCertification {

    private static ZeusRealNameCertification sInstance;

    private boolean mCertified;
    private int mAge;

    public static ZeusRealNameCertification getInstance() {
        if (sInstance == null) {
            sInstance = new ZeusRealNameCertification();
        }
        return sInstance;
    }

    public void setRealNameCertification(boolean certified) {
        mCertified = certified;
    }

    public void setAge(int age) {
        mAge = age;
    }

    public boolean isRealNameCertification() {
        return mCertified;
    }

    public int getAge() {
        return mAge;
    }

    public void realNameCertification(OnRealNameCertificationListener listener) {
        if (mCertified) {
            listener.onCertificationSuccess(mAge);
        } else {
            listener.onCertificationFailed(-1);
        }
    }
}
