/*
 * A generic host activity: it builds a fragment from a class name passed in the intent, gives it
 * optional arguments and places it in frame_container. Intent extras also control whether the app
 * bar is hidden and whether the status bar is drawn transparently. If no fragment can be made, the
 * activity closes itself through onBackPressed. The created fragment is kept in a field so
 * activity results can be forwarded to it.
 */
package com.peldavia.dbdesigner.activities

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.databinding.ActivityContentBinding

class ContentActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys that callers use to configure this activity.
         */
        var FRAGMENT_TO_SHOW = "fragment_to_show"
        var FRAGMENT_ARGUMENTS = "fragment_arguments"
        var SHOW_ACTION_BAR = "show_action_bar"
        var TRANSPARENT_STATUS_BAR = "transparent_status_bar"
    }

    lateinit var binding: ActivityContentBinding
    var fragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_content)
        val fragmentToShow = intent.getStringExtra(FRAGMENT_TO_SHOW)
        val fragmentArguments = intent.getBundleExtra(FRAGMENT_ARGUMENTS)

        // The transparent status bar extra is only checked when the app bar is hidden.
        if (intent.hasExtra(SHOW_ACTION_BAR)) {
            val showActionBar = intent.getBooleanExtra(SHOW_ACTION_BAR, true)
            if (!showActionBar) {
                binding.abl.visibility = View.GONE
                if (intent.hasExtra(TRANSPARENT_STATUS_BAR)) {
                    val transparentStatusBar = intent.getBooleanExtra(TRANSPARENT_STATUS_BAR, false)
                    if (transparentStatusBar) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        // Lets the layout extend under the system bars while keeping the existing
                        // UI visibility flags.
                        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    }
                }
            }
        }

        // On recreation, the fragment manager restores the fragment itself, so a new one is only
        // built on a fresh start.
        if (savedInstanceState == null) {
            if (fragmentToShow != null && fragmentToShow.length > 0) {
                val ft = supportFragmentManager.beginTransaction()
                try {
                    // Needs the fully qualified name of a Fragment subclass with a public
                    // no-argument constructor; any of the caught failures leaves fragment null.
                    fragment = Class.forName(fragmentToShow).newInstance() as Fragment
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                }

                if (fragmentArguments != null) {
                    fragment?.arguments = fragmentArguments
                }

                if (fragment != null) {
                    ft.add(R.id.frame_container, fragment!!)
                    ft.commit()
                } else {
                    // Without a fragment there is nothing to show, so the activity closes.
                    onBackPressed()
                }
            } else {
                onBackPressed()
            }
        }

        setAction()
    }

    /**
     * Sets or clears the given window flag bits: with on true they are OR-ed in, otherwise they
     * are masked out with the inverse.
     */
    private fun setWindowFlag(bits: Int, on: Boolean) {
        val win = window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or bits
        } else {
            winParams.flags = winParams.flags and bits.inv()
        }
        win.attributes = winParams
    }

    override fun setTitle(title: String) {
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the hosted fragment too, because the fragment may have started the
        // request.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The app bar's up button acts like the back button; the super call still runs afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setAction() {
    }
}
