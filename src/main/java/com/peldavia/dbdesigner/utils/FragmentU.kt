/*
 * Builds a fragment tag from a BaseFragment subclass's simple class name.
 */
package com.peldavia.dbdesigner.utils

import com.peldavia.dbdesigner.fragments.BaseFragment
import kotlin.reflect.KClass

object FragmentU {

    fun getNameTag(_class: KClass<out BaseFragment>): String {
        return _class.java.simpleName
    }
}
