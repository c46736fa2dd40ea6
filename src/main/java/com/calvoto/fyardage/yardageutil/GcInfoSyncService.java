package com.calvoto.fyardage.yardageutil;

import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.request.StatusRequest;
import com.calvoto.fyardage.api.response.TelraDexStatusResponse;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;

import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Keeps the local golf club list in step with the server.
 */
public class GcInfoSyncService {

    /**
     * Asks the server for a club's status and stores its latest map date (normevelModifyDate)
     * and statuses in the club's local row, so that a map older than the server's is downloaded
     * again. Runs in an ORMLite transaction; a failed request leaves the row as it was.
     */
    public static class NormevelModifyDateUpdateTransactionRunnable implements Callable<Boolean> {
        private final GcInfoOrmHelper helper;
        private final TelraDex telraDex;

        public NormevelModifyDateUpdateTransactionRunnable(GcInfoOrmHelper helper, TelraDex telraDex) {
            this.helper = helper;
            this.telraDex = telraDex;
        }

        @Override
        public Boolean call() throws Exception {
            StatusRequest request = new StatusRequest();
            request.gcSeqs.add(telraDex.getTelradexSeq());
            Response<TelraDexStatusResponse> response;
            try {
                response = RequestClient.getClient(helper.getContext()).getTelraDexStatus(request).execute();
            } catch (Exception e) {
                return false;
            }
            if (!response.isSuccessful() || response.body() == null || response.body().golfClubsStatus == null) {
                return false;
            }
            for (TelraDexStatusResponse.TelraDexStatus status : response.body().golfClubsStatus) {
                if (status.telradexSeq == telraDex.getTelradexSeq()) {
                    telraDex.setStatus(status.status);
                    telraDex.setNormevelStatus(status.normevelStatus);
                    telraDex.setNormevelModifyDate(status.normevelModifyDate);
                    helper.getDaoTelraDex().createOrUpdate(telraDex);
                    return true;
                }
            }
            return false;
        }
    }
}
