package com.dalmenex.lgsc

import android.view.View
import android.widget.Toast

/**
 * Lists three evaluation entries, all with the labs icon. GotoFunc ignores the key and shows a
 * long coming-soon toast for every entry.
 */
class EvaFuncsFragment : FuncListFragment() {

    init {
        naviItems.add( NaviItem(R.drawable.labs, R.string.eva_shaker_sel, "eva_shaker_sel", R.string.eva_shaker_sel_sub))
        naviItems.add( NaviItem(R.drawable.labs,
            R.string.eva_shake_ability,
            "eva_shake_ability",
            R.string.eva_shaker_ability_sub))
        naviItems.add( NaviItem(R.drawable.labs,
            R.string.eva_standards,
            "eva_standards",
            R.string.eva_standards_sub))
    }

    override fun GotoFunc(v: View, key: String) {
        var notification : String?= context?.resources?.getString(R.string.notify_coming_soon)
        Toast.makeText(context, notification, Toast.LENGTH_LONG).show()
    }
}
