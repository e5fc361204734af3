/*
 * Binds the paiement_main layout, rooted in a CoordinatorLayout, to typed fields for twenty-four
 * of its descendant views. These are text views, three progress bars, a button, two images, three
 * linear layouts, a scroll view and a collapsing toolbar. Both inflate overloads hand the new root
 * to bind. bind looks each view up by id in a fixed order and fails on the first one absent, so a
 * holder exists only when all twenty-four were found and none of its fields is null.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.calranex.papersbook.R;

public final class PaiementMainBinding implements ViewBinding {
  /**
   * The CoordinatorLayout root. Every other field is a descendant of it found by bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Like every field here, it is final and set once in the constructor, so a holder always refers
   * to the same view objects.
   */
  @NonNull
  public final TextView ActRestore;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView idCloseActivity;

  @NonNull
  public final LinearLayout idLayoutMonthly;

  @NonNull
  public final LinearLayout idLayoutYearly;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NestedScrollView mainLayout;

  @NonNull
  public final ProgressBar progressBarMonth;

  @NonNull
  public final ProgressBar progressBarPaiement;

  @NonNull
  public final ProgressBar progressBarYear;

  @NonNull
  public final ImageView staticImage;

  @NonNull
  public final TextView tvHowToCancel;

  @NonNull
  public final TextView tvMonthlyDiscount;

  @NonNull
  public final TextView tvMonthlyPrice;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvReadListen;

  @NonNull
  public final TextView tvSecuredGooglePlay;

  @NonNull
  public final TextView tvSubscriptionInstructions;

  @NonNull
  public final TextView tvSummaries;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvUnlimitedAccess;

  @NonNull
  public final TextView tvYearlyDiscount;

  @NonNull
  public final TextView tvYearlyPrice;

  /**
   * Private, and its parameters match the fields one for one. bind is its only caller, so the
   * argument order there must follow this list whenever a view is added or removed.
   */
  private PaiementMainBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView ActRestore,
      @NonNull Button btnContinue, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView idCloseActivity, @NonNull LinearLayout idLayoutMonthly,
      @NonNull LinearLayout idLayoutYearly, @NonNull LinearLayout main,
      @NonNull NestedScrollView mainLayout, @NonNull ProgressBar progressBarMonth,
      @NonNull ProgressBar progressBarPaiement, @NonNull ProgressBar progressBarYear,
      @NonNull ImageView staticImage, @NonNull TextView tvHowToCancel,
      @NonNull TextView tvMonthlyDiscount, @NonNull TextView tvMonthlyPrice,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvReadListen,
      @NonNull TextView tvSecuredGooglePlay, @NonNull TextView tvSubscriptionInstructions,
      @NonNull TextView tvSummaries, @NonNull TextView tvTermsConditions,
      @NonNull TextView tvUnlimitedAccess, @NonNull TextView tvYearlyDiscount,
      @NonNull TextView tvYearlyPrice) {
    // These are plain field copies that touch no view state, so building the holder has no effect
    // on the layout.
    this.rootView = rootView;
    this.ActRestore = ActRestore;
    this.btnContinue = btnContinue;
    this.collapsingToolbar = collapsingToolbar;
    this.idCloseActivity = idCloseActivity;
    this.idLayoutMonthly = idLayoutMonthly;
    this.idLayoutYearly = idLayoutYearly;
    this.main = main;
    this.mainLayout = mainLayout;
    this.progressBarMonth = progressBarMonth;
    this.progressBarPaiement = progressBarPaiement;
    this.progressBarYear = progressBarYear;
    this.staticImage = staticImage;
    this.tvHowToCancel = tvHowToCancel;
    this.tvMonthlyDiscount = tvMonthlyDiscount;
    this.tvMonthlyPrice = tvMonthlyPrice;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvReadListen = tvReadListen;
    this.tvSecuredGooglePlay = tvSecuredGooglePlay;
    this.tvSubscriptionInstructions = tvSubscriptionInstructions;
    this.tvSummaries = tvSummaries;
    this.tvTermsConditions = tvTermsConditions;
    this.tvUnlimitedAccess = tvUnlimitedAccess;
    this.tvYearlyDiscount = tvYearlyDiscount;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  /**
   * Returns the CoordinatorLayout type, narrower than the View declared by ViewBinding, so callers
   * get CoordinatorLayout methods without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaiementMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaiementMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's CoordinatorLayout and not the
    // parent. Attaching, if asked for, happens afterwards, and a null parent with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.paiement_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaiementMainBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    // The labelled block lets any failed lookup skip the return with a single break, leaving id
    // set for the error path below.
    missingId: {
      id = R.id.ActRestore;
      // Each lookup searches rootView's descendants, and its generic result is cast on assignment.
      // A view with the right id but another type therefore throws ClassCastException rather than
      // counting as missing.
      TextView ActRestore = ViewBindings.findChildViewById(rootView, id);
      if (ActRestore == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      // Renaming this id in the layout removes the R.id constant, so the build fails here instead
      // of at run time.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.idCloseActivity;
      ImageView idCloseActivity = ViewBindings.findChildViewById(rootView, id);
      if (idCloseActivity == null) {
        break missingId;
      }

      id = R.id.id_layout_monthly;
      LinearLayout idLayoutMonthly = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutMonthly == null) {
        break missingId;
      }

      id = R.id.id_layout_yearly;
      LinearLayout idLayoutYearly = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutYearly == null) {
        break missingId;
      }

      // The search covers descendants only, so the root itself cannot satisfy R.id.main even if it
      // carried that id.
      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      NestedScrollView mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The three progress bars are checked in the order Month, Paiement, Year. That order, not
      // their position in the layout, decides which one is reported when several are missing.
      id = R.id.progressBarMonth;
      ProgressBar progressBarMonth = ViewBindings.findChildViewById(rootView, id);
      if (progressBarMonth == null) {
        break missingId;
      }

      id = R.id.progressBarPaiement;
      ProgressBar progressBarPaiement = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPaiement == null) {
        break missingId;
      }

      id = R.id.progressBarYear;
      ProgressBar progressBarYear = ViewBindings.findChildViewById(rootView, id);
      if (progressBarYear == null) {
        break missingId;
      }

      id = R.id.static_image;
      ImageView staticImage = ViewBindings.findChildViewById(rootView, id);
      if (staticImage == null) {
        break missingId;
      }

      id = R.id.tv_how_to_cancel;
      TextView tvHowToCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToCancel == null) {
        break missingId;
      }

      id = R.id.tv_monthly_discount;
      TextView tvMonthlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyDiscount == null) {
        break missingId;
      }

      id = R.id.tv_monthly_price;
      TextView tvMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_read_listen;
      TextView tvReadListen = ViewBindings.findChildViewById(rootView, id);
      if (tvReadListen == null) {
        break missingId;
      }

      id = R.id.tv_secured_google_play;
      TextView tvSecuredGooglePlay = ViewBindings.findChildViewById(rootView, id);
      if (tvSecuredGooglePlay == null) {
        break missingId;
      }

      id = R.id.tv_subscription_instructions;
      TextView tvSubscriptionInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionInstructions == null) {
        break missingId;
      }

      id = R.id.tv_summaries;
      TextView tvSummaries = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaries == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_unlimited_access;
      TextView tvUnlimitedAccess = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlimitedAccess == null) {
        break missingId;
      }

      id = R.id.tv_yearly_discount;
      TextView tvYearlyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyDiscount == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all twenty-four views were found, so the
      // constructor below receives no null argument.
      id = R.id.tv_yearly_price;
      TextView tvYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYearlyPrice == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the layout's top view is not a
      // CoordinatorLayout. The arguments follow the constructor's parameter order exactly.
      return new PaiementMainBinding((CoordinatorLayout) rootView, ActRestore, btnContinue,
          collapsingToolbar, idCloseActivity, idLayoutMonthly, idLayoutYearly, main, mainLayout,
          progressBarMonth, progressBarPaiement, progressBarYear, staticImage, tvHowToCancel,
          tvMonthlyDiscount, tvMonthlyPrice, tvPrivacyPolicy, tvReadListen, tvSecuredGooglePlay,
          tvSubscriptionInstructions, tvSummaries, tvTermsConditions, tvUnlimitedAccess,
          tvYearlyDiscount, tvYearlyPrice);
    }
    // Reached only through a break, with id still holding the constant of the lookup that failed.
    // For example, if everything before tv_privacy_policy was found but it was not, the message
    // ends with tv_privacy_policy's full resource name, including package and type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
