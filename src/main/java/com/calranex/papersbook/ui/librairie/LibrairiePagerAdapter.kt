/*
 * Supplies the library's three pages to the ViewPager2: bookmarks at 0, history at 1, requests at
 * 2. Any other position throws.
 */
package com.calranex.papersbook.ui.librairie

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class LibrairiePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * Must match the positions createFragment handles and the tabs LibrairieFragment labels.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> BookmarkFragment()
            1 -> HistoryFragment()
            2-> RequestsFragment()
            else -> throw IllegalStateException("Position inconnue: $position")
        }
    }
}
