/*
 * Web view client for a banner that makes each loaded page's body background transparent by
 * running script in it, and sends followed http or https links to an outside ACTION_VIEW activity
 * instead of loading them in the view.
 */
package com.calvoto.fyardage.ui.screen.main.device

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

class BannerWebViewClient : AccompanistWebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        view.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"transparent\");")
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        request?.url?.toString()?.let {
            if(it.startsWith("http://") || it.startsWith("https://")) {
                view!!.context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(it))
                )
                return true
            } else {
                // Returning false here and below lets the WebView load any other scheme, or a
                // request with no URL, itself.
                return false
            }
        }
        return false
    }
}
