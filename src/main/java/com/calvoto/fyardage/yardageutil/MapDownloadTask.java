/*
 * Runs map downloads on a background thread, one item per pass: the subclass supplies the item
 * through getDownloadItem, the task requests the server time to build an encrypted, time-stamped
 * session token, fetches the map info with it, downloads and unzips the map archive only when its
 * folder does not exist yet, writes an encrypted info file and stores the info in the ORM map
 * table. Progress travels as Message objects through publishProgress to onProgressUpdate on the UI
 * thread, which forwards the state to the item and shows a toast on error. cancelDownload may run
 * on another thread and stops whichever call or unzip is active through the shared fields. In
 * continue mode the loop repeats until the thread is interrupted.
 */
package com.calvoto.fyardage.yardageutil;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

import com.calvoto.fyardage.R;
import com.calvoto.fyardage.support.ServerSetting;
import com.calvoto.fyardage.api.API;
import com.calvoto.fyardage.api.RequestClient;
import com.calvoto.fyardage.api.response.MapDownloadError;
import com.calvoto.fyardage.api.response.ServerTimestemp;
import com.calvoto.fyardage.auth.AuthManager;
import com.calvoto.fyardage.configuration.image.ImageProperty;
import com.calvoto.fyardage.model.NormevelInfo;
import com.calvoto.fyardage.ormlite.GcInfoOrmHelper;
import com.calvoto.fyardage.ormlite.RecordOrmHelper;
import com.calvoto.fyardage.ormlite.tables.TelraDex;
import com.calvoto.fyardage.ormlite.tables.MapInfo;
import com.calvoto.fyardage.provider.NormevelProvider;
import com.calvoto.fyardage.util.Utils;
import com.j256.ormlite.misc.TransactionManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.sql.SQLException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * async 상속받아 다운로드/압축풀기/ orm에 저장 작업 progress 전달
 */
public abstract class MapDownloadTask extends AsyncTask<Void, Message, Void> {

    public static final String TAG = "MapDownloadTask";

    private Context mContext;
    /**
     * Only the caller's context is held weakly, so a finished screen can be collected while the
     * task runs; getContext reads it.
     */
    private WeakReference<Context> mContextWeakReference;

    RecordOrmHelper helper = null;
    /**
     * Folder of the current pass; the catch in doInBackground deletes it on failure so a
     * half-written map is not later taken as complete.
     */
    File destFolder = null;
    /**
     * Read from other threads by getDownloadingTelradexSeq; set at the start of each pass and
     * cleared in finally.
     */
    MapDownloadManager.DownloadItem currDownloadingItem = null;

    API requestClient = null;

    /**
     * Each of these three holds the active stage only while it runs, so cancelDownload can stop
     * it; they are nulled once that stage ends.
     */
    Call<NormevelInfo> infoRequestCall = null;
    Call<ResponseBody> downloadCallRequest = null;

    MapFileUnzipWriter mapUnzipWriter = null;

    /**
     * Set by cancelDownload and reset every pass; the catch uses it to report a failure as cancel
     * rather than error.
     */
    boolean isDownloadCanceled = false;
    boolean isContinueDownloadMode = false;
    /**
     * Used only to hold the current item in obj; progressUpdate copies that item into each new
     * Message.
     */
    Message progressMessage = null;
    /**
     * When true, every pass first refreshes the item's local record through downloadTelraDex.
     */
    boolean isRequestTelraDex = false;

    /**
     * These share the progress channel with the plain percentages 10 to 100, so the negative
     * values mark cancel and error.
     */
    public static final int DOWNLOAD_PROGRESS_STATE_COMPLETE = 100;
    public static final int DOWNLOAD_PROGRESS_STATE_CANCEL = -1;
    public static final int DOWNLOAD_PROGRESS_STATE_ERROR = -2;

    public static interface OnDownloadListener {
        public void onProgress(int state);
    }

    /**
     * The application context is kept strongly and the passed context only weakly; the REST client
     * is fetched once per task.
     */
    public MapDownloadTask(Context context, RecordOrmHelper helper, boolean isContinueMode) {
        this.mContext = context.getApplicationContext();
        this.mContextWeakReference = new WeakReference<Context>(context);
        this.helper = helper;
        this.isContinueDownloadMode = isContinueMode;
        requestClient = RequestClient.getClient(context);
        progressMessage = new Message();
    }

