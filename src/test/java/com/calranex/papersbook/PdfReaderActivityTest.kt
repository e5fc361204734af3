/*
 * Opens PdfReaderActivity with a PDF_URL extra and checks which of its progress bar, message and
 * pdfView is shown as the download runs, succeeds or fails. The success case builds a real
 * one-page PDF and serves it from a loopback HttpServer. The download completes off the test's
 * thread, so the test waits with idleUntil rather than a single idle().
 */
package com.calranex.papersbook

import android.content.Intent
import android.view.View
import com.calranex.papersbook.databinding.ActivityPdfReaderBinding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PdfReaderActivityTest {

    /**
     * A null url still puts the key, with a null value; the test expects that to read as no
     * document.
     */
    private fun open(url: String?): PdfReaderActivity {
        val intent = Intent(app, PdfReaderActivity::class.java).putExtra("PDF_URL", url)
        return Robolectric.buildActivity(PdfReaderActivity::class.java, intent).setup().get()
    }

    /**
     * Binds to the first child of android.R.id.content, the root that setContentView placed there.
     * This gives typed access to the activity's own views without inflating a second copy.
     */
    private fun PdfReaderActivity.views() =
        ActivityPdfReaderBinding.bind((findViewById<View>(android.R.id.content) as android.view.ViewGroup).getChildAt(0))

    @Test
    fun downloadsThePdfAndShowsThePdfView() {
        val bytes = pdfBytes(listOf("Chapitre 1"))
        val (url, stop) = serve(bytes)
        try {
            val activity = open(url)
            val v = activity.views()
            assertEquals(View.VISIBLE, v.idProgressBarPdf.visibility)
            idleUntil { v.pdfView.visibility == View.VISIBLE }
            assertEquals(View.GONE, v.idProgressBarPdf.visibility)
            assertEquals(View.GONE, v.idTextViewMessage.visibility)
            // The byte-for-byte match with cacheDir/temp.pdf shows the whole response body was
            // written before the view appeared.
            assertArrayEquals(bytes, File(activity.cacheDir, "temp.pdf").readBytes())
            // pdfium is native and absent here: the load fails, and with no onError the view stays shown, empty
            idleUntil { v.pdfView.isRecycled }
            assertEquals(View.VISIBLE, v.pdfView.visibility)
            assertEquals(View.GONE, v.idTextViewMessage.visibility)
        } finally {
            // Stops the server even when an assertion fails, so its port and thread do not carry
            // into later tests.
            stop()
        }
    }

    @Test
    fun noUrlSaysTheDocumentIsNotYetAvailable() {
        val v = open(null).views()
        assertEquals(View.VISIBLE, v.idTextViewMessage.visibility)
        assertEquals("Document pas encore disponible", v.idTextViewMessage.text.toString())
        assertEquals(View.GONE, v.pdfView.visibility)
        assertEquals(View.GONE, v.idProgressBarPdf.visibility)
    }

    @Test
    fun unreachableServerShowsAnError() {
        // Nothing normally listens on loopback port 1, so the connection is refused at once and
        // the error path runs without waiting on a timeout.
        val v = open("http://127.0.0.1:1/absent.pdf").views()
        idleUntil { v.idTextViewMessage.visibility == View.VISIBLE }
        assertEquals("Erreur lors du téléchargement du PDF", v.idTextViewMessage.text.toString())
        assertEquals(View.GONE, v.idProgressBarPdf.visibility)
        assertEquals(View.GONE, v.pdfView.visibility)
    }
}
