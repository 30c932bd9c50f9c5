/*
 * Loads the url extra into a full-window WebView; the plain WebViewClient keeps link navigation
 * inside this view instead of handing it to a browser.
 */
package com.example.baitongapp.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valnovan.base.baseActivity;

/**
 * 打开extra url的网页
 */
public class WebViewMainActivity extends baseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
