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
import com.calranex.papersbook.databinding.FragmentHistoryBinding

class HistoryFragment : Fragment() {
    private var _binding: FragmentHistoryBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!
    private lateinit var historyAdapter: HistoryAdapter
    private var historyBooksListener: ListenerRegistration? = null
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryBinding.inflate(inflater, container, false)
        binding.recyclerViewHistorique.layoutManager = LinearLayoutManager(context)
        historyAdapter = HistoryAdapter(emptyList())
        binding.recyclerViewHistorique.adapter = historyAdapter
        loadHistoryBooks()
        return binding.root
    }

    private fun loadHistoryBooks() {
        val sharedPreferences = requireContext().getSharedPreferences("HISTORY", Context.MODE_PRIVATE)
        val gson = Gson()
        // A missing key falls back to "[]", which parses to an empty list.
        val historyJson = sharedPreferences.getString("PDF_URLS_HIST", "[]") ?: "[]"
        val historyUrls: List<String> = gson.fromJson(historyJson, object : TypeToken<List<String>>() {}.type)

        // Firestore rejects an empty whereIn list, so the empty case shows the placeholder image
        // and never builds the query; historyBooksListener then stays null.
        if (historyUrls.isEmpty()) {
            binding.imageHistoriqueBook.visibility = View.VISIBLE
            binding.idCardViewHistorique.visibility = View.GONE
            return
        }

        // Firestore takes at most 30 values in one whereIn, so the URLs are asked for 30 at a
        // time and the list shows the books of every query together.
        val chunks = historyUrls.chunked(30)
        val booksByChunk = MutableList(chunks.size) { emptyList<Book>() }
        val registrations = chunks.mapIndexed { index, chunk ->
            // Charger les livres depuis Firestore en temps réel
            val query = firestore.collection("livres")
                .whereIn("pdfUrl", chunk)

            // Fires once with the current results and again on each change to matching documents.
            query.addSnapshotListener { snapshot, exception ->
                if (exception != null) {
                    binding.imageHistoriqueBook.visibility = View.VISIBLE
                    binding.idCardViewHistorique.visibility = View.GONE
                    Toast.makeText(context, "Erreur lors du chargement de l'historique", Toast.LENGTH_SHORT).show()
                    return@addSnapshotListener
                }

                // Missing fields become empty strings, and books come back in Firestore's order,
                // not history order.
                booksByChunk[index] = snapshot?.documents.orEmpty().map { doc ->
                    Book(
                        coverUrl = doc.getString("coverUrl") ?: "",
                        title = doc.getString("name") ?: "",
                        summary = doc.getString("summary") ?: "",
                        pdfUrl = doc.getString("pdfUrl") ?: "",
                        note = doc.getString("note") ?: "",
                        id = doc.getString("id") ?: ""
                    )
                }
                val books = booksByChunk.flatten()
                // No book at all shows the placeholder.
                if (books.isNotEmpty()) {
                    binding.imageHistoriqueBook.visibility = View.GONE
                    binding.idCardViewHistorique.visibility = View.VISIBLE
                    // Each snapshot gets a fresh adapter, which replaces the whole list.
                    historyAdapter = HistoryAdapter(books)
                    binding.recyclerViewHistorique.adapter = historyAdapter
                } else {
                    binding.imageHistoriqueBook.visibility = View.VISIBLE
                    binding.idCardViewHistorique.visibility = View.GONE
                }
            }
        }
        // The registrations are kept so onDestroyView can stop them all.
        historyBooksListener = ListenerRegistration { registrations.forEach { it.remove() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed before _binding is cleared so no later callback reaches a null binding.
        historyBooksListener?.remove() // Nettoyer l'écouteur Firestore
        _binding = null
    }
}
