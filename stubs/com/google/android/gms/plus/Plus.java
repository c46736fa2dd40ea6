/*
 * Stand-in for the retired Google+ API entry point (com.google.android.gms.plus.Plus): its People
 * API answers at once with the people the signed-in account shares, none here, as the service is
 * no longer there.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.util.concurrent.TimeUnit;

public final class Plus {

    public static final People PeopleApi = (client, pageToken) -> new PendingResult<People.LoadPeopleResult>() {
        private final People.LoadPeopleResult result = new People.LoadPeopleResult() {
            @Override
            public PersonBuffer getPersonBuffer() {
                return new PersonBuffer();
            }

            @Override
            public Status getStatus() {
                return new Status(CommonStatusCodes.SUCCESS);
            }
        };

        // await answers at once on any thread here, where Play services throws if it is called on
        // the main thread.
        @Override
        public People.LoadPeopleResult await() {
            return result;
        }

        @Override
        public People.LoadPeopleResult await(long time, TimeUnit unit) {
            return result;
        }

        // Cancelling does nothing here and isCanceled stays false, unlike Play services, where it
        // turns true after cancel.
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super People.LoadPeopleResult> callback) {
            callback.onResult(result);
        }

        @Override
        public void setResultCallback(ResultCallback<? super People.LoadPeopleResult> callback, long time, TimeUnit unit) {
            callback.onResult(result);
        }
    };

    private Plus() {
    }
}
