/*
 * Shows recommended books as rows of cover, title and description taken from five parallel lists,
 * and opens DetailBookActivity with that row's values when the row's layout is tapped. Position i
 * in every list describes the same book.
 */
package com.calranex.papersbook.ui.accueil

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calranex.papersbook.DetailBookActivity
import com.calranex.papersbook.R

/**
 * The row count comes from coverUrls alone, so bookNames, descriptions, pdfUrl and idLivres must
 * each hold at least as many entries, or binding a later row throws IndexOutOfBoundsException.
 */
class ProductiviteBookAdapter(
    private val coverUrls: List<String>,
    private val bookNames: List<String>,
    private val descriptions: List<String>,
    private val pdfUrl: List<String>,
    private val idLivres: List<String>,
) : RecyclerView.Adapter<ProductiviteBookAdapter.ViewHolder>() {
    /**
     * Looks up the four views once per inflated row, so each bind reuses them.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
        val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
        val CommentaireAuteur: TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
        val idLinearViewAdapter: LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_adapter_recommanded_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coverUrl = coverUrls[position]
        val bookName = bookNames[position]
        val description = descriptions[position]
        val pdfUrlValue = pdfUrl[position]
        val idLivre = idLivres[position]

        // The default image shows while the cover loads and stays if loading fails.
        Glide.with(holder.imageView.context)
            .load(coverUrl)
            .error(R.drawable.default_image)

            .placeholder(R.drawable.default_image)
            .into(holder.imageView)

        holder.textViewBookName.text = bookName
        holder.CommentaireAuteur.text = description

        holder.idLinearViewAdapter.setOnClickListener {
            val context = holder.itemView.context
            // The values are captured on each bind, so a recycled row's listener sends the book it
            // currently shows. No NOTE extra is sent, unlike in GoodreadsBookAdapter.
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", coverUrl)
                putExtra("BOOK_NAME", bookName)
                putExtra("DESCRIPTION", description)
                putExtra("PDF_URL", pdfUrlValue)
                putExtra("BOOK_ID", idLivre)
            }
            context.startActivity(intent)
        }
    }

    override fun getItemCount() = coverUrls.size
}
