/*
 * Binds the item_adapter_following layout, whose FrameLayout root holds a category-name TextView
 * and a CardView. Inflate creates the views, bind finds both children by id, and the private
 * constructor stores them in final fields. Every instance comes through bind, so code holding one
 * can use both fields without null checks.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemAdapterFollowingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView; // Racine principale du layout de l'élément

  @NonNull
  public final TextView idNameCategorieTextView; // Texte affichant le nom de la catégorie

  @NonNull
  public final CardView nameCategorieCardview; // Carte associée au nom de la catégorie

  private ItemAdapterFollowingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView idNameCategorieTextView, @NonNull CardView nameCategorieCardview) {
    this.rootView = rootView;
    this.idNameCategorieTextView = idNameCategorieTextView;
    this.nameCategorieCardview = nameCategorieCardview;
  }

  /**
   * Returns the FrameLayout root required by the ViewBinding interface, the same view that bind
   * received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterFollowingBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout's own root rather than the parent, which
    // is what bind expects. The parent still supplies layout parameters, and attachToParent then
    // adds the root, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_adapter_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterFollowingBinding bind(@NonNull View rootView) {
    int id;
    // The first missing view ends the block, and its name is reported, e.g.
    // "com.calranex.papersbook:id/nameCategorieCardview".
    missingId: {
      id = R.id.idNameCategorieTextView;
      TextView idNameCategorieTextView = ViewBindings.findChildViewById(rootView, id);
      if (idNameCategorieTextView == null) {
        break missingId;
      }

      id = R.id.nameCategorieCardview;
      CardView nameCategorieCardview = ViewBindings.findChildViewById(rootView, id);
      if (nameCategorieCardview == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout. It runs only after both children are
      // found.
      return new ItemAdapterFollowingBinding((FrameLayout) rootView, idNameCategorieTextView,
          nameCategorieCardview);
    }
    // Reached only through a break. getResourceName resolves the id kept from the failed lookup
    // into its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
