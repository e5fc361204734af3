/*
 * Binds the activity_detail_collection_book layout, whose root is a LinearLayout, to four children
 * found by id and to main, which is the root itself. Both inflate overloads hand the inflated root
 * to bind. bind searches for the children in field order, and the first one it cannot find ends
 * the search with a NullPointerException that names its id. The private constructor is reached
 * only after every lookup succeeds.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityDetailCollectionBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookNotFound;

  @NonNull
  public final ImageView idButtonBack;

  @NonNull
  public final TextView idTitreLivreCollection;

  /**
   * Not searched for. bind sets this to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final ProgressBar progressBarDetailCollection;

  @NonNull
  public final RecyclerView recyclerViewDetailCollectionBooks;

  private ActivityDetailCollectionBookBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookNotFound, @NonNull ImageView idButtonBack,
      @NonNull TextView idTitreLivreCollection, @NonNull LinearLayout main,
      @NonNull ProgressBar progressBarDetailCollection,
      @NonNull RecyclerView recyclerViewDetailCollectionBooks) {
    this.rootView = rootView;
    this.bookNotFound = bookNotFound;
    this.idButtonBack = idButtonBack;
    this.idTitreLivreCollection = idTitreLivreCollection;
    this.main = main;
    this.progressBarDetailCollection = progressBarDetailCollection;
    this.recyclerViewDetailCollectionBooks = recyclerViewDetailCollectionBooks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailCollectionBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailCollectionBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root manually when asked, so bind always gets the
    // layout's own root. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_collection_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailCollectionBookBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // that view for the error below.
    missingId: {
      id = R.id.bookNotFound;
      LinearLayout bookNotFound = ViewBindings.findChildViewById(rootView, id);
      if (bookNotFound == null) {
        break missingId;
      }

      id = R.id.idButtonBack;
      ImageView idButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (idButtonBack == null) {
        break missingId;
      }

      id = R.id.idTitreLivreCollection;
      TextView idTitreLivreCollection = ViewBindings.findChildViewById(rootView, id);
      if (idTitreLivreCollection == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because the child search starts below the root.
      // A root of another type throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.progressBarDetailCollection;
      ProgressBar progressBarDetailCollection = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDetailCollection == null) {
        break missingId;
      }

      id = R.id.recyclerViewDetailCollectionBooks;
      RecyclerView recyclerViewDetailCollectionBooks = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDetailCollectionBooks == null) {
        break missingId;
      }

      return new ActivityDetailCollectionBookBinding((LinearLayout) rootView, bookNotFound,
          idButtonBack, idTitreLivreCollection, main, progressBarDetailCollection,
          recyclerViewDetailCollectionBooks);
    }
    // For example, a missing progressBarDetailCollection leaves id at
    // R.id.progressBarDetailCollection. Views already found, such as bookNotFound, are dropped,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
