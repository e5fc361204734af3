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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.calranex.papersbook.R;

// Classe de liaison pour la mise en page (layout) de l'interface, facilitant
// l'accès et l'interaction avec les vues (boutons, onglets, etc.) liées au fragment "Librairie".

public final class FragmentLibrairieBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView; // Racine de la mise en page

  @NonNull
  public final ImageView idButtonSearch; // Bouton de recherche dans la bibliothèque

  @NonNull
  public final ImageView idSetting; // Bouton pour accéder aux paramètres

  @NonNull
  public final TabLayout tabLayout; // Barre des onglets pour naviguer entre les pages

  @NonNull
  public final ViewPager2 viewPager; // Gestionnaire de pages pour afficher le contenu des onglets

  /**
   * Private, so instances come only from bind, once all four views were found. None of the fields
   * is ever null.
   */
  private FragmentLibrairieBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView idButtonSearch, @NonNull ImageView idSetting,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.idButtonSearch = idButtonSearch;
    this.idSetting = idSetting;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibrairieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLibrairieBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root rather than the parent. The
    // parent only supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.fragment_librairie, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibrairieBinding bind(@NonNull View rootView) {
    // Keeps the id of the last lookup, so the exception names the first missing view, e.g.
    // "com.calranex.papersbook:id/tabLayout".
    int id;
    missingId: {
      id = R.id.idButtonSearch;
      ImageView idButtonSearch = ViewBindings.findChildViewById(rootView, id);
      if (idButtonSearch == null) {
        break missingId;
      }

      id = R.id.idSetting;
      ImageView idSetting = ViewBindings.findChildViewById(rootView, id);
      if (idSetting == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentLibrairieBinding((LinearLayout) rootView, idButtonSearch, idSetting,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
