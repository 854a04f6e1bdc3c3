/*
 * Common base for the app's fragments. It routes the system back button through an overridable
 * onBackPressed hook and removes the fragment from ThemeManager's observers when it is destroyed.
 * Subclasses register themselves as theme observers and implement onThemeChanged. The small
 * helpers resolve colors, dimensions and the host window through the attached context or activity.
 */
package com.peldavia.dbdesigner.fragments

import android.os.Bundle
import android.view.Menu
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.ThemeManager.OnThemeChanged

abstract class BaseFragment : androidx.fragment.app.Fragment(), OnThemeChanged
{
    private var _tag : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _tag = javaClass.simpleName
        // The callback is bound to this fragment's lifecycle, so the dispatcher drops it once the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object: OnBackPressedCallback(true)
        {
            override fun handleOnBackPressed() {
                // A false result means the subclass consumed the press, and nothing else happens.
                if (!onBackPressed()) {
                    return
                }

                // let the activity handle back press without this callback
                isEnabled = false
                // With this callback disabled, the press reaches the next enabled callback or the
                // default back behavior. The callback is not re-enabled afterward.
                activity?.onBackPressed()
            }

        })
    }

    // Return false to consume the back press; the default true passes it on to the activity.
    open fun onBackPressed(): Boolean {
        return true
    }

    fun showProgress() {
    }

    fun hideProgress() {
    }

    fun openDriver() {

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.clear()
    }

    override fun onDestroy() {
        super.onDestroy()

        ThemeManager.get().removeObserverWithKey(this)
    }

    // requireContext throws IllegalStateException when the fragment is not attached.
    protected fun getColor(colorId: Int): Int {
        return ContextCompat.getColor(requireContext(), colorId)
    }

    // requireActivity throws IllegalStateException when there is no host activity.
    protected fun getWindow(): Window {
        return requireActivity().window
    }

      fun getDimension(resId: Int): Float {
          return resources.getDimension(resId)
      }
}
