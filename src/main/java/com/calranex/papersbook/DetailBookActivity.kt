/*
 * Shows one book's detail screen (title, cover, description, key points, learning goals, summary
 * and reading time) with favorite, share, PDF reader and audio reader actions. Book data comes
 * from intent extras and, when the screen is opened through a dynamic link, from a Firestore query
 * on the livres collection matched by its id field. A chain of Firestore listeners reads the
 * summary first, then the stored key points. If those are missing, the PDF is downloaded to cache
 * and its text is parsed with PDFBox, and the extracted sections and duration are merged back into
 * the book document. Favorites and PDF history are kept as Gson JSON lists in SharedPreferences,
 * and the subscription flag plus a recent-books set decide which access panel shows.
 */
package com.calranex.papersbook

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calranex.papersbook.databinding.ActivityDetailBookBinding
import com.calranex.papersbook.ui.explore.AbonnementBookAdapterExplore
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

class DetailBookActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other member uses it; every UI method writes through these
     * views.
     */
    private lateinit var binding: ActivityDetailBookBinding
    /**
     * Set by handleIntentData and read later by the audio button, so handleIntentData must run
     * before that button can be tapped.
     */
    private lateinit var imageUrl: String
    private lateinit var titreLivre: String
    /**
     * Filled from the BOOK_ID extra, then replaced by a dynamic link's bookId if one arrives; null
     * disables favorites, sharing and the key-points chain.
     */
    private var currentBookId: String? = null
    /**
     * Read from the ETAT_ABONNEMENT preferences in setupUI and combined with the recent-books
     * check to decide panel visibility.
     */
    private var isSubscribed: Boolean = false
    /**
     * Only ever appended to, once per successful category fetch, and handed to the adapter as its
     * backing list.
     */
    private val nomCategories = mutableListOf<String>()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * These registrations are removed in onDestroy so Firestore stops calling back into a finished
     * activity.
     */
    private var bookDetailsListener: ListenerRegistration? = null
    private var categoriesListener: ListenerRegistration? = null
    private var variablesListener: ListenerRegistration? = null
    private var summaryListener: ListenerRegistration? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBookBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // PDFBox on Android needs its resources initialised before any PDDocument is loaded, which
        // extractPdfText does later.
        PDFBoxResourceLoader.init(applicationContext)

        // The content stays hidden behind the spinner until the categories arrive and
        // setupRecyclerViewCategorie reveals it.
        binding.idLayoutDetailBook.visibility = View.GONE
        binding.idProgressBarDetailBook.visibility = View.VISIBLE
        // Placeholder shown until a duration is loaded or computed.
        binding.timeTextview.text = "___ min"

        // The dynamic link result arrives asynchronously, so a bookId from the link replaces the
        // one handleIntentData sets on the next line.
        handleDynamicLink()
        handleIntentData()
        // setupUI reads currentBookId for the favorite icon and the recent-books check, so it must
        // follow handleIntentData.
        setupUI()
        fetchBooksCategoriesFromFirestore()

        // Without a PDF_URL extra the whole summary and key-points chain is skipped and those
        // views keep their layout text.
        val pdfUrl = intent.getStringExtra("PDF_URL")
        var bookSummary = ""

        if (pdfUrl != null) {
            // At this point only the extra's id is known; an id arriving later through a dynamic
            // link does not start this chain.
            currentBookId?.let { bookId ->
                checkBlocSummary(bookId) { summary ->
                    bookSummary = summary
                    // Every summary snapshot restarts this lookup, so a document change refreshes
                    // both the summary and the stored sections.
                    checkVariablesInDatabase(bookId) { variables ->
                        if (variables != null) {
                            // Stored sections exist, so the PDF is not downloaded; the duration
                            // may be null and then shows as "---".
                            updateUIWithDatabaseData(
                                variables.first,
                                variables.second,
                                variables.third,
                                bookSummary
                            )
                        } else {
                            // No stored sections yet, so they are computed from the PDF on the IO
                            // dispatcher to keep the main thread free.
                            lifecycleScope.launch(Dispatchers.IO) {
                                val localFile = downloadPdf(pdfUrl)
                                // A download failure gives a null file and a parse failure gives
                                // null text, and either way nothing is saved or shown.
                                val pdfText = localFile?.let { try { extractPdfText(it) } catch (e: Exception) { null } }
                                // Key points run from the first '1' after "Les points clés" up to
                                // the next "\nIntroduction".
                                val pointcle =
                                    pdfText?.let { extractSectionFromPdfTextPers(it, "Les points clés", "\nIntroduction") }
                                // Learning goals run from the first '1' after "Vous allez
                                // apprendre" up to "Les points clés", the start of the key-points
                                // section.
                                val apprendre =
                                    pdfText?.let { extractSectionFromPdfTextPers(it, "Vous allez apprendre", "Les points clés") }
                                val permin = pdfText?.let { calculateReadingDuration(it) }

                                // extractSectionFromPdfTextPers returns "Section introuvable."
                                // rather than null when a keyword is missing, so that text passes
                                // this check and is saved too.
                                if (pointcle != null && apprendre != null && permin != null) {
                                    // The merge writes these fields into the book document, which
                                    // fires the variables listener again with the stored values.
                                    saveVariablesToDatabase(bookId, pointcle, apprendre, permin)
                                    // Called from the IO coroutine; updateUIWithDatabaseData
                                    // switches to the main thread itself.
                                    updateUIWithDatabaseData(pointcle, apprendre, permin, bookSummary)
                                }
                                // The file is removed whether or not the values were saved.
                                // downloadPdf gives each download its own cache file.
                                localFile?.delete()
                            }
                        }
                    }
                }
            }
        }


    }
    /**
     * Returns the downloaded cache file, or null after logging and deleting the partial file when
     * the Storage download fails.
     */
    suspend fun downloadPdf(pdfUrl: String): File? = withContext(Dispatchers.IO) {
        val storageRef = Firebase.storage.getReferenceFromUrl(pdfUrl)
        // createTempFile adds a unique suffix, so concurrent downloads never share a file; the
        // caller owns and deletes it.
        val localFile = File.createTempFile("temp", ".pdf", cacheDir)
        try {
            // await suspends until the Storage task finishes and rethrows its failure, which the
            // catch below handles.
            storageRef.getFile(localFile).await()
            localFile
        } catch (e: Exception) {
            Log.e("LectureVocalePdf", "Erreur lors du téléchargement : ${e.message}", e)
            if (localFile.exists()) localFile.delete()
            null
        }
    }

    /**
     * Loads the whole PDF and returns its plain text in page order; use closes the document even
     * if extraction throws.
     */
    suspend fun extractPdfText(pdfFile: File): String = withContext(Dispatchers.IO) {
        PDDocument.load(pdfFile).use { document ->
            PDFTextStripper().getText(document)
        }
    }


    /**
     * Returns the text from the first '1' after startKeyword up to the first endKeyword after that
     * '1', trimmed. For "Vous allez apprendre\n1. A\n2. B\nLes points clés" with end "Les points
     * clés" the result is "1. A\n2. B". A null or absent end keyword takes the text to the end.
     */
    fun extractSectionFromPdfTextPers(
        fullText: String,
        startKeyword: String,
        endKeyword: String?
    ): String {
        // Recherche l'index du mot-clé de début
        val pageStartIndex = fullText.indexOf(startKeyword)
        // Only the first occurrence of the start keyword is used.
        if (pageStartIndex == -1) return "Section introuvable."

        // Trouve l'index du premier caractère '1' après le mot-clé de début
        val numberStartIndex = fullText.indexOf('1', pageStartIndex)
        // The section is taken to begin at the first numbered item, found by the first '1'
        // character after the keyword.
        if (numberStartIndex == -1) return "Section introuvable."

        // Recherche l'index du mot-clé de fin, s'il existe
        val pageEndIndex = endKeyword?.let {
            // Searching from the '1' ignores end-keyword matches that come before the section
            // starts.
            fullText.indexOf(it, startIndex = numberStartIndex)
        } ?: -1 // Si endKeyword est null, on met pageEndIndex à -1 pour ignorer cette étape

        // Its result does not feed into the returned section, which is cut from fullText.
        val filteredText = removeNumbersWithoutDot(fullText)

        // Extrait la section entre le premier '1' et le mot-clé de fin (si trouvé)
        val extractedSection = if (pageEndIndex != -1) {
            fullText.substring(numberStartIndex, pageEndIndex).trim()
        } else {
            // Sinon, prendre jusqu'à la fin du texte
            fullText.substring(numberStartIndex).trim()
        }

        return extractedSection
    }

    /**
     * Drops every digit not directly followed by a dot and keeps all other characters, so "12.
     * ab3" becomes "2. ab": the '1' is followed by '2' and dropped, the '2' is followed by '.' and
     * kept, and the final '3' has no next character and is dropped.
     */
    private fun removeNumbersWithoutDot(chaine: String): String {
        val resultat = mutableListOf<Char>()
        val longueur = chaine.length

        for (i in chaine.indices) {
            if (chaine[i].isDigit()) {
                // The bounds check keeps a digit at the last index from reading past the end; such
                // a digit is always dropped.
                if (i + 1 < longueur && chaine[i + 1] == '.') {
                    resultat.add(chaine[i])
                }
            } else {
                resultat.add(chaine[i])
            }
        }

        // Convertir la liste de caractères en chaîne de caractères et la retourner
        return resultat.joinToString("")
    }


    /**
     * Estimates minutes at 130 words per minute, truncated: 650 words gives 5 and 129 words gives
     * 0.
     */
    fun calculateReadingDuration(text: String): Int {
        val wordsPerMinute = 130
        // Splitting on whitespace runs counts words, but leading whitespace adds one empty token
        // and an empty string still counts as 1.
        val wordCount = text.split("\\s+".toRegex()).size
        return (wordCount / wordsPerMinute.toDouble()).toInt() // Conversion en minutes
    }

    /**
     * Reads a pending dynamic link from the launch intent; only a link carrying a bookId query
     * parameter changes the book shown.
     */
    private fun handleDynamicLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
            .addOnSuccessListener { pendingDynamicLinkData ->
                pendingDynamicLinkData?.link?.getQueryParameter("bookId")?.let {
                    currentBookId = it
                    // Loading by id overwrites the title, cover, description and read button set
                    // from the extras.
                    loadBookDetails(currentBookId)
                }
            }
            .addOnFailureListener {
                Toast.makeText(this, "Erreur lors du traitement du lien dynamique.", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Populates the screen from launch extras; missing image and name extras become empty strings
     * so the lateinit fields are always set.
     */
    private fun handleIntentData() {
        currentBookId = intent.getStringExtra("BOOK_ID")
        imageUrl = intent.getStringExtra("IMAGE_URL") ?: ""
        titreLivre = intent.getStringExtra("BOOK_NAME") ?: ""

        val description = intent.getStringExtra("DESCRIPTION")
        val pdfUrl = intent.getStringExtra("PDF_URL")

        binding.TitleNameLivreTextView.text = titreLivre
        // A null description clears the text view.
        binding.idDescriptionLivreTextView.text = description

        Glide.with(this).load(imageUrl).into(binding.imageViewDetail)

        // This click handler is replaced if loadBookDetails later finds the book; this version
        // does not record history.
        binding.idReadPdfTextView.setOnClickListener {
            pdfUrl?.let {
                val intent = Intent(this, PdfReaderActivity::class.java)
                intent.putExtra("PDF_URL", it)
                startActivity(intent)
            } ?: Toast.makeText(this, "PDF non disponible.", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Wires the buttons and sets the subscription panels; it depends on currentBookId and imageUrl
     * from handleIntentData.
     */
    private fun setupUI() {
        updateFavoriteIcon()
        binding.idFavorisImageView.setOnClickListener { toggleFavoriteStatus() }
        binding.idButtonBack.setOnClickListener { finish() }

        binding.shareBook.setOnClickListener {
            // The spinner is shown only when there is an id to share, and shareBookDynamicLink
            // hides it again before opening the chooser.
            if (currentBookId != null) binding.idProgressBarDetailBook.visibility = View.VISIBLE
            shareBookDynamicLink()
        }

        binding.idPlayAudioPdfTextView.setOnClickListener {
            // The PDF URL is read at click time from the launch extras, not from a dynamic-link
            // lookup.
            val pdfUrl = intent.getStringExtra("PDF_URL")
            if (pdfUrl != null) {
                val intent = Intent(this, ContainerLectureActivity::class.java)
                intent.putExtra("PDF_URL", pdfUrl)
                intent.putExtra("IMAGE_URL", imageUrl)
                intent.putExtra("BOOK_ID", currentBookId)
                intent.putExtra("BOOK_NAME", titreLivre)
                startActivity(intent)
            } else {
                Toast.makeText(this, "PDF non disponible pour lecture vocale.", Toast.LENGTH_SHORT).show()
            }
        }

        val sharedPreferences = getSharedPreferences("ETAT_ABONNEMENT", Context.MODE_PRIVATE)
        isSubscribed = sharedPreferences.getBoolean("ACTIVE", false)
        // This first call uses only the stored flag; the next call may open access for a recent
        // book.
        toggleSubscriptionUI(isSubscribed)

        // Runs after the subscription check and can only widen access, since it passes
        // isSubscribed OR membership.
        checkIfBookIsInLastThree(currentBookId)

        binding.idLayoutAbonnement.setOnClickListener {
            startActivity(Intent(this, PaiementActivity::class.java))
        }
    }

    /**
     * Builds a share URL with the book id as query parameter and sends it in a text/plain chooser;
     * nothing happens without an id.
     */
    private fun shareBookDynamicLink() {
        currentBookId?.let { bookId ->
            val dynamicLink = Uri.parse("https://bookshare.example/share")
                .buildUpon()
                .appendQueryParameter("bookId", bookId)
                .build()

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_TEXT, "\u2728 Je me plonge dans \uD83D\uDCDA \n\n*$titreLivre* sur Papers Book!\n\nExplorez plus de 30.000 best-sellers et lectures gratuites chaque jour.\n\nRejoignez-moi! \uD83D\uDC47 \n $dynamicLink")
                type = "text/plain"
            }
            binding.idProgressBarDetailBook.visibility = View.GONE
            startActivity(Intent.createChooser(shareIntent, "Partager ce livre avec"))
        }
    }

    /**
     * Grants access when the id is in the stored last_three_books set; a null id or a missing set
     * gives no extra access.
     */
    private fun checkIfBookIsInLastThree(bookId: String?) {
        val sharedPreferences = getSharedPreferences("fetchTreeBookPrefs", Context.MODE_PRIVATE)
        val lastThreeBooks = sharedPreferences.getStringSet("last_three_books", emptySet()) ?: emptySet()
        val isAccessAllowed = bookId in lastThreeBooks
        toggleSubscriptionUI(isSubscribed || isAccessAllowed)
    }
    /**
     * Registers a live query, so the title, cover and read action refresh whenever the matching
     * document changes.
     */
    private fun loadBookDetails(bookId: String?) {
        if (bookId == null) {
            Toast.makeText(this, "Impossible de charger les détails du livre.", Toast.LENGTH_SHORT).show()
            return
        }
        bookDetailsListener = firestore.collection("livres").whereEqualTo("id", bookId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    Toast.makeText(this, "Erreur : ${error.message}", Toast.LENGTH_SHORT).show()
                    return@addSnapshotListener
                }
                if (snapshot != null && !snapshot.isEmpty) {
                    // Only the first matching document is used if several share the same id.
                    val bookSnapshot = snapshot.documents.firstOrNull()
                    bookSnapshot?.let {
                        val imageUrl = it.getString("coverUrl")
                        val bookName = it.getString("name")
                        val bookSummary = it.getString("small_summary")
                        val pdfUrl = it.getString("pdfUrl")

                        binding.TitleNameLivreTextView.text = bookName ?: "Titre non disponible"
                        binding.idDescriptionLivreTextView.text = bookSummary ?: "Résumé non disponible"
                        Glide.with(this).load(imageUrl).into(binding.imageViewDetail)

                        binding.idReadPdfTextView.setOnClickListener {
                            if (pdfUrl != null) {
                                // Opening the reader from this handler also records the URL in the
                                // history list.
                                savePdfToHistory(pdfUrl)
                                val intent = Intent(this, PdfReaderActivity::class.java)
                                intent.putExtra("PDF_URL", pdfUrl)
                                startActivity(intent)
                            } else {
                                Toast.makeText(this, "PDF non disponible.", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } ?: Toast.makeText(this, "Détails du livre introuvables.", Toast.LENGTH_SHORT).show()
                }
            }
    }

    /**
     * Appends the URL to a JSON list in the HISTORY preferences unless it is already present, so
     * the list never holds duplicates.
     */
    private fun savePdfToHistory(pdfUrl: String) {
        val sharedPrefs = getSharedPreferences("HISTORY", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        val pdfUrlsJson = sharedPrefs.getString("PDF_URLS_HIST", "[]") ?: "[]"
        // A missing key falls back to "[]", which Gson parses into an empty mutable list.
        val pdfUrls = Gson().fromJson<MutableList<String>>(pdfUrlsJson, object : TypeToken<MutableList<String>>() {}.type)

        if (pdfUrl !in pdfUrls) {
            pdfUrls.add(pdfUrl)
            val updatedJson = Gson().toJson(pdfUrls)
            editor.putString("PDF_URLS_HIST", updatedJson).apply()
        }
    }

    /**
     * Flips the book's membership in the FAVORITES JSON list, saves it and refreshes the icon;
     * does nothing without an id.
     */
    private fun toggleFavoriteStatus() {
        val bookId = currentBookId ?: return
        val sharedPrefs = getSharedPreferences("FAVORITES", Context.MODE_PRIVATE)
        val editor = sharedPrefs.edit()
        val bookIdsJson = sharedPrefs.getString("BOOK_IDS", "[]") ?: "[]"
        val bookIds = Gson().fromJson<MutableList<String>>(bookIdsJson, object : TypeToken<MutableList<String>>() {}.type)

        if (bookId in bookIds) {
            bookIds.remove(bookId)
            Toast.makeText(this, "Livre retiré des favoris", Toast.LENGTH_SHORT).show()
        } else {
            bookIds.add(bookId)
            Toast.makeText(this, "Livre ajouté aux favoris", Toast.LENGTH_SHORT).show()
        }

        // apply writes asynchronously, but the in-memory preferences update at once, so
        // updateFavoriteIcon reads the new list.
        editor.putString("BOOK_IDS", Gson().toJson(bookIds)).apply()
        updateFavoriteIcon()
    }

    /**
     * Tints the heart with the app colour when the id is in the saved favorites list and clears
     * the tint otherwise.
     */
    private fun updateFavoriteIcon() {
        val bookId = currentBookId ?: return
        val sharedPrefs = getSharedPreferences("FAVORITES", Context.MODE_PRIVATE)
        val bookIdsJson = sharedPrefs.getString("BOOK_IDS", "[]") ?: "[]"
        val bookIds = Gson().fromJson<MutableList<String>>(bookIdsJson, object : TypeToken<MutableList<String>>() {}.type)

        if (bookId in bookIds) {
            binding.idFavorisImageView.setColorFilter(ContextCompat.getColor(this, R.color.color_papers))
        } else {
            binding.idFavorisImageView.clearColorFilter()
        }
    }

    /**
     * Active access hides the subscribe prompt and shows the unlocked panel; inactive does the
     * reverse.
     */
    private fun toggleSubscriptionUI(isActive: Boolean){
        if (isActive) {
            binding.idLayoutAbonnement.visibility = View.GONE
            binding.idLayoutNowAbonner.visibility = View.VISIBLE
        } else {
            binding.idLayoutAbonnement.visibility = View.VISIBLE
            binding.idLayoutNowAbonner.visibility = View.GONE
        }
    }

    // Fonction pour récupérer une fois les catégories depuis Firestore
    private fun fetchBooksCategoriesFromFirestore() {
        // The one-time get runs on IO, and results and errors switch back to Main before touching
        // views.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                firestore.collection("catégories").get().await().let { categoriesSnapshot ->
                    val categories = mutableListOf<String>()

                    categoriesSnapshot.forEach { categoryDoc ->
                        val categoryName = categoryDoc.getString("nom")
                        // Documents without a nom field or with an empty one are left out of the
                        // list.
                        if (!categoryName.isNullOrEmpty()) {
                            categories.add(categoryName)
                        }
                    }

                    withContext(Dispatchers.Main) {
                        updateUI(categories)
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@DetailBookActivity, "Erreur lors de la récupération des catégories", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
    /**
     * Appends rather than replaces, then rebuilds the adapter from the full list.
     */
    fun updateUI(categories: List<String>) {
        // Ajouter toutes les catégories à la liste
        nomCategories.addAll(categories)

        setupRecyclerViewCategorie()
    }

    /**
     * Reveals the detail layout and hides the spinner, so the screen becomes visible only once
     * categories have loaded.
     */
    private fun setupRecyclerViewCategorie() {
        val abonnementBookAdapterExplore = AbonnementBookAdapterExplore(nomCategories)
        binding.idLayoutDetailBook.visibility = View.VISIBLE
        binding.idProgressBarDetailBook.visibility = View.GONE
        binding.recyclerViewAbonnementDetail.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewAbonnementDetail.adapter = abonnementBookAdapterExplore
    }

    /**
     * Sends a Triple of key points, learning goals and optional duration when both text fields are
     * stored and non-empty, and null on error, when no document matches or when either field is
     * missing. As a snapshot listener it may call back many times.
     */
    fun checkVariablesInDatabase(
        bookId: String?,
        callback: (Triple<String, String, Int?>?) -> Unit
    ) {
        val bookRef = firestore.collection("livres").whereEqualTo("id", bookId)

        // Each summary firing calls this again, so the previous registration is replaced.
        variablesListener?.remove()
        variablesListener = bookRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                callback(null)
                return@addSnapshotListener
            }

            if (snapshot != null && !snapshot.isEmpty) {
                val bookSnapshot = snapshot.documents.firstOrNull()

                bookSnapshot?.let {
                    val blocPointCle = it.getString("blocPointCle")
                    val blocApprendre = it.getString("blocApprendre")
                    val durationMinutes = it.getLong("durationMinutes")?.toInt()

                    if (!blocPointCle.isNullOrEmpty() && !blocApprendre.isNullOrEmpty()) {
                        callback(Triple(blocPointCle, blocApprendre, durationMinutes))
                    } else {
                        callback(null)
                    }
                }

            } else {
                callback(null)
            }
        }
    }
    /**
     * Sends the document's summary field, or "indisponible" on error, when no document matches or
     * when the field is absent; fires again on every change.
     */
    private fun checkBlocSummary(bookId: String, callback: (String) -> Unit) {
        val bookRef = firestore.collection("livres").whereEqualTo("id", bookId)

        // This registration is not removed before being reassigned, so each call adds another
        // active listener.
        summaryListener = bookRef.addSnapshotListener { snapshot, error ->
            if (error != null) {
                callback("indisponible") // Return default value in case of error
                return@addSnapshotListener
            }

            if (snapshot != null && !snapshot.isEmpty) {
                val bookSnapshot = snapshot.documents.firstOrNull()

                bookSnapshot?.let {
                    // Return the summary if present, otherwise the default
                    callback(it.getString("summary") ?: "indisponible")
                } ?: callback("indisponible") // Return default if book snapshot is null

            } else {
                callback("indisponible") // Return default if no book is found
            }
        }

    }

    /**
     * Writes the extracted sections and duration into the first document matching both the id and
     * verdict "accepted"; if none matches, nothing is written and no message shows.
     */
    fun saveVariablesToDatabase(bookId: String?, blocPointCle: String, blocApprendre: String, durationMinutes: Int) {
        val bookRef = firestore.collection("livres").whereEqualTo("id", bookId).whereEqualTo("verdict","accepted") // Using the id field to find the accepted book document

        // Read once, so later changes to the document are not overwritten with these values.
        bookRef.get().addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Toast.makeText(this@DetailBookActivity, "Erreur lors de l'enregistrement des données.", Toast.LENGTH_SHORT).show()
                return@addOnCompleteListener
            }

            val snapshot = task.result
            if (snapshot != null && !snapshot.isEmpty) {
                val bookSnapshot = snapshot.documents.firstOrNull()
                bookSnapshot?.let {
                    val updateData = hashMapOf(
                        "blocPointCle" to blocPointCle,
                        "blocApprendre" to blocApprendre,
                        "durationMinutes" to durationMinutes
                    )

                    firestore.collection("livres").document(it.id)
                        .set(updateData, SetOptions.merge()) // Using merge to update existing fields
                        .addOnSuccessListener {
                        }
                        .addOnFailureListener { e ->
                            Toast.makeText(this@DetailBookActivity, "Erreur : ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                }
            }
        }
    }

    /**
     * Fills the key points, learning goals, summary and reading time; it is called from the IO
     * coroutine and from listeners, so it posts to the UI thread itself.
     */
    fun updateUIWithDatabaseData(
        blocPointCle: String,
        blocApprendre: String,
        durationMinutes: Int?,
        blocSummary: String
    ) {
        runOnUiThread {
            binding.idTextPointsCles.text = blocPointCle
            binding.idVousApprendrez.text = blocApprendre
            binding.findContenu.text = blocSummary
            binding.timeTextview.text = if (durationMinutes == null) "---" else "$durationMinutes min"
        }
    }

    /**
     * Removing every registration here stops snapshot callbacks from reaching views after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        categoriesListener?.remove()
        bookDetailsListener?.remove()
        variablesListener?.remove()
        summaryListener?.remove()
    }
}
