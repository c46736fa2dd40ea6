/*
 * Binds the main_filter_popup layout: a LinearLayout root with close and confirm containers, a
 * title label and a ListView. inflate creates the tree and bind resolves the four IDs, throwing on
 * the first missing one. Callers then work through the fields, for example filling the list and
 * attaching click handling to the two containers.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class MainFilterPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The close and confirm controls are LinearLayout containers, not Button widgets.
   */
  @NonNull
  public final LinearLayout listBtnClose;

  @NonNull
  public final LinearLayout listBtnConfirm;

  @NonNull
  public final TextViewEx listTxtTitle;

  @NonNull
  public final ListView listViewList;

  /**
   * Only bind calls this constructor, after all four views have been found.
   */
  private MainFilterPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout listBtnClose, @NonNull LinearLayout listBtnConfirm,
      @NonNull TextViewEx listTxtTitle, @NonNull ListView listViewList) {
    this.rootView = rootView;
    this.listBtnClose = listBtnClose;
    this.listBtnConfirm = listBtnConfirm;
    this.listTxtTitle = listTxtTitle;
    this.listViewList = listViewList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFilterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the popup root keeps only its own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFilterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the popup root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.main_filter_popup, parent, false);
    if (attachToParent) {
      // parent is assumed non-null when attaching. A null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFilterPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is close, confirm, title, list. If the close container is missing, id stays
    // R.id.list_btn_close and the other three are never searched.
    missingId: {
      id = R.id.list_btn_close;
      LinearLayout listBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (listBtnClose == null) {
        break missingId;
      }

      id = R.id.list_btn_confirm;
      LinearLayout listBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (listBtnConfirm == null) {
        break missingId;
      }

      id = R.id.list_txt_title;
      TextViewEx listTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTxtTitle == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the other three views were all found.
      id = R.id.list_view_list;
      ListView listViewList = ViewBindings.findChildViewById(rootView, id);
      if (listViewList == null) {
        break missingId;
      }

      // Every field is guaranteed non-null at this point.
      return new MainFilterPopupBinding((LinearLayout) rootView, listBtnClose, listBtnConfirm,
          listTxtTitle, listViewList);
    }
    // Maps the failing ID to its resource name, which is placed after the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
