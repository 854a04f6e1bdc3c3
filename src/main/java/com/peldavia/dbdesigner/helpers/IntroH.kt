/*
 * Supplies a fixed onboarding list of six Intro entries with ids 1 to 6. Each entry pairs title
 * and description string resources with a JSON asset name and a drawable. getDidNotShow rebuilds
 * that list and keeps only the entries whose id is absent from the given set, in the same order.
 */
package com.peldavia.dbdesigner.helpers

import com.peldavia.dbdesigner.R
import com.peldavia.dbdesigner.entities.Intro

object IntroH {
    fun getIntroItems(): ArrayList<Intro> {
        val items = ArrayList<Intro>()
        items.clear()
        items.add(Intro(1, R.string.intro_item_first_title, R.string.intro_item_first_description, "create_structure.json", R.drawable.ic_intro_logo))
        items.add(Intro(2, R.string.intro_item_fast_title, R.string.intro_item_fast_description, "add_table.json", R.drawable.ic_intro_fast))
        items.add(Intro(3, R.string.intro_item_free_title, R.string.intro_item_free_description, "move_table.json", R.drawable.ic_intro_free))
        items.add(Intro(4, R.string.intro_item_powerful_title, R.string.intro_item_powerful_description, "edit_table.json", R.drawable.ic_intro_powerful))
        items.add(Intro(5, R.string.intro_item_secure_title, R.string.intro_item_secure_description, "add_row.json", R.drawable.ic_intro_secure))
        items.add(Intro(6, R.string.intro_item_light_title, R.string.intro_item_light_description, "rows_positions.json", R.drawable.ic_intro_light))
        return items
    }

    /**
     * With showed = {1, 2, 5} it returns entries 3, 4 and 6; with an empty set it returns all six.
     */
    fun getDidNotShow(showed: HashSet<Long>): ArrayList<Intro> {
        val introList = getIntroItems()
        val didNotShow = ArrayList<Intro>()
        for (intro in introList) {
            if (!showed.contains(intro.id)) {
                didNotShow.add(intro)
            }
        }
        return didNotShow
    }
}
