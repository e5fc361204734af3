/*
 * Wraps the search screen's inflated layout so callers reach its ten named views through final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind finds each child by id in a fixed order, and either returns a binding with
 * every field set or throws naming the first id it could not find.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityRechercheBinding implements ViewBinding {
  /**
   * Returned by getRoot and the same object as main, since bind passes the root in for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ImageViewFindBooks;

  @NonNull
  public final ImageView buttonSearch;

  @NonNull
  public final TextView errorSearch;

  @NonNull
  public final ImageView idButtonRetourn;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layoutRecycler;

  /**
   * Not found by id: bind casts the root itself into this field, so main and getRoot() return the
   * same view.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerViewRecherche;

  @NonNull
  public final EditText searchBar;

  @NonNull
  public final View vue;

  private ActivityRechercheBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ImageViewFindBooks, @NonNull ImageView buttonSearch,
      @NonNull TextView errorSearch, @NonNull ImageView idButtonRetourn,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layoutRecycler,
      @NonNull RelativeLayout main, @NonNull RecyclerView recyclerViewRecherche,
      @NonNull EditText searchBar, @NonNull View vue) {
    this.rootView = rootView;
    this.ImageViewFindBooks = ImageViewFindBooks;
    this.buttonSearch = buttonSearch;
    this.errorSearch = errorSearch;
    this.idButtonRetourn = idButtonRetourn;
    this.layout2 = layout2;
    this.layoutRecycler = layoutRecycler;
    this.main = main;
    this.recyclerViewRecherche = recyclerViewRecherche;
    this.searchBar = searchBar;
    this.vue = vue;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechercheBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechercheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it.
    // The add happens below only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_recherche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechercheBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Storing id before each lookup keeps it in step with the view being checked, so the code
      // after the block names the right one. For example, if only searchBar is absent, the first
      // seven lookups pass, id ends as R.id.searchBar, and the message names that resource.
      id = R.id.ImageViewFindBooks;
      ImageView ImageViewFindBooks = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewFindBooks == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      ImageView buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.errorSearch;
      TextView errorSearch = ViewBindings.findChildViewById(rootView, id);
      if (errorSearch == null) {
        break missingId;
      }

      id = R.id.idButtonRetourn;
      ImageView idButtonRetourn = ViewBindings.findChildViewById(rootView, id);
      if (idButtonRetourn == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layoutRecycler;
      LinearLayout layoutRecycler = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecycler == null) {
        break missingId;
      }

      // Runs between the lookups; a root that is not a RelativeLayout throws ClassCastException
      // here, before the last three views are checked.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerViewRecherche;
      RecyclerView recyclerViewRecherche = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecherche == null) {
        break missingId;
      }

      id = R.id.searchBar;
      EditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.vue;
      View vue = ViewBindings.findChildViewById(rootView, id);
      if (vue == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is passed twice, as rootView and as
      // main.
      return new ActivityRechercheBinding((RelativeLayout) rootView, ImageViewFindBooks,
          buttonSearch, errorSearch, idButtonRetourn, layout2, layoutRecycler, main,
          recyclerViewRecherche, searchBar, vue);
    }
    // Turns the int id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
