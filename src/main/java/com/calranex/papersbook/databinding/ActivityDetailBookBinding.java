/*
 * Binds the activity_detail_book layout, whose root is a RelativeLayout, to typed references:
 * twenty-one children found by id, plus main, which is the root itself. The inflate overloads
 * build the view tree and pass its root to bind. bind searches for each child in a fixed order and
 * stops at the first miss, throwing a NullPointerException that carries that id's resource name.
 * Because the constructor is private and bind calls it only after every lookup succeeds, no
 * binding exists with a null field.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ActivityDetailBookBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView TitleNameLivreTextView;

  @NonNull
  public final TextView findContenu;

  @NonNull
  public final FrameLayout gridCategoriesDetailBook;

  @NonNull
  public final ImageView idButtonBack;

  @NonNull
  public final TextView idDescriptionLivreTextView;

  @NonNull
  public final ImageView idFavorisImageView;

  @NonNull
  public final LinearLayout idLayoutAbonnement;

  @NonNull
  public final LinearLayout idLayoutDetailBook;

  @NonNull
  public final LinearLayout idLayoutNowAbonner;

  @NonNull
  public final LinearLayout idLinear;

  @NonNull
  public final TextView idNbrPointCle;

  @NonNull
  public final TextView idPlayAudioPdfTextView;

  @NonNull
  public final ProgressBar idProgressBarDetailBook;

  @NonNull
  public final TextView idReadPdfTextView;

  @NonNull
  public final TextView idTextPointsCles;

  @NonNull
  public final TextView idVousApprendrez;

  @NonNull
  public final ImageView imageViewDetail;

  /**
   * Never looked up by id. bind assigns the root view itself here, so main and getRoot() return
   * one object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RecyclerView recyclerViewAbonnementDetail;

  @NonNull
  public final ScrollView scrollViewDetail;

  @NonNull
  public final ImageView shareBook;

  @NonNull
  public final TextView timeTextview;

  /**
   * bind is the only caller, and it reaches this constructor only after all twenty-one lookups
   * have returned non-null views.
   */
  private ActivityDetailBookBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView TitleNameLivreTextView, @NonNull TextView findContenu,
      @NonNull FrameLayout gridCategoriesDetailBook, @NonNull ImageView idButtonBack,
      @NonNull TextView idDescriptionLivreTextView, @NonNull ImageView idFavorisImageView,
      @NonNull LinearLayout idLayoutAbonnement, @NonNull LinearLayout idLayoutDetailBook,
      @NonNull LinearLayout idLayoutNowAbonner, @NonNull LinearLayout idLinear,
      @NonNull TextView idNbrPointCle, @NonNull TextView idPlayAudioPdfTextView,
      @NonNull ProgressBar idProgressBarDetailBook, @NonNull TextView idReadPdfTextView,
      @NonNull TextView idTextPointsCles, @NonNull TextView idVousApprendrez,
      @NonNull ImageView imageViewDetail, @NonNull RelativeLayout main,
      @NonNull RecyclerView recyclerViewAbonnementDetail, @NonNull ScrollView scrollViewDetail,
      @NonNull ImageView shareBook, @NonNull TextView timeTextview) {
    this.rootView = rootView;
    this.TitleNameLivreTextView = TitleNameLivreTextView;
    this.findContenu = findContenu;
    this.gridCategoriesDetailBook = gridCategoriesDetailBook;
    this.idButtonBack = idButtonBack;
    this.idDescriptionLivreTextView = idDescriptionLivreTextView;
    this.idFavorisImageView = idFavorisImageView;
    this.idLayoutAbonnement = idLayoutAbonnement;
    this.idLayoutDetailBook = idLayoutDetailBook;
    this.idLayoutNowAbonner = idLayoutNowAbonner;
    this.idLinear = idLinear;
    this.idNbrPointCle = idNbrPointCle;
    this.idPlayAudioPdfTextView = idPlayAudioPdfTextView;
    this.idProgressBarDetailBook = idProgressBarDetailBook;
    this.idReadPdfTextView = idReadPdfTextView;
    this.idTextPointsCles = idTextPointsCles;
    this.idVousApprendrez = idVousApprendrez;
    this.imageViewDetail = imageViewDetail;
    this.main = main;
    this.recyclerViewAbonnementDetail = recyclerViewAbonnementDetail;
    this.scrollViewDetail = scrollViewDetail;
    this.shareBook = shareBook;
    this.timeTextview = timeTextview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailBookBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false and the root is added afterwards, so the parent still supplies
    // layout params while bind receives the layout's root. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_detail_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBookBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor and goes straight to the throw.
    // Since id is assigned before every lookup, it always holds the lookup that failed.
    missingId: {
      id = R.id.TitleNameLivreTextView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view that has this id but is of another type throws ClassCastException, not the
      // missing-view error.
      TextView TitleNameLivreTextView = ViewBindings.findChildViewById(rootView, id);
      if (TitleNameLivreTextView == null) {
        break missingId;
      }

      id = R.id.findContenu;
      TextView findContenu = ViewBindings.findChildViewById(rootView, id);
      if (findContenu == null) {
        break missingId;
      }

      id = R.id.gridCategoriesDetailBook;
      FrameLayout gridCategoriesDetailBook = ViewBindings.findChildViewById(rootView, id);
      if (gridCategoriesDetailBook == null) {
        break missingId;
      }

      id = R.id.idButtonBack;
      ImageView idButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (idButtonBack == null) {
        break missingId;
      }

      id = R.id.idDescriptionLivreTextView;
      TextView idDescriptionLivreTextView = ViewBindings.findChildViewById(rootView, id);
      if (idDescriptionLivreTextView == null) {
        break missingId;
      }

      id = R.id.idFavorisImageView;
      ImageView idFavorisImageView = ViewBindings.findChildViewById(rootView, id);
      if (idFavorisImageView == null) {
        break missingId;
      }

      id = R.id.idLayoutAbonnement;
      LinearLayout idLayoutAbonnement = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutAbonnement == null) {
        break missingId;
      }

      id = R.id.idLayoutDetailBook;
      LinearLayout idLayoutDetailBook = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutDetailBook == null) {
        break missingId;
      }

      id = R.id.idLayoutNowAbonner;
      LinearLayout idLayoutNowAbonner = ViewBindings.findChildViewById(rootView, id);
      if (idLayoutNowAbonner == null) {
        break missingId;
      }

      id = R.id.idLinear;
      LinearLayout idLinear = ViewBindings.findChildViewById(rootView, id);
      if (idLinear == null) {
        break missingId;
      }

      id = R.id.idNbrPointCle;
      TextView idNbrPointCle = ViewBindings.findChildViewById(rootView, id);
      if (idNbrPointCle == null) {
        break missingId;
      }

      id = R.id.idPlayAudioPdfTextView;
      TextView idPlayAudioPdfTextView = ViewBindings.findChildViewById(rootView, id);
      if (idPlayAudioPdfTextView == null) {
        break missingId;
      }

      id = R.id.idProgressBarDetailBook;
      ProgressBar idProgressBarDetailBook = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarDetailBook == null) {
        break missingId;
      }

      id = R.id.idReadPdfTextView;
      TextView idReadPdfTextView = ViewBindings.findChildViewById(rootView, id);
      if (idReadPdfTextView == null) {
        break missingId;
      }

      id = R.id.idTextPointsCles;
      TextView idTextPointsCles = ViewBindings.findChildViewById(rootView, id);
      if (idTextPointsCles == null) {
        break missingId;
      }

      id = R.id.idVousApprendrez;
      TextView idVousApprendrez = ViewBindings.findChildViewById(rootView, id);
      if (idVousApprendrez == null) {
        break missingId;
      }

      id = R.id.imageViewDetail;
      ImageView imageViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetail == null) {
        break missingId;
      }

      // The root is cast here rather than searched for, because findChildViewById only searches
      // below the root. No id is assigned at this step, so a root of another type fails with
      // ClassCastException.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recyclerViewAbonnementDetail;
      RecyclerView recyclerViewAbonnementDetail = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAbonnementDetail == null) {
        break missingId;
      }

      id = R.id.scrollViewDetail;
      ScrollView scrollViewDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewDetail == null) {
        break missingId;
      }

      id = R.id.shareBook;
      ImageView shareBook = ViewBindings.findChildViewById(rootView, id);
      if (shareBook == null) {
        break missingId;
      }

      id = R.id.timeTextview;
      TextView timeTextview = ViewBindings.findChildViewById(rootView, id);
      if (timeTextview == null) {
        break missingId;
      }

      // rootView and main receive the same RelativeLayout instance.
      return new ActivityDetailBookBinding((RelativeLayout) rootView, TitleNameLivreTextView,
          findContenu, gridCategoriesDetailBook, idButtonBack, idDescriptionLivreTextView,
          idFavorisImageView, idLayoutAbonnement, idLayoutDetailBook, idLayoutNowAbonner, idLinear,
          idNbrPointCle, idPlayAudioPdfTextView, idProgressBarDetailBook, idReadPdfTextView,
          idTextPointsCles, idVousApprendrez, imageViewDetail, main, recyclerViewAbonnementDetail,
          scrollViewDetail, shareBook, timeTextview);
    }
    // For example, if R.id.idLayoutAbonnement was not found, the six views found before it are
    // discarded and id still holds that id. getResourceName then yields a name such as
    // com.calranex.papersbook:id/idLayoutAbonnement for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
