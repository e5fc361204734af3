/*
 * Lists the accepted books of one genre, named by the CATEGORIE_LIVRE extra, and keeps the list
 * live through a Firestore snapshot listener. The spinner shows until the first snapshot or error;
 * after that, either the list or the not-found view is shown. The listener's registration is held
 * in a field so onDestroy can detach it. Without the extra, no query runs.
 */
package com.calranex.papersbook

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.calranex.papersbook.databinding.ActivityDetailCollectionBookBinding

class DetailCategorieBookActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDetailCollectionBookBinding
    private val firestore = FirebaseFirestore.getInstance()
    private val booksDetailsList = mutableListOf<Book>()
    /**
     * Stays null when no category was passed, which is why onDestroy reaches it through ?.
     */
    private var booksListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailCollectionBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val categorie = intent.getStringExtra("CATEGORIE_LIVRE")

        binding.idButtonBack.setOnClickListener {
            finish()
        }

        binding.progressBarDetailCollection.visibility = View.VISIBLE
        binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
        binding.idTitreLivreCollection.text = categorie

        categorie?.let { fetchBooksByCategorie(it) }
    }

    // Récupérer les livres acceptés dont le genre est la catégorie
    private fun fetchBooksByCategorie(categorie: String) {
        // Both equality filters must hold; the listener fires once with the current matches and
        // again after each change to them.
        booksListener = firestore.collection("livres")
            .whereEqualTo("genre", categorie)
            .whereEqualTo("verdict", "accepted")
            .addSnapshotListener { value, error ->
                if (error != null) {
                    binding.progressBarDetailCollection.visibility = View.GONE
                    binding.bookNotFound.visibility = View.VISIBLE
                    binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
                    Toast.makeText(this, "Erreur lors de la récupération des livres.", Toast.LENGTH_SHORT).show()
                    return@addSnapshotListener
                }

                // Each snapshot holds the whole current result, so the list is rebuilt from it.
                booksDetailsList.clear()
                value?.documents?.forEach { doc ->
                    val name = doc.getString("name") ?: ""
                    val imageUrl = doc.getString("coverUrl") ?: ""
                    val description = doc.getString("small_summary") ?: ""
                    val pdfUrl = doc.getString("pdfUrl") ?: ""
                    val note = doc.getString("note") ?: ""
                    // The id comes from the document's own id field, not from the Firestore
                    // document key; a document without that field gives an empty id.
                    val idLivre = doc.getString("id") ?: ""

                    // Argument order follows Book: cover, title, summary, PDF, note, id.
                    booksDetailsList.add(Book(imageUrl, name, description, pdfUrl, note, idLivre))
                }

                binding.progressBarDetailCollection.visibility = View.GONE

                // A new adapter is attached on every non-empty snapshot, so each update redraws
                // the whole list.
                if (booksDetailsList.isNotEmpty()) {
                    setupRecyclerViewWithBooks()
                    binding.recyclerViewDetailCollectionBooks.visibility = View.VISIBLE
                    binding.bookNotFound.visibility = View.GONE
                } else {
                    binding.bookNotFound.visibility = View.VISIBLE
                    binding.recyclerViewDetailCollectionBooks.visibility = View.GONE
                }
            }
    }

    private fun setupRecyclerViewWithBooks() {
        val adapter = DetailCategorieBookAdapter(booksDetailsList, this)
        binding.recyclerViewDetailCollectionBooks.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewDetailCollectionBooks.adapter = adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Retirer l'écouteur pour éviter les fuites de mémoire
        booksListener?.remove()
    }
}
