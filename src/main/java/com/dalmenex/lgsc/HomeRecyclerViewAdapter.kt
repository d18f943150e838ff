/*
 * Fills the naviItems list inherited from FuncGridRecyclerViewAdapter with the six home tiles at
 * construction. Each tile pairs an icon, a title, the key that HomeFragment matches on and an
 * empty secondary string resource.
 */
package com.dalmenex.lgsc

class HomeRecyclerViewAdapter : FuncGridRecyclerViewAdapter() {
    init {
        // Insertion order fixes each tile's index in naviItems, from calculators at 0 to products
        // at 5.
        naviItems.add(
            NaviItem(
                R.drawable.calculators,
                R.string.home_calculators,
                "calculators",
                R.string.empty_string
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.samples,
                R.string.home_samples,
                "samples",
                R.string.empty_string
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.generators,
                R.string.home_generators,
                "generators",
                R.string.empty_string
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.labs,
                R.string.home_lab_func,
                "labfuncs",
                R.string.empty_string
            )
        )
        // HomeFragment's click handler has no branch for "devices" or "products", so tapping
        // either tile shows the coming-soon toast.
        naviItems.add(
            NaviItem(
                R.drawable.devices,
                R.string.home_devices,
                "devices",
                R.string.empty_string
            )
        )
        naviItems.add(
            NaviItem(
                R.drawable.products,
                R.string.home_products,
                "products",
                R.string.empty_string
            )
        )
    }
}
