// Stand-in for the Zeus SDK's lifecycle listener of a plugin, each event doing nothing until overridden.
package com.zeus.core.impl.base.lifecycle;

import android.content.Intent;

public class ActivityLifecycleAdapter {

    public void onResume() {
    }

    public void onPause() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
    }
}
