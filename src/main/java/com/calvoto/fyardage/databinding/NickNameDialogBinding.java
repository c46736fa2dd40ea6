/*
 * Binds the nick_name_dialog layout, whose root must be a LinearLayout, exposing its EditTextEx
 * for the nickname and a TextViewEx for an error message. inflate builds the tree and passes it to
 * bind, which requires both children and throws naming the first one absent. A constructed
 * instance therefore always holds both views.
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
import com.calvoto.fyardage.view.main.subview.EditTextEx;
import com.calvoto.fyardage.view.main.subview.TextViewEx;

public final class NickNameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextEx etextNickname;

  @NonNull
  public final TextViewEx tvNicknameDialogError;

  private NickNameDialogBinding(@NonNull LinearLayout rootView, @NonNull EditTextEx etextNickname,
      @NonNull TextViewEx tvNicknameDialogError) {
    this.rootView = rootView;
    this.etextNickname = etextNickname;
    this.tvNicknameDialogError = tvNicknameDialogError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NickNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, which suits building a dialog body that a dialog attaches
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NickNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching is done afterwards, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.nick_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NickNameDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so after a break it names the missing view; etext_nickname is
    // checked before tv_nickname_dialog_error.
    missingId: {
      id = R.id.etext_nickname;
      EditTextEx etextNickname = ViewBindings.findChildViewById(rootView, id);
      if (etextNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_dialog_error;
      TextViewEx tvNicknameDialogError = ViewBindings.findChildViewById(rootView, id);
      if (tvNicknameDialogError == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NickNameDialogBinding((LinearLayout) rootView, etextNickname, tvNicknameDialogError
          );
    }
    // Example: if only tv_nickname_dialog_error is missing, the message ends in
    // "id/tv_nickname_dialog_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
