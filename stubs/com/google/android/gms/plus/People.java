/*
 * Stand-in for the retired Google+ People API (com.google.android.gms.plus), which no served
 * package holds: what GoogleAuthManager calls. Sign-in services are not rebuilt here.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.plus.model.people.PersonBuffer;

public interface People {

    interface LoadPeopleResult extends Result {
        PersonBuffer getPersonBuffer();
    }

    PendingResult<LoadPeopleResult> loadVisible(GoogleApiClient client, String pageToken);
}
