/*
 * Keeps one-time usage hints for each screen and shows them as indefinite snackbars until the user
 * confirms them. init reads the ids of confirmed hints from SharedSettings as JSON and registers
 * the hints under each screen key, so it must run before showNextHint or nothing is found.
 * showNextHint gives the first qualifying hint of a screen to showHint, which builds the custom
 * snackbar. Confirming writes the id back to the setting, and a per-screen flag stops a second
 * hint while one is visible.
 */
package com.peldavia.dbdesigner.views.hint

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.snackbar.Snackbar
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.databinding.SnackbarTipBinding
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.helpers.LangH
import com.peldavia.dbdesigner.helpers.StructureH
import com.peldavia.dbdesigner.utils.SharedSettings
import org.json.JSONObject

class HintManager {

    companion object{

        const val DESIGNER_FRAGMENT = "DesignerFragment"
        const val STRUCTURES_FRAGMENT = "StructuresFragment"
        /**
         * Keyed by screen key, then by hint id. Confirmations are stored by id alone, so ids must
         * be unique across all screens.
         */
        private val hints = HashMap<String,HashMap<String, Hint>>()
        /**
         * True while a hint snackbar is visible on that screen. Missing or false means a new hint
         * may be shown.
         */
        private val hintsCurrentShow = HashMap<String,Boolean>()
        /**
         * settingJson is the persisted form written back on confirmation, and settingMap mirrors
         * it for lookups.
         */
        private var settingJson = JSONObject()
        private var settingMap = HashMap<String,Boolean>()

        fun init(){
            try {
                settingJson = JSONObject(SharedSettings.get().applicationShowedHint)
                for (key in settingJson.keys()){
                    val show = settingJson.getBoolean(key)
                    settingMap[key] = show
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            hints[STRUCTURES_FRAGMENT] = hashMapOf<String,Hint>().also {
                it["1"] = Hint(
                    title = R.string.hint_swap_structures_title,
                    message = R.string.hint_swap_structures_description
                )
                it["2"] = Hint(
                    title = R.string.hint_add_structure_title,
                    message = R.string.hint_add_structure_description
                )
            }

            hints[DESIGNER_FRAGMENT] = hashMapOf<String,Hint>().also {
                it["3"] = Hint(
                    title = R.string.hint_drag_table_title,
                    message = R.string.hint_drag_table_description
                )
                it["4"] = Hint(
                    title = R.string.hint_hide_parts_interface_title,
                    message = R.string.hint_hide_parts_interface_description
                )
                it["5"] = Hint(
                    title = R.string.hint_stick_to_grid_title,
                    message = R.string.hint_stick_to_grid_description
                )
                it["6"] = Hint(
                    title = R.string.hint_zoom_to_start_title,
                    message = R.string.hint_zoom_to_start_description
                )
            }
        }

        fun showNextHint(view: View, windowKey:String){
            if(hintsCurrentShow[windowKey] == null||hintsCurrentShow[windowKey] == false) {
                // HashMap iteration order is unspecified, so when several hints qualify, which one
                // shows does not follow the id strings. showHint sets the flag before it returns,
                // so the inner check lets at most one hint through per call. An unknown windowKey
                // finds no map and shows nothing.
                hints[windowKey]?.forEach {
                    if (checkShowHintCondition(it.key) && hintsCurrentShow[windowKey] != true) showHint(
                        view,
                        windowKey,
                        it.key,
                        it.value
                    )
                }
            }
        }

        /**
         * Example: with two structures, hint 1 qualifies and hint 2 does not. With none, only hint
         * 2 does. Ids not listed return false.
         */
        fun checkShowHintCondition(id: String) :Boolean{
           // hints already confirmed by the user are never shown again
           if(settingMap[id] != null && settingMap[id] == true) return false
            return when(id){
                "1" -> StructureH.getCountAll() > 1
                "2" -> StructureH.getCountAll() == 0
                "3","4","5","6" -> true
                else -> false
            }
        }

        private fun showHint(view: View, windowKey: String, id:String, hint: Hint){

            // Empty text is used because the default content is replaced below. LENGTH_INDEFINITE
            // keeps the bar until it is confirmed or dismissed another way.
            val snackbar = Snackbar.make(view, "", Snackbar.LENGTH_INDEFINITE)
            val snackbarLayout = snackbar.getView()
            val params = snackbarLayout.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            snackbarLayout.setPadding(0,0,0,0)

            // view is cast to ViewGroup, so callers must pass a ViewGroup or this throws
            // ClassCastException. With attachToRoot false, the view is used only to build layout
            // params.
            val vb = DataBindingUtil.inflate<SnackbarTipBinding>(
                LayoutInflater.from( view.context),
                R.layout.snackbar_tip,
                view as ViewGroup,false
            )
            val snLayout : Snackbar.SnackbarLayout = snackbarLayout as Snackbar.SnackbarLayout
            // Removes the default message and action views so only the inflated tip layout
            // remains.
            snLayout.removeAllViews()

            vb.tvTitle.text = LangH.getLocaledString(hint.title)
            vb.tvMessage.text = LangH.getLocaledString(hint.message)
            vb.tvButtonIGotIt.text= LangH.getLocaledString(R.string.hint_button_i_got)
            snackbar.setBackgroundTint( ThemeManager.gColor(ThemeKeys.HINT_BACKGROUND))
            vb.tvTitle.setTextColor(ThemeManager.gColor(ThemeKeys.HINT_TITLE_COLOR))
            vb.tvMessage.setTextColor(ThemeManager.gColor(ThemeKeys.HINT_MESSAGE_COLOR))
            vb.tvButtonIGotIt.setTextColor(ThemeManager.gColor(ThemeKeys.HINT_BUTTON_COLOR))

            val rippleDrawable = ContextCompat.getDrawable(
                view.context,
                R.drawable.ripple_background
            ) as RippleDrawable
            // A single empty state set matches every state, so the ripple always uses this one
            // color.
            val rippleColor = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ThemeManager.gColor(ThemeKeys.HINT_BUTTON_RIPPLE_COLOR))
            )
            rippleDrawable.setColor(rippleColor)
            vb.tvButtonIGotIt.background= rippleDrawable

            // Storing the id in both settingJson and settingMap stops checkShowHintCondition from
            // offering it again, now and after a restart.
            vb.tvButtonIGotIt.setOnClickListener{
                settingJson.put(id,true)
                settingMap[id] = true
                hintsCurrentShow[windowKey] = false
                SharedSettings.get().applicationShowedHint = settingJson.toString()
                snackbar.dismiss()
            }
            snLayout.addView(vb.root, 0)
            // Any dismissal clears the flag, including one that does not come from the button. A
            // hint dismissed that way stays unconfirmed and can appear on the next showNextHint
            // call.
            snackbar.addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    hintsCurrentShow[windowKey] = false
                }
            })

            snackbar.show()
            // Set before showHint returns so the loop in showNextHint skips the remaining hints.
            hintsCurrentShow[windowKey] = true
        }
    }
}
