/*
 * Binds the subscription screen's layout, whose LinearLayout root holds a back-button image and a
 * WebView. inflate builds the tree and hands the root to bind. bind looks up the two children by
 * id and reuses the root as main, throwing a NullPointerException that names the first missing id.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivitySubscriptionManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView idButtonBackSubscription;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final WebView webView;

  private ActivitySubscriptionManagerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idButtonBackSubscription, @NonNull LinearLayout main,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.idButtonBackSubscription = idButtonBackSubscription;
    this.main = main;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is the layout's own root, which bind
    // expects. attachToParent then adds it to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_subscription_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idButtonBackSubscription;
      ImageView idButtonBackSubscription = ViewBindings.findChildViewById(rootView, id);
      if (idButtonBackSubscription == null) {
        break missingId;
      }

      // Taken after the back-button check and before the WebView lookup; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivitySubscriptionManagerBinding((LinearLayout) rootView,
          idButtonBackSubscription, main, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
