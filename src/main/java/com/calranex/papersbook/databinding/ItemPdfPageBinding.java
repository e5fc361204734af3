/*
 * Holds the item_pdf_page layout, a FrameLayout root, with a typed reference to its single
 * ImageView child. The inflate overloads inflate the layout and pass it to bind, which checks that
 * the child exists before building the holder.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

public final class ItemPdfPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView pdfPageImageView;

  private ItemPdfPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView pdfPageImageView) {
    this.rootView = rootView;
    this.pdfPageImageView = pdfPageImageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPdfPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the item root rather than the parent. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_pdf_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPdfPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported below.
    int id;
    missingId: {
      id = R.id.pdfPageImageView;
      ImageView pdfPageImageView = ViewBindings.findChildViewById(rootView, id);
      if (pdfPageImageView == null) {
        break missingId;
      }

      // There is only one lookup, so any failure reports pdfPageImageView. A root that is not a
      // FrameLayout throws ClassCastException at this cast.
      return new ItemPdfPageBinding((FrameLayout) rootView, pdfPageImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
