/*
 * Lists books from five parallel lists that share one index, so position n pairs the nth cover
 * URL, title, description, PDF URL and book id. Each row loads its cover with Glide and shows
 * default_image while loading and on error. It also shows the title and description. Tapping the
 * row's LinearLayout opens DetailBookActivity and passes all five values as string extras.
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
 * All five lists must be at least as long as coverUrls, because getItemCount uses only its size.
 * With three covers and two ids, binding position 2 throws IndexOutOfBoundsException on idLivres.
 */
class CarierreSuccesBookAdapter(
    private val coverUrls: List<String>,
    private val bookNames: List<String>,
    private val descriptions: List<String>,
    private val pdfUrl: List<String>,
    private val idLivres: List<String>
) : RecyclerView.Adapter<CarierreSuccesBookAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
        val idLinearViewAdapter : LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
        val CommentaireAuteur : TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
        val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_recommanded_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = coverUrls[position]
        val bookName = bookNames[position]
        val description = descriptions[position]
        val pdf = pdfUrl[position]
        val idLivre = idLivres[position]

        // Utilise Glide pour charger l'image
        Glide.with(holder.imageView.context)
            .load(imageUrl)
            .error(R.drawable.default_image)
            .placeholder(R.drawable.default_image)
            .into(holder.imageView)

        // Set le titre et la description du livre
        holder.textViewBookName.text = bookName
        holder.CommentaireAuteur.text = description

        // Ajoute un OnClickListener au LinearLayout de l'élément
        holder.idLinearViewAdapter.setOnClickListener {
            // Passer à la `DetailBookActivity`
            val context = holder.itemView.context
            // The extras are read back by their string keys, so these names must match the ones
            // DetailBookActivity looks up.
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", imageUrl)
                putExtra("BOOK_NAME", bookName)
                putExtra("DESCRIPTION", description)
                putExtra("PDF_URL", pdf)
                putExtra("BOOK_ID", idLivre)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only coverUrls sets the row count, so entries past its length in the other lists are never
     * shown.
     */
    override fun getItemCount(): Int = coverUrls.size
}
