/*
 * Callback interface that receives an EditText's text after each change, used by
 * addAfterTextChangedListener.
 */
package com.peldavia.dbdesigner.extenders

import android.text.Editable

interface AfterTextChangedListener {
    fun afterTextChanged(s: Editable)
}
