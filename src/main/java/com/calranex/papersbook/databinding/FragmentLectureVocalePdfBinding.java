package com.calranex.papersbook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calranex.papersbook.R;

// Classe de liaison pour simplifier les interactions avec les vues du layout `fragment_lecture_vocale_pdf`

public final class FragmentLectureVocalePdfBinding implements ViewBinding {
  /**
   * Every view field is set only by the private constructor, and only bind calls it after all
   * lookups succeed. So no field is ever null once an instance exists.
   */
  @NonNull
  private final FrameLayout rootView; // Racine de la hiérarchie des vues

  @NonNull
  public final LinearLayout blockPlay; // Bloc contenant les contrôles de lecture

  @NonNull
  public final ImageView bookCoverImage; // Image de couverture du livre

  @NonNull
  public final Button buttonActualiser; // Bouton pour actualiser la lecture

  @NonNull
  public final ImageView buttonBack; // Bouton de retour

  @NonNull
  public final ImageView buttonForward; // Bouton pour avancer la lecture

  @NonNull
  public final ImageView buttonPlayPause; // Bouton pour lire ou mettre en pause

  @NonNull
  public final ImageView buttonRewind; // Bouton pour reculer la lecture

  @NonNull
  public final ImageView buttonShareVocale; // Bouton de partage vocal

  @NonNull
  public final Button buttonSpeed; // Bouton pour ajuster la vitesse de lecture

  @NonNull
  public final RelativeLayout containerVocale; // Conteneur pour la fonctionnalité vocale

  @NonNull
  public final TextView description; // Texte de description du livre

  @NonNull
  public final ProgressBar idProgressBarVocale; // Barre de progression pour la lecture vocale

  @NonNull
  public final LinearLayout imageLostLecture; // Bloc contenant une image ou un message de lecture perdu

  @NonNull
  public final TextView keyPoint; // Texte décrivant les points clés du livre

  /**
   * This is the same object as rootView and getRoot(). bind takes it from the root itself, not
   * from a child lookup.
   */
  @NonNull
  public final FrameLayout main; // Conteneur principal de la mise en page (la racine elle-même)

  @NonNull
  public final ImageView nextLecture; // Bouton pour passer à la lecture suivante

  @NonNull
  public final LinearLayout playControls; // Conteneur des contrôles de lecture

  @NonNull
  public final ImageView prevLecture; // Bouton pour revenir à la lecture précédente

  @NonNull
  public final SeekBar progressBar; // Barre de progression pour la navigation

  @NonNull
  public final RelativeLayout relative; // Conteneur relatif pour les autres vues

  @NonNull
  public final TextView timeEnd; // Temps de fin de la lecture

  @NonNull
  public final TextView timeStart; // Temps de début de la lecture

