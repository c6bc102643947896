/*
 * Builds a full-screen web panel over an activity's content and drives it. initWebview makes the
 * WebView, the close button and the hidden FrameLayout once per activity, show and hide toggle and
 * load the panel, and the close button reports through NativePanelClickEvent. Each instance owns
 * its own panel, WebView and close callback. show needs initWebview first, because panel and
 * webView are null until then.
 */
package com.beldafen.superlib.widget;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * A web panel over the whole game with a close button. Pages can pick files: the chooser is
 * started for a result under FILE_CHOOSER_REQUEST_CODE (or FILE_CHOOSER_OLD_REQUEST_CODE for the
 * old openFileChooser path), and FunPackSdk.onActivityResult hands that result to
 * onFileActivityResult. Only one chooser is open at a time, so its callbacks are shared by every
 * panel, and the result handed to getInstance() reaches the notice's page too.
 */
public class FunWebviewKit {
    public static final int FILE_CHOOSER_REQUEST_CODE = 99999;
    public static final int FILE_CHOOSER_OLD_REQUEST_CODE = 88888;
    /**
     * Eager singleton; the implicit constructor stays public, so NoticeView can make a second,
     * separate instance.
     */
    private static FunWebviewKit webviewKit = new FunWebviewKit();

    private Activity activity;
    private FrameLayout panel;
    private WebView webView;
    private NativePanelClickEvent panelClickEvent;
    /**
     * These two are static, unlike the panel fields: each one is set when a page asks for files
     * and cleared once it is answered.
     */
    private static ValueCallback<Uri[]> filePathCallback;
    private static ValueCallback<Uri> uploadMessage;

    public static FunWebviewKit getInstance() {
        return webviewKit;
    }

    /**
     * Adds the hidden panel to the activity; does nothing when it is already there. A close
     * callback handed in before is dropped, so each one is told only for the page it came with.
     */
    public void initWebview(Activity activity) {
        panelClickEvent = null;
        // With the same activity and a built panel, the page and its state are kept; a new
        // activity gets a fresh panel, because views belong to the context that made them.
        if (panel != null && this.activity == activity) {
            return;
        }
        this.activity = activity;
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                filePathCallback = callback;
                FunWebviewKit.this.activity.startActivityForResult(params.createIntent(), FILE_CHOOSER_REQUEST_CODE);
                // Returning true commits to answering the callback; onFileActivityResult always
                // does so, with null when nothing was chosen.
                return true;
            }

            // Used by WebViews older than Android 5.0, which do not call onShowFileChooser.
            public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
                uploadMessage = callback;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
                FunWebviewKit.this.activity.startActivityForResult(intent, FILE_CHOOSER_OLD_REQUEST_CODE);
            }
        });

        Button closeButton = new Button(activity);
        closeButton.setText("关闭");
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding first means onClose runs with the panel already gone; panelClickEvent is
                // read at click time, so the most recent setter wins.
                hide();
                if (panelClickEvent != null) {
                    panelClickEvent.onClose();
                }
            }
        });

        panel = new FrameLayout(activity);
        panel.setBackgroundColor(Color.WHITE);
        panel.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        panel.addView(closeButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        panel.setVisibility(View.GONE);
        // addContentView lays the panel at full size above the views already in the activity.
        activity.addContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void show(String url) {
        panel.setVisibility(View.VISIBLE);
        // bringToFront keeps this panel above views added after it, such as another instance's
        // panel.
        panel.bringToFront();
        webView.loadUrl(url);
    }

    public void hide() {
        // The null check lets hide run before initWebview without failing.
        if (panel != null) {
            panel.setVisibility(View.GONE);
        }
    }

    public void setPanelClickEvent(NativePanelClickEvent panelClickEvent) {
        this.panelClickEvent = panelClickEvent;
    }

    /**
     * Hands the chosen files (null when none was chosen) to the page that asked for them.
     */
    public void onFileActivityResult(int requestCode, int resultCode, Intent data) {
        Uri[] results = null;
        // A cancelled pick or missing data leaves results null, and null is what the page
        // receives.
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            // ClipData holds a multi-file pick, so three chosen photos give a three-item array;
            // otherwise getData holds the single file.
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < results.length; i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                results = new Uri[]{data.getData()};
            }
        }
        // The request code picks the callback; clearing it after use means a repeated result with
        // the same code does nothing.
        if (requestCode == FILE_CHOOSER_REQUEST_CODE && filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        } else if (requestCode == FILE_CHOOSER_OLD_REQUEST_CODE && uploadMessage != null) {
            // The old callback takes one Uri, so from a three-file pick only the first file is
            // delivered.
            uploadMessage.onReceiveValue(results == null ? null : results[0]);
            uploadMessage = null;
        }
    }
}
