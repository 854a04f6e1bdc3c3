/*
 * Pager adapter for the intro slides. Each page inflates intro_item, fills the icon, title and
 * description from the Intro at that position, applies theme colors and top padding, and adds
 * itself to the container. The page view itself is the key object, which isViewFromObject and
 * destroyItem rely on. introItems must be assigned before the pager asks for pages, since getCount
 * reads its size.
 */
package com.peldavia.dbdesigner.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.PagerAdapter
import com.peldavia.dbdesigner.DbMakerApplication
import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.ThemeManager
import com.peldavia.dbdesigner.U
import com.peldavia.dbdesigner.entities.Intro
import com.peldavia.dbdesigner.enums.ThemeKeys
import com.peldavia.dbdesigner.views.TextViewE
import java.io.IOException

class IntroSlidesAdapter : PagerAdapter {
    var layoutInflater: LayoutInflater
    var introItems: List<Intro> = ArrayList()

    /**
     * Without an inflater argument, the inflater is taken from the application context rather than
     * from an activity.
     */
    constructor() {
        layoutInflater =
            DbMakerApplication.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(layoutInflater: LayoutInflater) {
        this.layoutInflater = layoutInflater
    }

    override fun isViewFromObject(
        view: View,
        `object`: Any
    ): Boolean {
        return view == `object`
    }

    override fun instantiateItem(
        container: ViewGroup,
        position: Int
    ): Any {
        val v = layoutInflater.inflate(R.layout.intro_item, container, false)
        val ivIcon = v.findViewById<AppCompatImageView>(R.id.ivIcon)
        val tvTitle = v.findViewById<TextViewE>(R.id.tvTitle)
        val tvDescription = v.findViewById<TextViewE>(R.id.tvDescription)
        // The Intro id is kept as the default tag, and the creation time is stored as a keyed tag
        // under the view's own id.
        v.tag = introItems[position].id
        v.setTag(v.id, System.currentTimeMillis())
        ivIcon.setImageResource(introItems[position].imageIcon)
        tvTitle.setTextId(introItems[position].title)
        tvDescription.setTextId(introItems[position].description)
        v.setPadding(0, U.convertDpToPixels(20f), 0, 0)
        tvTitle.setTextColor(ThemeManager.gColor(ThemeKeys.INTRO_TITLE))
        tvDescription.setTextColor(ThemeManager.gColor(ThemeKeys.INTRO_TEXT))
        container.addView(v)
        return v
    }

    /**
     * Loads an image from the assets folder intro/en; an IOException is printed and the method
     * returns null.
     */
    fun getDrawable(name: String): Drawable? {
        var drawable: Drawable? = null
        try {
            val ims = DbMakerApplication.context.assets.open("intro/en/$name")
            drawable = Drawable.createFromStream(ims, null)
            ims.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        return drawable
    }

    override fun getCount(): Int {
        return introItems.size
    }

    override fun destroyItem(
        container: ViewGroup,
        position: Int,
        `object`: Any
    ) {
        // The cast to View holds because instantiateItem returns the inflated page as its key.
        container.removeView(`object` as View)
    }
}
