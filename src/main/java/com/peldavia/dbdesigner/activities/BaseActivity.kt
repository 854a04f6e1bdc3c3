package com.peldavia.dbdesigner.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.peldavia.dbdesigner.helpers.LangH

/**
 * Base of the app's activities: applies the chosen language before the views are made, and takes
 * the screen titles the fragments give as plain strings.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        LangH.setLocale(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Shown in the action bar, where the activity has one.
     */
    open fun setTitle(title: String) {
        super.setTitle(title)
    }
}
