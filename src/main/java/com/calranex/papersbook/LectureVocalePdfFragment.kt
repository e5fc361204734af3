/*
 * Reads a book aloud, one sentence at a time. It first looks for reading text already stored on
 * the book's Firestore "livres" document; if there is none, it downloads the PDF from Firebase
 * Storage, extracts the text with PDFBox and stores it back. The text is split into the sentence
 * list pdfTextList, and currentSentenceIndex marks the sentence being read. The buttons, the seek
 * bar and the utterance listener all move that index. The TextToSpeech engine starts up while the
 * text is loading, and whichever of the two finishes second starts speech. Each utterance id
 * carries its sentence index, so the listener can show that sentence and chain the next one.
 */
package com.calranex.papersbook

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.google.firebase.storage.storage
import com.calranex.papersbook.com.seed.papersbook.LectureViewModel
import com.calranex.papersbook.databinding.FragmentLectureVocalePdfBinding
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

import java.io.File
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await

/**
 * The fragment is its own TextToSpeech.OnInitListener, so the engine built in onViewCreated
 * reports its startup through onInit below.
 */
@Suppress("DEPRECATION")
class LectureVocalePdfFragment : Fragment(), TextToSpeech.OnInitListener {
    /**
     * Filled from the IMAGE_URL argument; the cover is loaded only when it is non-null.
     */
    private  var coverUrl: String? = null

    /**
     * A whole number of minutes from calculateReadingTime; forwardTenSeconds uses it as the upper
     * bound for the elapsed-seconds counter.
     */
    private var estimatedTotalTime: Long = 0
    private var currentBookId: String? = null
    /**
     * The elapsed-time counter behind the timeStart label. It ticks on its own and is not derived
     * from currentSentenceIndex.
     */
    private var currentTimeInSeconds: Int = 0
    /**
     * Starts false, so the first completed load speaks at once and the first press of play/pause
     * pauses. While true, handleNextSentenceAfterSpeech stops chaining sentences and both timer
     * loops stop advancing.
     */
    private var isPaused = false
    /**
     * A percentage from 0 to 100 of sentences passed, written to the seek bar by updateProgress.
     */
    private var currentProgress = 0

    private var _binding: FragmentLectureVocalePdfBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks test _binding
     * before they touch it.
     */
    private val binding get() = _binding!!
    private var pdfUrl: String? = null
    /**
     * Assigned only inside the arguments block, so the fragment must be created with arguments;
     * otherwise the read that sets keyPoint throws.
     */
    private lateinit var titreLivre: String
    private lateinit var textToSpeech: TextToSpeech
    private var sectionTitles: List<Pair<String, Int>> = mutableListOf()
    /**
     * Sentences produced by extractTitlesAndText. Every speak, display and seek call indexes into
     * this list.
     */
    var pdfTextList: List<String> = emptyList()
    /**
     * Index into pdfTextList of the sentence being shown or spoken; the number also goes into each
     * utterance id.
     */
    var  currentSentenceIndex = 0
    private var job: Job? = null
    private var isTTSInitialized = false  // Variable pour vérifier si le TTS est prêt

    private var progressUpdateJob: Job? = null
    /**
     * Cycles through 1.0, 1.5, 2.0 and 0.5 in toggleSpeed and is passed straight to setSpeechRate.
     */
    private var currentSpeed = 1.0f // La vitesse actuelle, par défaut x1.0

    /**
     * Scoped to this fragment through ViewModelProvider(this); it receives the full text once
     * loading succeeds.
     */
    lateinit var lectureViewModel: LectureViewModel // ViewModel propre à ce fragment
    private var timeUpdateJob: Job? = null
    private val firestore = FirebaseFirestore.getInstance()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        _binding = FragmentLectureVocalePdfBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before PDDocument.load in extractTextFromPdf, which needs the PDFBox resources
        // loaded for this context.
        PDFBoxResourceLoader.init(requireContext())
        // The engine starts up asynchronously; isTTSInitialized stays false until onInit reports
        // success.
        textToSpeech = TextToSpeech(requireContext(), this)

