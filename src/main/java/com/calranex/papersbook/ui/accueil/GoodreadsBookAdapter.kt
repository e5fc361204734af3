/*
 * Lists Book objects as rows with cover, title, summary and an estimated reading time, and opens
 * DetailBookActivity with the book's fields when a row is tapped. The time comes from downloading
 * the book's PDF on the IO dispatcher, extracting its text with PDFBox and dividing the word count
 * by 130. Each holder keeps the job of its current estimate, so rebinding a recycled row cancels
 * the old job first.
 */
package com.calranex.papersbook.ui.accueil

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calranex.papersbook.Book
import com.calranex.papersbook.DetailBookActivity
import com.calranex.papersbook.R
import com.calranex.papersbook.databinding.ItemDetailCollectionAdapterBinding
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The context must be a LifecycleOwner, such as an activity, or building the adapter throws at the
 * cast in the scope field.
 */
class GoodreadsBookAdapter(private val livres: List<Book>, context: Context) :
    RecyclerView.Adapter<GoodreadsBookAdapter.DetailViewHolderAdapter>() {

    init {
        // PDFBox needs its resources loaded before PDDocument.load runs in
        // calculateReadingDuration.
        PDFBoxResourceLoader.init(context)
    }

    // The reading-time jobs end with the activity that shows the list.
    private val scope = (context as LifecycleOwner).lifecycleScope

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolderAdapter {
        val binding =
            ItemDetailCollectionAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolderAdapter(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolderAdapter, position: Int) {
        val livre = livres[position]
        holder.bind(livre)
    }

    override fun getItemCount(): Int = livres.size

    inner class DetailViewHolderAdapter(private val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The reading-time job of the book this row showed last; a rebind cancels it.
        private var durationJob: Job? = null

        fun bind(livre: Book) {
            // Without this cancel, a slower estimate for the row's previous book could finish
            // later and overwrite the time of the book the row now shows.
            durationJob?.cancel()
            Glide.with(binding.bookCover.context)
                .load(livre.coverUrl)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)

            binding.bookTitle.text = livre.title
            binding.bookDescription.text = livre.summary

            // A null or empty pdfUrl skips the download and shows "indisponible" at once.
            if (!livre.pdfUrl.isNullOrEmpty()) {
                durationJob = scope.launch {
                    val durationInMinutes = calculateReadingDuration(livre.pdfUrl)
                    // Null means the download or parsing failed, and the row then shows a fixed 5
                    // minutes rather than an error.
                    val displayText = if (durationInMinutes != null) {
                        "$durationInMinutes minutes"
                    } else {
                        "5 minutes"
                    }
                    // lifecycleScope dispatches on the main thread, so this view update happens
                    // there after withContext returns.
                    binding.bookDurationAudio.text = displayText
                }
            } else {
                binding.bookDurationAudio.text = "indisponible"
            }

            // Ajout du clic pour afficher les détails
            binding.idLayoutDetailCollection.setOnClickListener {
                val context = itemView.context
                val intent = Intent(context, DetailBookActivity::class.java)

                intent.putExtra("IMAGE_URL", livre.coverUrl)
                intent.putExtra("BOOK_NAME", livre.title)
                intent.putExtra("DESCRIPTION", livre.summary)
                intent.putExtra("PDF_URL",livre.pdfUrl)
                intent.putExtra("NOTE", livre.note)
                intent.putExtra("BOOK_ID", livre.id)
                context.startActivity(intent)
            }
        }
        /**
         * Copies the PDF at pdfUrl to a temporary file, extracts all its text and counts
         * whitespace-separated pieces as words, all on the IO dispatcher. For example, 650 words
         * give 650 / 130 = 5 minutes, 259 words truncate to 1, and 100 words give 0, which is
         * raised to 1. Any exception, such as a bad URL, an HTTP error response or an unreadable
         * PDF, is printed and returns null.
         */
        private suspend fun calculateReadingDuration(pdfUrl: String): Int? {
            return withContext(Dispatchers.IO) {
                var tempFile: File? = null
                try {
                    // The PDF is staged on disk for PDDocument.load, and the finally block deletes
                    // it on success and on failure.
                    tempFile = File.createTempFile("temp_pdf", ".pdf")
                    val url = URL(pdfUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.inputStream.use { inputStream ->
                        FileOutputStream(tempFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }

                    // use closes the document even when the text extraction throws.
                    val text = PDDocument.load(tempFile).use { document -> PDFTextStripper().getText(document) }

                    val wordCount = text.split("\\s+".toRegex()).size
                    val wpm = 130
                    val minutes = wordCount / wpm

                    return@withContext minutes.coerceAtLeast(1) // minimum 1 min

                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                } finally {
                    tempFile?.delete()
                }
            }
        }

    }
}
