/*
 * Binds the activity_pdf_reader layout, whose root is a RelativeLayout, to a ProgressBar, a
 * message TextView and a PDFView from the barteksc pdfviewer library. The inflate overloads pass
 * the inflated root to bind. bind looks up the three children in order and either returns a
 * binding that holds them all or throws a NullPointerException naming the first id it did not
 * find.
 */
package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.calranex.papersbook.R;

public final class ActivityPdfReaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar idProgressBarPdf;

  @NonNull
  public final TextView idTextViewMessage;

  @NonNull
  public final PDFView pdfView;

  private ActivityPdfReaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar idProgressBarPdf, @NonNull TextView idTextViewMessage,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.idProgressBarPdf = idProgressBarPdf;
    this.idTextViewMessage = idTextViewMessage;
    this.pdfView = pdfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. The root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pdf_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfReaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so breaking out of this block leaves id on the missing view.
    // For example, if only pdfView is absent, the progress bar and text view are found and then
    // dropped, and the message names pdfView.
    missingId: {
      id = R.id.idProgressBarPdf;
      ProgressBar idProgressBarPdf = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarPdf == null) {
        break missingId;
      }

      id = R.id.idTextViewMessage;
      TextView idTextViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (idTextViewMessage == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // The generic result is cast to PDFView on assignment. A different view type under this id
      // throws ClassCastException.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityPdfReaderBinding((RelativeLayout) rootView, idProgressBarPdf,
          idTextViewMessage, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