        // The spinner stays visible and the player hidden until either the text is shown or the
        // error image replaces both.
        binding.idProgressBarVocale.visibility = View.VISIBLE
        binding.containerVocale.visibility = View.GONE

        lectureViewModel = ViewModelProvider(this)[LectureViewModel::class.java]

        // Arguments supply the PDF location, the cover, the Firestore book id and the title; a
        // missing title becomes an empty string.
        arguments?.let {
            pdfUrl = it.getString("PDF_URL")
            coverUrl = it.getString("IMAGE_URL")
            currentBookId = it.getString("BOOK_ID")
            titreLivre = it.getString("BOOK_NAME") ?: ""
        }

        binding.keyPoint.text = titreLivre

        coverUrl?.let {
            Glide.with(requireContext())
                .load(it)
                .into(binding.bookCoverImage)
        }

        setupListeners()
        binding.buttonShareVocale.setOnClickListener {
            shareBookDynamicLink()
        }

        // The text is loaded only here. onInit starts speaking if it is already loaded, otherwise
        // the end of this load does.
        pdfUrl?.let { downloadPdf(it) }
    }
    private fun setupListeners() {
        binding.buttonBack.setOnClickListener { stopReadingAndClose() }
        binding.buttonPlayPause.setOnClickListener { togglePlayPause() }
        binding.nextLecture.setOnClickListener { nextSentence() }
        binding.prevLecture.setOnClickListener { previousSentence() }
        binding.buttonSpeed.setOnClickListener { toggleSpeed() }
        binding.buttonRewind.setOnClickListener { rewindFiveSeconds() }
        binding.buttonForward.setOnClickListener { forwardTenSeconds() }

        binding.progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) { // Si l'utilisateur a manuellement changé la position
                    // Maps a percentage to a sentence. For example, 50 with 200 sentences gives
                    // index 100, and 100 gives 200, which is clamped to 199. An empty list clamps
                    // to 0. The sentence being spoken is not interrupted: when it finishes, onDone
                    // continues from the new index plus one.
                    val newSentenceIndex =
                        (progress * pdfTextList.size / 100).coerceIn(0, maxOf(pdfTextList.size - 1, 0))
                    currentSentenceIndex = newSentenceIndex
                    updateDisplayedContent(currentSentenceIndex)

                    // Mettre à jour l'affichage du temps écoulé
                    updateTimeStart()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * Stops speech and both timers, then closes the whole host activity. The engine shutdown
     * happens later, in onDestroyView.
     */
    private fun stopReadingAndClose() {
        if (::textToSpeech.isInitialized) {
            textToSpeech.stop()
        }
        progressUpdateJob?.cancel()
        timeUpdateJob?.cancel()
        activity?.finish()
    }


    /**
     * Does nothing without a book id. Otherwise it appends the id as a bookId query parameter and
     * offers the message through the system chooser as plain text.
     */
    private fun shareBookDynamicLink() {
        currentBookId?.let { bookId ->
            val dynamicLink = Uri.parse("https://share.example/book")
                .buildUpon()
                .appendQueryParameter("bookId", bookId) // Ajout du paramètre bookId
                .build()

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                putExtra(
                    Intent.EXTRA_TEXT,
                    "✨ Je me plonge dans 📚 \n\n*$titreLivre* sur Papers Book!\n\n" +
                            "Explorez plus de 30.000 best-sellers et lectures gratuites chaque jour.\n\n" +
                            "Rejoignez-moi! 👇 \n $dynamicLink"
                )
                type = "text/plain"
            }
            startActivity(Intent.createChooser(shareIntent, "Partager ce livre avec"))
        }
    }


