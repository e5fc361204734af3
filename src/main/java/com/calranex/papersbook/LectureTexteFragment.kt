/*
 * Shows a text saved under the "full_text" key of the "LecturePrefs" shared preferences in a
 * scrollable text view, or a placeholder image when nothing was saved. The binding exists only
 * between onCreateView and onDestroyView, and onViewCreated runs inside that window. It shows the
 * progress bar first and then settles on exactly one of the image or the text view. The view model
 * is taken from the host activity in onAttach, so other fragments of the same activity share that
 * instance.
 */
package com.calranex.papersbook

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.calranex.papersbook.com.seed.papersbook.LectureViewModel
import com.calranex.papersbook.databinding.FragmentLectureTexteBinding

class LectureTexteFragment : Fragment() {

    private var _binding: FragmentLectureTexteBinding? = null
    /**
     * This accessor throws if used before onCreateView or after onDestroyView, because _binding is
     * null outside that window.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: LectureViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLectureTexteBinding.inflate(inflater, container, false)
        val root: RelativeLayout = binding.root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.idProgressBarText.visibility = View.VISIBLE
        binding.scrollableTextView.visibility = View.GONE

        // Récupérer les préférences partagées
        val sharedPref = requireActivity().getSharedPreferences("LecturePrefs", Context.MODE_PRIVATE)

        // Récupérer le texte sauvegardé
        val savedText = sharedPref.getString("full_text", "")

        // Vérifier si le texte est vide
        val safeSavedText = savedText.orEmpty()
        // A stored null and a missing key both end up here as an empty string, so both show the
        // image instead of the text.
        if (safeSavedText.isEmpty()) {
            binding.imageLostLectureTexte.visibility = View.VISIBLE
            binding.idProgressBarText.visibility = View.GONE
            binding.scrollableTextView.visibility = View.GONE


        } else {
            binding.idProgressBarText.visibility = View.GONE
            binding.scrollableTextView.visibility = View.VISIBLE
            binding.scrollableTextView.text = safeSavedText
         }
        // These lines repeat the final state the branch above already set: the progress bar is
        // hidden, and the text view is visible only for non-empty text.
        binding.idProgressBarText.visibility = View.GONE
        binding.scrollableTextView.visibility = if (safeSavedText.isEmpty()) View.GONE else View.VISIBLE

     }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Initialisation du ViewModel
        viewModel = ViewModelProvider(requireActivity()).get(LectureViewModel::class.java)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment instance
        // lives on, for example on the back stack.
        _binding = null
    }
}
