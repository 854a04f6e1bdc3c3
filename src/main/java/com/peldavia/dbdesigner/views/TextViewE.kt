/*
 * A text view whose text comes from a string resource and is reloaded in the app's current
 * language whenever that language changes. Each constructor registers the view with Lang as a
 * locale observer and reads the android:text resource id from XML, if there is one. Both
 * setStringResId and onLocaleChange look the string up again.
 */
package com.peldavia.dbdesigner.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.peldavia.dbdesigner.Lang
import com.peldavia.dbdesigner.utils.ResourceUtil
import java.util.Locale

class TextViewE : AppCompatTextView, Lang.OnLocaleChange {

    /**
     * Resource id of the text. 0 and -1 both mean none, and then the displayed text is left alone.
     */
    private var stringResId = 0

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    fun setTextId(stringResId: Int) {
        setStringResId(stringResId)
    }

    fun setText(text: String) {
        super.setText(text)
    }

    fun setStringResId(stringResId: Int) {
        this.stringResId = stringResId
        setText(Lang.get().locale)
    }

    private fun init(attrs: AttributeSet?) {
        Lang.get().addObserver(this)

        stringResId = 0
        if (attrs != null) {
            val attributes = intArrayOf(android.R.attr.id, android.R.attr.text)
            val ta: TypedArray = context.obtainStyledAttributes(attrs, attributes)
            stringResId = try {
                // Index 1 matches android.R.attr.text in the attributes array. If no text is
                // given, or the text is a literal rather than a reference, the result is -1, so
                // the view keeps whatever the superclass set.
                ta.getResourceId(1, -1)
            } finally {
                ta.recycle()
            }
        }
        setText(Lang.get().locale)
    }

    private fun setText(locale: Locale?) {
        if (stringResId != 0 && stringResId != -1) {
            // The string is looked up through resources localized for Lang's current locale, so
            // the same id shows different text in each language.
            val resources = ResourceUtil.getLocalizedResources(
                context,
                Lang.get().locale
            )
            setText(resources.getString(stringResId))
        }
    }

    override fun onLocaleChange(locale: Locale) {
        setText(locale)
    }
}
