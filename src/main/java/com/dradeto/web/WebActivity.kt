package com.dradeto.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.dradeto.R

/**
 * Shows one web page, titled, in a WebView. The page and its title come as extras under urlKey and
 * titleKey (Navigator.openWebPage); links open inside the same WebView.
 */
class WebActivity : AppCompatActivity() {

	companion object {
		val urlKey = "url"
		val titleKey = "title"
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_web)
		title = intent.getStringExtra(titleKey)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		val webView = findViewById<WebView>(R.id.web_view)
		webView.settings.javaScriptEnabled = true
		webView.webViewClient = WebViewClient()
		intent.getStringExtra(urlKey)?.let { webView.loadUrl(it) }
	}

	override fun onSupportNavigateUp(): Boolean {
		finish()
		return true
	}
}