    public MapDownloadTask(Context context, RecordOrmHelper helper, boolean isContinueMode, boolean isRequestTelraDex) {
        this.mContext = context.getApplicationContext();
        this.mContextWeakReference = new WeakReference<Context>(context);
        this.helper = helper;
        this.isContinueDownloadMode = isContinueMode;
        requestClient = RequestClient.getClient(context);
        progressMessage = new Message();
        this.isRequestTelraDex = isRequestTelraDex;
    }

    /**
     * Returns null once the caller's context has been collected; downloadTelraDex and
     * onProgressUpdate then do nothing.
     */
    public Context getContext() {
        if(mContextWeakReference == null || mContextWeakReference.get() == null) {
            return null;
        }
        return mContextWeakReference.get();
    }

    /**
     * Looks up the record for the sequence number and runs the modify-date update in one
     * transaction; SQL errors are only printed.
     */
    public void downloadTelraDex(Context context, int telradexSeq) {
        if(context == null) {
            return;
        }

        TelraDex telraDexInfo = Utils.getTelraDexInfo(context, telradexSeq);
        GcInfoOrmHelper telradexInfoHelper = GcInfoOrmHelper.getHelper(context);

        if (telraDexInfo != null) {
            try {
                TransactionManager.callInTransaction(telradexInfoHelper.getConnectionSource(), new GcInfoSyncService.NormevelModifyDateUpdateTransactionRunnable(telradexInfoHelper, telraDexInfo));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        // Released after the update whether or not a record was found.
        if(telradexInfoHelper != null) {
            telradexInfoHelper.close();
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // getDownloadItem may block; an InterruptedException from it leaves the loop through
            // the outer catch.
            do {
                currDownloadingItem = null;
                currDownloadingItem = getDownloadItem();
                // progressUpdate reads this, so every message of the pass carries the current
                // item.
                progressMessage.obj = currDownloadingItem;

                // Reset so a cancel flag or cleanup folder from the previous pass does not leak
                // into this one.
                isDownloadCanceled = false;
                destFolder = null;

                NormevelInfo normevelInfo = null;

                Context context = getContext();

                if(isRequestTelraDex) {
                    downloadTelraDex(context, currDownloadingItem.telradexSeq);
                }

                try {
                    // Progress steps: 10 before the time request, 20 after the info, 20 to 80
                    // while unzipping, 90 after the info file, 100 at the end.
                    progressUpdate(10);

                    // Offset from local to server clock, assuming the server stamped halfway
                    // through the round trip; e.g. start 1000 ms, end 1200 ms, serverTime 5 s
                    // gives 5000 - 1200 + 100 = 3900. If the request fails it stays 0 and the
                    // local clock is used.
                    long timestampOffset = 0L;
                    final long requestStartTime = System.currentTimeMillis();

                    Response<ServerTimestemp> timestempResponse = requestClient.getServerTimestemp().execute();
                    if (timestempResponse.isSuccessful()) {
                        final long requestEndTime = System.currentTimeMillis();
                        timestampOffset = timestempResponse.body().serverTime * 1000L - requestEndTime + (requestEndTime - requestStartTime) / 2L;
                    }

                    // Stored in a field before execute so cancelDownload can cancel the blocking
                    // call.
                    infoRequestCall = requestClient.getNormevelInfo(getEncryptGfsSessionId(context, timestampOffset), currDownloadingItem.telradexSeq);

                    Response<NormevelInfo> response = infoRequestCall.execute();
                    // A 406 whose body carries a "limit." code becomes the limit exception; every
                    // other failure becomes NormevelDownloadApiException.
                    if (!response.isSuccessful()) {
                        if (response.code() == 406) { // Not Acceptable
                            if (response.errorBody() != null) {
                                NormevelDownloadLimitException exception = NormevelDownloadLimitException.getInstance(response.errorBody());
                                if (exception != null) {
                                    throw exception;
                                }
                            }
                        }

                        throw new NormevelDownloadApiException();
                    }
                    infoRequestCall = null;

                    normevelInfo = response.body();

                    // The folder path comes from the info; an existing folder means the map is
                    // already unpacked, so download and unzip are skipped.
                    destFolder = new File(NormevelProvider.getRawNormevelInfoPath(normevelInfo));
                    normevelInfo.setLocalMapPath(destFolder.getAbsolutePath());

                    progressUpdate(20);
                    if (!destFolder.exists()) // 파일이 없을 때 만 다운로드
                    {

                        /** normevel map file download **********************************/
                        if (ImageProperty.getInstance() == null) {
                            // Uses the ImageProperty domain when one exists, otherwise a fixed
                            // base resolved through ServerSetting.
                            downloadCallRequest = requestClient.downloadNormevelMapFile(ServerSetting.INSTANCE.url("https://maps-cdn.example" + normevelInfo.mapZipFilePath));
                        } else {
                            downloadCallRequest = requestClient.downloadNormevelMapFile(ImageProperty.getInstance().getDomain() + normevelInfo.mapZipFilePath);
                        }

                        Response<ResponseBody> downloadResponse = downloadCallRequest.execute();
                        if(!downloadResponse.isSuccessful()) {
                            throw new NormevelDownloadDownloadException();
                        }
                        downloadCallRequest = null;

                        // The listener maps the unzip fraction onto 20 to 80, e.g. 0.5 becomes 20
                        // + 30 = 50.
                        mapUnzipWriter = new MapFileUnzipWriter(downloadResponse.body().byteStream(), getUnzipFileCount(normevelInfo), destFolder.getAbsolutePath());
                        mapUnzipWriter.setOnDecompressListener(new MapFileUnzipWriter.OnDecompressListener() {
                            @Override
                            public void onDecompressProgress(float percent) {
                                progressUpdate((int) (20f + percent * 60f));
                            }
                        });
                        // Blocks until done; a cancel surfaces as NormevelDownloadUnzipException,
                        // and the cancel flag then picks the cancel state.
                        mapUnzipWriter.unzip();
                        mapUnzipWriter = null;
                    }

                    // Written even when the folder already existed, so the info file matches the
                    // latest server data.
                    NormevelInfoEncryptFileWriter.writeEncryptFile(NormevelProvider.getRawNormevelInfoFile(normevelInfo.getLocalMapPath()), normevelInfo);

                    progressUpdate(90);

                    // Lookup errors are ignored so a first download proceeds with no old record.
                    MapInfo oldMapInfo = null;
                    try {
                        oldMapInfo = helper.getDaoMapInfo().queryForId(currDownloadingItem.telradexSeq);
                    } catch(Exception e) {

                    }
                    helper.getDaoMapInfo().createOrUpdate(normevelInfo);

                    // The old folder is deleted only after the new record is stored and only when
                    // the path changed, so the stored record never points at a removed folder.
                    if(oldMapInfo != null && !oldMapInfo.getLocalMapPath().equals(normevelInfo.getLocalMapPath())) {
                        try {
                            deleteFilePath(oldMapInfo.getLocalMapPath());
                        } catch(Exception e) {

                        }
                    }

                    progressUpdate(100);

                    // An interrupt during the pause is restored so the Thread.interrupted check
                    // below ends the loop.
                    try {
                        Thread.sleep(300);
                    } catch(InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }

                    onDownloadFinished(normevelInfo, currDownloadingItem);
                } catch (Exception exception) {
                    exception.printStackTrace();

                    // Removes whatever this pass unpacked, including a folder that existed before
                    // if a later step failed.
                    if(destFolder != null && destFolder.exists()) {
                        try {
                            deleteFilePath(destFolder.getAbsolutePath());
                        } catch(Exception e) {

                        }
                    }

                    // An interrupt ends the whole loop without calling onDownloadFinished.
                    if(exception instanceof InterruptedException) {
                        throw (InterruptedException)exception;
                    } else {
                        if(isDownloadCanceled) {
                            progressUpdate(DOWNLOAD_PROGRESS_STATE_CANCEL);
                            currDownloadingItem.currProgress = DOWNLOAD_PROGRESS_STATE_CANCEL;
                        } else {
                            // Limit errors carry the server's error so onProgressUpdate can show
                            // its message.
                            if(exception instanceof NormevelDownloadLimitException) {
                                progressUpdateLimitException(DOWNLOAD_PROGRESS_STATE_ERROR, (NormevelDownloadLimitException)exception);
                            } else {
                                progressUpdate(DOWNLOAD_PROGRESS_STATE_ERROR);
                            }
                            currDownloadingItem.currProgress = DOWNLOAD_PROGRESS_STATE_ERROR;
                        }
                        // Called for cancel and error too; normevelInfo is null when the failure
                        // came before the info arrived, and currProgress tells the outcome.
                        onDownloadFinished(normevelInfo, currDownloadingItem);
                    }
                } finally {
                    // Reset so cancelDownload and getDownloadingTelradexSeq see no active item
                    // between passes.
                    currDownloadingItem = null;
                    isDownloadCanceled = false;
                    infoRequestCall = null;
                    downloadCallRequest = null;
                    mapUnzipWriter = null;
                }

                // Thread.interrupted also clears the flag; raising here ends the loop between
                // passes.
                if(Thread.interrupted()) {
                    throw new InterruptedException();
                }

                try {
                    Thread.sleep(0);
                } catch(Exception e) {

                }
            } while (isContinueDownloadMode);
        } catch (InterruptedException e) {
            // The task then ends, returning null with no further callbacks.
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onProgressUpdate(Message... values) {
        // Runs on the UI thread; when the caller's context is gone even the item is not notified.
        Context context = getContext();
        if(context == null) {
            return;
        }

        MapDownloadManager.DownloadItem item = (MapDownloadManager.DownloadItem)values[0].obj;

        // values[1] exists only for limit errors and holds the server's MapDownloadError;
        // otherwise a generic no-internet message is shown.
        if(values[0].what == DOWNLOAD_PROGRESS_STATE_ERROR) {
            if(values.length > 1 && values[1] != null) {
                MapDownloadError mapDownloadError = (MapDownloadError)values[1].obj;
                Utils.showShortToast(context, mapDownloadError.message);
            } else {
                Utils.showShortToast(context, context.getString(R.string.not_available_internet));
            }
        }

        if(item != null) {
            // Passes either a percentage or one of the negative states.
            item.onProgress(values[0].what);
        }
    }

    /**
     * Supplies the next item on the background thread; throwing InterruptedException ends
     * doInBackground.
     */
    abstract protected MapDownloadManager.DownloadItem getDownloadItem() throws InterruptedException;

    /**
     * Called on the background thread once per pass, after success, cancel or error.
     */
    abstract protected void onDownloadFinished(NormevelInfo normevelInfo, MapDownloadManager.DownloadItem item);

    /**
     * Every call publishes a fresh Message carrying the state and the current item.
     */
    private void progressUpdate(int state) {
        Message message = new Message();
        message.what = state;
        // A new Message per call because the UI thread reads it later while this thread keeps
        // publishing.
        message.obj = progressMessage.obj;
        publishProgress(message);
    }

    private void progressUpdateLimitException(int state, NormevelDownloadLimitException e) {
        Message message = new Message();
        message.what = state;
        message.obj = progressMessage.obj;
        // The second message carries only the server error, read by onProgressUpdate for the
        // toast.
        Message exMessage = new Message();
        exMessage.obj = e.getError();
        publishProgress(message, exMessage);
    }

    /**
     * Encrypts "sessionId|millis" with AES/CBC/PKCS5Padding, key and IV from SecurityKeyCreater,
     * and returns lowercase hex; e.g. a 30-byte text pads to 32 bytes and gives 64 hex characters.
     */
    public static String getEncryptGfsSessionId(Context context, long timestampOffset) throws Exception {
        long currentTimestemp = System.currentTimeMillis() + timestampOffset;

        SecurityKeyCreater securityKeyCreatorHelper = new SecurityKeyCreater();
        SecretKeySpec sks = new SecretKeySpec(securityKeyCreatorHelper.getSecretKey(), "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(securityKeyCreatorHelper.getIvParameger());
        Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        mCipher.init(Cipher.ENCRYPT_MODE, sks, ivSpec);

        // The corrected clock value is appended in decimal after the bar; getBytes uses the
        // platform default charset.
        String authInfo = String.format("%s|", AuthManager.getGfsSessionId(context)) + currentTimestemp;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        CipherOutputStream cos = new CipherOutputStream(bos, mCipher);

        cos.write(authInfo.getBytes());
        cos.flush();
        // Closing makes CipherOutputStream write the final padded block; without it the output
        // would be incomplete.
        cos.close();

        byte[] byteData = bos.toByteArray();

        StringBuffer strBuffer = new StringBuffer();
        for (byte aByteData : byteData) {
            // A negative byte still prints as two digits, e.g. -1 becomes "ff".
            strBuffer.append(String.format("%02x", aByteData));
        }

        return strBuffer.toString();
    }

    private String getDecryptGfsSessionId(String encData){
        try {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            SecurityKeyCreater securityKeyCreatorHelper = new SecurityKeyCreater();
            SecretKeySpec sks = new SecretKeySpec(securityKeyCreatorHelper.getSecretKey(), "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(securityKeyCreatorHelper.getIvParameger());

            Cipher mCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            mCipher.init(Cipher.DECRYPT_MODE, sks, ivSpec);

            CipherInputStream cis = new CipherInputStream(new ByteArrayInputStream(hexToByteArray(encData)), mCipher);
            byte[] buffer = new byte[2048];
            int c = 0;
            while ((c = cis.read(buffer)) > 0) {
                bos.write(buffer, 0, c);
                bos.flush();
            }

            return bos.toString("UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads two hex characters per byte, e.g. "0aff" gives {10, -1}; returns null for null or
     * empty input.
     */
    private static byte[] hexToByteArray(String s){
        if(s==null || s.length()==0) return null;
        int size = s.length()/2;
        byte[] buf = new byte[size];
        for(int i = 0; i < size; i++){
            buf[i] = (byte)Integer.parseInt(s.substring(i*2, i*2+2), 16);
        }
        return buf;
    }

    public int getDownloadingTelradexSeq() {
        // Read once into a local because the background thread may clear the field between the
        // check and the use; 0 means no active item.
        MapDownloadManager.DownloadItem item = currDownloadingItem;
        return (item != null) ? item.telradexSeq : 0;
    }

    public void cancelDownload() {
        // The flag is set first so that the failure the cancel causes is reported as cancel, not
        // as error.
        isDownloadCanceled = true;

        // Each field is copied to a local before the null check because the background thread
        // clears them concurrently.
        Call<NormevelInfo> infoRequestCall = this.infoRequestCall;
        if(infoRequestCall != null) {
            infoRequestCall.cancel();
        }

        Call<ResponseBody> downloadCallRequest = this.downloadCallRequest;
        if(downloadCallRequest != null) {
            downloadCallRequest.cancel();
        }

        MapFileUnzipWriter mapUnzipWriter = this.mapUnzipWriter;
        if(mapUnzipWriter != null) {
            mapUnzipWriter.cancel();
        }
    }

    /**
     * One plus the hole count of every course, e.g. two courses of 9 holes give 19; used as the
     * unzip progress denominator.
     */
    private int getUnzipFileCount(NormevelInfo normevelInfo) {
        int totalCount = 1;
        for(NormevelInfo.CourseInfo courseInfo : normevelInfo.courseList) {
            totalCount += courseInfo.holeCnt;
        }
        return totalCount;
    }

    /**
     * Deletes children first because File.delete fails on a non-empty directory.
     */
    public static void deleteFilePath(String fileName)
    {
        File f= new File(fileName);
        for (File file : f.listFiles())
        {
            if(file.isDirectory())
                deleteFilePath(file.getAbsolutePath());
            else
                file.delete();
        }
        f.delete();
    }

    public static class NormevelDownloadLimitException extends NormevelInfoException {
        MapDownloadError error;
        /**
         * Parses the error body as JSON; only a code starting with "limit." yields an exception,
         * otherwise null and the caller falls back to the API exception.
         */
        public static NormevelDownloadLimitException getInstance(ResponseBody errorBody) {
            MapDownloadError error = RequestClient.getRetrofitGson().fromJson(new InputStreamReader(errorBody.byteStream()), MapDownloadError.class);
            if(error != null && error.code != null && error.code.startsWith("limit.")) {
                NormevelDownloadLimitException limitException = new NormevelDownloadLimitException();
                limitException.setError(error);
                return limitException;
            }
            return null;
        }

        /**
         * Private, so instances come only from getInstance with an error set.
         */
        private NormevelDownloadLimitException() {

        }

        public MapDownloadError getError() {
            return error;
        }

        public void setError(MapDownloadError error) {
            this.error = error;
        }
    }

    public static class NormevelDownloadApiException extends NormevelInfoException {
    }
    public static class NormevelDownloadDownloadException extends NormevelInfoException {
    }
    public static class NormevelDownloadUnzipException extends NormevelInfoException {
    }
    public static class NormevelInfoWriteException extends NormevelInfoException {
    }
    public static class NormevelInfoReadException extends NormevelInfoException {
    }

    public static class NormevelInfoException extends Exception {
    }
}
