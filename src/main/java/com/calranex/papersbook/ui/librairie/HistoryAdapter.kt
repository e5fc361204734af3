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
 * The list is fixed, so showing different books means creating a new adapter.
 */
class HistoryAdapter(
    private val livres: List<Book>
) : RecyclerView.Adapter<HistoryAdapter.DetailViewHolderAdapter>() {

    // Méthode pour créer une nouvelle vue
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolderAdapter {
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DetailViewHolderAdapter(binding)
    }

    // Méthode pour lier les données du livre à la vue
    override fun onBindViewHolder(holder: DetailViewHolderAdapter, position: Int) {
        val livre = livres[position]
        holder.bind(livre)
    }

    // Retourne le nombre total d'éléments
    override fun getItemCount(): Int = livres.size

    // ViewHolder interne pour gérer la liaison des données
    inner class DetailViewHolderAdapter(private val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * This is called for every bind, including recycled holders, so the cover, texts and click
         * listener are all reset here.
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
                    // These keys match BookmarkAdapter and the explore adapters. NOTE is sent here
                    // too, unlike in the explore adapters.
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
    }
}
