/*
 * Shows a list of category names as cards in a RecyclerView. Tapping a card opens
 * DetailCategorieBookActivity and passes the tapped name in the "CATEGORIE_LIVRE" extra. The item
 * count and each row's text come from the same list, read by position.
 */
package com.calranex.papersbook.ui.explore

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.calranex.papersbook.DetailCategorieBookActivity
import com.calranex.papersbook.R

/**
 * The list is kept by reference, not copied. ExploreFragment passes its own nomCategories and
 * builds a new adapter after each refresh.
 */
class AbonnementBookAdapterExplore(
    private val nomCategorie: List<String>
) : RecyclerView.Adapter<AbonnementBookAdapterExplore.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_adapter_following, parent, false)
        return ViewHolder(view)
    }

    /**
     * The name is captured when the row is bound, so the click sends the name for this position at
     * bind time. Each rebind replaces the previous click listener.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val nameCategorie = nomCategorie[position]

        holder.nameCategorieTextView.text = nameCategorie

        holder.nameCategorieCardView.setOnClickListener {
            val intent = Intent(holder.itemView.context, DetailCategorieBookActivity::class.java).apply {
                putExtra("CATEGORIE_LIVRE", nameCategorie)
            }
            holder.itemView.context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return nomCategorie.size
    }

    /**
     * Both ids must exist in item_adapter_following. Otherwise findViewById returns null, and
     * assigning it to these non-null properties throws when the holder is created.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameCategorieTextView: TextView = view.findViewById(R.id.idNameCategorieTextView)
        val nameCategorieCardView: CardView = view.findViewById(R.id.nameCategorieCardview)
    }
}
