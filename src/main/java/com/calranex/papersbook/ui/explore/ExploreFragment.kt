/*
 * Builds the Explore screen from four Firestore snapshot listeners, all started in onCreateView:
 * latest books, trending books, collections and categories. Each listener clears and refills its
 * own parallel lists, then builds a fresh adapter for its horizontal RecyclerView. Whichever
 * listener delivers a snapshot first hides the progress bar and reveals the content. The listeners
 * run in no fixed order. onDestroyView removes every listener before clearing the binding, so no
 * callback runs against a destroyed view.
 */
package com.calranex.papersbook.ui.explore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.calranex.papersbook.RechercheActivity
import com.calranex.papersbook.databinding.FragmentExploreBinding

class ExploreFragment : Fragment() {

        /**
         * Non-null only between onCreateView and onDestroyView. The setup methods check it before
         * touching views.
         */
        private var _binding: FragmentExploreBinding? = null

        private val firestore = FirebaseFirestore.getInstance()

        /**
         * Registrations are kept so onDestroyView can detach each listener. They are reassigned on
         * every onCreateView.
         */
        private var latestBooksListener: ListenerRegistration? = null
        private var trendingBooksListener: ListenerRegistration? = null
        private var collectionsListener: ListenerRegistration? = null
        private var categoriesListener: ListenerRegistration? = null

        /**
         * Throws if it is read outside the view's lifetime.
         */
        private val binding get() = _binding!!

        /**
         * Five parallel lists, one entry per book. An entry is added to all five at once, so the
         * same index always refers to the same book.
         */
        private val coverUrlsLatest = mutableListOf<String>()
        private val bookNamesLatest = mutableListOf<String>()
        private val sommaireLivresLatest = mutableListOf<String>()
        private val pdfUrlLatest = mutableListOf<String>()
        private val idLivreLatest = mutableListOf<String>()

        /**
         * nbr_item_collection holds the size of the matching entry in livresCollection. For
         * example, a collection listing 3 ids stores 3.
         */
        private val coverUrlsCollection = mutableListOf<String>()
        private val nameCollection = mutableListOf<String>()
        private val nbr_item_collection = mutableListOf<Int>()
        private val livresCollection = mutableListOf<List<String>>()

        /**
         * Same parallel-list rule as the latest-book lists.
         */
        private val coverUrlsTrending = mutableListOf<String>()
        private val bookNamesTrending = mutableListOf<String>()
        private val sommaireLivresTrending = mutableListOf<String>()
        private val pdfUrlTrending = mutableListOf<String>()
        private val idLivreTrending = mutableListOf<String>()

        private val nomCategories = mutableListOf<String>()


        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // Inflate the layout for this fragment using ViewBinding
            _binding = FragmentExploreBinding.inflate(inflater, container, false)
            val root: View = binding.root

            // The content stays hidden behind the spinner until the first snapshot arrives.
            binding.layoutContainer2.visibility = View.GONE
            binding.idProgressBarE.visibility = View.VISIBLE

            // Fetch data from Firestore
            fetchBooksLatestFromFirestore()
            // These calls return immediately. Results arrive later, in any order, through the
            // snapshot callbacks.
            fetchCollectionFromFirestore()
            fetchBooksTrendingFromFirestore()
            fetchBooksCategoriesFromFirestore()

            // The search view only acts as a button that opens RechercheActivity; no query is read
            // here.
            binding.searchView.setOnClickListener {
                // Create an intent to launch RechercheActivity
                val intent = Intent(requireContext(), RechercheActivity::class.java)

                // Start the RechercheActivity
                startActivity(intent)
            }

