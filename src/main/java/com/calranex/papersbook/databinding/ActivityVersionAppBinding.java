/*
 * Binds the app version screen: a LinearLayout root holding a back-button image, an inner
 * LinearLayout, a version TextView and a privacy-policy TextView. bind resolves the four children
 * by id one after another and stops at the first one absent, throwing a NullPointerException that
 * carries that id's resource name. Otherwise it returns a binding whose fields are all non-null.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityVersionAppBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idButtonBackVersion;

  @NonNull
  public final LinearLayout idLinear;

  @NonNull
  public final TextView idVersionApp;

  /**
   * Refers to the root view itself, so main and getRoot() return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView privacyPolicyTextView;

  private ActivityVersionAppBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idButtonBackVersion, @NonNull LinearLayout idLinear,
      @NonNull TextView idVersionApp, @NonNull LinearLayout main,
      @NonNull TextView privacyPolicyTextView) {
    this.rootView = rootView;
    this.idButtonBackVersion = idButtonBackVersion;
    this.idLinear = idLinear;
    this.idVersionApp = idVersionApp;
    this.main = main;
    this.privacyPolicyTextView = privacyPolicyTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVersionAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_version_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVersionAppBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id gets reported when several are absent. If both idLinear and
      // idVersionApp are missing, the checks stop at idLinear and only that name appears in the
      // message.
      id = R.id.idButtonBackVersion;
      ImageView idButtonBackVersion = ViewBindings.findChildViewById(rootView, id);
      if (idButtonBackVersion == null) {
        break missingId;
      }

      id = R.id.idLinear;
      LinearLayout idLinear = ViewBindings.findChildViewById(rootView, id);
      if (idLinear == null) {
        break missingId;
      }

      id = R.id.idVersionApp;
      TextView idVersionApp = ViewBindings.findChildViewById(rootView, id);
      if (idVersionApp == null) {
        break missingId;
      }

      LinearLayout main = (LinearLayout) rootView;

      id = R.id.privacyPolicyTextView;
      TextView privacyPolicyTextView = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyTextView == null) {
        break missingId;
      }

      return new ActivityVersionAppBinding((LinearLayout) rootView, idButtonBackVersion, idLinear,
          idVersionApp, main, privacyPolicyTextView);
    }
    // Reached only through a break, so id holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
