/*
 * Shows rows of cover, title and description from five parallel lists, and starts
 * DetailBookActivity with the tapped row's cover URL, title, description, PDF URL and id. It
 * inflates the same row layout as ProductiviteBookAdapter and binds it the same way.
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
 * Index i of each list belongs to one book. getItemCount uses coverUrls only, so the other four
 * lists must be no shorter.
 */
class RichesseBookAdapter(
    private val coverUrls: List<String>,
    private val bookNames: List<String>,
    private val descriptions: List<String>,
    private val pdfUrl: List<String>,
    private val idLivres: List<String>
) : RecyclerView.Adapter<RichesseBookAdapter.ViewHolder>() {

    /**
     * Holds the row's views, found by id at inflation, so onBindViewHolder does no lookups.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
        val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
        val CommentaireAuteurRecommender: TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
        val idLinearViewAdapter: LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_adapter_recommanded_book, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return coverUrls.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coverUrl = coverUrls[position]
        val bookName = bookNames[position]
        val description = descriptions[position]
        val pdfUrlValue = pdfUrl[position]
        val idLivre = idLivres[position]


        // Glide shows default_image as the placeholder during the load and as the error image if
        // coverUrl cannot be loaded.
        Glide.with(holder.imageView.context)
            .load(coverUrl)
            .error(R.drawable.default_image)

            .placeholder(R.drawable.default_image)
            .into(holder.imageView)

        holder.textViewBookName.text = bookName
        holder.CommentaireAuteurRecommender.text = description

        // A new listener on each bind replaces the previous one, so a recycled row opens the book
        // it now shows.
        holder.idLinearViewAdapter.setOnClickListener {
            val context = holder.itemView.context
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
}
