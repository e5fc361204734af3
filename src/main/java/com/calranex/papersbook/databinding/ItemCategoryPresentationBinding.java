/*
 * Binds the item_category_presentation layout, a LinearLayout root holding a category CheckBox and
 * its label TextView. Inflate builds the views, and bind looks both up by id before creating the
 * binding. getRoot and the cast in bind both use LinearLayout, so the layout's root element must
 * stay a LinearLayout for bind to succeed.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemCategoryPresentationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView; // Racine de la vue pour cet élément de catégorie

  @NonNull
  public final CheckBox categoryCheckBox; // Case à cocher pour la sélection de la catégorie

  @NonNull
  public final TextView categoryTextView; // Vue texte pour le nom de la catégorie

  /**
   * Private, so every instance comes from bind, and both public fields always refer to views that
   * were found.
   */
  private ItemCategoryPresentationBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox categoryCheckBox, @NonNull TextView categoryTextView) {
    this.rootView = rootView;
    this.categoryCheckBox = categoryCheckBox;
    this.categoryTextView = categoryTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryPresentationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, not the parent, while the parent
    // still supplies layout parameters. The root is added below only when attachToParent is true,
    // and that call requires a non-null parent.
    View root = inflater.inflate(R.layout.item_category_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryPresentationBinding bind(@NonNull View rootView) {
    // Keeps the id of the failing lookup, so the exception names that view, e.g.
    // "com.calranex.papersbook:id/categoryTextView".
    int id;
    missingId: {
      id = R.id.categoryCheckBox;
      CheckBox categoryCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (categoryCheckBox == null) {
        break missingId;
      }

      id = R.id.categoryTextView;
      TextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      // If the root were not a LinearLayout, this cast would throw ClassCastException, but only
      // after both children had been found.
      return new ItemCategoryPresentationBinding((LinearLayout) rootView, categoryCheckBox,
          categoryTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
