/*
 * First onboarding step: it inflates its layout and, when continue is tapped, follows the
 * navigation action to step two.
 */
package com.calranex.papersbook.presentation.etape1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.calranex.papersbook.R
import com.calranex.papersbook.databinding.FragmentEtape1Binding

class Etape1Fragment : Fragment() {

    /**
     * The fragment outlives its view, so the binding is cleared in onDestroyView; the non-null
     * getter throws if it is used outside the view's lifetime.
     */
    private var _binding: FragmentEtape1Binding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEtape1Binding.inflate(inflater, container, false)

        // Passer à l'étape 2
        binding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.action_step1Fragment_to_step2Fragment)
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
