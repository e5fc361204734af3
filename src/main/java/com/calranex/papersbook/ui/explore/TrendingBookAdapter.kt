package com.calranex.papersbook.ui.explore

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
 * The lists are parallel by index and must be at least as long as coverUrls. A shorter one makes
 * onBindViewHolder throw IndexOutOfBoundsException for the missing rows.
 */
class TrendingBookAdapter (
    private val coverUrls: List<String>, // URL des images
    private val bookNames: List<String>, // Nom des livres
    private val descriptions: List<String>, // Description courte
    private val pdfUrl: List<String>, // URL du livre PDF
    private val idLivres: List<String> // ID des livres
):  RecyclerView.Adapter<TrendingBookAdapter.ViewHolder>()  {

    // Classe interne pour gérer les vues des éléments d'un RecyclerView
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
        val idLinearViewAdapter : LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
        val CommentaireAuteurRecommender : TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
        val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_recommanded_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bookCoverUrl = coverUrls[position]
        val bookName = bookNames[position]
        val bookDescription = descriptions[position]
        val urlPDF = pdfUrl[position]
        // These locals are captured by the click listener, so each bind replaces the previous
        // row's listener with one holding this row's data.
        val idLivre = idLivres[position]

        // Utilise Glide pour charger l'image à partir de l'URL
        Glide.with(holder.imageView.context)
            .load(bookCoverUrl)
            .error(R.drawable.default_image) // Afficher l'image par défaut en cas d'erreur
            .placeholder(R.drawable.default_image) // Afficher un placeholder avant le chargement
            .into(holder.imageView)

        // Lie le TextView au nom du livre
        holder.textViewBookName.text = bookName
        holder.CommentaireAuteurRecommender.text = bookDescription

        // Gére les evenement au click
        holder.idLinearViewAdapter
            .setOnClickListener {
                val context = holder.itemView.context
                // The extra keys match those used by LatestBookAdapter and the librairie adapters,
                // and this adapter sends no NOTE extra.
                val intent = Intent(context, DetailBookActivity::class.java).apply {
                    putExtra("IMAGE_URL", bookCoverUrl)
                    putExtra("BOOK_NAME", bookName)
                    putExtra("DESCRIPTION", bookDescription)
                    putExtra("PDF_URL", urlPDF)
                    putExtra("BOOK_ID", idLivre)
                }
                context.startActivity(intent)
            }
    }

    override fun getItemCount(): Int {
        // Only coverUrls sets the number of rows, so the other lists cannot add rows.
        return coverUrls.size
    }
}
