package com.dalmenex.lgsc

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One entry of a navigation list or grid: icon, title and subtitle resources, and the key handed
 * to the list's click listener.
 */
class NaviItem(@DrawableRes val icon: Int, @StringRes val title: Int, val target: String, @StringRes val subtitle: Int)
