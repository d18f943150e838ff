package com.dalmenex.lgsc

import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * Thin line between the rows of a vertical list, drawn with the theme's android:listDivider.
 */
class SimpleDividerDecoration(context: Context) : DividerItemDecoration(context, VERTICAL)
