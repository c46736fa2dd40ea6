package com.calvoto.fyardage.view.record.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared by the record detail screen and its score page: the back key handed to the page
 * (mOnBackPressed) and the page's answer to leave the screen (mGoBack).
 */
public class RecordViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> mOnBackPressed = new MutableLiveData<>();
    public MutableLiveData<Boolean> mGoBack = new MutableLiveData<>();

    public RecordViewModel(@NonNull Application application) {
        super(application);
    }
}
