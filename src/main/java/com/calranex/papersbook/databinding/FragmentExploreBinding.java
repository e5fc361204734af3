/*
 * Collects typed references to the eighteen required views of the fragment_explore layout under a
 * RelativeLayout root. They are a Material text input layout and search bar, four RecyclerViews,
 * six text labels, three frame containers, two nested layouts and a progress bar. Callers get an
 * instance from either inflate method, which both delegate to bind, or from bind on a view they
 * already hold. Bind resolves each child once and throws NullPointerException naming the first id
 * that is not found, so no field of a returned binding is left unset.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;
import com.calranex.papersbook.R;

public final class FragmentExploreBinding implements ViewBinding {
  /**
   * Root view, reached only through getRoot; no public field refers to it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Keeps the capitalised name of its resource id, R.id.SearchInput. Other fields turn snake_case
   * ids into camelCase, such as grid_categories into gridCategories.
   */
  @NonNull
  public final TextInputLayout SearchInput;

  @NonNull
  public final FrameLayout gridCategories;

  @NonNull
  public final FrameLayout idCardview;

  @NonNull
  public final FrameLayout idCardview2;

  @NonNull
  public final ProgressBar idProgressBarE;

  /**
   * One of four required RecyclerViews; bind only finds it and sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView idrecyclerViewCollectionDashboard;

  @NonNull
  public final RelativeLayout layoutContainer2;

  @NonNull
  public final LinearLayout main1;

  @NonNull
  public final RecyclerView recyclerViewAbonnementExplore;

  @NonNull
  public final RecyclerView recyclerViewLatestSummaries;

  @NonNull
  public final RecyclerView rvTrending;

  /**
   * Typed as the Material SearchBar; a view of another type under this id throws
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final SearchBar searchView;

  /**
   * The six TextView fields are all required, and a layout without any one of them makes bind
   * throw.
   */
  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvLatestSummaries;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvTrending;

  private FragmentExploreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputLayout SearchInput, @NonNull FrameLayout gridCategories,
      @NonNull FrameLayout idCardview, @NonNull FrameLayout idCardview2,
      @NonNull ProgressBar idProgressBarE, @NonNull RecyclerView idrecyclerViewCollectionDashboard,
      @NonNull RelativeLayout layoutContainer2, @NonNull LinearLayout main1,
      @NonNull RecyclerView recyclerViewAbonnementExplore,
      @NonNull RecyclerView recyclerViewLatestSummaries, @NonNull RecyclerView rvTrending,
      @NonNull SearchBar searchView, @NonNull TextView tvCategories,
      @NonNull TextView tvCollection, @NonNull TextView tvLatestSummaries,
      @NonNull TextView tvText, @NonNull TextView tvText1, @NonNull TextView tvTrending) {
    this.rootView = rootView;
    this.SearchInput = SearchInput;
    this.gridCategories = gridCategories;
    this.idCardview = idCardview;
    this.idCardview2 = idCardview2;
    this.idProgressBarE = idProgressBarE;
    this.idrecyclerViewCollectionDashboard = idrecyclerViewCollectionDashboard;
    this.layoutContainer2 = layoutContainer2;
    this.main1 = main1;
    this.recyclerViewAbonnementExplore = recyclerViewAbonnementExplore;
    this.recyclerViewLatestSummaries = recyclerViewLatestSummaries;
    this.rvTrending = rvTrending;
    this.searchView = searchView;
    this.tvCategories = tvCategories;
    this.tvCollection = tvCollection;
    this.tvLatestSummaries = tvLatestSummaries;
    this.tvText = tvText;
    this.tvText1 = tvText1;
    this.tvTrending = tvTrending;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the parent only lends layout parameters. When attachToParent is true
    // the root is added to the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_explore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the eighteen ids; the root's own id is never looked
   * up.
   */
  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each of the eighteen lookups sets id first, so a break leaves the block with the id of the
    // missing view. If tv_text1 is absent, the sixteen lookups before it pass and id is
    // R.id.tv_text1. The error names that resource even when later views are missing too.
    missingId: {
      id = R.id.SearchInput;
      TextInputLayout SearchInput = ViewBindings.findChildViewById(rootView, id);
      if (SearchInput == null) {
        break missingId;
      }

      id = R.id.grid_categories;
      FrameLayout gridCategories = ViewBindings.findChildViewById(rootView, id);
      if (gridCategories == null) {
        break missingId;
      }

      id = R.id.idCardview;
      FrameLayout idCardview = ViewBindings.findChildViewById(rootView, id);
      if (idCardview == null) {
        break missingId;
      }

      id = R.id.idCardview2;
      FrameLayout idCardview2 = ViewBindings.findChildViewById(rootView, id);
      if (idCardview2 == null) {
        break missingId;
      }

      id = R.id.idProgressBarE;
      ProgressBar idProgressBarE = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarE == null) {
        break missingId;
      }

      id = R.id.idrecyclerViewCollectionDashboard;
      RecyclerView idrecyclerViewCollectionDashboard = ViewBindings.findChildViewById(rootView, id);
      if (idrecyclerViewCollectionDashboard == null) {
        break missingId;
      }

      id = R.id.layoutContainer2;
      RelativeLayout layoutContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer2 == null) {
        break missingId;
      }

      id = R.id.main1;
      LinearLayout main1 = ViewBindings.findChildViewById(rootView, id);
      if (main1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewAbonnementExplore;
      RecyclerView recyclerViewAbonnementExplore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAbonnementExplore == null) {
        break missingId;
      }

      id = R.id.recyclerViewLatestSummaries;
      RecyclerView recyclerViewLatestSummaries = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLatestSummaries == null) {
        break missingId;
      }

      id = R.id.rv_trending;
      RecyclerView rvTrending = ViewBindings.findChildViewById(rootView, id);
      if (rvTrending == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchBar searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tv_categories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_latest_summaries;
      TextView tvLatestSummaries = ViewBindings.findChildViewById(rootView, id);
      if (tvLatestSummaries == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_trending;
      TextView tvTrending = ViewBindings.findChildViewById(rootView, id);
      if (tvTrending == null) {
        break missingId;
      }

      // The root is cast here, after every lookup, so a root that is not a RelativeLayout fails
      // with ClassCastException only once all children were found.
      return new FragmentExploreBinding((RelativeLayout) rootView, SearchInput, gridCategories,
          idCardview, idCardview2, idProgressBarE, idrecyclerViewCollectionDashboard,
          layoutContainer2, main1, recyclerViewAbonnementExplore, recyclerViewLatestSummaries,
          rvTrending, searchView, tvCategories, tvCollection, tvLatestSummaries, tvText, tvText1,
          tvTrending);
    }
    // Turns the numeric id into its full resource name for the message; reached only through a
    // break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
