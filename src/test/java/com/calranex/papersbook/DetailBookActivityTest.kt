package com.calranex.papersbook

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.calranex.papersbook.databinding.ActivityDetailBookBinding
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailBookActivityTest {

    @Before
    fun setUp() = resetFirestore()

    private fun extras(id: String = "b1", pdfUrl: String? = "http://127.0.0.1:1/b1.pdf") =
        Intent(app, DetailBookActivity::class.java)
            .putExtra("IMAGE_URL", "").putExtra("BOOK_NAME", "Atomic Habits")
            .putExtra("DESCRIPTION", "Petites habitudes").putExtra("BOOK_ID", id).putExtra("PDF_URL", pdfUrl)

    private fun open(intent: Intent) = Robolectric.buildActivity(DetailBookActivity::class.java, intent).setup().get()

    private fun DetailBookActivity.views() = ActivityDetailBookBinding.bind(findViewById(R.id.main))

    @Test
    fun showsTheBookAndStartsReadListenShare() {
        writeDoc("catégories", "c1", mapOf("nom" to "Affaires et Argent"))
        writeDoc("catégories", "c2", mapOf("nom" to "Santé"))
        writeBook("b1", "Atomic Habits", mapOf(
            "summary" to "Tout le résumé", "blocPointCle" to "1. Petits pas", "blocApprendre" to "1. Système",
            "durationMinutes" to 7L))
        val activity = open(extras())
        val v = activity.views()
        idleUntil { v.timeTextview.text == "7 min" && v.idLayoutDetailBook.visibility == View.VISIBLE }
        assertEquals("Atomic Habits", v.TitleNameLivreTextView.text.toString())
        assertEquals("Petites habitudes", v.idDescriptionLivreTextView.text.toString())
        assertEquals("1. Petits pas", v.idTextPointsCles.text.toString())
        assertEquals("1. Système", v.idVousApprendrez.text.toString())
        assertEquals("Tout le résumé", v.findContenu.text.toString())
        val row = v.recyclerViewAbonnementDetail
        row.measure(0, 0); row.layout(0, 0, 1000, 200)
        assertEquals(listOf("Affaires et Argent", "Santé"),
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.idNameCategorieTextView).text.toString() })

        v.idReadPdfTextView.performClick()
        val read = shadowOf(activity).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, read.component?.className)
        assertEquals("http://127.0.0.1:1/b1.pdf", read.getStringExtra("PDF_URL"))

        v.idPlayAudioPdfTextView.performClick()
        val listen = shadowOf(activity).nextStartedActivity
        assertEquals(ContainerLectureActivity::class.java.name, listen.component?.className)
        assertEquals(listOf("http://127.0.0.1:1/b1.pdf", "", "b1", "Atomic Habits"),
            listOf("PDF_URL", "IMAGE_URL", "BOOK_ID", "BOOK_NAME").map { listen.getStringExtra(it) })

        v.shareBook.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://bookshare.example/share?bookId=b1"))
    }

    @Test
    fun sectionsAndReadingTimeComeFromThePdfAndAreMergedBack() {
        val filler = List(20) { "mot ".repeat(13).trim() }
        val (url, stop) = serve(pdfBytes(listOf("Vous allez apprendre", "1. Bâtir des habitudes", "2. Les garder",
            "Les points clés", "1. Petits pas", "2. Système", "Introduction") + filler))
        try {
            writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
            val v = open(extras(pdfUrl = url)).views()
            idleUntil { v.timeTextview.text != "___ min" }
            assertEquals("1. Petits pas\n2. Système", v.idTextPointsCles.text.toString())
            assertEquals("1. Bâtir des habitudes\n2. Les garder", v.idVousApprendrez.text.toString())
            // about 290 words at 130 a minute
            assertEquals("2 min", v.timeTextview.text.toString())
            val doc = FirebaseFirestore.getInstance().collection("livres").document("b1").get().result
            assertEquals("1. Petits pas\n2. Système", doc.getString("blocPointCle"))
            assertEquals("1. Bâtir des habitudes\n2. Les garder", doc.getString("blocApprendre"))
            assertEquals(2L, doc.getLong("durationMinutes"))
            assertEquals("Atomic Habits", doc.getString("name"))
        } finally {
            stop()
        }
    }

    @Test
    fun sharedLinkLoadsTheBookAndReadingRecordsHistoryOnce() {
        prefs("ETAT_ABONNEMENT").edit().putBoolean("ACTIVE", true).commit()
        writeBook("b7", "Deep Work", mapOf("small_summary" to "Se concentrer"))
        val link = Intent(app, DetailBookActivity::class.java)
            .setData(Uri.parse("https://bookshare.example/share?bookId=b7"))
        val activity = open(link)
        val v = activity.views()
        idleUntil { v.TitleNameLivreTextView.text == "Deep Work" }
        assertEquals("Se concentrer", v.idDescriptionLivreTextView.text.toString())
        v.idReadPdfTextView.performClick()
        v.idReadPdfTextView.performClick()
        assertEquals("http://127.0.0.1:1/b7.pdf", shadowOf(activity).nextStartedActivity.getStringExtra("PDF_URL"))
        assertEquals("[\"http://127.0.0.1:1/b7.pdf\"]", prefs("HISTORY").getString("PDF_URLS_HIST", null))
    }

    @Test
    fun favouriteToggleAddsThenRemoves() {
        val v = open(extras()).views()
        v.idFavorisImageView.performClick()
        assertEquals("[\"b1\"]", prefs("FAVORITES").getString("BOOK_IDS", null))
        v.idFavorisImageView.performClick()
        assertEquals("[]", prefs("FAVORITES").getString("BOOK_IDS", null))
    }

    @Test
    fun subscribePromptUnlessSubscribedOrOneOfTheLastThree() {
        fun promptShown(id: String): Boolean {
            val v = open(extras(id)).views()
            assertEquals(v.idLayoutAbonnement.visibility == View.VISIBLE, v.idLayoutNowAbonner.visibility == View.GONE)
            return v.idLayoutAbonnement.visibility == View.VISIBLE
        }
        val unpaid = open(extras())
        unpaid.views().idLayoutAbonnement.performClick()
        assertEquals(PaiementActivity::class.java.name, shadowOf(unpaid).nextStartedActivity.component?.className)
        assertTrue(promptShown("b1"))
        prefs("fetchTreeBookPrefs").edit().putStringSet("last_three_books", setOf("b1", "b2", "b3")).commit()
        assertTrue(!promptShown("b1"))
        assertTrue(promptShown("b4"))
        prefs("ETAT_ABONNEMENT").edit().putBoolean("ACTIVE", true).commit()
        assertTrue(!promptShown("b4"))
    }
}
