/*
 * Robolectric tests of the book detail screen. They cover fields from the extras and the livres
 * document; the read, listen and share actions; sections and reading time parsed from the PDF and
 * merged back; opening by shared link; history; favourites; the subscription prompt; detaching on
 * destroy; one download per edit; and a damaged PDF. Most tests store the book with writeBook,
 * then poll the views until the screen has caught up.
 */
package com.calranex.papersbook

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.calranex.papersbook.databinding.ActivityDetailBookBinding
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.ServerSocket
import kotlinx.coroutines.job

@RunWith(RobolectricTestRunner::class)
class DetailBookActivityTest {

    @Before
    fun setUp() = resetFirestore()

    /**
     * The defaults describe book b1; a test can pass another id, or the URL of a local server.
     */
    private fun extras(id: String = "b1", pdfUrl: String? = "http://127.0.0.1:1/b1.pdf") =
        Intent(app, DetailBookActivity::class.java)
            .putExtra("IMAGE_URL", "").putExtra("BOOK_NAME", "Atomic Habits")
            .putExtra("DESCRIPTION", "Petites habitudes").putExtra("BOOK_ID", id).putExtra("PDF_URL", pdfUrl)

    private fun open(intent: Intent) = Robolectric.buildActivity(DetailBookActivity::class.java, intent).setup().get()

    /**
     * Binds to the view tree already shown, so the assertions read the activity's own views.
     */
    private fun DetailBookActivity.views() = ActivityDetailBookBinding.bind(findViewById(R.id.main))

    @Test
    fun showsTheBookAndStartsReadListenShare() {
        writeDoc("catégories", "c1", mapOf("nom" to "Affaires et Argent"))
        writeDoc("catégories", "c2", mapOf("nom" to "Santé"))
        // Blocks and durationMinutes are stored in advance, and the test expects them to be shown
        // exactly as stored.
        writeBook("b1", "Atomic Habits", mapOf(
            "summary" to "Tout le résumé", "blocPointCle" to "1. Petits pas", "blocApprendre" to "1. Système",
            "durationMinutes" to 7L))
        val activity = open(extras())
        val v = activity.views()
        // The stored 7 minutes appear as 7 min once the document has loaded and the main layout is
        // visible.
        idleUntil { v.timeTextview.text == "7 min" && v.idLayoutDetailBook.visibility == View.VISIBLE }
        assertEquals("Atomic Habits", v.TitleNameLivreTextView.text.toString())
        assertEquals("Petites habitudes", v.idDescriptionLivreTextView.text.toString())
        assertEquals("1. Petits pas", v.idTextPointsCles.text.toString())
        assertEquals("1. Système", v.idVousApprendrez.text.toString())
        assertEquals("Tout le résumé", v.findContenu.text.toString())
        val row = v.recyclerViewAbonnementDetail
        // measure(0, 0) passes unspecified specs; the layout that follows gives the category row
        // children to read.
        row.measure(0, 0); row.layout(0, 0, 1000, 200)
        // Both category names are expected in the order the documents were written.
        assertEquals(listOf("Affaires et Argent", "Santé"),
            (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(R.id.idNameCategorieTextView).text.toString() })

        v.idReadPdfTextView.performClick()
        val read = shadowOf(activity).nextStartedActivity
        assertEquals(PdfReaderActivity::class.java.name, read.component?.className)
        assertEquals("http://127.0.0.1:1/b1.pdf", read.getStringExtra("PDF_URL"))

        // Listening forwards the same four values that the reading container passes on to its
        // voice fragment.
        v.idPlayAudioPdfTextView.performClick()
        val listen = shadowOf(activity).nextStartedActivity
        assertEquals(ContainerLectureActivity::class.java.name, listen.component?.className)
        assertEquals(listOf("http://127.0.0.1:1/b1.pdf", "", "b1", "Atomic Habits"),
            listOf("PDF_URL", "IMAGE_URL", "BOOK_ID", "BOOK_NAME").map { listen.getStringExtra(it) })

        v.shareBook.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent; its text must carry a link with the book's id as
        // bookId.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://bookshare.example/share?bookId=b1"))
    }

