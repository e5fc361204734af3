package com.calranex.papersbook

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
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

class DetailCategorieBookAdapter(
    private val livres: List<Book>,
    context: Context // Pass the context to the adapter constructor
) : RecyclerView.Adapter<DetailCategorieBookAdapter.DetailViewHolderAdapter>() {

    /**
     * PDFBox's Android port needs its resource loader set up with a Context before any PDDocument
     * is loaded. Doing it once here lets every bind parse.
     */
    init {
        // Initialize PDFBox resource loader with the provided context
        PDFBoxResourceLoader.init(context)
    }

    // The reading-time jobs end with the screen that shows the list.
    private val scope = (context as LifecycleOwner).lifecycleScope

    inner class DetailViewHolderAdapter(val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        // The reading-time job of the book this row showed last; a rebind cancels it.
        private var durationJob: Job? = null

        fun bind(book: Book) {
            durationJob?.cancel()

            Glide.with(binding.bookCover.context)
                .load(book.coverUrl)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)

            binding.bookTitle.text = book.title
            binding.bookDescription.text = book.summary

            // Lance la vérification de la durée de lecture
            val pdfUrl = book.pdfUrl ?: ""
            if (pdfUrl.isNotEmpty()) {
                // The coroutine starts on Main so the result can be written straight into the
                // view. The download and parsing switch to IO inside calculateReadingDuration.
                durationJob = scope.launch {
                    val durationMinutes = calculateReadingDuration(pdfUrl)
                    if (durationMinutes != null) {
                        // Si la durée a été calculée avec succès, l'afficher
                        binding.bookDurationAudio.text = "$durationMinutes minutes"
                    } else {
                        // Si une erreur est survenue, afficher indisponible
                        binding.bookDurationAudio.text = "indisponible"
                    }
                }
            } else {
                // Si l'URL du PDF est vide, afficher indisponible
                binding.bookDurationAudio.text = "indisponible"
            }

            // Configuration du clic pour afficher les détails du livre
            binding.idLayoutDetailCollection.setOnClickListener { v: View ->
                val context = this.itemView.context
                val intent = Intent(context, DetailBookActivity::class.java).apply {
                    putExtra("IMAGE_URL", book.coverUrl)
                    putExtra("BOOK_NAME", book.title)
                    putExtra("DESCRIPTION", book.summary)
                    putExtra("PDF_URL", book.pdfUrl)
                    putExtra("NOTE", book.note)
                    putExtra("BOOK_ID", book.id)
                }
                context.startActivity(intent)
            }
        }

        // Fonction qui télécharge un PDF et calcule sa durée en minutes
        private suspend fun calculateReadingDuration(pdfUrl: String): Int? {
            // Each call downloads the whole PDF again, to its own temp file, so two rows never
            // share a file.
            return withContext(Dispatchers.IO) {
                var tempFile: File? = null
                try {
                    tempFile = File.createTempFile("temp_pdf", ".pdf")
                    val url = URL(pdfUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    connection.inputStream.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            input.copyTo(output)
                        }
                    }

                    // use closes the document even when the text extraction throws.
                    val text = PDDocument.load(tempFile).use { document -> PDFTextStripper().getText(document) }
                    // Words are counted by splitting on whitespace runs. An empty text still gives
                    // one element, so wordCount is never 0.
                    val wordCount = text.split("\\s+".toRegex()).size
                    val readingSpeed = 130 // Nombre de mots par minute
                    // Integer division truncates. For example, 650 words / 130 gives 5, and 259
                    // words gives 1.
                    val durationMinutes = wordCount / readingSpeed

                    // The floor of 1 keeps short texts, such as 100 words giving 0, from showing
                    // "0 minutes".
                    return@withContext maxOf(durationMinutes, 1) // Retourne le temps en minutes
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any failure, such as a malformed URL, a network error or an unreadable PDF,
                    // becomes null, and the row then shows "indisponible".
                    return@withContext null // Retourne null si une exception est levée (ex: problème d'accès web)
                } finally {
                    // This runs on both paths, so the temp file is removed even when the download
                    // or parsing throws.
                    tempFile?.delete() // Nettoie le fichier temporaire
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolderAdapter {
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DetailViewHolderAdapter(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolderAdapter, position: Int) {
        val book = livres[position]
        holder.bind(book)
    }

    override fun getItemCount(): Int {
        return livres.size
    }
}
