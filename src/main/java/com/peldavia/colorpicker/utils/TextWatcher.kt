package com.peldavia.colorpicker.utils

import android.text.TextWatcher

/**
 * A [TextWatcher] whose implementers only write afterTextChanged.
 */
interface TextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
