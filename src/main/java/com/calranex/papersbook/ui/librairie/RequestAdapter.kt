/*
 * Shows a fixed list of Book items as rows. Each row loads its cover with Glide and fills in the
 * title and summary. Tapping a row opens DetailBookActivity with the book's fields as extras. The
 * list is set once at construction, so callers show new data by attaching a new adapter, as
 * RequestsFragment does.
 */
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

class RequestAdapter(private val livres: List<Book>) :
    RecyclerView.Adapter<RequestAdapter.RequestViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RequestViewHolder {
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return RequestViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RequestViewHolder, position: Int) {
        // The position is always below livres.size because getItemCount reports that size.
        holder.bind(livres[position])
    }

    override fun getItemCount(): Int = livres.size

    inner class RequestViewHolder(private val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(book : Book) {
            // Charger l'image avec Glide
            Glide.with(binding.bookCover.context)
                .load(book.coverUrl)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)

            // Mettre à jour le titre
            binding.bookTitle.text = book.title
            binding.bookDescription.text = book.summary

            // Gestion du clic
            binding.idLayoutDetailCollection.setOnClickListener {
                // The context is taken from the row's view at click time, and the intent carries
                // values captured from this row's book when it was bound.
                val context = itemView.context
                val intent = Intent(context, DetailBookActivity::class.java)
                // These extra keys must match the ones DetailBookActivity reads.
                intent.putExtra("IMAGE_URL", book.coverUrl) // Envoyer l'URL de l'image
                intent.putExtra("BOOK_NAME", book.title) // Envoyer le titre
                intent.putExtra("DESCRIPTION", book.summary) // Envoyer la description
                intent.putExtra("PDF_URL", book.pdfUrl) // Envoyer l'URL du PDF
                intent.putExtra("NOTE",book.note)
                intent.putExtra("BOOK_ID", book.id)
                context.startActivity(intent) // Lancer l'activité
            }
        }
    }
}
