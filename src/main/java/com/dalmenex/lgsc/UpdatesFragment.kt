/*
 * Shows the bundled "latest" asset as literal plain text in a WebView when the fragment builds its
 * view.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

class UpdatesFragment : Fragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view =  inflater.inflate(R.layout.fragment_updates, container, false)
        // Throws if the fragment has no context or the asset is missing.
        val stream = context!!.assets.open("latest")
        val data = stream.readBytes()
        stream.close()
        val s = String(data)
        Log.i("Version", s)
        // The text/plain type makes the WebView show the content as written, not parse it as HTML.
        view.findViewById<WebView>(R.id.main_view).loadDataWithBaseURL(null, s, "text/plain", "utf-8", null)
        return view
    }

}
