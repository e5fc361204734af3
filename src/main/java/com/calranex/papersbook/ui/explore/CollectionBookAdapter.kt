/*
 * Shows collections in a RecyclerView as a cover image with a title. The adapter reads parallel
 * lists by position. Glide loads each cover URL and shows default_image while loading and when
 * loading fails. Tapping a cover starts DetailCollectionBookActivity with the collection title and
 * that collection's list of book ids as extras. The row count comes from the cover list, so the
 * other lists must be at least as long.
 */
package com.calranex.papersbook.ui.explore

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
 * Index i in every list describes the same collection. ExploreFragment appends to all four
 * together, so their lengths stay equal.
 */
class CollectionBookAdapter(
    private val coverUrlsCollection: List<String>,
    private val nameCollection: List<String>,
    private val nbr_item_collection: List<Int>,
    private val livresCollection: List<List<String>> // One list of books per collection
) : RecyclerView.Adapter<CollectionBookAdapter.CollectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectionViewHolder {
        val binding = ItemAdapterCollectionBookBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CollectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CollectionViewHolder, position: Int) {
        val imageUrl = coverUrlsCollection[position]
        val title = nameCollection[position]
        val itemCount = nbr_item_collection[position]
        val livresId = livresCollection[position]

        // placeholder covers the time the download takes. error covers a failed load, such as an
        // unreachable URL.
        Glide.with(holder.imageViewCollection.context)
            .load(imageUrl)
            .error(R.drawable.default_image)
            .placeholder(R.drawable.default_image)
            .into(holder.imageViewCollection)

        holder.titreCollection.text = title

        // Only the cover image is clickable; tapping the title does nothing.
        holder.imageViewCollection.setOnClickListener {
            val intent = Intent(holder.itemView.context, DetailCollectionBookActivity::class.java).apply {
                putExtra("COOLECTION_TITLE", title)

                // Put the list of books directly
                putStringArrayListExtra("LIVRES_LIST", ArrayList(livresId))

            }
            holder.itemView.context.startActivity(intent)
        }
    }

    /**
     * If any other list were shorter than the cover list, onBindViewHolder would throw
     * IndexOutOfBoundsException at the missing position.
     */
    override fun getItemCount(): Int = coverUrlsCollection.size

    inner class CollectionViewHolder(private val binding: ItemAdapterCollectionBookBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val titreCollection: TextView = binding.titreCollection
        val imageViewCollection: ImageView = binding.imageViewCollection
    }
}
