package com.calvoto.fyardage.view.scorecard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Shared by the score card screen and its round diary page: the screen's save button asks the
 * page to save the diary (mRoundDiarySaveEvent).
 */
public class ScoreCardViewModel extends AndroidViewModel {
    public MutableLiveData<Boolean> mRoundDiarySaveEvent = new MutableLiveData<>();

    public ScoreCardViewModel(@NonNull Application application) {
        super(application);
    }
}
