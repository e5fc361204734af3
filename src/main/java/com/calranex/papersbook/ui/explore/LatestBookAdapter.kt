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
 * The five lists are parallel: index i in each one describes the same book. Every list must be at
 * least as long as coverUrls, or onBindViewHolder throws IndexOutOfBoundsException.
 */
class LatestBookAdapter(
    private val coverUrls: List<String>, // URL des images
    private val bookNames: List<String>, // Nom des livres
    private val descriptions: List<String>, // Description courte
    private val pdfUrl : List<String>, // PDF URL
    private val idLivres: List<String> // ID Livre
) : RecyclerView.Adapter<LatestBookAdapter.ViewHolder>() {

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
       // All values are read at bind time and captured by the click listener below. A recycled
       // holder therefore always opens the book it currently shows.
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
               // These extra keys are the same strings the other book adapters use, so keep them
               // identical across adapters.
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
       // The row count follows coverUrls only. Extra entries in the other lists are ignored.
       return coverUrls.size
   }

   // Classe interne pour gérer les vues des éléments d'un RecyclerView
   class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
       val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
       val idLinearViewAdapter : LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
       val CommentaireAuteurRecommender : TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
       val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
   }
}
