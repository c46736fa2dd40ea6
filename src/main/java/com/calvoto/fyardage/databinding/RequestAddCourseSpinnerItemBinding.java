/*
 * Binds the single-row layout R.layout.request_add_course_spinner_item, a LinearLayout root
 * holding one TextViewEx, found by id in bind. inflate builds the row and passes its root to bind.
 * If the text view is absent, bind throws a NullPointerException naming its id.
 */
package com.calvoto.fyardage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class RequestAddCourseSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewEx tvSpinnerText;

  private RequestAddCourseSpinnerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewEx tvSpinnerText) {
    this.rootView = rootView;
    this.tvSpinnerText = tvSpinnerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is created detached and its XML layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the row is added with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.request_add_course_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAddCourseSpinnerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_spinner_text;
      TextViewEx tvSpinnerText = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinnerText == null) {
        break missingId;
      }

      // Succeeds only when the root is a LinearLayout; any other root type fails the cast.
      return new RequestAddCourseSpinnerItemBinding((LinearLayout) rootView, tvSpinnerText);
    }
    // Reached only when tv_spinner_text was not found, so the message always names that one id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
