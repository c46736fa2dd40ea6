package com.calvoto.fyardage.view.common;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the older version's screens. It holds the main screen, for the screens that start a
 * record sync through it, and the stack of screens of one score entry, which deleteActivityStack
 * closes together.
 */
public class BaseActivity extends AppCompatActivity {
    public static Activity mainActivity = null;
    public static List<Activity> actList = new ArrayList<>();

    /** Finishes every screen in actList and empties it. */
    public void deleteActivityStack() {
        for (Activity activity : actList) {
            activity.finish();
        }
        actList.clear();
    }
}
