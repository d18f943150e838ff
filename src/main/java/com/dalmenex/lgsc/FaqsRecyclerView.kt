/*
 * Fills the navigation list with five help entries each time the view is attached to a window;
 * each entry pairs the same FAQ icon with its own title, string key and subtitle.
 */
package com.dalmenex.lgsc

import android.content.Context
import android.util.AttributeSet

/**
 * Knowledge entries of the home screen: two in-app pages and three outside pages.
 */
class FaqsRecyclerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : NaviRecyclerView(context, attributeSet, defStyle) {

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A fresh list is built on every attach and handed whole to setNaviItems, together with
        // the view's context.
        val items = ArrayList<NaviItem>()
        items.add(NaviItem(R.drawable.faq, R.string.faq_troubleshooting, "troubleshooting", R.string.faq_troubleshooting_sub))
        items.add(NaviItem(R.drawable.faq, R.string.faq_terminology, "terminology", R.string.faq_terminology_sub))
        items.add(NaviItem(R.drawable.faq, R.string.faq_tests_classification, "tests_classification", R.string.faq_tests_classification_sub))
        items.add(NaviItem(R.drawable.faq, R.string.faq_help, "labgenius_help", R.string.faq_help_sub))
        items.add(NaviItem(R.drawable.faq, R.string.faq_library, "library", R.string.faq_library_sub))
        setNaviItems(items, context)
    }
}
