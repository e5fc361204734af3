/*
 * Binds the activity_main layout: a CoordinatorLayout root, exposed as mainAct, and a
 * BottomNavigationView found by id. bind casts the root, then throws a NullPointerException naming
 * nav_view if that view is absent.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.calranex.papersbook.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout mainAct;

  @NonNull
  public final BottomNavigationView navView;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout mainAct,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.mainAct = mainAct;
    this.navView = navView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root of another type throws ClassCastException rather than the
    // missing-view error.
    CoordinatorLayout mainAct = (CoordinatorLayout) rootView;

    int id = R.id.nav_view;
    // The result is cast to BottomNavigationView on assignment. A view with this id but of another
    // type throws ClassCastException.
    BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
    if (navView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // mainAct and rootView hold the same object.
    return new ActivityMainBinding((CoordinatorLayout) rootView, mainAct, navView);
  }
}
