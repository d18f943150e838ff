/*
 * Narrow-band form of the wide-band random screen, adding a band width field that edits the nested
 * SpecParamRandNB inside the inherited specParam. Typing writes the parsed value into that object,
 * and onResume refreshes the label and field from it.
 */
package com.dalmenex.lgsc

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

class RandNNarrowBandRandActivity : RandNWideBandRandomActivity() {
    override fun getContentViewResId(): Int = R.layout.activity_rand_nnarrow_band_rand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val editTextBandWidth = findViewById<EditText>(R.id.editTextBandWidth)
        editTextBandWidth.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Text that does not parse as a double, such as an empty field or a lone "-", is
                // ignored and bandWidth keeps its previous value.
                try {
                    val bandWidth = charSequence.toString().toDouble()
                    // The cast expects the nested parameter to be a SpecParamRandNB; any other
                    // type throws ClassCastException.
                    if (specParam != null && specParam!!.specParam != null) {
                        (specParam!!.specParam as SpecParamRandNB).bandWidth = bandWidth
                    }
                } catch (e: NumberFormatException) {
                }
            }
        })
    }

    fun updateBandWidth() {
        // With no parameters loaded, only the plain label is set and the field keeps whatever text
        // it has.
        if (specParam == null || specParam!!.specParam == null) {
            val view = findViewById<TextView>(R.id.tvbnBandWidth)
            view.text = resources.getString(R.string.randn_randnb_bandwidth)
        } else {
            val specParamRandNB = specParam!!.specParam as SpecParamRandNB
            (findViewById<View>(R.id.tvbnBandWidth) as TextView)
                    .setText(String.format("%s(%s):", resources.getString(R.string.randn_randnb_bandwidth_no), specParamRandNB.freqUnit))
            // Setting this text fires the watcher added in onCreate, which parses the formatted
            // text back into bandWidth.
            val dataFormatter = DataFormatter(SpecParam.format_digits)
            (findViewById<View>(R.id.editTextBandWidth) as EditText).setText(dataFormatter.format(specParamRandNB.bandWidth))
        }
    }

    override fun onResume() {
        super.onResume()
        updateBandWidth()
    }
}
