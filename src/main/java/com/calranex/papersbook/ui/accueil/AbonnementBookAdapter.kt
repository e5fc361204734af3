/*
 * Shows each category name as a card in a RecyclerView and launches DetailCategorieBookActivity
 * when a card is tapped. Binding writes the name at the given position into the card's text view.
 * It also attaches a click listener that sends that same name as the "CATEGORIE_LIVRE" string
 * extra.
 */
package com.calranex.papersbook.ui.accueil

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.calranex.papersbook.DetailCategorieBookActivity
import com.calranex.papersbook.R

class AbonnementBookAdapter( private val nomCategorie : MutableList<String>) :
    RecyclerView.Adapter<AbonnementBookAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val nameCategorieTextView: TextView = view.findViewById(R.id.idNameCategorieTextView)
        val nameCategorieCardView : CardView = view.findViewById(R.id.nameCategorieCardview)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_following, parent, false)
        return ViewHolder(adapterLayout)
    }

    override fun getItemCount(): Int = nomCategorie.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The name is held in a local so the listener sends the name bound here, even if the list
        // changes before the tap.
        val nomCategories = nomCategorie[position]

        holder.nameCategorieTextView.text = nomCategories

        // Each bind replaces the previous listener, so a recycled card opens the category it
        // currently shows.
        holder.nameCategorieCardView.setOnClickListener {
            // Passer à l'activité de détail de la catégorie
            val context = holder.itemView.context
            val intent = Intent(context, DetailCategorieBookActivity::class.java).apply {
                putExtra("CATEGORIE_LIVRE", nomCategories)
            }
            context.startActivity(intent)
        }
    }

}
