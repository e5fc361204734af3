/*
 * Binds the bookmark fragment's layout: a FrameLayout root with an inner FrameLayout, a
 * LinearLayout and a RecyclerView found by id. inflate builds the tree and calls bind, which
 * returns a binding only when all three children exist and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class FragmentBookmarkBinding implements ViewBinding {
  /**
   * Returned by getRoot; no public field points at the root, since idCardviewBookmark is a
   * separate FrameLayout found by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idCardviewBookmark;

  @NonNull
  public final LinearLayout imageFavorisBook;

  @NonNull
  public final RecyclerView recyclerViewFavoris;

  private FragmentBookmarkBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idCardviewBookmark, @NonNull LinearLayout imageFavorisBook,
      @NonNull RecyclerView recyclerViewFavoris) {
    this.rootView = rootView;
    this.idCardviewBookmark = idCardviewBookmark;
    this.imageFavorisBook = imageFavorisBook;
    this.recyclerViewFavoris = recyclerViewFavoris;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; the add below runs just when attachToParent
    // is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checks run in field order, so if only recyclerViewFavoris is absent, the first two pass
      // and the message names recyclerViewFavoris.
      id = R.id.idCardviewBookmark;
      FrameLayout idCardviewBookmark = ViewBindings.findChildViewById(rootView, id);
      if (idCardviewBookmark == null) {
        break missingId;
      }

      id = R.id.imageFavorisBook;
      LinearLayout imageFavorisBook = ViewBindings.findChildViewById(rootView, id);
      if (imageFavorisBook == null) {
        break missingId;
      }

      id = R.id.recyclerViewFavoris;
      RecyclerView recyclerViewFavoris = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFavoris == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new FragmentBookmarkBinding((FrameLayout) rootView, idCardviewBookmark,
          imageFavorisBook, recyclerViewFavoris);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
