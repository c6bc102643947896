/*
 * Wraps its own FunWebviewKit instance, so the notice keeps a separate WebView and close callback;
 * initWebview must run before show, or the panel is still null.
 */
package com.beldafen.superlib.widget;

import android.app.Activity;

/**
 * The game's notice: a web page shown over the game, closed by its button. It is a web panel of
 * its own, apart from the one FunWebviewKit.getInstance() shows.
 */
public class NoticeView {
    private static NoticeView noticeView = new NoticeView();

    private FunWebviewKit panel = new FunWebviewKit();

    public static NoticeView getInstance() {
        return noticeView;
    }

    public void initWebview(Activity activity) {
        panel.initWebview(activity);
    }

    public void show(String url) {
        panel.show(url);
    }
}
