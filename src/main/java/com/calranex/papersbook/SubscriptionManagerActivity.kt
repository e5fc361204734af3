package com.calranex.papersbook

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

class SubscriptionManagerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_subscription_manager)

        val webView = findViewById<WebView>(R.id.webView)
        var ic_back_btn = findViewById<ImageView>(R.id.idButtonBackSubscription)

        webView.settings.setSupportZoom(true)
        ic_back_btn.setOnClickListener{
            finish()
        }

        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl("https://play.google.com/store/account/subscriptions")
    }


    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)

        // Vérifier si le WebView peut revenir en arrière dans son historique
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            // Si le WebView ne peut pas revenir en arrière, appeler la méthode par défaut
            super.onBackPressed()
        }
    }
}
