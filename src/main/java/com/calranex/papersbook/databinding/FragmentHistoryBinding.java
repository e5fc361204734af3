/*
 * Binds the fragment_history layout, a FrameLayout root with a frame container, a LinearLayout and
 * a RecyclerView. Bind looks up the three children in that order and throws NullPointerException
 * naming the first missing id, so instances come only from a layout that holds all three. The
 * inflate methods reach the same check through bind.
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

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout idCardViewHistorique;

  @NonNull
  public final LinearLayout imageHistoriqueBook;

  @NonNull
  public final RecyclerView recyclerViewHistorique;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout idCardViewHistorique, @NonNull LinearLayout imageHistoriqueBook,
      @NonNull RecyclerView recyclerViewHistorique) {
    this.rootView = rootView;
    this.idCardViewHistorique = idCardViewHistorique;
    this.imageHistoriqueBook = imageHistoriqueBook;
    this.recyclerViewHistorique = recyclerViewHistorique;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only supplies layout parameters. When attachToParent is
    // true the root is then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup. If imageHistoriqueBook is missing, the first lookup
    // passes, the break carries R.id.imageHistoriqueBook, and recyclerViewHistorique is never
    // looked up.
    missingId: {
      id = R.id.idCardViewHistorique;
      FrameLayout idCardViewHistorique = ViewBindings.findChildViewById(rootView, id);
      if (idCardViewHistorique == null) {
        break missingId;
      }

      id = R.id.imageHistoriqueBook;
      LinearLayout imageHistoriqueBook = ViewBindings.findChildViewById(rootView, id);
      if (imageHistoriqueBook == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistorique;
      RecyclerView recyclerViewHistorique = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistorique == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed; a root of another type then
      // throws ClassCastException.
      return new FragmentHistoryBinding((FrameLayout) rootView, idCardViewHistorique,
          imageHistoriqueBook, recyclerViewHistorique);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