    @Test
    fun sectionsAndReadingTimeComeFromThePdfAndAreMergedBack() {
        // Twenty filler lines of 13 words each supply 260 of the words counted for the reading
        // time.
        val filler = List(20) { "mot ".repeat(13).trim() }
        val (url, stop) = serve(pdfBytes(listOf("Vous allez apprendre", "1. Bâtir des habitudes", "2. Les garder",
            "Les points clés", "1. Petits pas", "2. Système", "Introduction") + filler))
        try {
            writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
            val v = open(extras(pdfUrl = url)).views()
            // ___ min is shown until a reading time is known.
            idleUntil { v.timeTextview.text != "___ min" }
            // Each block is expected to be the lines between its heading and the next one: Les
            // points clés up to Introduction, and Vous allez apprendre up to Les points clés.
            assertEquals("1. Petits pas\n2. Système", v.idTextPointsCles.text.toString())
            assertEquals("1. Bâtir des habitudes\n2. Les garder", v.idVousApprendrez.text.toString())
            // about 290 words at 130 a minute
            assertEquals("2 min", v.timeTextview.text.toString())
            // The computed blocks and time are written into the document while its other fields,
            // such as name, are kept.
            val doc = FirebaseFirestore.getInstance().collection("livres").document("b1").get().result
            assertEquals("1. Petits pas\n2. Système", doc.getString("blocPointCle"))
            assertEquals("1. Bâtir des habitudes\n2. Les garder", doc.getString("blocApprendre"))
            assertEquals(2L, doc.getLong("durationMinutes"))
            assertEquals("Atomic Habits", doc.getString("name"))

            // A later edit of the blocks is kept, not overwritten with the ones computed here.
            writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url, "blocPointCle" to "1. Revu", "blocApprendre" to "1. Revu aussi"))
            idleUntil { v.idTextPointsCles.text == "1. Revu" }
            val edited = FirebaseFirestore.getInstance().collection("livres").document("b1").get().result
            assertEquals("1. Revu", edited.getString("blocPointCle"))
        } finally {
            stop()
        }
    }

    @Test
    fun sharedLinkLoadsTheBookAndReadingRecordsHistoryOnce() {
        prefs("ETAT_ABONNEMENT").edit().putBoolean("ACTIVE", true).commit()
        writeBook("b7", "Deep Work", mapOf("small_summary" to "Se concentrer"))
        // The intent has no extras, only a link whose bookId query names the book to load from
        // Firestore.
        val link = Intent(app, DetailBookActivity::class.java)
            .setData(Uri.parse("https://bookshare.example/share?bookId=b7"))
        val activity = open(link)
        val v = activity.views()
        idleUntil { v.TitleNameLivreTextView.text == "Deep Work" }
        assertEquals("Se concentrer", v.idDescriptionLivreTextView.text.toString())
        // There are two taps, yet the history must hold the URL only once, stored as a JSON array
        // string.
        v.idReadPdfTextView.performClick()
        v.idReadPdfTextView.performClick()
        assertEquals("http://127.0.0.1:1/b7.pdf", shadowOf(activity).nextStartedActivity.getStringExtra("PDF_URL"))
        assertEquals("[\"http://127.0.0.1:1/b7.pdf\"]", prefs("HISTORY").getString("PDF_URLS_HIST", null))
    }

    @Test
    fun favouriteToggleAddsThenRemoves() {
        val v = open(extras()).views()
        // Favourite ids are stored as a JSON array string; the icon has a colour filter only while
        // the book is a favourite.
        v.idFavorisImageView.performClick()
        assertEquals("[\"b1\"]", prefs("FAVORITES").getString("BOOK_IDS", null))
        assertNotNull(v.idFavorisImageView.colorFilter)
        v.idFavorisImageView.performClick()
        assertEquals("[]", prefs("FAVORITES").getString("BOOK_IDS", null))
        assertNull(v.idFavorisImageView.colorFilter)
    }

    @Test
    fun subscribePromptUnlessSubscribedOrOneOfTheLastThree() {
        fun promptShown(id: String): Boolean {
            val v = open(extras(id)).views()
            // The prompt and idLayoutNowAbonner must never both show or both hide.
            assertEquals(v.idLayoutAbonnement.visibility == View.VISIBLE, v.idLayoutNowAbonner.visibility == View.GONE)
            return v.idLayoutAbonnement.visibility == View.VISIBLE
        }
        val unpaid = open(extras())
        unpaid.views().idLayoutAbonnement.performClick()
        assertEquals(PaiementActivity::class.java.name, shadowOf(unpaid).nextStartedActivity.component?.className)
        // Trace: an unsubscribed b1 gets the prompt; once b1 is among the last three books it does
        // not, b4 still does, and an active subscription removes it for b4 too.
        assertTrue(promptShown("b1"))
        prefs("fetchTreeBookPrefs").edit().putStringSet("last_three_books", setOf("b1", "b2", "b3")).commit()
        assertTrue(!promptShown("b1"))
        assertTrue(promptShown("b4"))
        prefs("ETAT_ABONNEMENT").edit().putBoolean("ACTIVE", true).commit()
        assertTrue(!promptShown("b4"))
    }

    @Test
    fun closedScreenNoLongerFollowsTheBook() {
        writeBook("b1", "Atomic Habits", mapOf("blocPointCle" to "1. Petits pas", "blocApprendre" to "1. Système"))
        val controller = Robolectric.buildActivity(DetailBookActivity::class.java,
            extras().setData(Uri.parse("https://bookshare.example/share?bookId=b1"))).setup()
        val v = controller.get().views()
        idleUntil { v.idTextPointsCles.text == "1. Petits pas" }
        // Destroying the activity must detach its listener, so the later write leaves the views as
        // they were.
        controller.pause().stop().destroy()
        writeBook("b1", "Deep Work", mapOf("blocPointCle" to "1. Concentration", "blocApprendre" to "1. Calme"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Atomic Habits", v.TitleNameLivreTextView.text.toString())
        assertEquals("1. Petits pas", v.idTextPointsCles.text.toString())
    }

    @Test
    fun summaryEditsWhileBlocksAreMissingStartOneDownloadEach() {
        // Nothing answers on this port: each download connects once and waits.
        ServerSocket(0).use { server ->
            val url = "http://127.0.0.1:${server.localPort}/b1.pdf"
            writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
            open(extras(pdfUrl = url))
            // Two summary edits while the blocks are still missing each start one more download;
            // with the one from opening, that makes 3 waiting connections.
            repeat(2) {
                writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url, "summary" to "Résumé $it"))
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(3, server.waitingConnections())
        }
    }

    @Test
    fun damagedPdfIsDroppedWithoutCrashing() {
        val (url, stop) = serve("pas un pdf".toByteArray())
        try {
            writeBook("b1", "Atomic Habits", mapOf("pdfUrl" to url))
            lateinit var activity: DetailBookActivity
            // Collects anything thrown uncaught while the screen loads, until the lifecycle scope
            // has no child jobs left, meaning every coroutine it started has ended.
            val crashes = uncaughtDuring {
                activity = open(extras(pdfUrl = url))
                idleUntil { activity.lifecycleScope.coroutineContext.job.children.none() }
            }
            assertEquals(emptyList<Throwable>(), crashes)
            // No downloaded PDF may remain in the cache directory, and the reading time stays at
            // its placeholder.
            assertEquals(emptyList<String>(), activity.cacheDir.list()!!.filter { it.endsWith(".pdf") })
            assertEquals("___ min", activity.views().timeTextview.text.toString())
        } finally {
            stop()
        }
    }
}
