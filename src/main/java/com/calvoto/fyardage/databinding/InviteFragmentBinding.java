/*
 * Binds the invite_fragment layout, whose root is a LinearLayout, and keeps the ListView found
 * inside it. Every path to an instance goes through bind, which throws instead of returning a
 * binding whose list field is null.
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

public final class InviteFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewInvite;

  /**
   * The constructor is private, so instances come only from bind, after both views have been
   * resolved.
   */
  private InviteFragmentBinding(@NonNull LinearLayout rootView, @NonNull ListView listviewInvite) {
    this.rootView = rootView;
    this.listviewInvite = listviewInvite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root itself. Attaching, if requested,
    // happens through addView on the next lines.
    View root = inflater.inflate(R.layout.invite_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There is only one required view here, so a break always means listview_invite was not found
    // beneath rootView. id still holds that ID for the message.
    missingId: {
      id = R.id.listview_invite;
      ListView listviewInvite = ViewBindings.findChildViewById(rootView, id);
      if (listviewInvite == null) {
        break missingId;
      }

      return new InviteFragmentBinding((LinearLayout) rootView, listviewInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, not the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
