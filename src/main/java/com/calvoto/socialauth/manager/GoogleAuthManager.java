/*
 * Runs Google Sign-In through a GoogleApiClient that prepared builds with email, an ID token and
 * scopes taken from mRequestPermissions. signIn checks Play services, then a background SignInTask
 * connects the client and revokes earlier access before starting the sign-in intent from the
 * stored Activity or Fragment. The caller must pass that activity result to onReceiveResult, which
 * builds a SocialUserInfo from the account. When getFriendListAfterSignIn is set, visible Google+
 * people are added as friends before onResult. signOut uses a separate client that connects,
 * revokes access and reports the status; failures along every path go to sendFailResult.
 */
package com.calvoto.socialauth.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.object.SocialUserInfo;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.PersonBuffer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GoogleAuthManager extends SocialAuthManger implements GoogleApiClient.OnConnectionFailedListener{
	private static final String TAG = "GoogleAuthManager";
	/**
	 * Request code used to start the sign-in intent; onReceiveResult does not check it, so the
	 * caller must route only this code there.
	 */
	protected static final int REQUEST_CODE_SIGN_IN = 9001;
	private GoogleApiClient mGoogleApiClient;


	/**
	 * Turns a failed background connect or revoke into a failure result with an empty message.
	 */
	OnSignInTaskFailListener mOnSignInTaskFailListener = new OnSignInTaskFailListener() {
		@Override
		public void onSignInTaskFailed() {
			sendFailResult("");
		}
	};

	interface OnSignInTaskFailListener {
		void onSignInTaskFailed();
	}


	protected GoogleAuthManager(Builder builder) {
		super(builder);
	}
	
	@Override
	public void prepared() {
		// Configure sign-in to request the user's ID, email address, and basic profile.
		// ID and basic profile are included in DEFAULT_SIGN_IN.
		GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail();
		// Requesting an ID token for the server client id is what lets onReceiveResult copy
		// acct.getIdToken into token.
		builder.requestIdToken(mContext.getString(R.string.server_client_id));

		Scope[] scopes = getScopes();
		
		// No permissions adds no extra scopes; one adds that scope; more pass the first scope plus
		// the whole array as varargs, so ["a","b"] becomes requestScopes(a, [a, b]).
		if (scopes.length > 0) {
			if (scopes.length > 1) {
				builder.requestScopes(scopes[0], getScopes());
			} else {
				builder.requestScopes(scopes[0]);
			}
		}

		GoogleSignInOptions gso = builder.build();

		// Build a GoogleApiClient with access to the Google Sign-In API and the
		// options specified by gso.
		GoogleApiClient.Builder apiClientBuilder = new GoogleApiClient.Builder(mContext);
		apiClientBuilder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
		// Connection failures of this client reach onConnectionFailed below.
		apiClientBuilder.addOnConnectionFailedListener(this);
		mGoogleApiClient = apiClientBuilder.build();
	}

	@Override
	public void disconnect() {
		// Disconnects only a client that exists and is connected.
		if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
			mGoogleApiClient.disconnect();
		}
	}

	public Scope[] getScopes() {
		ArrayList<Scope> scopes = new ArrayList<Scope>();
		
		for (int i = 0; i < mRequestPermissions.length; i++) {
			scopes.add(new Scope(mRequestPermissions[i]));
		}
		
		// One Scope per permission string, in the same order.
		return scopes.toArray(new Scope[mRequestPermissions.length]);
	}
	
	public ArrayList<Scope> getScop() {
		return new ArrayList<Scope>();
	}
	
	@Override
	public void signIn() {
		int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mContext);

		// Any result other than SUCCESS shows a toast and fails without starting the task.
		if (available == ConnectionResult.SUCCESS) {
			SignInTask signInTask = null;
			if (mActivity != null) {
				signInTask = new SignInTask(mActivity);
			} else if (mFragment != null) {
				signInTask = new SignInTask(mFragment);
			}
			if (signInTask != null) {
				signInTask.setOnSignInTaskFailListener(mOnSignInTaskFailListener);
				// Runs on the thread pool because doInBackground blocks while it connects and
				// revokes.
				signInTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mGoogleApiClient);
			}
		} else {
			String errorMessage = mContext.getString(R.string.no_available_google_service);
			Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show(); 
			sendFailResult(errorMessage);
		}
	}

	@SuppressLint({ "StaticFieldLeak", "NewApi" })
	static class SignInTask extends AsyncTask<GoogleApiClient, Void, Boolean> {
		private WeakReference<Activity> mWeakReferenceActivity;
		private WeakReference<Fragment> mWeakReferenceFragment;
		private GoogleApiClient mClient;
		private OnSignInTaskFailListener mOnSignInTaskFailListener;

		// Only one of the two references is set, depending on the constructor used.
		public SignInTask(Activity activity) {
			mWeakReferenceActivity = new WeakReference<Activity>(activity);
		}

		public SignInTask(Fragment fragment) {
			mWeakReferenceFragment = new WeakReference<Fragment>(fragment);
		}

		public void setOnSignInTaskFailListener(OnSignInTaskFailListener listener) {
			mOnSignInTaskFailListener = listener;
		}

		@Override
		protected Boolean doInBackground(GoogleApiClient... params) {
			boolean result;
			mClient = params[0];
			try {
				// blockingConnect waits for the connection on this worker thread; revoking access
				// granted earlier makes the following sign-in start from scratch.
				mClient.blockingConnect();
				Auth.GoogleSignInApi.revokeAccess(mClient).await();
				result = true;
			} catch (Exception e) {
				result = false;
			}
			return result;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);

			// When both references have been cleared, no intent starts and no result is sent.
			if (result) {
				Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mClient);
				if (mWeakReferenceActivity != null && mWeakReferenceActivity.get() != null) {
					mWeakReferenceActivity.get().startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
				} else if (mWeakReferenceFragment != null && mWeakReferenceFragment.get() != null) {
					mWeakReferenceFragment.get().startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN);
				}
			} else {
				if (mOnSignInTaskFailListener != null) {
					mOnSignInTaskFailListener.onSignInTaskFailed();
				}
			}
		}
	}

	@Override
	public void signOut() {
		// A separate client with a plain DEFAULT_SIGN_IN plus ID token, used only to revoke
		// access.
		GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
		builder.requestIdToken(mContext.getString(R.string.server_client_id));
		GoogleSignInOptions googleSignInOptions = builder.build();
		final GoogleApiClient revokeGoogleApiClient = new GoogleApiClient.Builder(mContext).addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions).addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
			@Override
			public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
				sendFailResult("revoke Google");
			}
		}).build();

		revokeGoogleApiClient.registerConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

			@Override
			public void onConnectionSuspended(int i) {

			}

			@Override
			public void onConnected(@Nullable Bundle bundle) {
				Auth.GoogleSignInApi.revokeAccess(revokeGoogleApiClient).setResultCallback(new ResultCallback<Status>() {
					@Override
					public void onResult(@NonNull Status status) {
						// Disconnects before reporting, so the revoke client does not stay open.
						revokeGoogleApiClient.disconnect();
						if (status != null) {
							sendResult(status.isSuccess(),"revoke Google");
						} else {
							sendFailResult("revoke Google");
						}
					}
				});
			}
		});

		revokeGoogleApiClient.connect(2);
	}

	@Override
	public void onReceiveResult(int requestCode, int resultCode, Intent data) {
		// Reads the result from the Intent without checking requestCode or resultCode.
		GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
		if (result != null) {
			if (result.isSuccess()) {
				// Google Sign In was successful, authenticated with Google.
				GoogleSignInAccount acct = result.getSignInAccount();
				SocialUserInfo socialUserInfo = new SocialUserInfo();
				socialUserInfo.name = acct.getDisplayName();
				socialUserInfo.token = acct.getIdToken();
				if (acct.getPhotoUrl() != null) {
					socialUserInfo.userProfileUrl = acct.getPhotoUrl().toString();
				}

				socialUserInfo.email = acct.getEmail();
				getUserMoreInformation(socialUserInfo);
			} else {
				// Google Sign In failed, update UI appropriately
				String errorMessage = GoogleSignInStatusCodes.getStatusCodeString(result.getStatus().getStatusCode()).replace("_", " "); 
				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show(); 
				sendFailResult(errorMessage);
			}
		} else {
			sendFailResult("Signed out, show unauthenticated UI.");
		}
	}

	public void getUserMoreInformation(SocialUserInfo socialUserInfo) {
		if (getFriendListAfterSignIn) {
			requestPeopleList(socialUserInfo);
		} else {
			onResult(socialUserInfo);
		}
	}

	
	public void requestPeopleList(final SocialUserInfo socialUserInfo) {
		// Loads the people visible to the signed-in user and adds them as friends.
		PendingResult<People.LoadPeopleResult> pendingResult = Plus.PeopleApi.loadVisible(mGoogleApiClient, null);
		pendingResult.setResultCallback(new ResultCallback<People.LoadPeopleResult>() {
			@Override
			public void onResult(People.LoadPeopleResult peopleData) {

				// On a status other than SUCCESS, no friends are added, but the user info is still
				// delivered.
				if (peopleData.getStatus().getStatusCode() == CommonStatusCodes.SUCCESS) {
					PersonBuffer personBuffer = peopleData.getPersonBuffer();
					try {
						int count = personBuffer.getCount();
						for (int i = 0; i < count; i++) {
							socialUserInfo.addFriend(personBuffer.get(i).getDisplayName(), personBuffer.get(i).getImage().getUrl());
						}
					} finally {
						// Released in finally, so the buffer is freed even if reading a person
						// throws.
						personBuffer.release();
					}

				}

				sendResult(socialUserInfo);
			}
		});
	}

	public void sendResult(SocialUserInfo socialUserInfo) {
		onResult(socialUserInfo);
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		// The toast shows only when there is a message; the fail result is sent in every case.
		if (connectionResult != null) {
			if (connectionResult.getErrorMessage() != null) {
				Toast.makeText(mContext, connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
		}
		
		sendFailResult(connectionResult.getErrorMessage());
	}

}
