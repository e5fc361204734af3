package com.calranex.papersbook.ui.librairie

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calranex.papersbook.Book
import com.calranex.papersbook.databinding.FragmentBookmarkBinding

class BookmarkFragment : Fragment() {

    private var _binding: FragmentBookmarkBinding? = null
    /**
     * This is only valid between onCreateView and onDestroyView, and reading it while _binding is
     * null throws NullPointerException.
     */
    private val binding get() = _binding!!
    private val firestore = FirebaseFirestore.getInstance()
    private lateinit var bookmarkAdapter: BookmarkAdapter
    private var favoriteBooksListener: ListenerRegistration? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBookmarkBinding.inflate(inflater, container, false)

        // Initialiser l'adaptateur et le RecyclerView
        binding.recyclerViewFavoris.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty so the RecyclerView is never without one while the Firestore
        // results are pending.
        bookmarkAdapter = BookmarkAdapter(emptyList())
        binding.recyclerViewFavoris.adapter = bookmarkAdapter

        // Charger les livres favoris
        loadFavoriteBooks()

        return binding.root
    }

    private fun loadFavoriteBooks() {
        // Récupérer les IDs des favoris depuis SharedPreferences
        val sharedPreferences = requireContext().getSharedPreferences("FAVORITES", Context.MODE_PRIVATE)
        // A missing key falls back to "[]", which parses to an empty list and leads to the
        // empty-state branch.
        val savedFavorites = sharedPreferences.getString("BOOK_IDS", "[]") ?: "[]"

        // Convertir les IDs en une liste de chaînes
        val gson = Gson()
        // TypeToken keeps the List<String> element type that erasure would otherwise lose.
        // Malformed JSON makes fromJson throw.
        val favoritesList = gson.fromJson<List<String>>(savedFavorites, object : TypeToken<List<String>>() {}.type)

        // Vérifier si la liste des favoris est vide
        if (favoritesList.isEmpty()) {
            binding.imageFavorisBook.visibility = View.VISIBLE
            binding.idCardviewBookmark.visibility = View.GONE
            // An empty list returns before the query, so no snapshot listener is registered and
            // onDestroyView has nothing to remove.
            return
        }

        // Firestore takes at most 30 values in one whereIn, so the IDs are asked for 30 at a time
        // and the list shows the books of every query together.
        val chunks = favoritesList.chunked(30)
        val booksByChunk = MutableList(chunks.size) { emptyList<Book>() }
        val registrations = chunks.mapIndexed { index, chunk ->
            // Requête Firestore pour récupérer les livres correspondant aux IDs favoris
            firestore.collection("livres")
                .whereIn("id", chunk)
                .addSnapshotListener { snapshot, exception ->
                    if (exception != null) {
                        // Gestion des erreurs Firestore
                        Toast.makeText(context, "Erreur lors du chargement des favoris", Toast.LENGTH_SHORT).show()
                        // On a Firestore error, the current list and visibility are left unchanged.
                        return@addSnapshotListener
                    }

                    // Convertir les documents Firestore en objets `Book`
                    booksByChunk[index] = snapshot?.documents.orEmpty().map { document ->
                        Book(
                            title = document.getString("name") ?: "",
                            coverUrl = document.getString("coverUrl") ?: "",
                            summary = document.getString("summary") ?: "",
                            pdfUrl = document.getString("pdfUrl") ?: "",
                            note = document.getString("note") ?: "",
                            id = document.getString("id") ?: ""
                        )
                    }
                    val books = booksByChunk.flatten()

                    // No book at all, such as when none of the saved IDs match a document, shows
                    // the empty-state image.
                    if (books.isNotEmpty()) {
                        // Mettre à jour l'interface utilisateur avec les données
                        binding.imageFavorisBook.visibility = View.GONE
                        binding.idCardviewBookmark.visibility = View.VISIBLE

                        // The listeners fire again whenever matching documents change. Each
                        // snapshot builds a new adapter holding the full current list, and missing
                        // fields arrive as "".
                        bookmarkAdapter = BookmarkAdapter(books)
                        binding.recyclerViewFavoris.adapter = bookmarkAdapter
                    } else {
                        binding.imageFavorisBook.visibility = View.VISIBLE
                        binding.idCardviewBookmark.visibility = View.GONE
                    }
                }
        }
        favoriteBooksListener = ListenerRegistration { registrations.forEach { it.remove() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops further snapshot callbacks once the view is gone. It is a no-op when no query
        // was started.
        favoriteBooksListener?.remove() // Retirer le listener
        _binding = null
    }
}
