/*
 * Stand-in for Tencent X5's WebViewClient (a renderer's, not rebuilt here): told by the WebView
 * stand-in of the links followed and the pages finished.
 */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