  /**
   * Private, so instances come only from bind, after every required view was found.
   */
  private FragmentLectureVocalePdfBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout blockPlay, @NonNull ImageView bookCoverImage,
      @NonNull Button buttonActualiser, @NonNull ImageView buttonBack,
      @NonNull ImageView buttonForward, @NonNull ImageView buttonPlayPause,
      @NonNull ImageView buttonRewind, @NonNull ImageView buttonShareVocale,
      @NonNull Button buttonSpeed, @NonNull RelativeLayout containerVocale,
      @NonNull TextView description, @NonNull ProgressBar idProgressBarVocale,
      @NonNull LinearLayout imageLostLecture, @NonNull TextView keyPoint, @NonNull FrameLayout main,
      @NonNull ImageView nextLecture, @NonNull LinearLayout playControls,
      @NonNull ImageView prevLecture, @NonNull SeekBar progressBar,
      @NonNull RelativeLayout relative, @NonNull TextView timeEnd, @NonNull TextView timeStart) {
    this.rootView = rootView;
    this.blockPlay = blockPlay;
    this.bookCoverImage = bookCoverImage;
    this.buttonActualiser = buttonActualiser;
    this.buttonBack = buttonBack;
    this.buttonForward = buttonForward;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonRewind = buttonRewind;
    this.buttonShareVocale = buttonShareVocale;
    this.buttonSpeed = buttonSpeed;
    this.containerVocale = containerVocale;
    this.description = description;
    this.idProgressBarVocale = idProgressBarVocale;
    this.imageLostLecture = imageLostLecture;
    this.keyPoint = keyPoint;
    this.main = main;
    this.nextLecture = nextLecture;
    this.playControls = playControls;
    this.prevLecture = prevLecture;
    this.progressBar = progressBar;
    this.relative = relative;
    this.timeEnd = timeEnd;
    this.timeStart = timeStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes are not resolved against any
   * container's LayoutParams. Nothing is attached.
   */
  @NonNull
  public static FragmentLectureVocalePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureVocalePdfBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_* attributes yield matching LayoutParams.
    // attachToRoot stays false so that bind receives the inflated root itself, not the parent
    // LayoutInflater would return when attaching. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_lecture_vocale_pdf, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureVocalePdfBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the first view that was not
    // found.
    int id;

    // Views are looked up in this fixed order, and the first miss leaves the block. For example,
    // if both timeEnd and timeStart were absent, only timeEnd is reported.
    missingId:
    {
      id = R.id.block_play;
      LinearLayout blockPlay = ViewBindings.findChildViewById(rootView, id);
      if (blockPlay == null) break missingId;

      id = R.id.bookCoverImage;
      ImageView bookCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (bookCoverImage == null) break missingId;

      id = R.id.buttonActualiser;
      Button buttonActualiser = ViewBindings.findChildViewById(rootView, id);
      if (buttonActualiser == null) break missingId;

      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) break missingId;

      id = R.id.buttonForward;
      ImageView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) break missingId;

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) break missingId;

      id = R.id.buttonRewind;
      ImageView buttonRewind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewind == null) break missingId;

      id = R.id.buttonShareVocale;
      ImageView buttonShareVocale = ViewBindings.findChildViewById(rootView, id);
      if (buttonShareVocale == null) break missingId;

      id = R.id.buttonSpeed;
      Button buttonSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpeed == null) break missingId;

      id = R.id.containerVocale;
      RelativeLayout containerVocale = ViewBindings.findChildViewById(rootView, id);
      if (containerVocale == null) break missingId;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) break missingId;

      id = R.id.idProgressBarVocale;
      ProgressBar idProgressBarVocale = ViewBindings.findChildViewById(rootView, id);
      if (idProgressBarVocale == null) break missingId;

      id = R.id.imageLostLecture;
      LinearLayout imageLostLecture = ViewBindings.findChildViewById(rootView, id);
      if (imageLostLecture == null) break missingId;

      id = R.id.keyPoint;
      TextView keyPoint = ViewBindings.findChildViewById(rootView, id);
      if (keyPoint == null) break missingId;

      // There is no lookup here because the root itself is main. This step cannot hit the
      // missing-id path and leaves id unchanged. The cast throws ClassCastException if the layout
      // root is not a FrameLayout.
      FrameLayout main = (FrameLayout) rootView;

      id = R.id.nextLecture;
      ImageView nextLecture = ViewBindings.findChildViewById(rootView, id);
      if (nextLecture == null) break missingId;

      id = R.id.playControls;
      LinearLayout playControls = ViewBindings.findChildViewById(rootView, id);
      if (playControls == null) break missingId;

      id = R.id.prevLecture;
      ImageView prevLecture = ViewBindings.findChildViewById(rootView, id);
      if (prevLecture == null) break missingId;

      id = R.id.progressBar;
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;

      id = R.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) break missingId;

      id = R.id.timeEnd;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) break missingId;

      id = R.id.timeStart;
      TextView timeStart = ViewBindings.findChildViewById(rootView, id);
      if (timeStart == null) break missingId;

      return new FragmentLectureVocalePdfBinding((FrameLayout) rootView, blockPlay, bookCoverImage,
          buttonActualiser, buttonBack, buttonForward, buttonPlayPause, buttonRewind,
          buttonShareVocale, buttonSpeed, containerVocale, description, idProgressBarVocale,
          imageLostLecture, keyPoint, main, nextLecture, playControls, prevLecture, progressBar,
          relative, timeEnd, timeStart);
    }
    // Reached only through a break. getResourceName returns "package:type/entry", so a missing
    // timeEnd gives "Missing required view with ID: com.calranex.papersbook:id/timeEnd".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
