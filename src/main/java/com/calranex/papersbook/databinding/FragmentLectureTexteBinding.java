/*
 * Binds the fragment_lecture_texte layout, a RelativeLayout root holding a progress bar, a
 * LinearLayout and a TextView. Both inflate methods finish in bind, which resolves the three
 * children once. Bind throws NullPointerException naming the first id it cannot find, so each
 * field of a returned binding refers to a view.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class FragmentLectureTexteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idProgressBarText;

  @NonNull
  public final LinearLayout imageLostLectureTexte;

  /**
   * Bind only finds this TextView and sets neither its text nor any scrolling behaviour.
   */
  @NonNull
  public final TextView scrollableTextView;

  private FragmentLectureTexteBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idProgressBarText, @NonNull LinearLayout imageLostLectureTexte,
      @NonNull TextView scrollableTextView) {
    this.rootView = rootView;
    this.idProgressBarText = idProgressBarText;
    this.imageLostLectureTexte = imageLostLectureTexte;
    this.scrollableTextView = scrollableTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureTexteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureTexteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only for layout parameters. Attaching happens on the
    // next step when attachToParent is true, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_lecture_texte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureTexteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is idProgressBarText, imageLostLectureTexte, scrollableTextView. With the last
    // two absent, id stops at R.id.imageLostLectureTexte and only that name appears in the
    // message.
    missingId: {
      id = R.id.idProgressBarText;
      ProgressBar idProgressBarText = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarText == null) {
        break missingId;
      }

      id = R.id.imageLostLectureTexte;
      LinearLayout imageLostLectureTexte = ViewBindings.findChildViewById(rootView, id);
      if (imageLostLectureTexte == null) {
        break missingId;
      }

      id = R.id.scrollableTextView;
      TextView scrollableTextView = ViewBindings.findChildViewById(rootView, id);
      if (scrollableTextView == null) {
        break missingId;
      }

      return new FragmentLectureTexteBinding((RelativeLayout) rootView, idProgressBarText,
          imageLostLectureTexte, scrollableTextView);
    }
    // getResourceName turns the stored numeric id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
