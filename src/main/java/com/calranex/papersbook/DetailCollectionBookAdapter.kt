/*
 * Shows a list of books as RecyclerView rows, each with a cover loaded by Glide, a title, a
 * summary and a reading time. The adapter inflates one binding per view holder and gives each row
 * its Book by position. bind fills the row and starts a main-thread coroutine that reads a stored
 * minute count from the Firestore "livres" document whose id is the book's id. Holders are
 * recycled, so each one cancels its previous lookup on the next bind; a late result for an earlier
 * book is then not written into the reused row. Tapping a row opens DetailBookActivity with the
 * book's fields as extras.
 */
package com.calranex.papersbook

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.calranex.papersbook.databinding.ItemDetailCollectionAdapterBinding
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class DetailCollectionBookAdapter(
    private val livres: List<Book>
) : RecyclerView.Adapter<DetailCollectionBookAdapter.DetailViewHolderAdapter>() {

    private val firestore = FirebaseFirestore.getInstance()

    inner class DetailViewHolderAdapter(private val binding: ItemDetailCollectionAdapterBinding) : RecyclerView.ViewHolder(binding.root) {

        // The reading-time job of the book this row showed last; a rebind cancels it.
        private var durationJob: Job? = null

        fun bind(book: Book){
            // Cancelling comes first so the row's previous lookup cannot finish after the new
            // title is set and overwrite this book's reading time.
            durationJob?.cancel()
            // The default image shows while the cover loads and stays in place when the load
            // fails.
            Glide.with(binding.bookCover.context)
                .load(book.coverUrl)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)
            binding.bookTitle.setText(book.title)
            binding.bookDescription.setText(book.summary)

            // A book with a null or empty PDF link gets a fixed five-minute label and no Firestore
            // read; only books with a link are looked up.
            if (book.pdfUrl.isNullOrEmpty()) {
                binding.bookDurationAudio.setText("5 minutes")
            } else {
                // The scope runs on the main thread, so setText happens there, while the read
                // itself moves to the IO dispatcher. For example, a stored 12 shows "12 minutes",
                // and a null result shows "indisponible".
                durationJob = CoroutineScope(Dispatchers.Main).launch {
                    binding.bookDurationAudio.setText(fetchOrCalculateReadingDuration(book)
                        ?.let { "$it minutes" } ?: "indisponible")
                }
            }

            // The listener is set again on each bind so it captures the book now shown, not the
            // book from an earlier binding of this recycled row.
            binding.idLayoutDetailCollection.setOnClickListener {
                val context = itemView.context
                val intent = Intent(context, DetailBookActivity::class.java)
                intent.putExtra("IMAGE_URL", book.coverUrl)
                intent.putExtra("BOOK_NAME", book.title)
                intent.putExtra("DESCRIPTION", book.summary)
                intent.putExtra("PDF_URL", book.pdfUrl)
                intent.putExtra("NOTE", book.note)
                intent.putExtra("BOOK_ID", book.id)
                context.startActivity(intent)
            }
        }

        // Reads only an already stored value. It returns null when the read throws, including when
        // the document or id is unusable, so the caller shows "indisponible".
        private suspend fun fetchOrCalculateReadingDuration(book: Book): Int? {
            return withContext(Dispatchers.IO) {
                try {
                    // Récupérer depuis Firestore si déjà calculé
                    val doc = firestore.collection("livres")
                        .document(book.id)
                        .get()
                        .await()

                    // getLong gives null when the document does not exist or has no
                    // durationMinutes field, so both cases reach the caller as null.
                    val duration = doc.getLong("durationMinutes")
                    return@withContext duration?.toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }

        private suspend fun calculateReadingDuration(pdfUrl: String): Int? {
            return withContext(Dispatchers.IO) {
                var tempFile: File? = null
                try {
                    // Télécharger le PDF dans un fichier temporaire
                    tempFile = File.createTempFile("temp_pdf", ".pdf")
                    val connection = URL(pdfUrl).openConnection() as HttpURLConnection
                    connection.inputStream.use { input ->
                        FileOutputStream(tempFile).use { output ->
                            input.copyTo(output)
                        }
                    }

                    // Charger le PDF à partir du fichier temporaire
                    val document = PDDocument.load(tempFile)
                    val stripper = PDFTextStripper()
                    val text = stripper.getText(document)
                    document.close()

                    // Calculer le nombre de mots (espaces comme délimiteurs)
                    val wordCount = text.split("\\s+".toRegex()).size

                    // Estimer le temps de lecture (130 mots/min)
                    val wordsPerMinute = 130
                    val durationMinutes = wordCount / wordsPerMinute
                    // Retourner au moins 1 minute pour éviter 0
                    return@withContext durationMinutes.coerceAtLeast(1)
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@withContext null
                } finally {
                    // Supprimer le fichier temporaire
                    tempFile?.delete()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolderAdapter {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row's layout parameters come from it.
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false)
        return DetailViewHolderAdapter(binding)
    }

    override fun onBindViewHolder(holder: DetailViewHolderAdapter, position: Int) {
        // Rebinding a reused holder cancels its earlier reading-time job before the new book is
        // shown.
        holder.bind(livres[position])
    }

    override fun getItemCount(): Int = livres.size
}
