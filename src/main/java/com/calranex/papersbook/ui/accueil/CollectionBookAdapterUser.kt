package com.calranex.papersbook.ui.accueil

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calranex.papersbook.DetailCollectionBookActivity
import com.calranex.papersbook.R
import com.calranex.papersbook.databinding.ItemAdapterCollectionBookBinding

/**
 * The lists are parallel by position. The item count follows coverUrlsCollection, so
 * nameCollection and livresCollection must be at least as long.
 */
class CollectionBookAdapterUser (
    private val coverUrlsCollection: List<String>,
    private val nameCollection: List<String>,
    private val nbr_item_collection: List<Int>,
    private val livresCollection: List<List<String>>,
): RecyclerView.Adapter<CollectionBookAdapterUser.CollectionViewHolderUser>() {

    /**
     * Crée une nouvelle vue pour un élément de la liste, et l'inflate depuis le layout XML.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolderUser {
        val binding = ItemAdapterCollectionBookBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CollectionViewHolderUser(binding)
    }

    /**
     * Remplit les données de l'image et du texte pour chaque élément de la liste.
     */
    override fun onBindViewHolder(holder: CollectionViewHolderUser, position: Int) {
        val imageUrlCollection = coverUrlsCollection[position]
        val collecName = nameCollection[position]
        // Each entry holds the book strings for one collection and is sent in order to the detail
        // screen.
        val livres = livresCollection[position]

        // Utilise Glide pour charger l'image
        Glide.with(holder.imageViewCollection.context)
            .load(imageUrlCollection)
            .error(R.drawable.default_image)
            .placeholder(R.drawable.default_image)
            .into(holder.imageViewCollection)

        // Set le titre de la collection
        holder.titreCollection.text = collecName


        // Ajoute un OnClickListener à l'image
        holder.imageViewCollection.setOnClickListener {
            // Passer à la `DetailCollectionBookActivity`
            val context = holder.itemView.context
            val intent = Intent(context, DetailCollectionBookActivity::class.java).apply {
                // The detail activity must read this key with exactly the same spelling.
                putExtra("COOLECTION_TITLE", collecName)
                // putStringArrayListExtra only accepts an ArrayList, so the list is copied into
                // one. An empty collection is sent as an empty list.
                putStringArrayListExtra("LIVRES_LIST", ArrayList(livres)) // Passer la liste des livres
            }
            context.startActivity(intent)
        }
    }

    /**
     * Retourne le nombre total d'éléments de la liste.
     */
    override fun getItemCount(): Int {
        return coverUrlsCollection.size
    }

    /**
     * Fournit une référence aux vues nécessaires pour chaque élément.
     */
    inner class CollectionViewHolderUser(private val binding :ItemAdapterCollectionBookBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * These views are looked up once per holder through the binding, not again on every bind.
         */
        val titreCollection = binding.titreCollection
        val imageViewCollection = binding.imageViewCollection
    }
}
