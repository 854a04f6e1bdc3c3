/*
 * Extension functions that apply ThemeManager colors to an EditText, plus interface and lambda
 * shortcuts for after-text-change callbacks. applyCurrentTheme and applyCurrentToolbarTheme only
 * pick a set of five ThemeKeys and pass them to applyColors. applyColors sets the text, hint and
 * highlight colors directly and delegates the cursor and the three selection handles to the
 * set*Color helpers. Those helpers use the public drawable getters and setters on API 29 (Q) and
 * later; below that they reach TextView's private fields by reflection. Each helper catches its
 * own exceptions, so a missing field only leaves that one part uncolored. applyColors also
 * installs a focus listener that swaps the background tint between the hint and text colors.
 */
package com.peldavia.dbdesigner.extenders

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.peldavia.dbdesigner.C
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.enums.ThemeKeys

import java.lang.reflect.Field

/**
 * Wraps the listener in a TextWatcher that forwards only afterTextChanged. Each call registers
 * another watcher, so calling it twice makes both fire on every edit.
 */
fun EditText.addAfterTextChangedListener(listener: AfterTextChangedListener) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            listener.afterTextChanged(s)
        }

        // TextWatcher requires these two callbacks; they are left empty on purpose.
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Lambda form of the same forwarding. Every call adds a new watcher, and no handle is kept that
 * could remove it later.
 */
fun EditText.addAfterTextChangedListener(body: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            body.invoke(s)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

/**
 * Theme for the editor body: the five keys map in order to the text, hint, highlight, cursor and
 * handle parameters of applyColors.
 */
fun EditText.applyCurrentTheme() {
    applyColors(
        ThemeKeys.VIEW_EDIT_TEXT_TEXT,
        ThemeKeys.VIEW_EDIT_TEXT_HINT,
        ThemeKeys.VIEW_EDIT_TEXT_HIGHLIGHT,
        ThemeKeys.VIEW_EDIT_TEXT_CURSOR,
        ThemeKeys.VIEW_EDIT_TEXT_POINTER
    )
}

/**
 * Same mapping as applyCurrentTheme, but with the toolbar variants of each key.
 */
fun EditText.applyCurrentToolbarTheme() {
    applyColors(
        ThemeKeys.VIEW_EDIT_TEXT_TOOLBAR_TEXT,
        ThemeKeys.VIEW_EDIT_TEXT_TOOLBAR_HINT,
        ThemeKeys.VIEW_EDIT_TEXT_TOOLBAR_HIGHLIGHT,
        ThemeKeys.VIEW_EDIT_TEXT_TOOLBAR_CURSOR,
        ThemeKeys.VIEW_EDIT_TEXT_TOOLBAR_POINTER
    )
}

/**
 * Every color is read from ThemeManager at call time, so calling this again after a theme change
 * applies the new values.
 */
fun EditText.applyColors(
    textColor: ThemeKeys,
    hintColor: ThemeKeys,
    highlightColor: ThemeKeys,
    cursorColor: ThemeKeys,
    cursorPointerColor: ThemeKeys
) {

    setTextColor(ThemeManager.get().getColor(textColor))
    setHintTextColor(ThemeManager.get().getColor(hintColor))
    setHighlightColor(ThemeManager.get().getColor(highlightColor))

    // The cursor is colored on every path. The three handles share cursorPointerColor and are
    // skipped when C.IS_IT_MIUI is true.
    setCursorColor(ThemeManager.get().getColor(cursorColor))
    if (!C.IS_IT_MIUI) {
        setCursorPointerColor(ThemeManager.get().getColor(cursorPointerColor))
        setPointerLeftColor(ThemeManager.get().getColor(cursorPointerColor))
        setPointerRightColor(ThemeManager.get().getColor(cursorPointerColor))
    }
    // The underline starts in the hint color. If background is null, the safe call means nothing
    // is tinted.
    background?.setColorFilter(ThemeManager.get().getColor(hintColor), PorterDuff.Mode.SRC_ATOP)
    // This assignment replaces any focus listener set earlier on this EditText. The background
    // turns to the text color while the view is focused and back to the hint color on blur.
    // ThemeManager is read again on every focus change.
    onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
        if (hasFocus) {
            (v.background)?.setColorFilter(
                ThemeManager.get().getColor(textColor),
                PorterDuff.Mode.SRC_ATOP
            )
        } else {
            v.background?.setColorFilter(
                ThemeManager.get().getColor(hintColor),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }
}

/**
 * Tints the text cursor. On any exception it prints a message and a stack trace and returns, so
 * applyColors still goes on to the handles.
 */
@SuppressLint("PrivateApi")
fun EditText.setCursorColor(color: Int) {
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // A null cursor drawable throws here, and the catch below handles it.
            val cursorDrawable = textCursorDrawable!!
            // SRC_ATOP keeps the drawable's own alpha shape and replaces its color.
            cursorDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            // Assigning the filtered drawable back hands it to the view through the public setter.
            textCursorDrawable = cursorDrawable
        } else {
            // Before API 29 the drawable is only reachable through a private TextView field
            val resField = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            resField.isAccessible = true
            // Reads the cursor's resource id so that a fresh copy can be loaded and tinted.
            val mCursorDrawableRes = resField.getInt(this)
            val tintedCursorDrawable = DrawableCompat.wrap(
                AppCompatResources.getDrawable(
                    context!!,
                    mCursorDrawableRes
                )!!
            )
            // Below Q the cursor gets a DrawableCompat tint, whereas the handle helpers below
            // apply a color filter instead.
            DrawableCompat.setTint(tintedCursorDrawable, color)
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            // The editor object is typed as Any, and its fields are looked up on its runtime class
            // through javaClass.
            val mEditor: Any = editorField.get(this)
            val cursorField: Field = mEditor.javaClass.getDeclaredField("mCursorDrawable")
            cursorField.isAccessible = true
            // Both slots of the editor's cursor-drawable array receive the same tinted drawable.
            cursorField.set(mEditor, arrayOf(tintedCursorDrawable, tintedCursorDrawable))
        }
    } catch (e: Exception) {
        println("Theme did not applied setCursorColor")
        e.printStackTrace()
    }
}

