/*
 * Shows a fixed list of categories with one check box per row. Every user toggle is reported
 * through the callback, which receives only the category and not its new state. Ticks are kept in
 * a set keyed by Category equality, which compares names, so two categories with the same name
 * share one tick.
 */
package com.calranex.papersbook.presentation.etape2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calranex.papersbook.databinding.ItemCategoryPresentationBinding

class CategoryAdapter(
    private val categories: List<Category>,
    private val onCategoryToggled: (Category) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    // Recycled rows keep their check box state, so the ticks are kept here and restored on bind.
    private val checkedCategories = mutableSetOf<Category>()

    inner class CategoryViewHolder(val binding: ItemCategoryPresentationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category) {
            binding.categoryTextView.text = category.name

            // Without clearing the listener first, setting isChecked on a recycled row would run
            // the previous row's listener, ticking that category and calling the callback.
            binding.categoryCheckBox.setOnCheckedChangeListener(null)
            binding.categoryCheckBox.isChecked = checkedCategories.contains(category)
            binding.categoryCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checkedCategories.add(category) else checkedCategories.remove(category)
                onCategoryToggled(category)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = ItemCategoryPresentationBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun getItemCount(): Int = categories.size
}
