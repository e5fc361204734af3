/*
 * Holds typed references to the views of the fragment_requests layout. Both inflate overloads
 * build the view tree and pass it to bind, which looks up each required child by id and only then
 * creates the instance through the private constructor. A binding therefore exists only after
 * every lookup has succeeded, so its public fields are never null. A view missing from the layout
 * makes bind throw instead of returning a partial binding.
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

// Classe de binding pour le fragment de requêtes
public final class FragmentRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView; // Conteneur racine pour les vues du fragment

  @NonNull
  public final FrameLayout idCardviewRequest; // Conteneur de la carte des requêtes

  @NonNull
  public final LinearLayout imageSearchBook; // Conteneur pour l'image de recherche de livre

  @NonNull
  public final RecyclerView recyclerViewRequest; // Vue recyclée pour afficher la liste des requêtes

  /**
   * Private, so bind is the only way to create an instance, and bind passes only views it has
   * already checked for null.
   */
  private FragmentRequestsBinding(@NonNull FrameLayout rootView,
                                  @NonNull FrameLayout idCardviewRequest, @NonNull LinearLayout imageSearchBook,
                                  @NonNull RecyclerView recyclerViewRequest) {
    this.rootView = rootView;
    this.idCardviewRequest = idCardviewRequest;
    this.imageSearchBook = imageSearchBook;
    this.recyclerViewRequest = recyclerViewRequest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so inflate returns the layout's own
   * root rather than the parent and the parent only supplies the root's layout parameters. The
   * root is then added by hand when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static FragmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestsBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a miss reports that view's name, e.g.
    // "com.calranex.papersbook:id/recyclerViewRequest".
    int id;
    missingId: {
      id = R.id.idCardviewRequest;
      FrameLayout idCardviewRequest = ViewBindings.findChildViewById(rootView, id);
      if (idCardviewRequest == null) {
        break missingId;
      }

      id = R.id.imageSearchBook;
      LinearLayout imageSearchBook = ViewBindings.findChildViewById(rootView, id);
      if (imageSearchBook == null) {
        break missingId;
      }

      id = R.id.recyclerViewRequest;
      RecyclerView recyclerViewRequest = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRequest == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed. A root that is not a FrameLayout
      // fails here with a ClassCastException rather than the missing-view message.
      return new FragmentRequestsBinding((FrameLayout) rootView, idCardviewRequest, imageSearchBook,
          recyclerViewRequest);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
