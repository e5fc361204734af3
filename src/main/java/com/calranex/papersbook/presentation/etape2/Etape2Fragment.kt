/*
 * Shows a list of categories loaded from Firestore, keeping only those that have at least one
 * book, and lets the user toggle which ones to follow. onCreateView binds the views and starts
 * fetchCategories. fetchCategories runs its queries on the IO dispatcher and passes the filtered
 * list to setupRecyclerView on the main thread. The adapter's click callback adds or removes
 * entries in selectedCategories. The Continue button then stores those names in shared preferences
 * and opens MainActivity.
 */
package com.calranex.papersbook.presentation.etape2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.calranex.papersbook.MainActivity
import com.calranex.papersbook.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class Etape2Fragment : Fragment() {

    private lateinit var categoryRecyclerView: RecyclerView
    private lateinit var continueButton: Button
    /**
     * Shared between the adapter callback, which toggles entries, and saveSelectedCategories,
     * which reads them. Toggling uses contains and remove, so it depends on how Category defines
     * equality.
     */
    private val selectedCategories = mutableListOf<Category>()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * Made visible when the fetch starts and hidden again on both the success and failure paths.
     */
    lateinit var progressBarPre: ProgressBar

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_etape2, container, false)
        categoryRecyclerView = view.findViewById(R.id.categoryRecyclerView)
        continueButton = view.findViewById(R.id.continueButton)

        progressBarPre = view.findViewById(R.id.progressBarPre)

        // Charger les catégories depuis Firestore
        fetchCategories()

        // Naviguer vers l'activité principale lorsqu'on clique sur le bouton "Continuer"
        continueButton.setOnClickListener {
            // Runs before finish(), so requireContext() in saveSelectedCategories still finds the
            // fragment attached.
            saveSelectedCategories()
            val intent = Intent(requireContext(), MainActivity::class.java)
            startActivity(intent)
            requireActivity().finish()
        }

        return view
    }

    private fun fetchCategories() {
        progressBarPre.visibility = View.VISIBLE // Afficher la barre de progression

        // Tied to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // mid-fetch.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Charger les catégories depuis Firestore
                val categoriesSnapshot = firestore.collection("catégories")
                    .get()
                    .await()

                val categoriesWithBooks = mutableListOf<Category>()

                // Vérifier les livres pour chaque catégorie
                for (doc in categoriesSnapshot) {
                    // A document without a string "nom" field is skipped instead of failing the
                    // whole load.
                    val categoryName = doc.getString("nom") ?: continue

                    try {
                        // limit(1) is enough because only the existence of a book matters. Each
                        // category triggers one awaited query in sequence, so 10 categories means
                        // 10 round trips before anything is shown.
                        val booksSnapshot = firestore.collection("livres")
                            .whereEqualTo("genre", categoryName)
                            .limit(1)
                            .get()
                            .await()

                        if (!booksSnapshot.isEmpty) {
                            categoriesWithBooks.add(Category(categoryName))
                        }
                    } catch (e: Exception) {
                        // A failed check drops only this category, and the loop carries on with
                        // the next one.
                        println("Erreur lors de la vérification des livres dans la catégorie '$categoryName': $e")
                    }
                }

                // Mettre à jour l'interface utilisateur sur le thread principal
                withContext(Dispatchers.Main) {
                    // If the fragment has been detached by now, the results are discarded.
                    if (isAdded) { // Vérifie que le fragment est attaché avant de l'utiliser
                        setupRecyclerView(categoriesWithBooks)
                        progressBarPre.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // Reached when the category query itself fails, so no list is shown.
                withContext(Dispatchers.Main) {
                    progressBarPre.visibility = View.GONE
                    Toast.makeText(requireContext(), "Erreur lors de la récupération des catégories.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Builds a new adapter on each call. Selection state stays in the fragment, not the adapter.
     */
    internal fun setupRecyclerView(categories: List<Category>) {
        // L'adaptateur utilisera les données réelles de Firestore
        val adapter = CategoryAdapter(categories) { category ->
            if (selectedCategories.contains(category)) {
                selectedCategories.remove(category)
            } else {
                selectedCategories.add(category)
            }
        }

        categoryRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        categoryRecyclerView.adapter = adapter
    }

    private fun saveSelectedCategories() {
        val sharedPreferences = requireContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Names are stored as a set, so duplicates collapse and order is lost. If nothing is
        // selected, an empty set is stored.
        editor.putStringSet("selected_categories", selectedCategories.map { it.name }.toSet())
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()

        // Afficher un message de confirmation
        Toast.makeText(requireContext(), "Abonnements enregistrés!", Toast.LENGTH_SHORT).show()
    }
}
