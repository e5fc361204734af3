/*
 * Binds the fragment_etape3 layout, a FrameLayout root with one progress bar. With a single
 * required child, bind checks it directly instead of using a labeled block, and throws
 * NullPointerException naming the id if the progress bar is missing.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class FragmentEtape3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout etape3Fragment;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentEtape3Binding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout etape3Fragment, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.etape3Fragment = etape3Fragment;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtape3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtape3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_etape3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtape3Binding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of another type throws ClassCastException even
    // when the progress bar exists.
    FrameLayout rootView_ = (FrameLayout) rootView;

    int id = R.id.progressBar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, so getRoot and etape3Fragment both return the same FrameLayout.
    return new FragmentEtape3Binding(rootView_, rootView_, progressBar);
  }
}
