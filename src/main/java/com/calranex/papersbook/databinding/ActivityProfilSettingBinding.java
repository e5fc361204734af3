/*
 * Binds the activity_profil_setting layout, whose root is a LinearLayout, to four children found
 * by id and to main, which is the root itself. Both inflate overloads end in bind. bind checks the
 * children in field order and builds the binding only when all four are present; otherwise it
 * throws a NullPointerException carrying the resource name of the first one missing.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityProfilSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idButtonBackProfile;

  @NonNull
  public final LinearLayout idPaiementLayout;

  /**
   * Not looked up. bind sets it to the root, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final LinearLayout subscriptionManager;

  @NonNull
  public final LinearLayout versionApp;

  private ActivityProfilSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idButtonBackProfile, @NonNull LinearLayout idPaiementLayout,
      @NonNull LinearLayout main, @NonNull LinearLayout subscriptionManager,
      @NonNull LinearLayout versionApp) {
    this.rootView = rootView;
    this.idButtonBackProfile = idButtonBackProfile;
    this.idPaiementLayout = idPaiementLayout;
    this.main = main;
    this.subscriptionManager = subscriptionManager;
    this.versionApp = versionApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfilSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfilSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the root afterwards keeps the parent's layout params
    // while bind still receives the layout's root. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_profil_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfilSettingBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block jumps to the throw, with id still set to the lookup that
    // returned null.
    missingId: {
      id = R.id.idButtonBackProfile;
      ImageView idButtonBackProfile = ViewBindings.findChildViewById(rootView, id);
      if (idButtonBackProfile == null) {
        break missingId;
      }

      id = R.id.idPaiementLayout;
      LinearLayout idPaiementLayout = ViewBindings.findChildViewById(rootView, id);
      if (idPaiementLayout == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because child lookups begin below the root. No
      // id is set at this step, so a root of another type fails with ClassCastException.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.subscriptionManager;
      // Cast to LinearLayout on assignment. A view with this id but of another type throws
      // ClassCastException.
      LinearLayout subscriptionManager = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionManager == null) {
        break missingId;
      }

      id = R.id.versionApp;
      LinearLayout versionApp = ViewBindings.findChildViewById(rootView, id);
      if (versionApp == null) {
        break missingId;
      }

      return new ActivityProfilSettingBinding((LinearLayout) rootView, idButtonBackProfile,
          idPaiementLayout, main, subscriptionManager, versionApp);
    }
    // For example, if versionApp is the only view absent, the three views found earlier are
    // discarded and the message ends with the resource name of R.id.versionApp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
