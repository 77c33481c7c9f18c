/*
 * Shows one news article in a WebView, loading a page address built from the news base URL and the
 * article id passed in the intent extra "id". A WebViewClient ties the progress bar to page
 * loading: it shows the bar when a page starts and hides it when the page finishes or fails. The
 * back button closes the screen.
 */
package com.telvetro.zhjxt.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.telvetro.zhjxt.application.SchoolAppliction;
import com.telvetro.zhjxt.utils.StaticVariable;

public class NewsContentActivity extends Activity {

	/**
	 * Shared with the WebViewClient callbacks below, which change its visibility as each page
	 * loads.
	 */
	private ProgressBar progressBar ;
	
	private SchoolAppliction app = null;
	
	@SuppressLint("SetJavaScriptEnabled") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.student_curve_grade);
        
        Intent intent = getIntent();
        
        progressBar = (ProgressBar) findViewById(R.id.pb_loding);
        
        WebView myWebView = (WebView) findViewById(R.id.wv_student);
        myWebView.getSettings().setJavaScriptEnabled(true);
        
        // Uri.encode percent-escapes the id so characters such as & or a space cannot break the
        // query string; an id of "a b" becomes "a%20b".
        String url = StaticVariable.NEWS_URL + "grab.htm?showpage&id="+Uri.encode(intent.getStringExtra("id"));
        Log.i("FamiliesSchoolConmunitcation", url);
        
        myWebView.loadUrl(url);
        
        myWebView.setWebViewClient(new WebViewClient(){  
        	
            
        	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        		super.onPageStarted(view, url, favicon);
        		progressBar.setVisibility(View.VISIBLE);
        	}
        	
        	public void onPageFinished(WebView view, String url) {
        		super.onPageFinished(view, url);
        		progressBar.setVisibility(View.GONE);
        	}
        	
        	// Hiding the bar here as well means a failed load also clears it.
        	public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				progressBar.setVisibility(View.GONE);
			}

        });
	}

	public void BtnClickMyCenter(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		}
	}
}
