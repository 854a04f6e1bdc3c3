package com.peldavia.colorpicker.utils

/**
 * An [android.text.TextWatcher] whose implementers only write afterTextChanged.
 */
interface TextWatcher : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
