package com.calranex.papersbook.ui.librairie

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.calranex.papersbook.Book
import com.calranex.papersbook.DetailBookActivity
import com.calranex.papersbook.R
import com.calranex.papersbook.databinding.ItemDetailCollectionAdapterBinding

/**
 * The list is fixed for the adapter's life. BookmarkFragment shows new data by creating a new
 * adapter rather than changing this one.
 */
class BookmarkAdapter(
    private val livres: List<Book>
) : RecyclerView.Adapter<BookmarkAdapter.DetailViewHolderAdapter>() {

    // Méthode pour créer une nouvelle vue (appelée par le layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolderAdapter {
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DetailViewHolderAdapter(binding)
    }

    // Méthode pour lier les données d'un livre à la vue
    override fun onBindViewHolder(holder: DetailViewHolderAdapter, position: Int) {
        val livre = livres[position]
        holder.bind(livre)
    }

    // Méthode pour obtenir le nombre total d'éléments dans la liste
    override fun getItemCount(): Int = livres.size

    // ViewHolder interne pour gérer les éléments de la vue
    inner class DetailViewHolderAdapter(private val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs on every bind, including for recycled holders, so it resets the cover, texts
         * and click listener each time.
         */
        fun bind(book: Book) {
            // Charger l'image de couverture avec Glide
            Glide.with(binding.bookCover.context)
                .load(book.coverUrl) // URL de l'image de couverture
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)

            // Lier les données à l'interface utilisateur
            binding.bookTitle.text = book.title
            binding.bookDescription.text = book.summary

            // Gérer les événements au clic
            binding.idLayoutDetailCollection.setOnClickListener {
                val context = itemView.context
                val intent = Intent(context, DetailBookActivity::class.java).apply {
                    putExtra("IMAGE_URL", book.coverUrl)
                    putExtra("BOOK_NAME", book.title)
                    putExtra("DESCRIPTION", book.summary)
                    putExtra("PDF_URL", book.pdfUrl)
                    // Unlike the explore adapters, this intent also carries NOTE, which is empty
                    // when the stored note is missing.
                    putExtra("NOTE", book.note)
                    putExtra("BOOK_ID", book.id)
                }
                context.startActivity(intent)
            }
        }
    }
}
