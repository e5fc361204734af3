package com.calranex.papersbook

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.calranex.papersbook.databinding.ActivityDetailCollectionBookBinding

class DetailCollectionBookActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailCollectionBookBinding
    private val firestore = FirebaseFirestore.getInstance()
    private val booksDetailsList = mutableListOf<Book>()
    private val documentListeners = mutableListOf<ListenerRegistration>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailCollectionBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val livresList = intent.getStringArrayListExtra("LIVRES_LIST")
        val collectionTitle = intent.getStringExtra("COOLECTION_TITLE")

        binding.idButtonBack.setOnClickListener {
            finish()
        }

        binding.progressBarDetailCollection.visibility = View.VISIBLE
        binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
        binding.idTitreLivreCollection.text = collectionTitle

        // Appeler fetchBooksDetails avec la liste des IDs des livres
        livresList?.let { fetchBooksDetails(it) }
    }

    // Fonction pour récupérer les détails des livres à partir des IDs
    private fun fetchBooksDetails(livresList: List<String>) {
        // Clearing first means a repeated call rebuilds from an empty list rather than appending
        // to the old one.
        booksDetailsList.clear()

        // There is one snapshot listener per id. Callbacks arrive independently and in any order,
        // so books are listed in arrival order, not in livresList order.
        livresList.forEach { livreId ->
            val documentRef = firestore.collection("livres").document(livreId)
            // Each listener fires once with the current document and again on every later change
            // to it.
            val listener = documentRef.addSnapshotListener { document, e ->
                if (e != null) {
                    // Si une erreur est détectée, afficher le message d'erreur et masquer la ProgressBar
                    binding.progressBarDetailCollection.visibility = View.GONE
                    binding.bookNotFound.visibility = View.VISIBLE
                    binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
                    Toast.makeText(this, "Erreur lors de la récupération des livres.", Toast.LENGTH_SHORT).show()
                    // An error on any single document hides the whole list and shows bookNotFound,
                    // even if other books already loaded.
                    return@addSnapshotListener
                }

                // Missing documents and ones failing the check below are not listed; when none has
                // passed yet, bookNotFound is shown.
                document?.let { doc ->
                    if (doc.exists()) {
                        val verdict = doc.getString("verdict")
                        val hauteur = doc.getString("hauteur")

                        // Vérifier les conditions de verdict et hauteur
                        if (verdict == "accepted" && hauteur == "moderator@mail.example") {
                            // Absent fields become empty strings, so Book never receives null from
                            // here.
                            val name = doc.getString("name") ?: ""
                            val imageUrl = doc.getString("coverUrl") ?: ""
                            val description = doc.getString("small_summary") ?: ""
                            val pdfUrl = doc.getString("pdfUrl") ?: ""
                            val note = doc.getString("note") ?: ""
                            val idLivre = doc.getString("id") ?: ""

                            // The argument order must follow Book's constructor: cover, name,
                            // summary, pdf, note, id.
                            val book = Book(imageUrl, name, description, pdfUrl, note, idLivre)
                            // A later snapshot of the same book replaces its entry in place.
                            val index = booksDetailsList.indexOfFirst { it.id == idLivre }
                            if (index >= 0) booksDetailsList[index] = book else booksDetailsList.add(book)
                        }
                    }
                }

                // Cacher la ProgressBar une fois les livres récupérés
                binding.progressBarDetailCollection.visibility = View.GONE

                // Si la liste des livres n'est pas vide, afficher les livres dans la RecyclerView
                if (booksDetailsList.isNotEmpty()) {
                    // A new adapter is built over the whole list on every snapshot.
                    setupRecyclerViewWithBooks()
                    binding.recyclerViewDetailCollectionBooks.visibility = View.VISIBLE
                    binding.bookNotFound.visibility = View.GONE
                } else {
                    // Si la liste des livres est vide après filtrage, afficher le message "bookNotFound"
                    binding.bookNotFound.visibility = View.VISIBLE
                    binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
                }
            }
            // Registrations are kept so onDestroy can detach them. Without this, callbacks keep
            // touching the binding after the activity ends.
            documentListeners.add(listener)
        }
    }

    // Fonction pour configurer la RecyclerView avec la liste des livres détaillés
    private fun setupRecyclerViewWithBooks() {
        val adapter = DetailCollectionBookAdapter(booksDetailsList)
        binding.recyclerViewDetailCollectionBooks.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewDetailCollectionBooks.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Supprimer tous les écouteurs pour éviter les fuites de mémoire
        documentListeners.forEach { it.remove() }
    }
}
