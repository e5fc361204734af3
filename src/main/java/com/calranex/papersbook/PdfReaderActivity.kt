package com.calranex.papersbook

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.calranex.papersbook.databinding.ActivityPdfReaderBinding
import java.io.File
import java.io.InputStream
import java.net.URL
import kotlin.concurrent.thread

/**
 * Shows the PDF whose address comes in the "PDF_URL" extra, or a message when that extra is
 * missing or empty or the download fails.
 */
class PdfReaderActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPdfReaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPdfReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Récupérer l'URL du PDF
        val pdfUrl = intent.getStringExtra("PDF_URL")

        // Configurer la barre de progression
        binding.idProgressBarPdf.visibility = View.VISIBLE
        // Only the progress bar is visible until the download finishes.
        binding.pdfView.visibility = View.GONE
        binding.idTextViewMessage.visibility = View.GONE

        // Vérifier si l'URL est renseignée
        if (!pdfUrl.isNullOrEmpty()) {
            // Network access is not allowed on the main thread, so the download runs on a worker
            // thread and the view updates go back through runOnUiThread.
            thread {
                val pdfFile = try { downloadPdf(pdfUrl) } catch (e: Exception) { null }
                runOnUiThread {
                    // Hors ligne ou erreur du serveur : afficher un message au lieu du PDF
                    if (pdfFile == null) {
                        binding.idProgressBarPdf.visibility = View.GONE
                        binding.idTextViewMessage.visibility = View.VISIBLE
                        binding.idTextViewMessage.text = "Erreur lors du téléchargement du PDF"
                        return@runOnUiThread
                    }
                    // Afficher le PDF dans le PDFView
                    displayPdf(pdfFile)

                    // Cacher le message et afficher la PDFView
                    binding.idTextViewMessage.visibility = View.GONE
                    binding.idProgressBarPdf.visibility = View.GONE
                    binding.pdfView.visibility = View.VISIBLE
                }
            }
        } else {
            // Cacher la barre de progression et les vues inutiles si pas d'URL valide
            binding.idProgressBarPdf.visibility = View.GONE
            binding.pdfView.visibility = View.GONE
            binding.idTextViewMessage.visibility = View.VISIBLE
            binding.idTextViewMessage.text = "Document pas encore disponible"
        }
    }

    private fun downloadPdf(url: String): File {
        // The name is fixed, so each download overwrites the previous PDF in the cache directory.
        val file = File(cacheDir, "temp.pdf")
        val connection = URL(url).openConnection()
        connection.connect()
        val inputStream: InputStream = connection.getInputStream()
        val outputStream = file.outputStream()
        inputStream.use { outputStream.use { inputStream.copyTo(outputStream) } }
        return file
    }

    /**
     * Pages scroll vertically with 8 units of spacing between them.
     */
    private fun displayPdf(file: File) {
        binding.pdfView.fromFile(file)
            .spacing(8)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .load()
    }
}
