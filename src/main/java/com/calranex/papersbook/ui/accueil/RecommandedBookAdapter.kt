/*
 * Shows recommended books from five parallel lists that share one index per item. onBindViewHolder
 * reads each list at the row's position, loads the cover with Glide, fills in the title and
 * description, and sets a click listener that opens DetailBookActivity with all five values as
 * intent extras. Every list must hold at least as many entries as coverUrls, since that list alone
 * sets the item count.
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

class RecommandedBookAdapter(
    private val coverUrls: List<String>,
    private val bookNames: List<String>,
    private val descriptions: List<String>,
    private val pdfUrl: List<String>,
    private val idLivres: List<String>
) : RecyclerView.Adapter<RecommandedBookAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_recommanded_book, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = coverUrls[position]
        val bookName = bookNames[position]
        val description = descriptions[position]
        // The local name shadows the property, but the right-hand side still reads the constructor
        // list.
        val pdfUrl = pdfUrl[position]
        val idData = idLivres[position]

        Glide.with(holder.imageView.context)
            .load(imageUrl)
            .error(R.drawable.default_image) // Ajouter une image de remplacement en cas d'erreur
            .placeholder(R.drawable.default_image) // Ajouter une image de remplacement pendant le chargement
            .into(holder.imageView)

        holder.textViewBookName.text = bookName
        holder.CommentaireAuteurRecommender.text = description

        // The listener captures the values of this binding, and each rebind of a recycled holder
        // replaces it.
        holder.idLinearViewAdapter.setOnClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, DetailBookActivity::class.java).apply {
                putExtra("IMAGE_URL", imageUrl)
                putExtra("BOOK_NAME", bookName)
                putExtra("DESCRIPTION", description)
                putExtra("PDF_URL", pdfUrl)
                putExtra("BOOK_ID", idData)
            }
            context.startActivity(intent)
        }
    }

    /**
     * With 3 covers and 2 names, binding position 2 throws IndexOutOfBoundsException.
     */
    override fun getItemCount(): Int = coverUrls.size

    /**
     * Looks up the row's views once per holder, so binding does not search the layout again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val idLinearViewAdapter: LinearLayout = view.findViewById(R.id.idLinearViewAdapter)
        val imageView: ImageView = view.findViewById(R.id.imageViewRecommander)
        val textViewBookName: TextView = view.findViewById(R.id.titreLivreRecommender)
        val CommentaireAuteurRecommender: TextView = view.findViewById(R.id.CommentaireAuteurRecommender)
    }
}