/**
 * Uses the same two-path scheme as setCursorColor, here for the center selection handle. Below Q
 * it loads the handle resource, applies an SRC_ATOP filter and stores the result in the editor's
 * mSelectHandleCenter.
 */
@SuppressLint("PrivateApi")
fun EditText.setCursorPointerColor(color: Int) {
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // A null handle throws into the catch. Otherwise the filtered drawable is assigned
            // back through the public setter.
            val handle = textSelectHandle!!
            handle.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            textSelectHandle = handle
        } else {
            // Before API 29 the handle is only reachable through private TextView/Editor fields
            val resField: Field = TextView::class.java.getDeclaredField("mTextSelectHandleRes")
            resField.isAccessible = true
            val mTextSelectHandleRes: Int = resField.getInt(this)
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val mEditor: Any = editorField.get(this)
            val mSelectHandleCenter: Drawable =
                ContextCompat.getDrawable(context, mTextSelectHandleRes)!!
            mSelectHandleCenter.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            val handleField: Field = mEditor.javaClass.getDeclaredField("mSelectHandleCenter")
            handleField.isAccessible = true
            handleField.set(mEditor, mSelectHandleCenter)
        }
    } catch (e: Exception) {
        println("Theme did not applied setCursorPointerColor")
        e.printStackTrace()
    }
}

@SuppressLint("PrivateApi")
fun EditText.setPointerLeftColor(color: Int) {
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val handle = textSelectHandleLeft!!
            handle.colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            textSelectHandleLeft = handle
        } else {
            // Before API 29 the handle is only reachable through private TextView/Editor fields
            val resField: Field = TextView::class.java.getDeclaredField("mTextSelectHandleLeftRes")
            resField.isAccessible = true
            val mTextSelectHandleLeftRes: Int = resField.getInt(this)
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val mEditor: Any = editorField.get(this)
            val mSelectHandleLeft: Drawable =
                ContextCompat.getDrawable(context, mTextSelectHandleLeftRes)!!
            mSelectHandleLeft.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            val handleField: Field = mEditor.javaClass.getDeclaredField("mSelectHandleLeft")
            handleField.isAccessible = true
            handleField.set(mEditor, mSelectHandleLeft)
        }
    } catch (e: Exception) {
        println("Theme did not applied setPointerLeftColor")
        e.printStackTrace()
    }
}

@SuppressLint("PrivateApi")
fun EditText.setPointerRightColor(color: Int) {
    try {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            val handle = textSelectHandleRight!!
            handle.colorFilter =
                PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            textSelectHandleRight = handle
        } else {
            // Before API 29 the handle is only reachable through private TextView/Editor fields
            val resField: Field = TextView::class.java.getDeclaredField("mTextSelectHandleRightRes")
            resField.isAccessible = true
            val mTextSelectHandleRightRes: Int = resField.getInt(this)
            val editorField: Field = TextView::class.java.getDeclaredField("mEditor")
            editorField.isAccessible = true
            val mEditor: Any = editorField.get(this)
            val mSelectHandleRight: Drawable =
                ContextCompat.getDrawable(context, mTextSelectHandleRightRes)!!
            mSelectHandleRight.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
            val handleField: Field = mEditor.javaClass.getDeclaredField("mSelectHandleRight")
            handleField.isAccessible = true
            handleField.set(mEditor, mSelectHandleRight)
        }
    } catch (e: Exception) {
        println("Theme did not applied setPointerRightColor")
        e.printStackTrace()
    }
}
