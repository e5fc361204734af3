/*
 * Shows a list of books in a RecyclerView, each row loading its cover with Glide and showing the
 * title and summary. Tapping a row first adds the book's PDF URL to a JSON string list kept in the
 * "SEARCH_HISTORY" preferences, then opens DetailBookActivity with the book's fields as extras.
 * The constructor list only seeds filteredLivres; updateList replaces it wholesale and redraws,
 * and binding and counting always read filteredLivres.
 */
package com.calranex.papersbook

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.calranex.papersbook.databinding.ItemDetailCollectionAdapterBinding

class SearchBookAdapter(private val livres: List<Book>) :
    RecyclerView.Adapter<SearchBookAdapter.SearchViewHolder>() {

    /**
     * Mutable copy of the constructor list, so later swaps through updateList never touch livres.
     */
    private var filteredLivres: MutableList<Book> = livres.toMutableList()

    inner class SearchViewHolder(private val binding: ItemDetailCollectionAdapterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(book: Book) {
            // default_image shows while the cover loads and stays if the load fails, for example
            // when coverUrl is empty or unreachable.
            Glide.with(binding.bookCover.context)
                .load(book.coverUrl)
                .error(R.drawable.default_image)
                .placeholder(R.drawable.default_image)
                .into(binding.bookCover)

            binding.bookTitle.text = book.title
            binding.bookDescription.text = book.summary

            // Gérer le clic sur l'item et enregistrer l'URL
            binding.idLayoutDetailCollection.setOnClickListener {
                // The URL is recorded before the detail screen starts, so a tap is logged even if
                // the launch fails.
                saveBookUrlToPreferences(binding.root.context, book.pdfUrl)

                val context = itemView.context
                // All six extras come from the same Book bound to this row: cover, title, summary,
                // PDF URL, note and id.
                val intent = Intent(context, DetailBookActivity::class.java).apply {
                    putExtra("IMAGE_URL", book.coverUrl)
                    putExtra("BOOK_NAME", book.title)
                    putExtra("DESCRIPTION", book.summary)
                    putExtra("PDF_URL", book.pdfUrl)
                    putExtra("NOTE", book.note)
                    putExtra("BOOK_ID", book.id)
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = ItemDetailCollectionAdapterBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchViewHolder(binding)
    }


    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        // position indexes filteredLivres, the same list getItemCount sizes, so the two stay in
        // step.
        val livre = filteredLivres[position]
        holder.bind(livre)
    }

    override fun getItemCount(): Int = filteredLivres.size

    fun updateList(newList: List<Book>) {
        filteredLivres = newList.toMutableList()
        // Redraws every row, since no per-item difference is worked out.
        notifyDataSetChanged()
    }

    private fun saveBookUrlToPreferences(context: Context, url: String) {
        val sharedPreferences = context.getSharedPreferences("SEARCH_HISTORY", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Récupère la liste existante des URLs
        val existingUrlsJson = sharedPreferences.getString("HISTORY_URLS", "[]") ?: "[]"
        // The "[]" default makes the first call parse to an empty list instead of failing on a
        // missing key.
        val existingUrls: MutableList<String> = Gson().fromJson(existingUrlsJson, object : com.google.common.reflect.TypeToken<List<String>>() {}.type)

        // Ajoute l'URL si elle n'existe pas déjà
        if (!existingUrls.contains(url)) {
            // Matching is by exact string, so tapping the same book twice leaves one entry; a new
            // URL is appended, keeping first-tap order, and nothing is written when it is already
            // present.
            existingUrls.add(url)
            editor.putString("HISTORY_URLS", Gson().toJson(existingUrls))
            editor.apply()
        }
    }

}
