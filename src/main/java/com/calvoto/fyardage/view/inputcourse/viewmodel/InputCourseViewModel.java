/*
 * Holds the state of a course-entry screen: a save-click event kept as a SingleLiveEvent, plus
 * three observable strings for the golf course name and its out and in course names.
 */
package com.calvoto.fyardage.view.inputcourse.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calvoto.fyardage.util.SingleLiveEvent;

public class InputCourseViewModel extends ViewModel {
    public SingleLiveEvent mClickSave = new SingleLiveEvent<>();
    public MutableLiveData<String> mGolfCourseName = new MutableLiveData<>();
    public MutableLiveData<String> mOutCourseName = new MutableLiveData<>();
    public MutableLiveData<String> mInCourseName = new MutableLiveData<>();
}
