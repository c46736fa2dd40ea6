/*
 * Runs Facebook login through the SDK's LoginManager and turns the outcome into a SocialUserInfo
 * passed to onResult, or a message passed to sendFailResult. prepared must run first: it
 * initializes the SDK and registers this object as the login callback on a new CallbackManager.
 * The caller must pass activity results to onReceiveResult so that onSuccess, onCancel or onError
 * fires. On success, a Graph request for /me with a fixed field list fills the user info and adds
 * a profile picture URL and the token. When getFriendListAfterSignIn is set, a second request adds
 * friends before the result is delivered.
 */
package com.calvoto.socialauth.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.calvoto.socialauth.R;
import com.calvoto.socialauth.object.SocialUserInfo;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuthManager extends SocialAuthManger implements FacebookCallback<LoginResult> {
	private static final String TAG = "FacebookAuthManager";
	/**
	 * Sent as the "fields" parameter; Gson fills the SocialUserInfo fields whose names match the
	 * returned JSON keys, such as email.
	 */
	private static final String FACEBOOK_REQUEST_USER_PARAMS = "id, email, name, birthday, gender,locale";
	/**
	 * Created in prepared and null before it, so onReceiveResult needs prepared to have run.
	 */
	private CallbackManager mCallbackManager;
	
	protected FacebookAuthManager(Builder builder) {
		super(builder);
	}
	
	@Override
	public void prepared() {
		FacebookSdk.setClientToken(mContext.getString(R.string.facebook_client_token));
		FacebookSdk.sdkInitialize(mContext.getApplicationContext());
		mCallbackManager = CallbackManager.Factory.create();
		LoginManager.getInstance().registerCallback(mCallbackManager, this);
	}

	@Override
	public void signIn() {
		// Logging out first drops any cached session, so each sign-in goes through the login flow
		// again.
		LoginManager.getInstance().logOut();
		// The Activity is used when both are set; when neither is set, nothing starts and no
		// result is sent.
		if (mActivity != null) {
			LoginManager.getInstance().logInWithReadPermissions(mActivity, Arrays.asList(mRequestPermissions));
		} else if (mFragment != null) {
			LoginManager.getInstance().logInWithReadPermissions(mFragment, Arrays.asList(mRequestPermissions));
		}
	}
	
	@Override
	public void signOut() {
		LoginManager.getInstance().logOut();
		// Reports success right away, since logOut only clears local login state.
		sendResult(true,"signOut Facebook");
	}

	@Override
	public void onReceiveResult(int requestCode, int resultCode, Intent data) {
		mCallbackManager.onActivityResult(requestCode, resultCode, data);
	}
	
	public void requestFacebookUserInfo(final AccessToken accessToken) {
		showProgressDialog();
		GraphRequest graphRequest = GraphRequest.newGraphPathRequest(accessToken, "/me/", new GraphRequest.Callback() {
			
			@Override
			public void onCompleted(GraphResponse response) {
				if (response.getError() != null) {
					sendFailResult(response.getError().getErrorMessage());
				} else {
					// Parses the Graph response with Gson.
					SocialUserInfo socialUserInfo = new Gson().fromJson(response.getJSONObject().toString(), SocialUserInfo.class);
					socialUserInfo.userProfileUrl = convertIdToProfileUrl(socialUserInfo.id);
					socialUserInfo.token = accessToken.getToken();
					
					// A missing or empty email is shown as a toast and marks the result false, but
					// the info is still passed on.
					if (socialUserInfo.email == null || socialUserInfo.email.length() < 1) {
						Toast.makeText(mContext, mContext.getString(R.string.not_exits_email), Toast.LENGTH_SHORT).show();
						socialUserInfo.setResult(false);
					}
					
					getuserMoreInformation(socialUserInfo);
				}
			}
		});
		
		Bundle parameters = new Bundle();
		parameters.putString("fields", FACEBOOK_REQUEST_USER_PARAMS);
		graphRequest.setParameters(parameters);
		graphRequest.executeAsync();
	}
	
	public void getuserMoreInformation(SocialUserInfo socialUserInfo) {
		if (getFriendListAfterSignIn) {
			getFriendsList(socialUserInfo);
		} else {
			onResult(socialUserInfo);
		}
	}

	public void getFriendsList(final SocialUserInfo socialUserInfo) {
		// Asks /me for the nested friends edge only; of the requested name, cover and id, just
		// name and id are read.
		GraphRequest graphRequest = GraphRequest.newGraphPathRequest(socialUserInfo.accessToken, "/me/", new GraphRequest.Callback() {

			@Override
			public void onCompleted(GraphResponse response) {
				// A missing body or friends key is logged, and the user info is still delivered
				// with whatever friends were added before the failure.
				try {
					JSONObject body = response.getJSONObject();
					if (body == null) {
						throw new JSONException("No response body");
					}
					JSONObject json = body.getJSONObject("friends");
					JSONArray datArray = json.getJSONArray("data");
					for (int i = 0; i < datArray.length(); i++) {
						JSONObject jsondata = datArray.getJSONObject(i);
						socialUserInfo.addFriend(jsondata.getString("name"), convertIdToProfileUrl(jsondata.getString("id")));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				onResult(socialUserInfo);
			}
		});

		Bundle parameters = new Bundle();
		parameters.putString("fields", "friends{name,cover,id}");
		graphRequest.setParameters(parameters);
		graphRequest.executeAsync();
	}

	@Override
	public void onSuccess(LoginResult loginResult) {
		Log.w("AuthDebug","FacebookAuthManager onSuccess =============================");
		Toast.makeText(mContext, "token received", Toast.LENGTH_SHORT).show();
		// Fetches the profile with the SDK's current token rather than the one in loginResult.
		requestFacebookUserInfo(AccessToken.getCurrentAccessToken());
	}

	@Override
	public void onCancel() {
		// A cancel while a token already exists still loads the profile; with no token, an empty
		// info marked false is delivered.
		if (AccessToken.getCurrentAccessToken() != null) {
			requestFacebookUserInfo(AccessToken.getCurrentAccessToken());
		} else {
			SocialUserInfo socialUserInfo = new SocialUserInfo();
			socialUserInfo.setResult(false);
			onResult(socialUserInfo);
		}
	}

	@Override
	public void onError(FacebookException error) {
		error.printStackTrace();
		// Clears the current token before reporting the failure.
		AccessToken.setCurrentAccessToken(null);
		
		String errorMessage = null;
		
		if (error != null) {
			if (error.getMessage() != null) {
				errorMessage = error.getMessage();
			
				// Keeps the text after the last colon and turns underscores into spaces, so "code:
				// SOME_ERROR" becomes " SOME ERROR", leading space included.
				if (errorMessage.contains(":")) {
					errorMessage = errorMessage.substring(errorMessage.lastIndexOf(":") + 1);
					errorMessage = errorMessage.replace("_", " ");
				}

				Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
			}
		}
		
		// errorMessage stays null when the exception has no message.
		sendFailResult(errorMessage);
	}
	
	/**
	 * Builds the public picture URL from a Graph user id; a null id gives "null" in the path.
	 */
	public static String convertIdToProfileUrl(String id) {
		return "https://graph.facebook.com/" + id + "/picture";
	}

}
