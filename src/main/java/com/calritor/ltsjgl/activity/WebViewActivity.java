/*
 * Shows a web page given by the "url" and "title" intent extras in an embedded WebView. initData
 * runs four steps in order: read the extras, bind views and the title bar, configure settings and
 * clients, then load the page; each step relies on fields set by the one before it. Navigation
 * stays inside the WebView, a progress bar follows loading, and both the title-bar back arrow and
 * the system back button step back through page history before closing. onDestroy tears the
 * WebView down.
 */
package com.calritor.ltsjgl.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.calritor.ltsjgl.BaseActivity;
import com.calritor.ltsjgl.databinding.ActivityWebviewBinding;

public class WebViewActivity extends BaseActivity<ActivityWebviewBinding> {

    private static final String TAG = "WebViewActivity";

    private WebView mWebView;
    private ProgressBar mProgressBar;
    private String mWebUrl;
    private String mTitle;

    @Override
    protected void initData() {
        getIntentParams();
        initViews();
        initWebViewSettings();
        loadWebUrl();
        // Registered as enabled, so every system back press comes here: it goes back in page
        // history while there is any, and otherwise closes the screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    WebViewActivity.super.finish();
                }
            }
        });
    }

    private void getIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            mWebUrl = intent.getStringExtra("url");
            mTitle = intent.getStringExtra("title");
        }
        // A null or empty url shows a toast and calls finish.
        if (mWebUrl == null || mWebUrl.isEmpty()) {
            Toast.makeText(this, "网页链接不能为空", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        if (mTitle == null || mTitle.isEmpty()) {
            // Default title used when none is passed.
            mTitle = "网页浏览";
        }
    }

    private void initViews() {
        mWebView = binding.webView;
        mProgressBar = binding.progressBar;

        binding.llTitle.tvTitle.setText(mTitle);
        binding.llTitle.ivBack.setOnClickListener(v -> {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        });
    }

    private void initWebViewSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 开启JavaScript
        settings.setSupportZoom(true); // 支持缩放
        settings.setBuiltInZoomControls(true); // 启用内置缩放
        settings.setDisplayZoomControls(false); // 隐藏系统缩放控件
        settings.setUseWideViewPort(true); // 自适应屏幕
        settings.setLoadWithOverviewMode(true); // 自适应加载
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 缓存策略
        settings.setDomStorageEnabled(true); // 支持DOM存储（如localStorage）
        settings.setDatabaseEnabled(true); // 支持数据库存储
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW); // HTTPS页面不加载HTTP资源
        // Appends a marker to the default user agent so loaded pages can tell this app's WebView
        // apart.
        settings.setUserAgentString(settings.getUserAgentString() + " AppWebView/1.0"); // 自定义UA

        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation is loaded into this same WebView and true is returned, so links
                // never leave the app for an external browser.
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Reports the failure both to the user and to the log, with the failing URL and
                // error code.
                Toast.makeText(WebViewActivity.this, "加载失败：" + description, Toast.LENGTH_SHORT).show();
                Log.e(TAG, "网页加载错误：url=" + failingUrl + ", errorCode=" + errorCode + ", desc=" + description);
            }
        });

        // 设置WebChromeClient
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Hidden at 100 and otherwise shown with the current value, so it reappears when a
                // new page starts loading.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's own title is not used; the title bar keeps mTitle.
                super.onReceivedTitle(view, title);
            }
        });
    }

    private void loadWebUrl() {
        mWebView.loadUrl(mWebUrl);
        Log.d(TAG, "开始加载网页：url=" + mWebUrl + ", title=" + mTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放WebView资源
        if (mWebView != null) {
            // Loading an empty page first stops the current content before the history is cleared
            // and the view destroyed.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            mWebView.destroy();
            // Nulled so the check above skips the teardown on any later call.
            mWebView = null;
        }
    }

}
