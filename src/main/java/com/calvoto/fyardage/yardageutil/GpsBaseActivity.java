/*
 * Prepares location access for a subclass activity through the Google Play services fused location
 * API, then lets callers start or stop continuous updates or get a single location. Creation
 * builds and connects the API client. Once it is connected, the flow checks location permission
 * and asks for it if missing, then checks the device location settings and may open a settings
 * resolution dialog. The outcome is reported through callbackGpsPrepare to the
 * OnGpsPrepareListener. The flags mPermissionsGranted, mLocationUsableGranted and
 * mGpsPrepareFinished hold the shared state, and isUsableGps needs all three; a broadcast receiver
 * registered between onStart and onStop drops active updates and re-runs the settings check when
 * location providers change.
 */
package com.calvoto.fyardage.yardageutil;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.calvoto.fyardage.view.common.BaseActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public abstract class GpsBaseActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks
        , GoogleApiClient.OnConnectionFailedListener {

    /**
     * Receives the preparation outcome: onGpsPrepare when both permission and location settings
     * were granted, onGpsPrepareError otherwise, including when the client connection fails.
     */
    public interface OnGpsPrepareListener {
        void onGpsPrepare();
        void onGpsPrepareError();
    }

    /**
     * Told true when the result of an update request arrives, whatever its status, and false when
     * updates are removed or cannot start because GPS is not usable.
     */
    public interface OnGpsListeningChangeListener{
        void onGpsListenStateChanged(boolean listenState);
    }

    /**
     * Request codes that tell the settings dialog's result in onActivityResult apart from the
     * permission prompt's result in onRequestPermissionsResult.
     */
    protected static final int REQUEST_CHECK_SETTINGS = 1;
    protected static final int REQUEST_PERMISSION = 2;

    protected GoogleApiClient mGoogleApiClient;
    protected LocationRequest mLocationRequest;
    protected LocationSettingsRequest mLocationSettingsRequest;

    /**
     * mLocationUsableGranted is set by a successful settings check or an accepted dialog and
     * cleared by removeRequestLocationUpdatesListener; mGpsPrepareFinished becomes true at the
     * first reported result and stays true.
     */
    protected boolean mPermissionsGranted = false;
    protected boolean mLocationUsableGranted = false;
    protected boolean mGpsPrepareFinished = false;

    protected OnGpsPrepareListener mPrepareListener = null;
    protected OnGpsListeningChangeListener mListeningChangeListener = null;
    /**
     * Listener registered for continuous updates; non-null means listening, which is all
     * isGpsListening checks.
     */
    protected LocationListener mLocaionUpdateListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Flags are reset on every creation, so a recreated activity runs the whole permission and
        // settings chain again.
        mPermissionsGranted = false;
        mLocationUsableGranted = false;
        mGpsPrepareFinished = false;

        // Both requests are built before connect because onConnected can lead to checkGpsProvider,
        // which reads mLocationSettingsRequest; building it also calls the subclass's
        // createLocationRequest for the first time.
        buildGoogleApiClient();
        buildLocationSettingsRequest();

        mGoogleApiClient.connect();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Paired with the unregister in onStop, so provider changes are handled only while the
        // activity is started.
        registerReceiver( gpsProviderChangeReceiver, new IntentFilter("android.location.PROVIDERS_CHANGED") );
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // An exception while unregistering is printed and ignored so that super.onStop still runs.
        try {
            if( gpsProviderChangeReceiver != null ) {
                unregisterReceiver(gpsProviderChangeReceiver);
            }
        }
        catch( Exception e ) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Updates are removed while the client is still connected, because removal goes through
        // the client.
        removeRequestLocationUpdatesListener();
        mGoogleApiClient.disconnect();
        super.onDestroy();
    }

    public void setOnGpsPrepareListener( OnGpsPrepareListener listener ) {
        // Uses the same lock as callbackGpsPrepare when it sets the finished flag, so a listener
        // set after preparation has already finished is called back at once instead of missing the
        // result.
        synchronized( OnGpsPrepareListener.class ) {
            mPrepareListener = listener;

            if( mGpsPrepareFinished ) {
                callbackGpsPrepare();
            }
        }
    }

    /**
     * Delivers one location to listener: the fused provider's cached last location if there is
     * one, otherwise the first fresh update. Without fine or coarse permission it returns and
     * listener is never called.
     */
    public void getLastLocation( final LocationListener listener ) {
        if( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation( mGoogleApiClient );
        if( lastLocation != null ) {
            listener.onLocationChanged( lastLocation );
        }
        else {
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient,
                    getLocationRequest(),
                    new LocationListener() {
                        @Override
                        public void onLocationChanged(Location location) {
                            listener.onLocationChanged(location);
                            // The anonymous listener unregisters itself on its first callback,
                            // making the request one-shot.
                            LocationServices.FusedLocationApi.removeLocationUpdates( mGoogleApiClient, this );
                        }
                    });
        }
    }

    /**
     * Starts continuous updates to listener when isUsableGps holds; otherwise it re-runs the
     * settings check and reports that updates are off.
     */
    public void addRequestLocationUpdatesListener(LocationListener listener ) {
        if( isUsableGps() ) {
            // Removing the previous listener also clears mLocationUsableGranted, so the next line
            // sets it back to keep isUsableGps true.
            removeRequestLocationUpdatesListener();
            mLocationUsableGranted = true;

            mLocaionUpdateListener = listener;
            // A null listener leaves updates stopped after the removal above, and no state
            // callback fires.
            if( mLocaionUpdateListener != null ) {
                if( ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                    // Without permission nothing is requested, and no listening-state callback
                    // fires.
                    return;
                }

                LocationServices.FusedLocationApi.requestLocationUpdates(
                        mGoogleApiClient,
                        getLocationRequest(),
                        mLocaionUpdateListener)
                        .setResultCallback(new ResultCallback<Status>() {
                            @Override
                            public void onResult(Status status) {
                                if( mListeningChangeListener != null ) {
                                    mListeningChangeListener.onGpsListenStateChanged(true);
                                }
                            }
                        });
            }
        }
        else {
            // The settings check may open the resolution dialog or report preparation again.
            checkGpsProvider();
            if( mListeningChangeListener != null ) {
                mListeningChangeListener.onGpsListenStateChanged( false );
            }
        }
    }

    /**
     * Stops updates if a listener is registered and reports false once removal completes; the
     * field is cleared at once, so isGpsListening turns false before that callback. It always
     * clears mLocationUsableGranted, so isUsableGps stays false until a later settings check
     * succeeds or the dialog is accepted.
     */
    public void removeRequestLocationUpdatesListener() {
        if (mLocaionUpdateListener != null) {
            LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, mLocaionUpdateListener)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if( mListeningChangeListener != null ) {
                                mListeningChangeListener.onGpsListenStateChanged(false);
                            }
                        }
                    });
            mLocaionUpdateListener = null;
        }

        mLocationUsableGranted = false;
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    /**
     * Marks preparation finished and reports to the prepare listener: success only when both
     * permission and location settings were granted, error otherwise. It can run many times, for
     * example after each provider change, so the listener may receive repeated results.
     */
    private void callbackGpsPrepare() {
        if (!mGpsPrepareFinished) {
            synchronized (OnGpsPrepareListener.class) {
                mGpsPrepareFinished = true;
            }
        }

        if (mPrepareListener != null) {
            if (mLocationUsableGranted && mPermissionsGranted) {
                mPrepareListener.onGpsPrepare();
            } else {
                mPrepareListener.onGpsPrepareError();
            }
        }
    }

    /**
     * Example: permission granted and settings satisfied but no result reported yet gives false,
     * because mGpsPrepareFinished is still false.
     */
    public boolean isUsableGps() {
        return mGpsPrepareFinished && mPermissionsGranted && mLocationUsableGranted;
    }

    public void setOnGpsListeningChanageListener( OnGpsListeningChangeListener listener ) {
        mListeningChangeListener = listener;
    }

    /**
     * Reflects only the stored listener, not whether the fused provider confirmed the request.
     */
    public boolean isGpsListening() {
        return mLocaionUpdateListener != null;
    }

    /**
     * Opens the system settings page for this app, chosen by a package: URI built from
     * getPackageName.
     */
    public void showApplicationDetailSettingView() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    public void showGlobalGpsSettingView() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(intent);
    }

    /**
     * Either fine or coarse location permission counts as granted.
     */
    private boolean checkPermissionGranted() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    // Stops listening and re-checks the location settings whenever the location providers change
    BroadcastReceiver gpsProviderChangeReceiver = new BroadcastReceiver() {
        // Removing first means any provider change ends listening; the caller has to add its
        // listener again to resume updates.
        @Override
        public void onReceive(Context context, Intent intent) {
            removeRequestLocationUpdatesListener();
            checkGpsProvider();
        }
    };

    /**
     * Asks the settings API whether the device settings satisfy mLocationSettingsRequest. The
     * answer arrives asynchronously in the callback below, and a required resolution continues in
     * onActivityResult with REQUEST_CHECK_SETTINGS.
     */
    private void checkGpsProvider() {
        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(
                        mGoogleApiClient,
                        mLocationSettingsRequest );

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult locationSettingsResult) {
                final Status status = locationSettingsResult.getStatus();

                // A failed check that needs no resolution leaves mLocationUsableGranted unchanged
                // rather than clearing it, then reports.
                if (status.getStatusCode() != LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                    if (status.isSuccess()) {
                        mLocationUsableGranted = true;
                    }

                    callbackGpsPrepare();
                }
                else {
                    try {
                        status.startResolutionForResult(GpsBaseActivity.this, REQUEST_CHECK_SETTINGS);
                    } catch (IntentSender.SendIntentException e) {
                        // If the dialog cannot be started, the current state is reported so the
                        // prepare listener still gets a result.
                        callbackGpsPrepare();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode
            , String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission is read again from the system rather than from grantResults, so a grant of
        // coarse location alone still counts. If granted, the flow goes on to the settings check;
        // if denied, an error is reported at once.
        if( REQUEST_PERMISSION == requestCode ) {
            mPermissionsGranted = checkPermissionGranted();

            if( mPermissionsGranted ) {
                checkGpsProvider();
            }
            else {
                callbackGpsPrepare();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An accepted resolution makes location usable; otherwise the outcome depends on
        // mLocationUsableGranted as already set.
        if( REQUEST_CHECK_SETTINGS == requestCode ) {
            if( resultCode == Activity.RESULT_OK ) {
                mLocationUsableGranted = true;
            }
            callbackGpsPrepare();
        }
        else {
            // Other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Subclass supplies the single LocationRequest used both for updates and for the settings
     * check; getLocationRequest caches the first non-null result.
     */
    protected abstract LocationRequest createLocationRequest();

    /**
     * This activity receives the connection callbacks, and only the location services API is
     * added.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    /**
     * Lazily creates and caches the request so that updates and the settings check share one
     * instance.
     */
    private LocationRequest getLocationRequest() {
        if(mLocationRequest == null) {
            mLocationRequest = createLocationRequest();
        }

        return mLocationRequest;
    }

    protected void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(getLocationRequest());

        mLocationSettingsRequest = builder.build();
    }

    /**
     * Starts the preparation chain: missing permission opens the system prompt, which is answered
     * in onRequestPermissionsResult; otherwise the settings check runs directly. A reconnect runs
     * the chain again.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        mPermissionsGranted = checkPermissionGranted();
        if( !mPermissionsGranted ) {
            ActivityCompat.requestPermissions( this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
            }, REQUEST_PERMISSION);
        }
        else {
            checkGpsProvider();
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once; the new connection comes back through onConnected.
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Reports with the flags as they stand, which gives onGpsPrepareError unless both were
        // already granted, as on a first connection.
        callbackGpsPrepare();
    }

    public boolean getPermissionsGranted() { return mPermissionsGranted; }
    public boolean getLocationUsableGranted() { return mLocationUsableGranted; }
}
