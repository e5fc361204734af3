/*
 * Gives typed access to the fragment_etape2 layout, a FrameLayout root holding a category
 * RecyclerView, a continue button and two progress bars. Inflating goes through bind, which finds
 * each required child once. If a child is missing, bind throws NullPointerException with the
 * resource name of the first one, so a returned binding always has every field set.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class FragmentEtape2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final Button continueButton;

  /**
   * Refers to the root view itself, filled in bind by a cast rather than a child lookup.
   */
  @NonNull
  public final FrameLayout etape2Fragment;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarPre;

  private FragmentEtape2Binding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoryRecyclerView, @NonNull Button continueButton,
      @NonNull FrameLayout etape2Fragment, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarPre) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.continueButton = continueButton;
    this.etape2Fragment = etape2Fragment;
    this.progressBar = progressBar;
    this.progressBarPre = progressBarPre;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtape2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtape2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters. When
    // attachToParent is true the root is then added, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_etape2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtape2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order categoryRecyclerView, continueButton, progressBar, progressBarPre,
    // and id is set before each. If both progress bars were missing, the message would name only
    // progressBar.
    missingId: {
      id = R.id.categoryRecyclerView;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.continueButton;
      Button continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException only after the first two lookups succeed.
      FrameLayout etape2Fragment = (FrameLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarPre;
      ProgressBar progressBarPre = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPre == null) {
        break missingId;
      }

      return new FragmentEtape2Binding((FrameLayout) rootView, categoryRecyclerView, continueButton,
          etape2Fragment, progressBar, progressBarPre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
