package com.beldafen.superlib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * The game's notice: a web page shown over the game, closed by its button.
 */
public class NoticeView {
    private static NoticeView noticeView = new NoticeView();

    private Activity activity;
    private FrameLayout panel;
    private WebView webView;

    public static NoticeView getInstance() {
        return noticeView;
    }

    /**
     * Adds the hidden notice panel to the activity; does nothing when it is already there.
     */
    public void initWebview(Activity activity) {
        if (panel != null && this.activity == activity) {
            return;
        }
        this.activity = activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());

        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                panel.setVisibility(View.GONE);
            }
        });

        panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        panel.setVisibility(View.GONE);
        activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show(String url) {
        panel.setVisibility(View.VISIBLE);
        panel.bringToFront();
        webView.loadUrl(url);
    }
}
