/*
 * Base fragment that shows a WebView with JavaScript enabled, loading the URL that getMainviewUrl
 * returns; subclasses override that method. The progress bar is visible from view creation until
 * onPageFinished hides it, and a load error shows a toast.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment

open class WebviewFragment : Fragment() {

    /**
     * Subclasses override this; onCreateView reads it once each time the view is created.
     */
    open fun getMainviewUrl(): String {
        return ""
    }

    /**
     * Both stay null until onCreateView and are assigned again whenever the view is recreated.
     */
    var mainview : WebView? = null
    var progressBar : ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater : LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) : View {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.fragment_webview, container, false)
        mainview = view?.findViewById<WebView>(R.id.mainView)
        progressBar = view?.findViewById<ProgressBar>(R.id.progressBar)

        mainview?.settings?.javaScriptEnabled = true

        progressBar?.visibility = View.VISIBLE

        mainview?.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (progressBar == null) return
                progressBar?.visibility = View.GONE
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // This callback fires for failed sub-resources as well as the main page, so one
                // page can raise several toasts.
                Toast.makeText(context, R.string.load_web_failed, Toast.LENGTH_SHORT).show()
            }

        })

        // Loading starts only after the client is set, so this load reaches onPageFinished and
        // onReceivedError.
        mainview?.loadUrl(getMainviewUrl())

        return view
    }
}
