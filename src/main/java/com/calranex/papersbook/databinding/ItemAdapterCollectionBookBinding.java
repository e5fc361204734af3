/*
 * Binds the item_adapter_collection_book layout. Inflate builds the view tree and hands it to
 * bind, which fetches the collection image and title by id and wraps them, with the FrameLayout
 * root, in a binding whose fields are final. The one-argument inflate passes a null parent and no
 * attachment, so the root's layout attributes are not turned into layout parameters by a
 * container.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemAdapterCollectionBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView; // Racine de la mise en page

  @NonNull
  public final ImageView imageViewCollection; // Image de la collection

  @NonNull
  public final TextView titreCollection; // Titre de la collection

  private ItemAdapterCollectionBookBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imageViewCollection, @NonNull TextView titreCollection) {
    this.rootView = rootView;
    this.imageViewCollection = imageViewCollection;
    this.titreCollection = titreCollection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterCollectionBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterCollectionBookBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself, which bind needs, and not the
    // parent. Attachment happens just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_adapter_collection_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterCollectionBookBinding bind(@NonNull View rootView) {
    // Lookups stop at the first null, and id still holds that view's id. For a missing title,
    // getResourceName turns it into com.calranex.papersbook:id/titreCollection for the exception
    // text.
    int id;
    missingId: {
      id = R.id.imageViewCollection;
      ImageView imageViewCollection = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCollection == null) {
        break missingId;
      }

      id = R.id.titreCollection;
      TextView titreCollection = ViewBindings.findChildViewById(rootView, id);
      if (titreCollection == null) {
        break missingId;
      }

      // The cast runs only after both children are found, so a root that is not a FrameLayout
      // fails with ClassCastException, not the missing-view message.
      return new ItemAdapterCollectionBookBinding((FrameLayout) rootView, imageViewCollection,
          titreCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
