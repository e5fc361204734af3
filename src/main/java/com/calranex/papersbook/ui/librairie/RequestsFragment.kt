/*
 * Lists the books the user has searched for. It reads a JSON array of PDF URLs from the
 * "SEARCH_HISTORY" preferences and queries the "livres" collection for documents whose pdfUrl is
 * in that array. The matches are shown through RequestAdapter. onCreateView sets the layout
 * manager and an empty adapter before loadRequestedBooks, which either stops early or lets each
 * snapshot callback swap in a new adapter later. The live listeners are combined into one
 * ListenerRegistration, and onDestroyView removes it before clearing the binding that the
 * callbacks use.
 */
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
import com.calranex.papersbook.databinding.FragmentRequestsBinding

class RequestsFragment : Fragment() {
    private var _binding: FragmentRequestsBinding? = null
    private val binding get() = _binding!!
    /**
     * Assigned in onCreateView before any use, then replaced by a new RequestAdapter each time a
     * snapshot brings books.
     */
    private lateinit var requestAdapter: RequestAdapter
    /**
     * Stays null when the search history is empty, since no query runs, so onDestroyView skips it
     * through ?..
     */
    private var requestedBooksListener: ListenerRegistration? = null
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRequestsBinding.inflate(inflater, container, false)
        binding.recyclerViewRequest.layoutManager = LinearLayoutManager(context)
        // An empty adapter is attached first so the RecyclerView has one while Firestore has not
        // answered yet.
        requestAdapter = RequestAdapter(emptyList())
        binding.recyclerViewRequest.adapter = requestAdapter
        loadRequestedBooks()
        return binding.root
    }

    private fun loadRequestedBooks() {
        val sharedPreferences = requireContext().getSharedPreferences("SEARCH_HISTORY", Context.MODE_PRIVATE)
        val gson = Gson()
        // A missing key falls back to "[]", an empty list. Entries are compared with each
        // document's pdfUrl field, as in HistoryFragment.
        val historyJson = sharedPreferences.getString("HISTORY_URLS", "[]") ?: "[]"
        // The TypeToken keeps the element type, so Gson builds a List<String> rather than an
        // untyped list.
        val historyUrls: List<String> = gson.fromJson(historyJson, object : TypeToken<List<String>>() {}.type)

        // With no URLs, no query runs and only the placeholder image is shown.
        if (historyUrls.isEmpty()) {
            binding.imageSearchBook.visibility = View.VISIBLE
            binding.recyclerViewRequest.visibility = View.GONE
            return
        }

        // Firestore takes at most 30 values in one whereIn, so the URLs are asked for 30 at a
        // time and the list shows the books of every query together.
        val chunks = historyUrls.chunked(30)
        // Each chunk has its own slot, so one listener firing replaces only its own books. For
        // example, 65 URLs give chunks of 30, 30 and 5 in slots 0 to 2, and an update to chunk 1
        // leaves slots 0 and 2 unchanged.
        val booksByChunk = MutableList(chunks.size) { emptyList<Book>() }
        val registrations = chunks.mapIndexed { index, chunk ->
            // Charger les livres correspondants depuis Firestore
            val query = firestore.collection("livres")
                .whereIn("pdfUrl", chunk)

            // The callback runs on the main thread by default, which is why it can touch views
            // directly.
            query.addSnapshotListener { snapshot, exception ->
                if (exception != null) {
                    // An error on any one chunk hides the whole list, even if other chunks have
                    // already delivered books.
                    binding.imageSearchBook.visibility = View.VISIBLE
                    binding.recyclerViewRequest.visibility = View.GONE
                    Toast.makeText(context, "Erreur lors du chargement des livres recherchés", Toast.LENGTH_SHORT).show()
                    return@addSnapshotListener
                }

                // Missing fields become empty strings, and the order is Firestore's, not the
                // search history's.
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
                // flatten joins the slots in chunk order, so books from earlier chunks come first.
                val books = booksByChunk.flatten()
                // No book at all falls back to the placeholder.
                if (books.isNotEmpty()) {
                    binding.imageSearchBook.visibility = View.GONE
                    binding.recyclerViewRequest.visibility = View.VISIBLE
                    // A new adapter is built because RequestAdapter's list cannot change after
                    // construction.
                    requestAdapter = RequestAdapter(books)
                    binding.recyclerViewRequest.adapter = requestAdapter
                } else {
                    binding.imageSearchBook.visibility = View.VISIBLE
                    binding.recyclerViewRequest.visibility = View.GONE
                }
            }
        }
        // Calling remove on this wrapper removes each chunk's listener in turn.
        requestedBooksListener = ListenerRegistration { registrations.forEach { it.remove() } }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listeners before _binding is cleared keeps later snapshots from reaching
        // binding, which would throw once it is null.
        requestedBooksListener?.remove()
        _binding = null
    }
}
