/*
 * Builds the library screen: a settings button opens ProfilSettingActivity, a search button opens
 * RechercheActivity, and a three-page ViewPager2 fed by LibrairiePagerAdapter is linked to a
 * TabLayout through TabLayoutMediator. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.calranex.papersbook.ui.librairie

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calranex.papersbook.ProfilSettingActivity
import com.calranex.papersbook.RechercheActivity
import com.calranex.papersbook.databinding.FragmentLibrairieBinding

class LibrairieFragment : Fragment() {

    private var _binding: FragmentLibrairieBinding? = null
    /**
     * Throws if read after onDestroyView has set _binding to null, so it must only be used while
     * the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLibrairieBinding.inflate(inflater, container, false)

        val root: View = binding.root

        //ouvrir profil setting

        binding.idSetting.setOnClickListener {
            val intent = Intent(context, ProfilSettingActivity::class.java)
            // Démarrer l'activité
            startActivity(intent)

        }
        // Ouvrir la recherche

        binding.idButtonSearch.setOnClickListener {
            val intent = Intent(requireContext(), RechercheActivity::class.java)
            startActivity(intent)
        }

// Configurer ViewPager2 et TabLayout
        val viewPager: ViewPager2 = binding.viewPager
        val tabLayout: TabLayout = binding.tabLayout



        // Configurer l'adaptateur pour ViewPager2
        val adapter = LibrairiePagerAdapter(this)
        // The adapter is built from this fragment, so the pages are child fragments tied to its
        // lifecycle.
        viewPager.adapter = adapter

        // Lier le TabLayout au ViewPager2
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            when (position) {
                // Tab labels go by position and must stay in the same order as
                // LibrairiePagerAdapter.createFragment: 0 bookmarks, 1 history, 2 requests.
                0 -> tab.text = "Favoris"
                1 -> tab.text = "Historique"
                2 -> tab.text = "Recherches"
            }
        }.attach()

        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop holding views
        // that are gone.
        _binding = null
    }
}
