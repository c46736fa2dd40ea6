/*
 * Binds one invite_listview_row layout: a LinearLayout root holding a thumbnail ImageView and a
 * TextViewEx name label, both exposed as fields. Calling inflate(inflater, parent, false) gives
 * the row its parent's layout params without adding it to that parent. Calling bind on an existing
 * row view rebuilds the references without inflating again.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class InviteListviewRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgviewInviteRowUserThumb;

  @NonNull
  public final TextViewEx tvInviteRowUserName;

  /**
   * The constructor only stores references. Whether the views are present has already been checked
   * in bind.
   */
  private InviteListviewRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgviewInviteRowUserThumb, @NonNull TextViewEx tvInviteRowUserName) {
    this.rootView = rootView;
    this.imgviewInviteRowUserThumb = imgviewInviteRowUserThumb;
    this.tvInviteRowUserName = tvInviteRowUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteListviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params from the row's XML root attributes are not applied against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteListviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invite_listview_row, parent, false);
    if (attachToParent) {
      // Adding happens after inflation, so the object returned below is the row, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteListviewRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The thumbnail is looked up before the name. If both are absent, only the thumbnail's ID is
    // reported, because the first failure ends the block.
    missingId: {
      id = R.id.imgview_invite_row_user_thumb;
      ImageView imgviewInviteRowUserThumb = ViewBindings.findChildViewById(rootView, id);
      if (imgviewInviteRowUserThumb == null) {
        break missingId;
      }

      id = R.id.tv_invite_row_user_name;
      // The generic lookup is cast to the assigned type. A view with this ID that is not a
      // TextViewEx fails with ClassCastException rather than the missing-view message.
      TextViewEx tvInviteRowUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteRowUserName == null) {
        break missingId;
      }

      return new InviteListviewRowBinding((LinearLayout) rootView, imgviewInviteRowUserThumb,
          tvInviteRowUserName);
    }
    // Runs only after a break, when id holds the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
