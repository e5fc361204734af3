/*
 * Binds the home fragment's layout: a RelativeLayout root containing a settings icon, three
 * free-book images with three title texts, a progress bar, a swipe-to-refresh container, two
 * labels, two LinearLayouts and seven RecyclerViews. inflate turns the layout into a view tree and
 * passes its root to bind. bind looks up the twenty child views by id in field order and either
 * builds a binding with every field non-null or throws a NullPointerException naming the first id
 * it could not find.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class FragmentAccueilBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; no public field refers to the root, because main3 is found by id
   * like the other children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView SettingImageView;

  /**
   * bind looks up all three title texts before any of the three free-book images, so a layout
   * missing one of each reports the title's id.
   */
  @NonNull
  public final TextView bookTitleFree1;

  @NonNull
  public final TextView bookTitleFree2;

  @NonNull
  public final TextView bookTitleFree3;

  @NonNull
  public final ImageView idImageViewFreeBook1;

  @NonNull
  public final ImageView idImageViewFreeBook2;

  @NonNull
  public final ImageView idImageViewFreeBook3;

  /**
   * The progress bar and swipe container are plain references here; this class never shows, hides
   * or refreshes them.
   */
  @NonNull
  public final ProgressBar idProgressBar;

  @NonNull
  public final RecyclerView idrecyclerViewCollection;

  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout main3;

  @NonNull
  public final RecyclerView recyclerViewAbonnement;

  @NonNull
  public final RecyclerView recyclerViewCarriere;

  @NonNull
  public final RecyclerView recyclerViewGoodreads;

  @NonNull
  public final RecyclerView recyclerViewProductivite;

  @NonNull
  public final RecyclerView recyclerViewRecommanded;

  @NonNull
  public final RecyclerView recyclerViewRichesse;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView tvCuratorsLabel;

  @NonNull
  public final TextView tvFreeSummary;

  /**
   * Takes the views in the order bind finds them, root first; it does no checks of its own and
   * relies on bind to pass only non-null views.
   */
  private FragmentAccueilBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView SettingImageView, @NonNull TextView bookTitleFree1,
      @NonNull TextView bookTitleFree2, @NonNull TextView bookTitleFree3,
      @NonNull ImageView idImageViewFreeBook1, @NonNull ImageView idImageViewFreeBook2,
      @NonNull ImageView idImageViewFreeBook3, @NonNull ProgressBar idProgressBar,
      @NonNull RecyclerView idrecyclerViewCollection, @NonNull LinearLayout layoutContainer,
      @NonNull LinearLayout main3, @NonNull RecyclerView recyclerViewAbonnement,
      @NonNull RecyclerView recyclerViewCarriere, @NonNull RecyclerView recyclerViewGoodreads,
      @NonNull RecyclerView recyclerViewProductivite,
      @NonNull RecyclerView recyclerViewRecommanded, @NonNull RecyclerView recyclerViewRichesse,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView tvCuratorsLabel,
      @NonNull TextView tvFreeSummary) {
    this.rootView = rootView;
    this.SettingImageView = SettingImageView;
    this.bookTitleFree1 = bookTitleFree1;
    this.bookTitleFree2 = bookTitleFree2;
    this.bookTitleFree3 = bookTitleFree3;
    this.idImageViewFreeBook1 = idImageViewFreeBook1;
    this.idImageViewFreeBook2 = idImageViewFreeBook2;
    this.idImageViewFreeBook3 = idImageViewFreeBook3;
    this.idProgressBar = idProgressBar;
    this.idrecyclerViewCollection = idrecyclerViewCollection;
    this.layoutContainer = layoutContainer;
    this.main3 = main3;
    this.recyclerViewAbonnement = recyclerViewAbonnement;
    this.recyclerViewCarriere = recyclerViewCarriere;
    this.recyclerViewGoodreads = recyclerViewGoodreads;
    this.recyclerViewProductivite = recyclerViewProductivite;
    this.recyclerViewRecommanded = recyclerViewRecommanded;
    this.recyclerViewRichesse = recyclerViewRichesse;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tvCuratorsLabel = tvCuratorsLabel;
    this.tvFreeSummary = tvFreeSummary;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the view is built without a parent's layout params and
   * left detached.
   */
  @NonNull
  public static FragmentAccueilBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccueilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's RelativeLayout root, not the parent;
    // attachToParent true therefore needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.fragment_accueil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccueilBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id, looks it up, then breaks on null; keeping that order is what
      // makes id name the failing view after the block. A new view needs a step of the same shape
      // and a matching constructor argument.
      id = R.id.SettingImageView;
      ImageView SettingImageView = ViewBindings.findChildViewById(rootView, id);
      if (SettingImageView == null) {
        break missingId;
      }

      id = R.id.bookTitleFree1;
      TextView bookTitleFree1 = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleFree1 == null) {
        break missingId;
      }

      id = R.id.bookTitleFree2;
      TextView bookTitleFree2 = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleFree2 == null) {
        break missingId;
      }

      id = R.id.bookTitleFree3;
      TextView bookTitleFree3 = ViewBindings.findChildViewById(rootView, id);
      if (bookTitleFree3 == null) {
        break missingId;
      }

      id = R.id.idImageViewFreeBook1;
      ImageView idImageViewFreeBook1 = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewFreeBook1 == null) {
        break missingId;
      }

      id = R.id.idImageViewFreeBook2;
      ImageView idImageViewFreeBook2 = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewFreeBook2 == null) {
        break missingId;
      }

      id = R.id.idImageViewFreeBook3;
      ImageView idImageViewFreeBook3 = ViewBindings.findChildViewById(rootView, id);
      if (idImageViewFreeBook3 == null) {
        break missingId;
      }

      id = R.id.idProgressBar;
      ProgressBar idProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBar == null) {
        break missingId;
      }

      id = R.id.idrecyclerViewCollection;
      RecyclerView idrecyclerViewCollection = ViewBindings.findChildViewById(rootView, id);
      if (idrecyclerViewCollection == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      // Unlike main in the other screens' bindings, main3 is looked up by id like any other child
      // rather than cast from the root.
      id = R.id.main3;
      LinearLayout main3 = ViewBindings.findChildViewById(rootView, id);
      if (main3 == null) {
        break missingId;
      }

      id = R.id.recyclerViewAbonnement;
      RecyclerView recyclerViewAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAbonnement == null) {
        break missingId;
      }

      id = R.id.recyclerViewCarriere;
      RecyclerView recyclerViewCarriere = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCarriere == null) {
        break missingId;
      }

      id = R.id.recyclerViewGoodreads;
      RecyclerView recyclerViewGoodreads = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoodreads == null) {
        break missingId;
      }

      id = R.id.recyclerViewProductivite;
      RecyclerView recyclerViewProductivite = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProductivite == null) {
        break missingId;
      }

      id = R.id.recyclerViewRecommanded;
      RecyclerView recyclerViewRecommanded = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecommanded == null) {
        break missingId;
      }

      id = R.id.recyclerViewRichesse;
      RecyclerView recyclerViewRichesse = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRichesse == null) {
        break missingId;
      }

      // Found after all seven RecyclerViews; the lookup only needs it to sit somewhere below the
      // root, not at a given depth.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Field names drop the underscores of these ids: tv_curators_label becomes tvCuratorsLabel
      // and tv_free_summary becomes tvFreeSummary.
      id = R.id.tv_curators_label;
      TextView tvCuratorsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCuratorsLabel == null) {
        break missingId;
      }

      // Last check; passing it means all twenty lookups found a view.
      id = R.id.tv_free_summary;
      TextView tvFreeSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeSummary == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup, so a wrong root type
      // throws ClassCastException only when all children are present.
      return new FragmentAccueilBinding((RelativeLayout) rootView, SettingImageView, bookTitleFree1,
          bookTitleFree2, bookTitleFree3, idImageViewFreeBook1, idImageViewFreeBook2,
          idImageViewFreeBook3, idProgressBar, idrecyclerViewCollection, layoutContainer, main3,
          recyclerViewAbonnement, recyclerViewCarriere, recyclerViewGoodreads,
          recyclerViewProductivite, recyclerViewRecommanded, recyclerViewRichesse,
          swipeRefreshLayout, tvCuratorsLabel, tvFreeSummary);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing
    // tv_free_summary is reported by name rather than number; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
