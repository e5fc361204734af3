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
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LectureVocalePdfFragmentTest {

    @Before
    fun setUp() = resetFirestore()

    // Opens the listening screen the way DetailBookActivity does and returns its read-aloud fragment.
    private fun open(bookId: String, pdfUrl: String): LectureVocalePdfFragment {
        val intent = Intent(app, ContainerLectureActivity::class.java)
            .putExtra("PDF_URL", pdfUrl).putExtra("IMAGE_URL", "")
            .putExtra("BOOK_ID", bookId).putExtra("BOOK_NAME", "Le Livre")
        val activity = Robolectric.buildActivity(ContainerLectureActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LectureVocalePdfFragment
    }

    private fun LectureVocalePdfFragment.view(id: Int): View = requireView().findViewById(id)
    private fun LectureVocalePdfFragment.text(id: Int) = (view(id) as TextView).text.toString()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun readsTheBookAloudFromThePdfAndSavesTheText() {
        val (url, stop) = serve(pdfBytes(listOf("Sommaire", "Introduction 3", "Introduction",
            "Le chapitre commence ici.", "Une idee simple! Une autre?", "Fin du livre.")))
        try {
            writeBook("b1", "Le Livre", mapOf("pdfUrl" to url))
            val f = open("b1", url)
            idleUntil { f.view(R.id.containerVocale).visibility == View.VISIBLE }
            val sentences = listOf("Introduction Le chapitre commence ici.", "Une idee simple!", "Une autre?", "Fin du livre.")
            assertEquals("Le Livre", f.text(R.id.keyPoint))
            assertEquals(sentences[0], f.text(R.id.description))
            val fullText = prefs("LecturePrefs").getString("full_text", "")!!
            assertTrue(fullText, fullText.contains("Une autre?") && !fullText.contains("Sommaire"))
            val saved = FirebaseFirestore.getInstance().collection("livres").document("b1").get().result.getString("textLecture")!!
            assertTrue(saved, saved.startsWith("Introduction\nLe chapitre"))

            // The engine reports ready: the text (now read back from Firestore) is spoken sentence by sentence.
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            tts.onInitListener.onInit(TextToSpeech.SUCCESS)
            idle()
            assertEquals(sentences, tts.spokenTextList)
            assertEquals("Lecture terminée.", ShadowToast.getTextOfLatestToast())

            // Pause, move with the seek bar and the arrows, then resume from there.
            f.view(R.id.buttonPlayPause).performClick()
            assertTrue(tts.isStopped)
            val seek = f.view(R.id.progressBar) as SeekBar
            shadowOf(seek).onSeekBarChangeListener.onProgressChanged(seek, 0, true)
            assertEquals(sentences[0], f.text(R.id.description))
            f.view(R.id.nextLecture).performClick(); idle()
            assertEquals(sentences[1], tts.lastSpokenText)
            f.view(R.id.prevLecture).performClick(); idle()
            assertEquals(sentences[0], f.text(R.id.description))
            assertEquals(sentences[0], tts.lastSpokenText)
            f.view(R.id.buttonPlayPause).performClick(); idle()
            assertEquals(sentences, tts.spokenTextList.takeLast(4))

            f.view(R.id.buttonShareVocale).performClick()
            val chooser = shadowOf(f.requireActivity()).nextStartedActivity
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
        writeBook("b2", "Le Livre", mapOf("textLecture" to text))
        val f = open("b2", "http://127.0.0.1:1/b2.pdf")

        assertEquals(listOf("Bonjour.", "Ça va?", "Oui!", "Prix 3.5 euros sur deux lignes."),
            f.extractTitlesAndText("Bonjour. Ça va?\nOui!  Prix 3.5 euros\nsur deux lignes.\n"))
        assertEquals("Introduction Texte", f.extractFromSecondIntroduction("Sommaire Introduction 1 Introduction Texte"))
        assertEquals("Avant Introduction Texte", f.extractFromSecondIntroduction("Avant Introduction Texte"))

        val speeds = List(4) { f.view(R.id.buttonSpeed).performClick(); f.text(R.id.buttonSpeed) }
        assertEquals(listOf("Vitesse 1.5x", "Vitesse 2.0x", "Vitesse 0.5x", "Vitesse 1.0x"), speeds)

        assertEquals("01:00", f.text(R.id.timeEnd))
        f.view(R.id.buttonRewind).performClick()
        assertEquals("00:00", f.text(R.id.timeStart))
        assertEquals("Premier.", f.text(R.id.description))
        repeat(7) { f.view(R.id.buttonForward).performClick() }
        assertEquals("01:00", f.text(R.id.timeStart))
        assertTrue(f.text(R.id.description).startsWith("Dernier"))
        f.view(R.id.nextLecture).performClick()
        assertEquals("Fin du document.", ShadowToast.getTextOfLatestToast())
    }
}
