/*
 * Binds the item_adapter_recommanded_book layout, a FrameLayout root with two text views, an image
 * and a linear container. Inflate produces the view tree, and bind resolves the four children by
 * id before building the binding through the private constructor. The public fields are final and
 * set once, so a binding keeps the same view references for its whole life.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemAdapterRecommandedBookBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView; // Racine de la structure de la vue

  @NonNull
  public final TextView CommentaireAuteurRecommender; // Vue pour le commentaire de l'auteur

  @NonNull
  public final LinearLayout idLinearViewAdapter; // Conteneur linéaire de l'élément

  @NonNull
  public final ImageView imageViewRecommander; // Vue pour l'image de l'élément recommandé

  @NonNull
  public final TextView titreLivreRecommender; // Vue pour le titre du livre recommandé

  /**
   * Takes the root separately from the four children so getRoot can return it typed as
   * FrameLayout. Only bind calls this, and only with views it has already checked for null.
   */
  private ItemAdapterRecommandedBookBinding(@NonNull FrameLayout rootView,
      @NonNull TextView CommentaireAuteurRecommender,
      @NonNull LinearLayout idLinearViewAdapter, @NonNull ImageView imageViewRecommander,
      @NonNull TextView titreLivreRecommender) {
    this.rootView = rootView;
    this.CommentaireAuteurRecommender = CommentaireAuteurRecommender;
    this.idLinearViewAdapter = idLinearViewAdapter;
    this.imageViewRecommander = imageViewRecommander;
    this.titreLivreRecommender = titreLivreRecommender;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterRecommandedBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterRecommandedBookBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate hands back the layout root itself instead of the parent, which
    // keeps bind working on the right view. The parent only supplies layout parameters here, and
    // the root is added to it below when attachToParent is true. That path requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_adapter_recommanded_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterRecommandedBookBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and id holds the one being checked. If
    // CommentaireAuteurRecommender and titreLivreRecommender were both absent, only
    // "com.calranex.papersbook:id/CommentaireAuteurRecommender" appears in the message.
    int id;
    missingId: {
      id = R.id.CommentaireAuteurRecommender;
      TextView CommentaireAuteurRecommender = ViewBindings.findChildViewById(rootView, id);
      if (CommentaireAuteurRecommender == null) {
        break missingId;
      }

      id = R.id.idLinearViewAdapter;
      LinearLayout idLinearViewAdapter = ViewBindings.findChildViewById(rootView, id);
      if (idLinearViewAdapter == null) {
        break missingId;
      }

      id = R.id.imageViewRecommander;
      ImageView imageViewRecommander = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRecommander == null) {
        break missingId;
      }

      id = R.id.titreLivreRecommender;
      TextView titreLivreRecommender = ViewBindings.findChildViewById(rootView, id);
      if (titreLivreRecommender == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups return views. A root of another type
      // fails here with ClassCastException, not with the missing-view message.
      return new ItemAdapterRecommandedBookBinding((FrameLayout) rootView,
          CommentaireAuteurRecommender, idLinearViewAdapter, imageViewRecommander,
          titreLivreRecommender);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