// Fonction pour alterner entre les vitesses x0.5, x1.0, x1.5 et x2.0
    @SuppressLint("SetTextI18n")
    private fun toggleSpeed() {
        // Logic pour alterner entre les vitesses
        currentSpeed = when (currentSpeed) {
            // The float comparisons are exact because only these literals are ever assigned. 0.5
            // falls into the else branch, which closes the cycle back to 1.0.
            1.0f -> 1.5f // Passe à x1.5 si elle est à x1.0
            1.5f -> 2.0f // Passe à x2.0 si elle est à x1.5
            2.0f -> 0.5f // Passe à x0.5 si elle est à x2.0
            else -> 1.0f // Sinon, revient à x1.0
        }

        // Mettre à jour le texte du bouton avec la nouvelle vitesse
        binding.buttonSpeed.text = "Vitesse ${currentSpeed}x"

        // Appliquer la nouvelle vitesse à la lecture
        textToSpeech.setSpeechRate(currentSpeed)
    }






    /**
     * Looks up an accepted book by its id field and reads textLecture from the first match only. A
     * missing match, a missing field and a failed query all report null, so the caller treats each
     * of them as "download the PDF".
     */
    private fun checkIfTextExistsInFirestore(bookId: String, onResult: (String?) -> Unit) {
        val docRef = firestore.collection("livres")
            .whereEqualTo("id", bookId)
            .whereEqualTo("verdict", "accepted")

        docRef.get()
            .addOnSuccessListener { querySnapshot ->
                if (!querySnapshot.isEmpty) {
                    val doc = querySnapshot.documents[0]
                    val text = doc.getString("textLecture")
                    onResult(text)
                } else {
                    onResult(null)
                }
            }
            .addOnFailureListener {
                onResult(null)
            }
    }
    /**
     * Repeats the same query to find the document id, then writes only textLecture with merge so
     * the document's other fields stay as they are. With no match it returns without writing.
     */
    private suspend fun saveTextToFirestore(bookId: String, text: String) {
        try {
            val docRef = firestore.collection("livres")
                .whereEqualTo("id", bookId)
                .whereEqualTo("verdict", "accepted")

            val querySnapshot = docRef.get().await()
            val doc = querySnapshot.documents.firstOrNull() ?: run {
                return
            }

            val data = mapOf("textLecture" to text)

            firestore.collection("livres").document(doc.id)
                .set(data, SetOptions.merge())
                .await()

        } catch (e: Exception) {
            // The function is called from an IO coroutine, and the toast must be created on the
            // main thread.
            withContext(Dispatchers.Main){
                Toast.makeText(requireContext(), "Erreur lors de l'enregistrement des données.", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * When there is no book id, neither the lookup nor the download starts, and the spinner stays
     * on screen.
     */
    private fun downloadPdf(pdfUrl: String) {
        val currentBinding = _binding

        if (currentBinding == null) {
            Log.e("LectureVocalePdfFragment", "Binding is null, opération annulée")
            return
        }
        currentBookId?.let { bookId ->
            checkIfTextExistsInFirestore(bookId) { existingText ->
                // The view may have been destroyed while the lookup or download was running.
                if (_binding == null) return@checkIfTextExistsInFirestore
                if (existingText != null) {
                    // Stored text is only split into sentences. The Introduction trimming is not
                    // run again because text saved by this code was already trimmed before it was
                    // stored.
                    pdfTextList = extractTitlesAndText(existingText)
                    lectureViewModel.setFullText(existingText)
                    // Saves the list's toString form, a bracketed comma-separated rendering, not
                    // the raw text.
                    saveTextToSharedPreferences(pdfTextList.toString())
                    binding.idProgressBarVocale.visibility = View.GONE
                    binding.containerVocale.visibility = View.VISIBLE
                    binding.imageLostLecture.visibility = View.GONE
                    updateDisplayedContent(currentSentenceIndex)
                    updateReadingTime()
                    // If the engine is not ready yet, this only shows a toast; onInit starts
                    // speech once startup succeeds.
                    speakCurrentSection()
                } else {
                    val storageReference = Firebase.storage.getReferenceFromUrl(pdfUrl)
                    // Always the same file name in the cache directory, so each download
                    // overwrites the previous one.
                    val localFile = File(requireContext().cacheDir, "temp.pdf")

                    storageReference.getFile(localFile)
                        .addOnSuccessListener {
                            if (_binding == null) return@addOnSuccessListener
                            binding.idProgressBarVocale.visibility = View.GONE
                            extractTextFromPdf(localFile)
                        }
                        .addOnFailureListener {
                            if (_binding == null) return@addOnFailureListener
                            binding.idProgressBarVocale.visibility = View.GONE
                            binding.containerVocale.visibility = View.GONE
                            binding.imageLostLecture.visibility = View.VISIBLE
                            Log.e("LectureVocalePdf", "Erreur de téléchargement : ${it.message}", it)
                        }
                }
            }
        }
    }


    /**
     * Reads the file off the main thread, then stores the result and updates the UI on the main
     * thread. An empty sentence list and any exception both lead to the error image instead of the
     * player.
     */
    fun extractTextFromPdf(file: File) {
        // Bound to the view, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val document = PDDocument.load(file)
                val rawText = try {
                    // sortByPosition orders the text by where it sits on the page instead of by
                    // content-stream order, which keeps columns and lines readable.
                    val pdfStripper = PDFTextStripper().apply { sortByPosition = true }
                    pdfStripper.getText(document)
                } finally {
                    document.close()
                }

                val cleanedText = extractFromSecondIntroduction(rawText)
                val cleanedList = extractTitlesAndText(cleanedText)

                // Set on the IO thread before switching to Main, so the UI block and onInit both
                // see the full list.
                pdfTextList = cleanedList
                // Sauvegarde de la liste cleanedList dans SharedPreferences
                saveTextToSharedPreferences(cleanedList.toString())
                // Sauvegarde du texte dans Firestore avec merge
                currentBookId?.let { saveTextToFirestore(it, cleanedText) }

                withContext(Dispatchers.Main) {
                    if (pdfTextList.isNotEmpty()) {
                        // Unlike the cached path, which passes the stored text as it is, this path
                        // gives the view model the sentences joined by newlines.
                        lectureViewModel.setFullText(cleanedList.joinToString("\n"))

                        binding.idProgressBarVocale.visibility = View.GONE
                        binding.containerVocale.visibility = View.VISIBLE
                        binding.imageLostLecture.visibility = View.GONE
                        updateDisplayedContent(currentSentenceIndex)
                        updateReadingTime()
                        speakCurrentSection()
                    } else {
                        binding.idProgressBarVocale.visibility = View.GONE
                        binding.containerVocale.visibility = View.GONE
                        binding.imageLostLecture.visibility = View.VISIBLE
                        Toast.makeText(requireContext(), "Le PDF est vide.", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            } catch (e: Exception) {
                Log.e("LectureVocalePdf", "Erreur lors de l'extraction : ${e.message}", e)
                withContext(Dispatchers.Main) {
                    binding.idProgressBarVocale.visibility = View.GONE
                    binding.containerVocale.visibility = View.GONE
                    binding.imageLostLecture.visibility = View.VISIBLE
                    Toast.makeText(
                        requireContext(),
                        "Erreur lors de l'extraction du texte.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    // Extrait le texte à partir de la deuxième occurrence de "Introduction"
    fun extractFromSecondIntroduction(text: String): String {
        // Case-sensitive. With "Introduction…Contents…Introduction Body", the result starts at the
        // second "Introduction" and keeps that word. If the word appears once or not at all, the
        // whole text is returned.
        val firstIndex = text.indexOf("Introduction")
        if (firstIndex == -1) return text // Retourne le texte complet si "Introduction" n'est pas trouvé
        val secondIndex =
            text.indexOf("Introduction", startIndex = firstIndex + "Introduction".length)
        return if (secondIndex != -1) text.substring(secondIndex) else text
    }

    fun extractTitlesAndText(text: String): List<String> {
        // Splits at whitespace that follows ., ! or ?. The lookbehind keeps the punctuation:
        // "Bonjour. Ça va? Oui" gives "Bonjour.", "Ça va?", "Oui". Empty pieces, such as the one
        // after final punctuation, are dropped, and line breaks inside a sentence become spaces.
        val sentences = text.split(Regex("(?<=[.!?])\\s+"))
            .filter { it.isNotEmpty() }
            .map { it.trim().replace("\n", " ").replace("\r", " ") }
        return sentences
    }

    fun updateDisplayedContent(index: Int) {
        // Out-of-range indices, including -1, leave the current text on screen.
        if (index in pdfTextList.indices) {
            binding.description.text = pdfTextList[index]
        }
    }

    /**
     * Speaks the current sentence with QUEUE_FLUSH, which drops anything still queued. The id
     * "UTTERANCE_<index>" is what the progress listener parses back. Calls made before the engine
     * is ready only show a toast.
     */
    @SuppressLint("SetTextI18n")
    fun speakCurrentSection() {
        if (!isTTSInitialized) {
            Toast.makeText(requireContext(), "Initialisation de la lecture vocale, veuillez patienter...", Toast.LENGTH_LONG).show()
            return
        }

        if (pdfTextList.isEmpty() || currentSentenceIndex !in pdfTextList.indices) return
        val currentText = pdfTextList[currentSentenceIndex]
        val utteranceId = "UTTERANCE_${currentSentenceIndex}"
        textToSpeech.speak(currentText, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        binding.buttonPlayPause.setImageResource(
            if (isPaused) R.drawable.rounded_play_circle_24 else R.drawable.baseline_pause_circle_outline_24
        )
    }

    /**
     * Pausing stops the engine and both timers. Resuming speaks the current sentence again from
     * its start and restarts both loops.
     */
    private fun togglePlayPause() {
        if (pdfTextList.isEmpty()) {
            Toast.makeText(requireContext(), "Aucun contenu à lire.", Toast.LENGTH_SHORT).show()
            return
        }

        isPaused = !isPaused

        if (isPaused) {
            textToSpeech.stop()  // Met le TTS en pause
            stopProgressUpdate()  // Arrête la mise à jour de la barre de progression
            stopTimeUpdate()
        } else {
            speakCurrentSection() // Reprend la lecture
            startProgressUpdate() // Redémarre la mise à jour de la barre de progression
            startTimeUpdate()
        }

        updatePlayPauseButton()
    }

    /**
     * Same speech call as speakCurrentSection but without changing the icon. Navigation and
     * automatic chaining use it.
     */
    private fun speakCurrentSentence() {
        if (isTTSInitialized && pdfTextList.isNotEmpty() && currentSentenceIndex in pdfTextList.indices) {
            val currentSentence = pdfTextList[currentSentenceIndex]
            textToSpeech.speak(
                currentSentence,
                TextToSpeech.QUEUE_FLUSH,
                null,
                "UTTERANCE_${currentSentenceIndex}"
            )
        } else {
            Toast.makeText(requireContext(), "Aucun contenu à lire.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun previousSentence() {
        if (currentSentenceIndex > 0) {
            currentSentenceIndex--
            updateDisplayedContent(currentSentenceIndex)
            speakCurrentSentence()
        }
    }

    private fun rewindFiveSeconds() {
        // The two moves are independent: five seconds always maps to exactly one sentence,
        // whatever its length.
        currentTimeInSeconds = (currentTimeInSeconds - 5).coerceAtLeast(0)
        updateTimeStart()

        // Recule d'une phrase
        currentSentenceIndex = (currentSentenceIndex - 1).coerceAtLeast(0)
        updateDisplayedContent(currentSentenceIndex)

        // Si la lecture n'est pas en pause, on continue la lecture
        if (!isPaused) {
            speakCurrentSentence()
        }
    }
    private fun forwardTenSeconds() {
        // estimatedTotalTime est en minutes
        currentTimeInSeconds = (currentTimeInSeconds + 10).coerceAtMost((estimatedTotalTime * 60).toInt())
        updateTimeStart()

        // Avance d'une phrase
        currentSentenceIndex = (currentSentenceIndex + 1).coerceAtMost(pdfTextList.size - 1)
        updateDisplayedContent(currentSentenceIndex)

        // Si la lecture n'est pas en pause, on continue la lecture
        if (!isPaused) {
            speakCurrentSentence()
        }
    }

    private fun updatePlayPauseButton() {
        binding.buttonPlayPause.setImageResource(
            if (isPaused) R.drawable.rounded_play_circle_24 else R.drawable.baseline_pause_circle_outline_24
        )
    }

    /**
     * Uses a standalone scope, so the loop ends only when it sees isPaused or the job is cancelled
     * by stopProgressUpdate, stopReadingAndClose or onDestroyView. Only resuming from pause starts
     * it.
     */
    private fun startProgressUpdate() {
        progressUpdateJob?.cancel()  // Annule la coroutine précédente si elle existe
        progressUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            while (!isPaused) {
                updateProgress()
                delay(1000L) // Mettre à jour toutes les secondes
            }
        }
    }

    private fun stopProgressUpdate() {
        progressUpdateJob?.cancel()
    }

    private fun updateProgress() {
        if (pdfTextList.isNotEmpty()) {
            // Actualiser la progression basée sur l'index de l'élément lu
            currentProgress = (currentSentenceIndex.toFloat() / pdfTextList.size * 100).toInt()
            binding.progressBar.progress = currentProgress
            updateTimeStart()
        }
    }





    /**
     * 125 seconds displays as "02:05".
     */
    private fun updateTimeStart() {
        val minutes = currentTimeInSeconds / 60
        val seconds = currentTimeInSeconds % 60
        binding.timeStart.text = String.format("%02d:%02d", minutes, seconds)
    }


    /**
     * Each utterance onStart calls this, cancelling the previous loop and waiting one second
     * before the first tick. The count is therefore realigned to the start of every sentence.
     */
    private fun startTimeUpdate() {
        timeUpdateJob?.cancel() // Annule le job précédent
        timeUpdateJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1000L) // Attend 1 seconde avant de commencer
            while (true) {
                if (!isPaused) { // Ne mettre à jour que si non en pause
                    currentTimeInSeconds++
                    updateTimeStart() // Met à jour l'affichage
                }
                delay(1000L) // Attend 1 seconde
            }
        }
    }

    private fun stopTimeUpdate() {
        timeUpdateJob?.cancel() // Arrête la mise à jour du temps
    }

    private fun resetTime() {
        currentTimeInSeconds = 0 // Réinitialise le temps
        updateTimeStart() // Met à jour l'affichage
    }

    // Calcul du temps de lecture en minutes, basé sur des caractères par minute
    private fun calculateReadingTime(): Long {
        // Integer division: 4500 characters give 4 minutes, and anything under 1000 gives 0.
        val totalLength = pdfTextList.sumOf { it.length.toLong() }  // Longueur totale du texte
        val charactersPerMinute = 1000  // Estimation de la vitesse de lecture
        return totalLength / charactersPerMinute
    }

    // Fonction pour convertir des minutes en format mm:ss
    private fun formatTime(minutes: Long): String {
        // The input is whole minutes, so the seconds are always 00 and 75 minutes show as "75:00".
        val totalSeconds = minutes * 60
        val mins = totalSeconds / 60
        val secs = totalSeconds % 60
        return String.format("%02d:%02d", mins, secs)
    }

    // Mise à jour du UI avec le calcul du temps de lecture
    fun updateReadingTime() {
        estimatedTotalTime = calculateReadingTime()
        binding.timeEnd.text = formatTime(estimatedTotalTime)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            // The language is set before the ready flag, so the first speak uses it.
            textToSpeech.setLanguage(Locale.CANADA_FRENCH)
            isTTSInitialized = true // Le TTS est initialisé avec succès
            speakCurrentSection() // Lancer la lecture si le texte est déjà chargé

            // Ajouter le listener ici après la confirmation du succès
            textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
                // Listener callbacks arrive off the main thread, so the UI work is posted to it.
                // An id without the prefix or a number gives null from toIntOrNull and is ignored.
                override fun onStart(utteranceId: String?) {
                    requireActivity().runOnUiThread {
                        utteranceId?.let {
                            val index = it.substringAfter("UTTERANCE_").toIntOrNull()
                            if (index != null) {
                                updateDisplayedContent(index)
                                updateProgress()
                                startTimeUpdate()
                            }
                        }
                    }
                }

                // Each finished utterance triggers the next one, which is what keeps reading going
                // without user input.
                override fun onDone(utteranceId: String?) {
                    requireActivity().runOnUiThread { handleNextSentenceAfterSpeech() }
                }

                override fun onError(utteranceId: String?) {
                    Log.e("TTS", "Erreur lors de la lecture : $utteranceId")
                }
            })

        } else {
            isTTSInitialized = false // Le TTS a échoué à s'initialiser
            Toast.makeText(requireContext(), "Échec de l'initialisation de la lecture vocale", Toast.LENGTH_LONG).show()
            Log.e("TTS", "Échec de l'initialisation")
        }
    }


    /**
     * Advances and speaks the next sentence unless paused. After the last sentence it shows a
     * toast and stops the seconds counter, but the index stays on the last sentence.
     */
    private fun handleNextSentenceAfterSpeech() {
        if (isPaused) return // Arrêt immédiat si paused

        if (currentSentenceIndex < pdfTextList.size - 1) {
            currentSentenceIndex++
            speakCurrentSentence()
        } else {
            Toast.makeText(requireContext(), "Lecture terminée.", Toast.LENGTH_SHORT).show()
            stopTimeUpdate() // Arrêter le compteur quand la lecture est terminée
        }
    }


    /**
     * Unlike automatic chaining, it also works while paused and then starts speaking.
     */
    private fun nextSentence() {
        if (currentSentenceIndex < pdfTextList.size - 1) {
            currentSentenceIndex++
            updateDisplayedContent(currentSentenceIndex)
            speakCurrentSentence()
        } else {
            Toast.makeText(requireContext(), "Fin du document.", Toast.LENGTH_SHORT).show()
        }
    }




    /**
     * Stored as "full_text" in the private "LecturePrefs" file; apply writes asynchronously.
     */
    fun saveTextToSharedPreferences(text: String) {
        val sharedPreferences = requireActivity().getSharedPreferences("LecturePrefs", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("full_text", text)
        editor.apply()
    }




    private fun stopTextToSpeech() {
        if (textToSpeech.isSpeaking) {  // Vérifie si la synthèse vocale parle
            textToSpeech.stop()
        }
    }

    /**
     * shutdown releases the engine, and onViewCreated creates a new one if the view comes back.
     * _binding is cleared last so that pending callbacks find it null and return.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        // Arrête immédiatement la synthèse vocale
        if (::textToSpeech.isInitialized) {
            textToSpeech.stop()  // Arrête immédiatement toute la lecture en cours
            textToSpeech.shutdown()  // Libère les ressources du TTS
        }

        // Arrête les jobs de progression et de temps
        progressUpdateJob?.cancel()
        timeUpdateJob?.cancel()

        _binding = null
    }






}
