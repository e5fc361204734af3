/*
 * Builds the home screen of a book app. On view creation it records first-run flags and the
 * notification choice, schedules a daily background fetch, and opens seven Firestore snapshot
 * listeners. Each listener callback refills its in-memory lists and rebuilds one RecyclerView. A
 * separate path writes three random accepted books into a SharedPreferences cache, and
 * loadTreeBooks reads that cache back into the three free-book slots, whose click handlers open
 * DetailBookActivity. The listeners and the view binding live only between onCreateView and
 * onDestroyView, and pull-to-refresh detaches and reattaches the fragment to run that whole cycle
 * again.
 */
package com.calranex.papersbook.ui.accueil

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.calranex.papersbook.Book
import com.calranex.papersbook.DetailBookActivity
import com.calranex.papersbook.FetchBooksWorker
import com.calranex.papersbook.MainActivity
import com.calranex.papersbook.ProfilSettingActivity
import com.calranex.papersbook.R
import com.calranex.papersbook.databinding.FragmentAccueilBinding
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class AccueilFragment : Fragment() {
    /**
     * Names the same preferences file that fetchTreeBookFromFirestore and loadTreeBooks open by
     * literal, so saveBookId's "last_three_books" set shares a file with the free-book slot keys.
     */
    private val PREFS_NAME = "fetchTreeBookPrefs"
    /**
     * Set in onCreateView and cleared in onDestroyView; any access through binding outside that
     * window throws from the !! in the getter.
     */
    private var _binding: FragmentAccueilBinding? = null
    private lateinit var sharedPreferences: SharedPreferences
    private val binding get() = _binding!!
    private val firestore = FirebaseFirestore.getInstance()

    // Listeners pour chaque requête Firestore
    private var categoriesListener: ListenerRegistration? = null
    /**
     * Each registration is kept so onDestroyView can remove it; without removal a callback could
     * reach binding or requireContext after the view is gone.
     */
    private var recommandedBooksListener: ListenerRegistration? = null
    private var collectionsListener: ListenerRegistration? = null
    private var richesseBooksListener: ListenerRegistration? = null
    private var carierreBooksListener: ListenerRegistration? = null
    private var productiviteBooksListener: ListenerRegistration? = null
    private var goodreadsBooksListener: ListenerRegistration? = null

    // Listes pour chaque collection
    private val coverUrlsRecommanded = ArrayList<String>()
    /**
     * The five Recommanded lists are parallel: index i in each one holds a field of the same book,
     * because a document is added to all five or to none.
     */
    private val bookNamesRecommanded = ArrayList<String>()
    private val sommaireLivresRecommanded = ArrayList<String>()
    private val pdfUrlRecommanded = ArrayList<String>()
    private val idLivreRecommanded = ArrayList<String>()

    /**
     * Collection lists are filled together, so the same index in cover, name and book-id list
     * refers to one collection document.
     */
    private val coverUrlsCollection = ArrayList<String>()
    private val nameCollection = ArrayList<String>()
    private val nbr_item_collection = ArrayList<Int>()
    private val livresCollection = ArrayList<List<String>>()

    /**
     * The Richesse, Carierre and Productivite groups follow the same parallel-list rule as the
     * Recommanded group, each capped by its listener at ten candidate documents.
     */
    private val coverUrlsRichesse = ArrayList<String>()
    private val bookNamesRichesse = ArrayList<String>()
    private val sommaireLivresRichesse = ArrayList<String>()
    private val pdfUrlRichesse = ArrayList<String>()
    private val idLivreRichesse = ArrayList<String>()

    private val coverUrlsCarierre = ArrayList<String>()
    private val bookNamesCarierre = ArrayList<String>()
    private val sommaireLivresCarierre = ArrayList<String>()
    private val pdfUrlCarierre = ArrayList<String>()
    private val idLivreCarieere = ArrayList<String>()

    private val coverUrlsProductivite = ArrayList<String>()
    private val bookNamesProductivite = ArrayList<String>()
    private val sommaireLivresProductivite = ArrayList<String>()
    private val pdfUrlProductivite = ArrayList<String>()
    private val idLivreProductivite = ArrayList<String>()

    /**
     * Filled by the goodreads listener with one Book per document, including documents whose
     * fields are missing.
     */
    private val booksDetailsList = ArrayList<Book>()

    /**
     * Parallel lists for the three free-book slots. loadTreeBooks rebuilds them from the cache,
     * and the click handlers and updateFreeBooksUI read them by index.
     */
    private val imageFree = ArrayList<String>()
    private val bookNameFree = ArrayList<String>()
    private val sommaireLivreFree = ArrayList<String>()
    private val pdfUrlLivreFree = ArrayList<String>()
    private val idLivreFree = ArrayList<String>()

    /**
     * Holds only category names that the user has also selected in preferences, so an empty
     * selection leaves this list empty.
     */
    private val nomCategories = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAccueilBinding.inflate(inflater, container, false)
        val rootView = binding.root
        // Initialisation de SharedPreferences
        val preferences = requireContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        val isFirstLaunch = preferences.getBoolean("is_first_launcher", true)
        if (isFirstLaunch) {
            // The flag is cleared before the permission result arrives, so the permission is asked
            // at most once even if the user leaves the dialog unanswered.
            preferences.edit().putBoolean("is_first_launcher", false).apply()

            // Demander la permission si API >= 33
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The launcher must be registered before the fragment reaches STARTED, which holds
                // inside onCreateView. Its callback stores the user's answer as
                // "notifications_allowed", which notifyUserOnBookFetch checks first.
                val requestPermissionLauncher = registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
                ) { isGranted: Boolean ->
                    preferences.edit().putBoolean("notifications_allowed", isGranted).apply()
                }

                if (!NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
                    requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    // Notifications already enabled means there is nothing to request, so the
                    // allowed flag is stored directly.
                    preferences.edit().putBoolean("notifications_allowed", true).apply()
                }
            } else {
                // Below API 33 there is no runtime notification permission, so sending is recorded
                // as allowed.
                preferences.edit().putBoolean("notifications_allowed", true).apply()
            }
        }
        // The channel must exist before notifyUserOnBookFetch posts on "BOOK_FETCH_CHANNEL", which
        // happens after the async fetch started on the next line.
        createNotificationChannel()

        // Vérifier si c'est le premier lancement
        checkFirstLaunchAndFetchBooks()

        // Planifier la récupération quotidienne des livres
        scheduleDailyFetch()

        // Assigned here, before any click handler can call saveBookId, which reads this lateinit
        // field.
        sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Stays hidden behind the progress bar until whichever snapshot listener delivers first
        // makes it visible.
        binding.layoutContainer.visibility = View.GONE

        // Appeler les requêtes Firestore
        fetchBooksRecommandedFromFirestore()
        fetchCollectionFromFirestore()
        fetchBooksRichesseFromFirestore()
        fetchBooksCarierreFromFirestore()
        fetchBooksProductiviteFromFirestore()
        fetchBooksCategoriesFromFirestore()
        fetchBooksGoodReadsFromFirestore()


        // Runs on every view creation, so the free slots show whatever the cache held from an
        // earlier fetch, including one written by the background worker.
        loadTreeBooks()

        // Opens the profile settings screen; nothing is passed to it.
        binding.SettingImageView.setOnClickListener{
            val intNext = Intent(context, ProfilSettingActivity::class.java)
            startActivity(intNext)
        }
        // The three free-book handlers read index 0, 1 or 2, so each does nothing until
        // loadTreeBooks has found that many complete slots.
        binding.idImageViewFreeBook1.setOnClickListener {
            if (idLivreFree.size < 1) return@setOnClickListener
            // The id is recorded before the detail screen starts, so it counts as opened even if
            // that activity fails to show it.
            saveBookId(idLivreFree[0])
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", imageFree[0])
                putExtra("BOOK_NAME", bookNameFree[0])
                putExtra("DESCRIPTION", sommaireLivreFree[0])
                putExtra("PDF_URL", pdfUrlLivreFree[0])
                putExtra("BOOK_ID", idLivreFree[0])
            }
            startActivity(intent)
        }
        binding.idImageViewFreeBook2.setOnClickListener {
            if (idLivreFree.size < 2) return@setOnClickListener
            saveBookId(idLivreFree[1])
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", imageFree[1])
                putExtra("BOOK_NAME", bookNameFree[1])
                putExtra("DESCRIPTION", sommaireLivreFree[1])
                putExtra("PDF_URL", pdfUrlLivreFree[1])
                putExtra("BOOK_ID", idLivreFree[1])
            }
            startActivity(intent)
        }
        binding.idImageViewFreeBook3.setOnClickListener {
            if (idLivreFree.size < 3) return@setOnClickListener
            saveBookId(idLivreFree[2])
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", imageFree[2])
                putExtra("BOOK_NAME", bookNameFree[2])
                putExtra("DESCRIPTION", sommaireLivreFree[2])
                putExtra("PDF_URL", pdfUrlLivreFree[2])
                putExtra("BOOK_ID", idLivreFree[2])
            }
            startActivity(intent)
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Detaching and reattaching runs onDestroyView and onCreateView again: listeners are
            // removed and re-registered, and the free slots are reloaded. The spinner is stopped
            // right away instead of waiting for new data.
            refreshFragment()
            binding.swipeRefreshLayout.isRefreshing = false
        }

        binding.swipeRefreshLayout.setColorSchemeResources(
            R.color.color_papers,
            R.color.color_papers_primary,
            R.color.black_sombre
        )

        return rootView
    }

    /**
     * commit() schedules the transaction, so the view is rebuilt on a later main-thread pass, not
     * inside this call.
     */
    private fun refreshFragment() {
        parentFragmentManager.beginTransaction()
            .detach(this)
            .attach(this)
            .commit()
    }

    private fun saveBookId(bookId: String) {
        // The stored set is copied into a new mutable set because the set returned by getStringSet
        // must not be edited in place. A missing key yields an empty set.
        val lastBooks = sharedPreferences.getStringSet("last_three_books", mutableSetOf())?.toMutableSet()
            ?: mutableSetOf()


        // Adding an id already present leaves the size unchanged, so reopening a book does not
        // evict another one.
        lastBooks.add(bookId)
        // Keeps at most three ids: with {a, b, c} stored, opening d gives four, and whichever
        // element the set iterates first is removed.
        if (lastBooks.size > 3) {
            lastBooks.remove(lastBooks.first())
        }

        sharedPreferences.edit()
            .putStringSet("last_three_books", lastBooks)
            .apply()
    }

    /**
     * Computes the wait until the next 06:00 local time. At 14:30 today's 06:00 has passed, so it
     * moves to tomorrow and the delay is about 15.5 hours; at 05:00 the delay is about one hour.
     */
    private fun scheduleDailyFetch() {
        val now = Calendar.getInstance()
        val scheduledTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 6)  // 6 heures du matin
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }

        // Si l'heure prévue est déjà passée, planifier pour le lendemain
        if (scheduledTime.before(now)) {
            scheduledTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Uses a fresh clock reading rather than now, so the few milliseconds between the two
        // readings are subtracted too.
        val delay = scheduledTime.timeInMillis - System.currentTimeMillis()

        val workRequest = PeriodicWorkRequestBuilder<FetchBooksWorker>(
            24, TimeUnit.HOURS
        )
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .build()

        // REPLACE cancels any existing "DailyFetchBooks" work and enqueues this request, so every
        // view creation re-anchors the 24-hour cycle to the next 06:00.
        WorkManager.getInstance(requireContext()).enqueueUniquePeriodicWork(
            "DailyFetchBooks",
            ExistingPeriodicWorkPolicy.REPLACE,
            workRequest
        )
    }
    /**
     * Runs the random three-book pick only once per install, guarded by "isFirstLaunch". Later
     * picks come from the scheduled FetchBooksWorker.
     */
    private fun checkFirstLaunchAndFetchBooks() {
        val appPreferences = requireContext().getSharedPreferences("AppPreferences", Context.MODE_PRIVATE)
        val isFirstLaunch = appPreferences.getBoolean("isFirstLaunch", true)

        if (isFirstLaunch) {
            // Récupérer trois livres au hasard puis les afficher
            val context = requireContext()
            // The fetch runs in a coroutine, so the loadTreeBooks call just after it cannot rely
            // on the new slots being written yet. They show on a later load.
            fetchTreeBookFromFirestore(context)
            loadTreeBooks()

            // Mettre à jour SharedPreferences
            appPreferences.edit().putBoolean("isFirstLaunch", false).apply()
        }
    }

    private fun fetchTreeBookFromFirestore(context: Context) {
        val firestore = FirebaseFirestore.getInstance()
        val userPrefs = context.getSharedPreferences("fetchTreeBookPrefs", Context.MODE_PRIVATE)

        // Scoped to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // before the query completes.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val documents = firestore.collection("livres")
                    .whereEqualTo("verdict", "accepted")
                    .whereEqualTo("hauteur", "editeur@bibliotheque.example")
                    .get()
                    .await()

                // With fewer than three matching documents, only that many slots are written, and
                // higher-index slots keep values from an earlier run.
                val randomDocuments = documents.shuffled().take(3)
                val editor = userPrefs.edit()

                randomDocuments.forEachIndexed { index, document ->
                    editor.putString("coverUrl_$index", document.getString("coverUrl"))
                    editor.putString("bookName_$index", document.getString("name"))
                    editor.putString("smallSummary_$index", document.getString("small_summary"))
                    editor.putString("pdfUrl_$index", document.getString("pdfUrl"))
                    editor.putString("idLivre_$index", document.getString("id"))
                }
                // apply writes asynchronously to disk but updates the in-memory preferences at
                // once, so a later loadTreeBooks in this process sees the new slots.
                editor.apply()
                withContext(Dispatchers.Main) {
                    // Posting is switched to the main thread; notifyUserOnBookFetch calls
                    // requireContext, which needs the fragment to still be attached.
                    notifyUserOnBookFetch()
                }
            } catch (exception: Exception) {
                // Any failure (query, await or the notification step) is only printed; the cache
                // keeps its previous contents.
                withContext(Dispatchers.Main) {
                    println("Erreur lors de la récupération des livres : $exception")
                }
            }
        }
    }

    /**
     * A slot is taken only when all five keys are present, so the lists can be shorter than three.
     * If slot 0 is incomplete but slots 1 and 2 are complete, list index 0 holds slot 1 and index
     * 1 holds slot 2.
     */
    private fun loadTreeBooks() {
        val userPrefs = requireContext().getSharedPreferences("fetchTreeBookPrefs", Context.MODE_PRIVATE)

        // Effacer les listes précédentes pour éviter les doublons
        imageFree.clear()
        bookNameFree.clear()
        sommaireLivreFree.clear()
        pdfUrlLivreFree.clear()
        idLivreFree.clear()

        for (i in 0 until 3) {
            val coverUrl = userPrefs.getString("coverUrl_$i", null)
            val bookName = userPrefs.getString("bookName_$i", null)
            val smallSummary = userPrefs.getString("smallSummary_$i", null)
            val pdfUrl = userPrefs.getString("pdfUrl_$i", null)
            val idLivre = userPrefs.getString("idLivre_$i", null)
            if (coverUrl != null && bookName != null && smallSummary != null &&  pdfUrl != null  && idLivre != null) {
                imageFree.add(coverUrl)
                bookNameFree.add(bookName)
                sommaireLivreFree.add(smallSummary)
                pdfUrlLivreFree.add(pdfUrl)
                idLivreFree.add(idLivre)
            }
        }

        // Appeler la mise à jour de l'interface utilisateur
        updateFreeBooksUI()
    }
    private fun updateFreeBooksUI() {
        // The cache can hold fewer than three complete slots: a missing one shows default_image
        // and "indisponible".
        if (bookNameFree.isNotEmpty() && imageFree.isNotEmpty()) {
            Glide.with(this).load(imageFree[0]).error(R.drawable.default_image).into(binding.idImageViewFreeBook1)
            binding.bookTitleFree1.text = bookNameFree[0]
            Glide.with(this).load(imageFree.getOrNull(1)).error(R.drawable.default_image).into(binding.idImageViewFreeBook2)
            binding.bookTitleFree2.text = bookNameFree.getOrNull(1) ?: "indisponible"
            Glide.with(this).load(imageFree.getOrNull(2)).error(R.drawable.default_image).into(binding.idImageViewFreeBook3)
            binding.bookTitleFree3.text = bookNameFree.getOrNull(2) ?: "indisponible"
        } else {
            // Gérer le cas où les données sont vides
            binding.bookTitleFree1.text = "indisponible"
            binding.bookTitleFree2.text = "indisponible"
            binding.bookTitleFree3.text = "indisponible"
        }
    }

    /**
     * The snapshot listener fires once with current data and again on every matching change, and
     * each delivery rebuilds the list and adapter from scratch.
     */
    private fun fetchBooksRecommandedFromFirestore() {
        val query = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "editeur@bibliotheque.example")

        recommandedBooksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                // requireContext throws if the fragment is detached, so this relies on
                // onDestroyView having removed the listener first.
                Toast.makeText(requireContext(), "Erreur lors de la récupération des livres", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                coverUrlsRecommanded.clear()
                bookNamesRecommanded.clear()
                sommaireLivresRecommanded.clear()
                pdfUrlRecommanded.clear()
                idLivreRecommanded.clear()

                val userPrefs = requireContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                val userCategories = userPrefs.getStringSet("selected_categories", emptySet()) ?: emptySet()

                // With a selection of categories, only books whose "genre" is in it are kept, and
                // a book with no genre is dropped. With no selection, every document passes.
                val filteredDocuments = if (userCategories.isNotEmpty()) {
                    it.documents.filter { doc ->
                        val genre = doc.getString("genre") // Récupérer le champ "genre"
                        genre != null && userCategories.contains(genre)
                    }
                } else {
                    it.documents // Afficher tous les livres si aucune catégorie n'est sélectionnée
                }

                // The cap applies before the completeness check. With 12 genre matches, the first
                // 10 are taken; if one lacks "pdfUrl", 9 books show.
                for (document in filteredDocuments.take(10)) { // Limiter à 10 livres maximum
                    val imagePath = document.getString("coverUrl")
                    val bookName = document.getString("name")
                    val smallSummary = document.getString("small_summary")
                    val pdfUrl = document.getString("pdfUrl")
                    val idLivre = document.getString("id")

                    if (imagePath != null && bookName != null && smallSummary != null && pdfUrl != null && idLivre != null) {
                        coverUrlsRecommanded.add(imagePath)
                        bookNamesRecommanded.add(bookName)
                        sommaireLivresRecommanded.add(smallSummary)
                        pdfUrlRecommanded.add(pdfUrl)
                        idLivreRecommanded.add(idLivre)
                    }
                }

                // A new adapter over the same lists is created on each snapshot, so the list rows
                // reflect the latest delivery.
                setupRecyclerViewRecommanded()
                // Every listener runs these two lines, so the first one to deliver ends the
                // loading state even while other sections are still empty.
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }



    private fun fetchCollectionFromFirestore() {
        val collectionRef = firestore.collection("collections")

        collectionsListener = collectionRef.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des collections", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                coverUrlsCollection.clear()
                nameCollection.clear()
                livresCollection.clear()

                for (document in it.documents) {
                    val imagePath = document.getString("cover_img")
                    val name = document.getString("nom")
                    // A missing field or a non-list value gives null and the collection is
                    // skipped.
                    val livres = document.get("livres") as? List<String>

                    // The three lists stay aligned because a document is added to all of them or
                    // to none.
                    if (imagePath != null && name != null && livres != null) {
                        coverUrlsCollection.add(imagePath)
                        nameCollection.add(name)
                        livresCollection.add(livres)
                    }
                }

                setupRecyclerViewCollectionAccueil()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Same pipeline as the recommended section, with the genre fixed in the query and no use of
     * the user's category selection.
     */
    private fun fetchBooksRichesseFromFirestore() {
        val query = firestore.collection("livres")
            .whereEqualTo("genre", "Affaires et Argent")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "editeur@bibliotheque.example")

        richesseBooksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des livres", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                coverUrlsRichesse.clear()
                bookNamesRichesse.clear()
                sommaireLivresRichesse.clear()
                pdfUrlRichesse.clear()
                idLivreRichesse.clear()

                // Takes the first ten documents of the snapshot, then drops incomplete ones, so at
                // most ten books show.
                for (document in it.documents.take(10)) {
                    val imagePath = document.getString("coverUrl")
                    val bookName = document.getString("name")
                    val smallSummary = document.getString("small_summary")
                    val pdfUrl = document.getString("pdfUrl")
                    val idLivre = document.getString("id")

                    if (imagePath != null && bookName != null && smallSummary != null && pdfUrl != null && idLivre != null) {
                        coverUrlsRichesse.add(imagePath)
                        bookNamesRichesse.add(bookName)
                        sommaireLivresRichesse.add(smallSummary)
                        pdfUrlRichesse.add(pdfUrl)
                        idLivreRichesse.add(idLivre)
                    }
                }

                setupRecyclerViewRichesseAccueil()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Same pipeline as the Richesse section with a different fixed genre; results go to the
     * Carierre lists and idLivreCarieere.
     */
    private fun fetchBooksCarierreFromFirestore() {
        val query = firestore.collection("livres")
            .whereEqualTo("genre", "Développement personnel")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "editeur@bibliotheque.example")

        carierreBooksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des livres", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                coverUrlsCarierre.clear()
                bookNamesCarierre.clear()
                sommaireLivresCarierre.clear()
                pdfUrlCarierre.clear()
                idLivreCarieere.clear()

                for (document in it.documents.take(10)) {
                    val imagePath = document.getString("coverUrl")
                    val bookName = document.getString("name")
                    val smallSummary = document.getString("small_summary")
                    val pdfUrl = document.getString("pdfUrl")
                    val idLivre = document.getString("id")

                    if (imagePath != null && bookName != null && smallSummary != null && pdfUrl != null && idLivre != null) {
                        coverUrlsCarierre.add(imagePath)
                        bookNamesCarierre.add(bookName)
                        sommaireLivresCarierre.add(smallSummary)
                        pdfUrlCarierre.add(pdfUrl)
                        idLivreCarieere.add(idLivre)
                    }
                }

                setupRecyclerViewCarierre()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Queries the same accepted-book set as the recommended section but ignores the category
     * selection, keeping the first ten complete documents.
     */
    private fun fetchBooksProductiviteFromFirestore() {
        val query = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "editeur@bibliotheque.example")

        productiviteBooksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des livres", Toast.LENGTH_SHORT).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                coverUrlsProductivite.clear()
                bookNamesProductivite.clear()
                sommaireLivresProductivite.clear()
                pdfUrlProductivite.clear()
                idLivreProductivite.clear()

                for (document in it.documents.take(10)) {
                    val imagePath = document.getString("coverUrl")
                    val bookName = document.getString("name")
                    val smallSummary = document.getString("small_summary")
                    val pdfUrl = document.getString("pdfUrl")
                    val idLivre = document.getString("id")

                    if (imagePath != null && bookName != null && smallSummary != null && pdfUrl != null && idLivre != null) {
                        coverUrlsProductivite.add(imagePath)
                        bookNamesProductivite.add(bookName)
                        sommaireLivresProductivite.add(smallSummary)
                        pdfUrlProductivite.add(pdfUrl)
                        idLivreProductivite.add(idLivre)
                    }
                }

                setupRecyclerViewProductivite()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Shows only categories that exist in Firestore and are also in the user's saved selection.
     * Each snapshot re-reads the selection, so changes in preferences apply on the next delivery.
     */
    private fun fetchBooksCategoriesFromFirestore() {
        val categoriesRef = firestore.collection("catégories")

        categoriesListener = categoriesRef.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des catégories", Toast.LENGTH_LONG).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                nomCategories.clear()

                // Charger les catégories sélectionnées par l'utilisateur depuis SharedPreferences
                val userPrefs = requireContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
                val selectedCategories = userPrefs.getStringSet("selected_categories", emptySet()) ?: emptySet()

                for (document in it.documents) {
                    val nomCategory = document.getString("nom")

                    // Vérifier si la catégorie est sélectionnée avant de l'afficher
                    if (nomCategory != null && selectedCategories.contains(nomCategory)) {
                        nomCategories.add(nomCategory)
                    }
                }

                setupRecyclerViewCategorie()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Unlike the other book sections, there is no cap and no completeness check: every matching
     * document becomes a Book.
     */
    private fun fetchBooksGoodReadsFromFirestore() {
        val query = firestore.collection("livres")
            .whereEqualTo("verdict", "accepted")
            .whereEqualTo("hauteur", "editeur@bibliotheque.example")

        goodreadsBooksListener = query.addSnapshotListener { snapshot, exception ->
            if (exception != null) {
                Toast.makeText(requireContext(), "Erreur lors de la récupération des livres", Toast.LENGTH_LONG).show()
                return@addSnapshotListener
            }

            snapshot?.let {
                booksDetailsList.clear()

                for (document in it.documents) {
                    // Each missing field becomes an empty string, so a document with no cover
                    // still appears, with an empty URL for the adapter to handle.
                    val coverUrl = document.getString("coverUrl") ?: ""
                    val name = document.getString("name") ?: ""
                    val description = document.getString("small_summary") ?: ""
                    val pdfUrl = document.getString("pdfUrl") ?: ""
                    val note = document.getString("note") ?: ""
                    val idLivre = document.getString("id") ?: ""

                    val book = Book(coverUrl, name, description, pdfUrl, note, idLivre)
                    booksDetailsList.add(book)
                }

                setupRecyclerViewGoodreads()
                binding.idProgressBar.visibility = View.GONE
                binding.layoutContainer.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the adapter and layout manager each time it is called, which resets the section's
     * scroll position on every snapshot.
     */
    private fun setupRecyclerViewRecommanded() {
        val adapterRecommanded = RecommandedBookAdapter(
            coverUrlsRecommanded, bookNamesRecommanded,
            sommaireLivresRecommanded, pdfUrlRecommanded, idLivreRecommanded
        )

        binding?.let {
            it.recyclerViewRecommanded.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.recyclerViewRecommanded.adapter = adapterRecommanded
        }
    }


    private fun setupRecyclerViewCollectionAccueil() {
        // nbr_item_collection is passed as it stands; this fragment never adds to it.
        val collectionBookAdapterUser = CollectionBookAdapterUser(coverUrlsCollection, nameCollection, nbr_item_collection, livresCollection)
        binding?.let {  // Vérification de null
            it.idrecyclerViewCollection.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.idrecyclerViewCollection.adapter = collectionBookAdapterUser
        }
    }

    private fun setupRecyclerViewRichesseAccueil() {
        val adapterRecommanded = RichesseBookAdapter(
            coverUrlsRichesse, bookNamesRichesse,
            sommaireLivresRichesse, pdfUrlRichesse, idLivreRichesse
        )

        binding?.let {  // Vérification de null
            it.recyclerViewRichesse.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.recyclerViewRichesse.adapter = adapterRecommanded
        }
    }

    private fun setupRecyclerViewCarierre() {
        val adapterRecommanded = CarierreSuccesBookAdapter(
            coverUrlsCarierre, bookNamesCarierre,
            sommaireLivresCarierre, pdfUrlCarierre, idLivreCarieere
        )

        binding?.let {  // Vérification de null
            it.recyclerViewCarriere.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.recyclerViewCarriere.adapter = adapterRecommanded
        }
    }

    private fun setupRecyclerViewProductivite() {
        val adapterRecommanded = ProductiviteBookAdapter(
            coverUrlsProductivite, bookNamesProductivite,
            sommaireLivresProductivite, pdfUrlProductivite, idLivreProductivite
        )

        binding?.let {  // Vérification de null
            it.recyclerViewProductivite.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.recyclerViewProductivite.adapter = adapterRecommanded
        }
    }

    private fun setupRecyclerViewCategorie() {
        // Receives only the selected category names built by the categories listener.
        val categorieBookAdapter = AbonnementBookAdapter(nomCategories)

        binding?.let {  // Vérification de nullité
            it.recyclerViewAbonnement.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            it.recyclerViewAbonnement.adapter = categorieBookAdapter
        }
    }

    private fun setupRecyclerViewGoodreads() {
        val adapter = GoodreadsBookAdapter(booksDetailsList,requireContext())
        binding?.let {
            // The only vertical list on the screen; every other section scrolls horizontally.
            it.recyclerViewGoodreads.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            it.recyclerViewGoodreads.adapter = adapter
        }
    }

    /**
     * Channels exist only from API 26; creating one that already exists with the same id does not
     * add a second one, so calling this on each view creation is harmless.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "BOOK_FETCH_CHANNEL",
                "Book Fetch Notifications",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Notifications for book retrieval"
            }
            val notificationManager = requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * Posts only if two checks pass: the stored "notifications_allowed" flag, then on API 33+ the
     * live POST_NOTIFICATIONS grant, which the user can revoke after the first launch.
     */
    fun notifyUserOnBookFetch() {
        val sharedPrefs = requireContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)
        val areNotificationAllowed = sharedPrefs.getBoolean("notifications_allowed", false)

        if (!areNotificationAllowed) {
            return
        }

        val intent = Intent(requireContext(), MainActivity::class.java).apply {
            // Tapping the notification starts MainActivity in a fresh task, clearing any existing
            // one.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        // FLAG_IMMUTABLE is required for PendingIntents on API 31 and above; FLAG_UPDATE_CURRENT
        // refreshes extras on the reused request code 0.
        val pendingIntent = PendingIntent.getActivity(
            requireContext(), 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(requireContext(), "BOOK_FETCH_CHANNEL")
            .setSmallIcon(R.drawable.logo_papers_book)
            .setContentTitle("Nouveaux livres disponibles !!!")
            .setContentText("Vous avez droit à 3 nouveaux livres gratuitement !")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // The fixed id 1 means a newer notification replaces an earlier one instead of stacking.
        NotificationManagerCompat.from(requireContext()).notify(1, builder.build())
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Supprimer tous les listeners Firestore
        recommandedBooksListener?.remove()
        collectionsListener?.remove()
        richesseBooksListener?.remove()
        carierreBooksListener?.remove()
        productiviteBooksListener?.remove()
        categoriesListener?.remove()
        goodreadsBooksListener?.remove()

        _binding = null
    }
}
