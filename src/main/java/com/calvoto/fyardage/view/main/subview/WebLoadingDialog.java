package com.calvoto.fyardage.view.main.subview;

import android.app.Activity;
import android.app.Dialog;

import com.calvoto.fyardage.databinding.WebLoadingDialogBinding;

/**
 * The loading dialog shown while a web page of the service loads.
 */
public class WebLoadingDialog {

    public static Dialog getLoadingDialog(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(WebLoadingDialogBinding.inflate(activity.getLayoutInflater()).getRoot());
        dialog.setCancelable(false);
        return dialog;
    }
}