            return root
        }

        //Fetch Latest Books
    private fun fetchBooksLatestFromFirestore() {
        // A fixed string is matched against "hauteur", so the results do not depend on who is
        // signed in.
        val currentUserEmail = "author@mail.example"

        // Firestore calls this listener once with the initial results and again after every change
        // to matching documents. Each call rebuilds the row from scratch.
        latestBooksListener = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", currentUserEmail)
            .addSnapshotListener { snapshots, exception ->
                if (exception != null) {
                    // Handle error
                    Toast.makeText(
                        requireContext(),
                        "Erreur lors de la récupération des livres",
                        Toast.LENGTH_SHORT
                    ).show()
                    // On error the lists are left untouched, so the row keeps whatever the last
                    // snapshot produced.
                    return@addSnapshotListener
                }

                if (snapshots != null) {
                    // Clearing first keeps repeated snapshots from stacking duplicate entries.
                    coverUrlsLatest.clear()
                    bookNamesLatest.clear()
                    sommaireLivresLatest.clear()
                    pdfUrlLatest.clear()
                    idLivreLatest.clear()

                    // Every snapshot gives a new random pick. With fewer than 10 documents, all of
                    // them are kept. Filtering happens after the pick: for example, from 25
                    // documents 10 are picked, 2 lack pdfUrl, and 8 are shown.
                    val documents = snapshots.documents.shuffled().take(10) // Take 10 random books

                    for (doc in documents) {
                        val coverUrl = doc.getString("coverUrl")
                        val bookName = doc.getString("name")
                        val smallSummary = doc.getString("small_summary")
                        val pdfUrl = doc.getString("pdfUrl")
                        val id = doc.getString("id")

                        // A book missing any of the five fields is skipped entirely, which keeps
                        // the five lists aligned.
                        if (coverUrl != null && bookName != null && smallSummary != null && pdfUrl != null && id != null) {
                            coverUrlsLatest.add(coverUrl)
                            bookNamesLatest.add(bookName)
                            sommaireLivresLatest.add(smallSummary)
                            pdfUrlLatest.add(pdfUrl)
                            idLivreLatest.add(id)
                        }
                    }

                    // Setup RecyclerView with the shuffled data
                    setupRecyclerViewLatest()
                    // Any listener can reveal the content. A later empty snapshot still reveals an
                    // empty row.
                    binding.idProgressBarE.visibility = View.GONE // Hide ProgressBar
                    binding.layoutContainer2.visibility = View.VISIBLE // Show content
                }
            }
    }

    //Fetch Trending
    private fun fetchBooksTrendingFromFirestore() {
        val currentUserEmail = "author@mail.example"

        // Same query as the latest row, but shuffled separately, so the two rows can show
        // different picks.
        trendingBooksListener = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", currentUserEmail)
            .addSnapshotListener { snapshots, exception ->
                if (exception != null) {
                    // Handle error
                    Toast.makeText(
                        requireContext(),
                        "Erreur lors de la récupération des livres",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@addSnapshotListener
                }

                if (snapshots != null) {
                    coverUrlsTrending.clear()
                    bookNamesTrending.clear()
                    sommaireLivresTrending.clear()
                    pdfUrlTrending.clear()
                    idLivreTrending.clear()

                    val documents = snapshots.documents.shuffled().take(10) // Take 10 random books

                    for (doc in documents) {
                        val coverUrl = doc.getString("coverUrl")
                        val bookName = doc.getString("name")
                        val smallSummary = doc.getString("small_summary")
                        val pdfUrl = doc.getString("pdfUrl")
                        val id = doc.getString("id")

                        if (coverUrl != null && bookName != null && smallSummary != null && pdfUrl != null && id != null) {
                            coverUrlsTrending.add(coverUrl)
                            bookNamesTrending.add(bookName)
                            sommaireLivresTrending.add(smallSummary)
                            pdfUrlTrending.add(pdfUrl)
                            idLivreTrending.add(id)
                        }
                    }

                    // Setup RecyclerView with the shuffled trending data
                    setupRecyclerViewTrending()
                    binding.idProgressBarE.visibility = View.GONE // Hide ProgressBar
                    binding.layoutContainer2.visibility = View.VISIBLE // Show content
                }
            }
    }

    //Fetch The Collections
    private fun fetchCollectionFromFirestore() {
        val collectionsCollectionRef = firestore.collection("collections")

        // Reads every document in "collections" with no filter. The listener re-fires on any
        // change.
        collectionsListener = collectionsCollectionRef.addSnapshotListener { value, e ->
            if (e != null) {
                // Handle the error
                Toast.makeText(requireContext(), "Erreur lors de la récupération des collections", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            if (value != null) {
                // Clear the lists before adding new data
                coverUrlsCollection.clear()
                nameCollection.clear()
                nbr_item_collection.clear()
                livresCollection.clear()

                for (document in value.documents) {
                    val imageUrl = document.getString("cover_img")
                    val nameCollections = document.getString("nom")
                    // as? gives null when "livres" is missing or is not a list, and the document
                    // is then skipped. Because of generic erasure, the element types are not
                    // checked here.
                    val listLivresTicked = document.get("livres") as? List<String>
                    val numberOfBooks = listLivresTicked?.size ?: 0 // Use the size of the list of books

                    // A collection needs a cover, a name and a book list to be shown. An empty
                    // book list still passes and is stored with a count of 0.
                    if (imageUrl != null && nameCollections != null && listLivresTicked != null) {
                        coverUrlsCollection.add(imageUrl)
                        nameCollection.add(nameCollections)
                        nbr_item_collection.add(numberOfBooks)
                        livresCollection.add(listLivresTicked) // Store the entire list of books
                    }
                }

                // Update the RecyclerView with the new data
                setupRecyclerViewCollection()
                binding.idProgressBarE.visibility = View.GONE // Hide ProgressBar
                binding.layoutContainer2.visibility = View.VISIBLE // Show content
            }
        }
    }

    //Fetch The Categories
    private fun fetchBooksCategoriesFromFirestore() {
        val categoriesCollectionRef = firestore.collection("catégories")

        categoriesListener = categoriesCollectionRef.addSnapshotListener { value, error ->
            if (error != null) {
                // Handle the error
                Toast.makeText(
                    requireContext(),
                    "Erreur lors de la récupération des catégories",
                    Toast.LENGTH_LONG
                ).show()
                // A category error hides the spinner but does not reveal the content. Another
                // listener may still reveal it.
                binding.idProgressBarE.visibility = View.GONE
                return@addSnapshotListener
            }

            if (value != null) {
                // Clear the existing categories list to avoid duplicates
                nomCategories.clear()

                // Collect all the categories first
                for (document in value.documents) {
                    val nameCategory = document.getString("nom")

                    // Missing or empty names are dropped. Duplicate names are kept, so they appear
                    // twice.
                    if (!nameCategory.isNullOrEmpty()) {
                        nomCategories.add(nameCategory)
                    }
                }

                // Once all categories are collected, update the RecyclerView
                setupRecyclerViewCategorie()
                binding.idProgressBarE.visibility = View.GONE
                binding.layoutContainer2.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Appends without clearing, so calling this after a snapshot adds to the names already
     * present. It then rebuilds the adapter and reveals the content.
     */
    private fun updateUI(categoriesWithBooks: List<String>) {
            nomCategories.addAll(categoriesWithBooks) // Add new categories
            setupRecyclerViewCategorie() // Update the RecyclerView

        binding.idProgressBarE.visibility = View.GONE // Hides the ProgressBar
        binding.layoutContainer2.visibility = View.VISIBLE // Shows the hidden content
        }

    /**
     * The adapter wraps the fragment's own lists rather than copies of them. A new adapter and
     * layout manager replace the old ones on every snapshot.
     */
    private fun setupRecyclerViewCollection() {
        val adapter = CollectionBookAdapter(coverUrlsCollection, nameCollection, nbr_item_collection, livresCollection)

        // Ensure the RecyclerView is properly initialized
        if (_binding != null) {
            // Set the layout manager for the RecyclerView
            binding.idrecyclerViewCollectionDashboard.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.HORIZONTAL,
                false
            )
            binding.idrecyclerViewCollectionDashboard.adapter = adapter
        }
    }

    /**
     * Builds the latest-books row from the five parallel lists, in their stored order.
     */
    private fun setupRecyclerViewLatest() {
        val adapter = LatestBookAdapter(
            coverUrlsLatest,
            bookNamesLatest,
            sommaireLivresLatest,
            pdfUrlLatest,
            idLivreLatest
        )
        // Ensure the RecyclerView is properly initialized
        if (_binding != null) {

            binding.recyclerViewLatestSummaries.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerViewLatestSummaries.adapter = adapter
        }
    }

    /**
     * Same setup as the latest row, but reads the trending lists and binds rvTrending.
     */
    private fun setupRecyclerViewTrending() {
        val adapter = TrendingBookAdapter(
            coverUrlsTrending,
            bookNamesTrending,
            sommaireLivresTrending,
            pdfUrlTrending,
            idLivreTrending
        )

        if (_binding != null) {
        // Set the layout manager for the RecyclerView
        binding.rvTrending.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.rvTrending.adapter = adapter
        }
    }

    /**
     * Category names go to AbonnementBookAdapterExplore, which opens the category detail screen on
     * tap.
     */
    private fun setupRecyclerViewCategorie() {
        val adapter = AbonnementBookAdapterExplore(nomCategories)

        // Ensure the RecyclerView is properly initialized
        if (_binding != null) {
            // Set the layout manager for the RecyclerView
            binding.recyclerViewAbonnementExplore.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.recyclerViewAbonnementExplore.adapter = adapter
        }
    }

        /**
         * Listeners are removed before _binding is set to null, so no callback can reach a cleared
         * binding. New listeners are registered on the next onCreateView.
         */
        override fun onDestroyView() {
            super.onDestroyView()
            // Detach the snapshot listeners
            latestBooksListener?.remove()
            trendingBooksListener?.remove()
            collectionsListener?.remove()
            categoriesListener?.remove()

            _binding = null
        }
}
