/*
 * Wraps the item_detail_collection_adapter layout, whose root is a LinearLayout, and keeps typed
 * references to five of its child views. Each inflate overload inflates the layout and passes the
 * result to bind, which looks up every child by id and builds the holder. bind also accepts a view
 * inflated elsewhere.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemDetailCollectionAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookCover;

  @NonNull
  public final TextView bookDescription;

  @NonNull
  public final TextView bookDurationAudio;

  @NonNull
  public final TextView bookTitle;

  @NonNull
  public final LinearLayout idLayoutDetailCollection;

  /**
   * Private, so every instance comes from bind after all five lookups returned non-null.
   */
  private ItemDetailCollectionAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bookCover, @NonNull TextView bookDescription,
      @NonNull TextView bookDurationAudio, @NonNull TextView bookTitle,
      @NonNull LinearLayout idLayoutDetailCollection) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookDescription = bookDescription;
    this.bookDurationAudio = bookDurationAudio;
    this.bookTitle = bookTitle;
    this.idLayoutDetailCollection = idLayoutDetailCollection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailCollectionAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailCollectionAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the item root, not the parent, and bind
    // receives that root. Attaching is done by hand afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_detail_collection_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailCollectionAdapterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.book_cover;
      // The lookup's result type is generic, so a view with this id that is not an ImageView
      // throws ClassCastException here instead of returning null.
      ImageView bookCover = ViewBindings.findChildViewById(rootView, id);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bookDescription;
      TextView bookDescription = ViewBindings.findChildViewById(rootView, id);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.bookDurationAudio;
      TextView bookDurationAudio = ViewBindings.findChildViewById(rootView, id);
      if (bookDurationAudio == null) {
        break missingId;
      }

      id = R.id.book_title;
      TextView bookTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookTitle == null) {
        break missingId;
      }

      id = R.id.idLayoutDetailCollection;
      LinearLayout idLayoutDetailCollection = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutDetailCollection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ItemDetailCollectionAdapterBinding((LinearLayout) rootView, bookCover,
          bookDescription, bookDurationAudio, bookTitle, idLayoutDetailCollection);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if
    // book_cover through bookDurationAudio were found but book_title was not, the message ends
    // with book_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
