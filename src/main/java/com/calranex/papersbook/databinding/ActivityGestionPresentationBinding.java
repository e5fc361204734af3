/*
 * Binds the activity_gestion_presentation layout: a ConstraintLayout root, exposed also as main,
 * and one FragmentContainerView found by id. bind casts the root, then requires the container to
 * exist and throws a NullPointerException naming its id if it does not.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityGestionPresentationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityGestionPresentationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout main, @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.main = main;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGestionPresentationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGestionPresentationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gestion_presentation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGestionPresentationBinding bind(@NonNull View rootView) {
    // The cast comes before the lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before the id check.
    ConstraintLayout main = (ConstraintLayout) rootView;

    int id = R.id.nav_host_fragment;
    FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
    // This layout has only one lookup, so there is no labeled block. The throw sits inline, and
    // the message always names nav_host_fragment.
    if (navHostFragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // rootView and main receive the same ConstraintLayout.
    return new ActivityGestionPresentationBinding((ConstraintLayout) rootView, main, navHostFragment);
  }
}
