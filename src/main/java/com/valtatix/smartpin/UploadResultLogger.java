package com.valtatix.smartpin;

import com.valtatix.smartpin.server.SmartPinServer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * UploadResultLogger processes SmartPin upload results and logs the outcome
 * through TimberWrapper
 */
final public class UploadResultLogger implements FlowCollector<SmartPinServer.Result> {

    public final SmartPin pin;  // The SmartPin associated with this upload result

    public UploadResultLogger(SmartPin pin) {
        this.pin = pin;
    }

    /**
     * Logs the upload result and its details based on the result type:
     * - Success: Log successful upload with pin address
     * - Response error: Log error with specific error message
     * - Unknown failure: Log generic failure
     */
    public final Unit logUploadResult(SmartPinServer.Result result) {

        // A null result, or any result other than Success and ResponseError, falls to the last
        // branch.
        if (result instanceof SmartPinServer.Result.Success) {
           // Log successful upload
           TimberWrapper.INSTANCE.w("Uploaded|" + pin.getPinAddress());
           TimberWrapper.INSTANCE.d("Uploaded!!");
        } else if (result instanceof SmartPinServer.Result.ResponseError) {
            // Log upload failure with server response error message
            String errorMsg = ((SmartPinServer.Result.ResponseError) result).getErrorMsg();
            // The warning reads UploadFailed|<pin address>|<error message>, while the debug line
            // carries no detail.
            TimberWrapper.INSTANCE.w("UploadFailed|" + pin.getPinAddress() + "|" + errorMsg);
            TimberWrapper.INSTANCE.d("Upload failed!!");
        } else {
            // Log generic upload failure
            TimberWrapper.INSTANCE.w("UploadFailed|" + pin.getPinAddress());
            TimberWrapper.INSTANCE.d("Upload failed!!");
        }

        return Unit.INSTANCE;
    }

    /**
     * Logging is synchronous, so this never suspends and the continuation is unused.
     */
    @Override
    public final Object emit(SmartPinServer.Result value, Continuation<? super Unit> continuation) {
        return logUploadResult(value);
    }
}
