/*
 * Binds a navigation bar layout made of a LinearLayout root and two LinearLayout items found by
 * id. Callers either inflate it, optionally into a parent, or bind an existing view. bind returns
 * a binding only when both items are present and otherwise throws a NullPointerException naming
 * the missing one.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class BottomNavigationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idLectureTexte;

  @NonNull
  public final LinearLayout idLectureVocale;

  private BottomNavigationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idLectureTexte, @NonNull LinearLayout idLectureVocale) {
    this.rootView = rootView;
    this.idLectureTexte = idLectureTexte;
    this.idLectureVocale = idLectureVocale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNavigationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root rather than the parent;
    // bind must receive that root for its cast and lookups to work.
    View root = inflater.inflate(R.layout.bottom_navigation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNavigationLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.idLectureTexte;
      LinearLayout idLectureTexte = ViewBindings.findChildViewById(rootView, id);
      if (idLectureTexte == null) {
        break missingId;
      }

      // Checked second, so when both items are absent only idLectureTexte is named.
      id = R.id.idLectureVocale;
      LinearLayout idLectureVocale = ViewBindings.findChildViewById(rootView, id);
      if (idLectureVocale == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new BottomNavigationLayoutBinding((LinearLayout) rootView, idLectureTexte,
          idLectureVocale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
