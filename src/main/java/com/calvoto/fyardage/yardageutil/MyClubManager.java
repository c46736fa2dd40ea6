/*
 * Keeps one process-wide list of club entries that is loaded from preferences on first use and
 * written back on demand. getInstance loads it once under a class lock, refesh reloads it and
 * replaces the shared instance, and saveClubList stores the current list.
 */
package com.calvoto.fyardage.yardageutil;

import android.content.Context;

import com.calvoto.fyardage.api.response.ClubInfo;
import com.calvoto.fyardage.configuration.PrefConfigurationStore;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class MyClubManager extends ArrayList<ClubInfo>  {

    public static MyClubManager instance;

    public static MyClubManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MyClubManager.class) {
                if (instance == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // first check from each loading the list.
                    instance = PrefConfigurationStore.ClubList.getObjectValue(
                            context, new TypeToken<MyClubManager>() {}.getType());
                }
            }
        }
        return instance;
    }

    public MyClubManager refesh(Context context) {
        instance = PrefConfigurationStore.ClubList.getObjectValue(
                context, new TypeToken<MyClubManager>() {}.getType());
        return instance;
    }

    private MyClubManager() {
    }

    public void saveClubList(Context context) {
        PrefConfigurationStore.ClubList.set(context, this);
    }
}
