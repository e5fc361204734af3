/*
 * Exercises LectureVocalePdfFragment, the read-aloud tab of ContainerLectureActivity, with
 * Robolectric's TextToSpeech shadow. Text reaches it two ways: from a PDF served locally by serve,
 * which is downloaded, cut to start at the second Introduction and split into sentences, or from a
 * textLecture field already saved on the book, which skips the download. The engine shadow's init
 * listener is fired by hand; after that, play, pause, seek, skip and speed controls move through
 * the sentence list. Other tests check that leaving the screen mid-load raises nothing and that
 * the text tab shows this book's sentences.
 */
package com.calranex.papersbook

import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class LectureVocalePdfFragmentTest {

    @Before
    fun setUp() = resetFirestore()

    // The listening screen's intent, as DetailBookActivity sends it.
    private fun intent(bookId: String, pdfUrl: String) = Intent(app, ContainerLectureActivity::class.java)
        .putExtra("PDF_URL", pdfUrl).putExtra("IMAGE_URL", "")
        .putExtra("BOOK_ID", bookId).putExtra("BOOK_NAME", "Le Livre")

    // Opens the listening screen and returns its read-aloud fragment.
    private fun open(bookId: String, pdfUrl: String): LectureVocalePdfFragment {
        val activity = Robolectric.buildActivity(ContainerLectureActivity::class.java, intent(bookId, pdfUrl)).setup().get()
        // The read-aloud fragment is the one placed in the container at setup, before any tab is
        // clicked.
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LectureVocalePdfFragment
    }

    private fun LectureVocalePdfFragment.view(id: Int): View = requireView().findViewById(id)
    private fun LectureVocalePdfFragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun readsTheBookAloudFromThePdfAndSavesTheText() {
        // serve returns the URL and a stop function; the try/finally stops the server even when an
        // assertion fails.
        val (url, stop) = serve(pdfBytes(listOf("Sommaire", "Introduction 3", "Introduction",
            "Le chapitre commence ici.", "Une idee simple! Une autre?", "Fin du livre.")))
        try {
            writeBook("b1", "Le Livre", mapOf("pdfUrl" to url))
            val f = open("b1", url)
            // The container turns visible once the sentences are loaded, which comes after the
            // download and extraction.
            idleUntil { f.view(R.id.containerVocale).visibility == View.VISIBLE }
            // Text before the second Introduction is dropped, a line break inside a sentence
            // becomes a space, and "!" and "?" end sentences like a full stop.
            val sentences = listOf("Introduction Le chapitre commence ici.", "Une idee simple!", "Une autre?", "Fin du livre.")
            assertEquals("Le Livre", f.text(R.id.keyPoint))
            assertEquals(sentences[0], f.text(R.id.description))
            // The prefs copy keeps the later sentences but not the table-of-contents line,
            // Sommaire.
            val fullText = prefs("LecturePrefs").getString("full_text", "")!!
            assertTrue(fullText, fullText.contains("Une autre?") && !fullText.contains("Sommaire"))
            val saved = FirebaseFirestore.getInstance().collection("livres").document("b1").get().result.getString("textLecture")!!
            // The copy saved on the book keeps its line breaks, so it starts with Introduction, a
            // newline, then the chapter.
            assertTrue(saved, saved.startsWith("Introduction\nLe chapitre"))

            // The engine reports ready: the loaded text is spoken sentence by sentence.
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            // With SUCCESS the fragment starts speaking; idle lets each utterance complete, ending
            // with the finished toast.
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            idle()
            assertEquals(sentences, tts.spokenTextList)
            assertEquals("Lecture terminée.", ShadowToast.getTextOfLatestToast())

            // Pause, move with the seek bar and the arrows, then resume from there.
            f.view(R.id.buttonPlayPause).performClick()
            // Pausing stops the engine itself, not only the on-screen state.
            assertTrue(tts.isStopped)
            val seek = f.view(R.id.progressBar) as SeekBar
            // Progress 0 with fromUser true maps to the first sentence.
            shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 0, true)
            assertEquals(sentences[0], f.text(R.id.description))
            f.view(R.id.nextLecture).performClick(); idle()
            // Next from sentence 0 speaks sentence 1; previous then moves both the display and
            // speech back to sentence 0.
            assertEquals(sentences[1], tts.lastSpokenText)
            f.view(R.id.prevLecture).performClick(); idle()
            assertEquals(sentences[0], f.text(R.id.description))
            assertEquals(sentences[0], tts.lastSpokenText)
            f.view(R.id.buttonPlayPause).performClick(); idle()
            // Resuming from sentence 0 speaks all four again, so the last four spoken entries
            // equal the full list.
            assertEquals(sentences, tts.spokenTextList.takeLast(4))

            f.view(R.id.buttonShareVocale).performClick()
            val chooser = shadowOf(f.requireActivity()).nextStartedActivity
            // The share action wraps a text intent in a chooser; its text carries the title and a
            // bookId=b1 parameter.
            val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
            assertTrue(shared, shared.contains("Le Livre") && shared.contains("bookId=b1"))
        } finally {
            stop()
        }
    }

    @Test
    fun splittingIntroductionCutSpeedCycleAndSkipBounds() {
        // About 1,200 characters: estimated at one minute, so +10 s stops at 01:00.
        val text = "Premier. " + "a".repeat(600) + ". Dernier " + "b".repeat(600) + "."
        // A saved textLecture lets the fragment load without a download, so the PDF URL on port 1
        // is never fetched.
        writeBook("b2", "Le Livre", mapOf("textLecture" to text))
        val f = open("b2", "http://127.0.0.1:1/b2.pdf")

        // Splits after ., ? or ! followed by whitespace; 3.5 stays whole because no space follows
        // its dot, the inner line break becomes a space and the trailing newline leaves no empty
        // entry.
        assertEquals(listOf("Bonjour.", "Ça va?", "Oui!", "Prix 3.5 euros sur deux lignes."),
            f.extractTitlesAndText("Bonjour. Ça va?\nOui!  Prix 3.5 euros\nsur deux lignes.\n"))
        assertEquals("Introduction Texte", f.extractFromSecondIntroduction("Sommaire Introduction 1 Introduction Texte"))
        // With only one Introduction the input comes back unchanged.
        assertEquals("Avant Introduction Texte", f.extractFromSecondIntroduction("Avant Introduction Texte"))

        // Each click steps the speed 1.0 to 1.5 to 2.0 to 0.5 and back to 1.0, so four clicks
        // return to the start.
        val speeds = List(4) { f.view(R.id.buttonSpeed).performClick(); f.text(R.id.buttonSpeed) }
        assertEquals(listOf("Vitesse 1.5x", "Vitesse 2.0x", "Vitesse 0.5x", "Vitesse 1.0x"), speeds)

        assertEquals("01:00", f.text(R.id.timeEnd))
        // Rewind goes back to 00:00 and to the first sentence.
        f.view(R.id.buttonRewind).performClick()
        assertEquals("00:00", f.text(R.id.timeStart))
        assertEquals("Premier.", f.text(R.id.description))
        // Seven forward steps of 10 s reach 70 s, clamped to the 01:00 total; that position falls
        // in the last sentence.
        repeat(7) { f.view(R.id.buttonForward).performClick() }
        assertEquals("01:00", f.text(R.id.timeStart))
        assertTrue(f.text(R.id.description).startsWith("Dernier"))
        f.view(R.id.nextLecture).performClick()
        // Next from the last of the three sentences shows the end-of-document toast.
        assertEquals("Fin du document.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun speechReadyWhileLoadingDownloadsThePdfOnce() {
        // Nothing answers on this port: each download connects once and waits.
        ServerSocket(0).use { server ->
            val url = "http://127.0.0.1:${server.localPort}/b3.pdf"
            writeBook("b3", "Le Livre", mapOf("pdfUrl" to url))
            open("b3", url)
            // The engine becomes ready while the download is still waiting on the socket.
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).onInitListener.onInit(TextToSpeech.SUCCESS)
            idle()
            // One waiting connection means the ready signal did not start a second download.
            assertEquals(1, server.waitingConnections())
        }
    }

    @Test
    fun leavingWhileThePdfIsExtractedDoesNotCrash() {
        val (url, stop) = serve(pdfBytes(listOf("Introduction", "Introduction") + List(40) { "Une phrase de plus." }))
        try {
            writeBook("b1", "Le Livre", mapOf("pdfUrl" to url))
            // uncaughtDuring returns the throwables raised while its block runs, so an empty list
            // means no crash.
            val crashes = uncaughtDuring {
                val f = open("b1", url)
                // Downloaded: the extraction has started. The user then switches to the text tab.
                idleUntil { f.view(R.id.idProgressBarVocale).visibility == View.GONE }
                // Switching tabs removes this fragment's view while the extraction is still
                // running.
                f.requireActivity().findViewById<View>(R.id.idLectureTexte).performClick()
                f.requireActivity().supportFragmentManager.executePendingTransactions()
                // Waits for the fragment to log under its tag, then the sleeps and idles let any
                // work it posted afterwards run once the view is gone.
                idleUntil { ShadowLog.getLogsForTag("LectureVocalePdf").isNotEmpty() }
                repeat(10) { Thread.sleep(20); idle() }
            }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            stop()
        }
    }

    @Test
    fun leavingBeforeTheSavedTextArrivesDoesNotTouchTheView() {
        writeBook("b4", "Le Livre", mapOf("textLecture" to "Une phrase."))
        // The activity is destroyed without ever resuming and before the looper runs; no assertion
        // follows, so the test passes as long as the late answer throws nothing.
        Robolectric.buildActivity(ContainerLectureActivity::class.java, intent("b4", "http://127.0.0.1:1/b4.pdf"))
            .create().start().stop().destroy()
        // The lookup answers only now, after the view is gone.
        idle()
    }

    @Test
    fun emptySavedTextLetsTheSeekBarMove() {
        // An empty saved text still opens the player, with zero sentences.
        writeBook("b6", "Le Livre", mapOf("textLecture" to ""))
        val f = open("b6", "http://127.0.0.1:1/b6.pdf")
        assertEquals(View.VISIBLE, f.view(R.id.containerVocale).visibility)
        val seek = f.view(R.id.progressBar) as SeekBar
        // Seeking to 50 with no sentences must leave the time at 00:00 without throwing.
        shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 50, true)
        assertEquals("00:00", f.text(R.id.timeStart))
    }

    @Test
    fun textTabShowsTheSavedTextOfThisBook() {
        // Stale text from another book is stored first; after b5 loads, the text tab must show
        // b5's sentences instead.
        prefs("LecturePrefs").edit().putString("full_text", "[Un autre livre.]").commit()
        writeBook("b5", "Le Livre", mapOf("textLecture" to "Une phrase. Une autre."))
        val activity = open("b5", "http://127.0.0.1:1/b5.pdf").requireActivity()
        activity.findViewById<View>(R.id.idLectureTexte).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // The sentences appear in list form, brackets and comma separator included.
        assertEquals("[Une phrase., Une autre.]", activity.findViewById<TextView>(R.id.scrollableTextView).text.toString())
    }
}
