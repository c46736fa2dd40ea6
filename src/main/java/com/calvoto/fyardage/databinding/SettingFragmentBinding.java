/*
 * Inflates the setting_fragment layout and wraps its single list view under a LinearLayout root.
 * Both inflate paths delegate to bind. bind throws NullPointerException if the list cannot be
 * found among the root's descendants.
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

public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listviewSetting;

  private SettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listviewSetting) {
    this.rootView = rootView;
    this.listviewSetting = listviewSetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater builds no LayoutParams for the root, and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false here and done by addView below, so that bind always sees the
    // freshly inflated root.
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // listview_setting is the only required child, so it is the only id a failure can report.
      id = R.id.listview_setting;
      ListView listviewSetting = ViewBindings.findChildViewById(rootView, id);
      if (listviewSetting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new SettingFragmentBinding((LinearLayout) rootView, listviewSetting);
    }
    // The resource name is resolved only after a failed lookup, giving a message ending in
    // id/listview_setting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
