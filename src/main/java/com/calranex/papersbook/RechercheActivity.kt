/*
 * Lets the user search, by title, books read live from the "livres" collection. onCreate binds the
 * views, hands booksDetailsList to the adapter, then registers one snapshot listener whose every
 * update rebuilds that list and reruns the current search. Typing, the search button and the Enter
 * key all lead to searchBooks, which filters the list in memory and toggles the result area and
 * error text, so no query goes back to the database. The listener is kept in booksListener and
 * removed in onDestroy.
 */
package com.calranex.papersbook

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

class RechercheActivity : AppCompatActivity() {

    private lateinit var searchBar: EditText
    private lateinit var recyclerView: RecyclerView
    private val firestore: FirebaseFirestore = FirebaseFirestore.getInstance()
    private lateinit var adapter: SearchBookAdapter
    /**
     * Null until loadBooksFromFirestore registers the listener; the safe call in onDestroy copes
     * with that case.
     */
    private var booksListener: ListenerRegistration? = null
    /**
     * The same list instance is given to the adapter and is refilled wholesale on each snapshot.
     */
    private val booksDetailsList = mutableListOf<Book>() // Stocke les livres récupérés
    private lateinit var ImageViewFindBooks: ImageView
    private lateinit var errorSearch: TextView
    private lateinit var layoutRecycler: View


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_recherche)

        // enableEdgeToEdge lets content draw behind the system bars, so the root is padded by
        // their insets; the insets are returned so they still pass on to child views.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val backButton = findViewById<ImageView>(R.id.idButtonRetourn)
        searchBar = findViewById(R.id.searchBar)
        recyclerView = findViewById(R.id.recyclerViewRecherche)
        ImageViewFindBooks = findViewById(R.id.ImageViewFindBooks)
        layoutRecycler = findViewById(R.id.layoutRecycler)
        errorSearch = findViewById(R.id.errorSearch)

        backButton.setOnClickListener {
            finish()
        }

        // Configuration du RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = SearchBookAdapter(booksDetailsList)
        recyclerView.adapter = adapter

        // Charger les livres au démarrage
        loadBooksFromFirestore()

        // Écouteur de modification du texte de la barre de recherche
        searchBar.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Runs on every change, so each keystroke filters again; clearing the bar brings back
            // the hint image and hides the results and error but leaves the adapter's contents as
            // they were.
            override fun onTextChanged(query: CharSequence?, start: Int, before: Int, count: Int) {
                if (!query.isNullOrEmpty()) {
                    ImageViewFindBooks.visibility = View.GONE
                    searchBooks(query.toString().trim())
                } else {
                    ImageViewFindBooks.visibility = View.VISIBLE
                    layoutRecycler.visibility = View.GONE
                    errorSearch.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Gérer le clic sur le bouton de recherche
        val buttonSearch = findViewById<ImageView>(R.id.buttonSearch)
        buttonSearch.setOnClickListener {
            handleSearchAction()
        }

        // Gérer la touche "Enter" sur le clavier
        searchBar.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                // Returning true consumes the Enter key-down so the field does not handle it too;
                // other keys return false and keep their normal behaviour.
                handleSearchAction()
                true
            } else {
                false
            }
        }
    }

    /**
     * Blank or all-space text is ignored here, so pressing search on it leaves the screen
     * unchanged.
     */
    private fun handleSearchAction() {
        val query = searchBar.text.toString().trim()
        if (query.isNotEmpty()) {
            searchBooks(query)
        }
    }

    private fun loadBooksFromFirestore() {
        booksDetailsList.clear() // Réinitialiser la liste pour éviter les doublons

        // Only documents matching both equality filters are delivered.
        val query = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "author@mail.example")

        // Écouter les changements en temps réel
        booksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                // On error the list and screen keep whatever the last successful snapshot showed.
                Toast.makeText(this, "Erreur lors de la récupération des livres.", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            // An empty result empties the list too, so removed books are no longer listed.
            if (snapshot != null) {
                // Clearing first makes each snapshot replace the list, so a book present in two
                // snapshots is listed once.
                booksDetailsList.clear() // Réinitialiser la liste pour éviter les doublons

                for (document in snapshot.documents) {
                    // Récupérer chaque champ manuellement
                    val coverUrl = document.getString("coverUrl") ?: ""
                    val title = document.getString("name") ?: ""
                    val description = document.getString("small_summary") ?: ""
                    val bookUrl = document.getString("pdfUrl") ?: ""
                    val rating = document.getString("note") ?: ""
                    val uid_book = document.getString("id") ?: ""

                    // Créer un objet Book avec les valeurs récupérées
                    val book = Book(coverUrl, title, description, bookUrl, rating, uid_book)

                    // Ajouter le livre à la liste
                    booksDetailsList.add(book)
                }

                // A search typed in the bar is run again on the new list.
                if (!searchBar.text.isNullOrEmpty()) {
                    searchBooks(searchBar.text.toString().trim())
                } else {
                    adapter.updateList(booksDetailsList)
                }
                // Called after either branch so the RecyclerView redraws from the adapter.
                adapter.notifyDataSetChanged()
            }
        }

    }

    private fun searchBooks(query: String) {
        // Case-insensitive substring match on the title only; "rose" matches "La Rose Noire",
        // while descriptions are not searched.
        val filteredList = booksDetailsList.filter { it.title.contains(query, ignoreCase = true) }
        if (filteredList.isEmpty()) {
            errorSearch.visibility = View.VISIBLE
            // With no match, the error text is shown and the adapter is given the whole list, so
            // all books stay visible under it.
            layoutRecycler.visibility = View.VISIBLE
            adapter.updateList(booksDetailsList)
        } else {
            errorSearch.visibility = View.GONE
            layoutRecycler.visibility = View.VISIBLE
            adapter.updateList(filteredList)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops snapshot callbacks, which would otherwise keep updating views of a destroyed
        // activity.
        booksListener?.remove() // Arrêter l'écoute des modifications Firestore
    }
}
