/*
 * Runs the account flows of a login library: email sign-up, email and social sign-in, and the
 * follow-up steps for dormant accounts, old passwords, age-14 consent and marketing consent. Each
 * step is an asynchronous Retrofit request whose outcome goes to one GfsSessionCallback, set
 * through setOnGfsSessionCallback; that callback also gets the progress, finish and navigation
 * events, so it must be set before a flow starts. A session id from a successful sign-in passes
 * through CryptManger.encrypt into the "User" SharedPreferences and is read back as the first
 * argument of later requests. The last Authentication passed to handleResponse is kept so that
 * later password, age and dormant results can update its flags in place.
 */
package com.calvoto.socialauth.session;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.calvoto.socialauth.R;
import com.calvoto.socialauth.api.RequestClient;
import com.calvoto.socialauth.api.request.AccountRequest;
import com.calvoto.socialauth.api.request.AgreeAge14Request;
import com.calvoto.socialauth.api.request.MarketingPermitRequest;
import com.calvoto.socialauth.api.request.ResetDormantRequest;
import com.calvoto.socialauth.api.request.UpdatePasswordRequest;
import com.calvoto.socialauth.api.response.Authentication;
import com.calvoto.socialauth.api.response.CommonResponse;
import com.calvoto.socialauth.api.response.LocationAgreement;
import com.calvoto.socialauth.crypt.CryptManger;
import com.calvoto.socialauth.dialog.CommonDialog;
import com.calvoto.socialauth.manager.LocationAgreementManger;
import com.calvoto.socialauth.manager.SocialAuthManger;
import com.calvoto.socialauth.object.SocialUserInfo;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single shared object that holds the last context, callback and authentication, so every caller
 * of getInstance sees and changes the same state.
 */
public class GfsSessionManager {
    private static final String TAG = "GfsSessionManager";
    /**
     * Replaced on every getInstance call, so dialogs, toasts and preference reads use the context
     * of the most recent caller.
     */
    private Context mContext;
    private static GfsSessionManager instance;
    /**
     * Every use is null-checked, so with no callback set, results and progress events are simply
     * dropped.
     */
    private GfsSessionCallback mGfsSessionCallback;
    /**
     * The value last passed to handleResponse. It can be null, for example after the location
     * agreement is declined, and then the later update methods leave it alone.
     */
    private Authentication mAuthentication;
    /**
     * The checkbox listener in the age-14 dialog sets this. It is reset each time the dialog is
     * built.
     */
    private boolean checked = false;
    /**
     * Preference key under which the encrypted session id is stored in the "User" preferences
     * file.
     */
    private static final String PREF_KEY_SESSIONID = "pref_key_sessionId";
    /**
     * Kept in a field because the OK listener is created before the dialog object exists and needs
     * it later to dismiss the dialog.
     */
    private CommonDialog dialog;

    /**
     * 싱글톤 객체로 생성해서 사용한다.
     * @param context Context
     */
    public static GfsSessionManager getInstance(Context context) {
        // Built on the first call only; later calls reuse the same object and its callback and
        // cached authentication.
        if (instance == null) {
            instance = new GfsSessionManager(context);
        }
        // Runs on every call, the first included, so the newest context always replaces the one
        // kept earlier.
        instance.mContext = context;
        return instance;
    }

    private GfsSessionManager(Context context) {
        mContext = context;
    }

    /**
     * 휴먼유저에 신청버튼을 누르면 띄워주는 다이로그
     */
    public void showDormantDialog(final String usrId) {
        // The custom alert style is applied by wrapping the current context, and the dialogs below
        // repeat this.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        builder.setMessage(mContext.getString(R.string.login_dormant_dialog_msg))
               .setPositiveButton(mContext.getString(R.string.popup_dormant), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       showProgressDialog();
                       // The progress indicator is dismissed in resetDormant's response and
                       // failure handlers, which then show the success or fail dialog.
                       resetDormant(getGfsSessionId(mContext), usrId);

                   }
               })
               .setNegativeButton(mContext.getString(R.string.popup_cancel), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // Cancel sends no request; it only ends the flow through the callback's
                       // onFinish.
                       finish();
                   }
               });

        // Not cancelable, so back presses and outside taps do nothing and the user must pick one
        // of the two buttons.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 휴먼유저 신청 성공시 사용되는 다이로그
     */
    private void showDormantSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        builder.setMessage(mContext.getString(R.string.login_dormant_success_dialog_msg))
               .setPositiveButton(mContext.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // The result reaches the callback only when this confirm is tapped; on
                       // success, updateResetDormant clears dormantYn on the cached
                       // authentication.
                       updateResetDormant(true);
                   }
               });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 휴먼유저 신청 실패시 사용되는 다이로그
     */
    private void showDormantFailDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        builder.setMessage(mContext.getString(R.string.login_dormant_update_fail_msg))
               .setPositiveButton(mContext.getString(R.string.popup_confirm), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // Reports failure after the user has seen the message, so the callback
                       // hears about a failed request only when this button is tapped.
                       updateResetDormant(false);
                   }
               });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 회원탈퇴 Dialog
     */
    private void showWithdrawDialog() {
    }

    /**
     * 90일이 지난 비밀번호의 경우 노출하는 정책
     */
    public void showPasswordOver3MonthDialog(final String usrId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom));

        builder.setMessage(mContext.getString(R.string.login_password_over_3month_dialog_msg))
               .setPositiveButton(mContext.getString(R.string.popup_password_ok), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // Sends no request; the callback owner is expected to open the password
                       // change screen.
                       moveUpdatePassword();
                   }
               })
               .setNegativeButton(mContext.getString(R.string.popup_password_cancel), new DialogInterface.OnClickListener() {
                   @Override
                   public void onClick(DialogInterface dialogInterface, int i) {
                       // The progress indicator shown here is dismissed in updatePassword's
                       // response or failure handler.
                       showProgressDialog();
                       // Sends the same update request as a real change, but with an empty
                       // password string; the toast and onUpdatePassword follow from the server's
                       // result.
                       updatePassword(getGfsSessionId(mContext), usrId, "");
                   }
               });

        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 나이의 대한 약관동의
     */
    public void showAgreeAge14Dialog(final String usrId) {
        checked = false;
        // Three listeners are passed in: the first shows a toast and ends the flow, the second
        // goes on only once the checkbox is ticked, and the last tracks the checkbox state.
        dialog = new CommonDialog(mContext, "", mContext.getString(R.string.check_agree_age14_dialog_title), mContext.getString(R.string.popup_cancel),
                mContext.getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showToast(mContext.getString(R.string.check_agree_age14_dialog_toast02));
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the box is not ticked, the dialog stays open and only a reminder
                        // toast is shown.
                        if (checked) {
                            // Dismissed before the request starts, so the progress indicator is
                            // not hidden behind the dialog.
                            dialog.dismiss();
                            showProgressDialog();
                            // 서버에 전송
                            agreeAge14(getGfsSessionId(mContext), usrId);
                        } else {
                            showToast(mContext.getString(R.string.check_agree_age14_dialog_toast01));
                        }
                    }
                },  mContext.getString(R.string.check_agree_age14_dialog_msg), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Treats the clicked view as a CheckBox and copies its current state into the
                // shared flag the OK listener reads.
                boolean check = ((CheckBox)view).isChecked();
                if (check) {
                    checked = true;
                } else {
                    checked = false;
                }
            }
        });
        dialog.show();
    }

    /**
     * 휴먼유저 복원
     */
    private void resetDormant(String usrId) {
        // Unlike the public two-argument overload, this one shows the progress indicator itself
        // and reads the stored session id before calling it.
        showProgressDialog();
        resetDormant(getGfsSessionId(mContext), usrId);
    }

    /**
     * 나이의 대한 약관동의
     */
    private void agreeAge14(String usrId) {
        // Builds the same consent request as the public overload, but takes the session id from
        // preferences and shows its own progress indicator.
        AgreeAge14Request request = new AgreeAge14Request();
        request.agreeAge14 = "Y";
        request.usrId = usrId;

        showProgressDialog();
        RequestClient.getClient(mContext).agreeAge14(getGfsSessionId(mContext), request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                // Dismissed before the result is handled, in both handlers, so the indicator
                // closes whatever the outcome.
                dismissProgressDialog();

                boolean result = false;
                if (response != null) {
                    Log.w("DevLog", "response.body() : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        // Reads the result only for a successful HTTP status; any other status
                        // leaves result false.
                        result = response.body().result;
                    }
                }
                // On success this marks the cached authentication's agreeAge14 as "Y" before the
                // callback is told.
                updateAgreeAge14(result);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissProgressDialog();

                updateAgreeAge14(false);
            }
        });
    }


    /**
     * 유져가 비밀번호 변경을 희망하면 호출된다.
     */
    public void moveUpdatePassword() {
        try {
            // Only forwards to the callback. Any exception the callback throws is logged and
            // swallowed so it does not escape the dialog click.
            if (mGfsSessionCallback != null) {
                mGfsSessionCallback.onMoveUpdatePassword();
            }
        } catch (Exception ignore) {
            Log.e(TAG, "moveUpdatePassword", ignore);
        }
    }
    /**
     * 비밀번호 변경을 한다.
     */
    public void updatePassword(String usrId) {
        Log.w("", "updatePassword : " + usrId);
        // The session id is read at call time and is null when none is stored or decryption fails.
        // This path shows no progress indicator, but the handlers still call dismiss.
        updatePassword(getGfsSessionId(mContext), usrId, "");
    }

    /**
     * 회원가입, 로그인을 통해서 수신된 Authentication의 sessionId를 저장한다.
     *
     * @param authentication Authentication
     */
    protected void sendSignUpOrLoginEvent(Authentication authentication, boolean signUp) {
        // The signUp flag is only logged; sign-up and login are stored the same way.
        Log.w(TAG, "sendSignUpOrLoginEvent: " + authentication + ", " + signUp);
        // A null authentication leaves the stored session id as it was.
        if (authentication != null) {
            updateGfsSessionId(mContext, authentication.gfsSessionId);
        }
    }

    /**
     * EMAIL 회원가입을 처리한다.
     *
     * @param email String
     * @param password String
     */
    public void signUpEmail(final String email, final String password) {
        Log.w("DevLog", "회원가입 요청을 시작한다. ========================== 11");
        // Sign-up always sends both the agreement flag and the age-14 flag as "Y", so the user
        // must have accepted them before this call.
        AccountRequest request = new AccountRequest();
        request.userId = email;
        request.password = password;
        request.agreeYn = "Y";
        request.agreeAge14 = "Y";
        RequestClient.getClient(mContext).account(request).enqueue(new Callback<Authentication>() {
            @Override
            public void onResponse(Call<Authentication> call, Response<Authentication> response) {
                Log.w("DevLog", "회원가입 요청을 결과를 받았다. ========================== 22");
                Authentication authentication;
                if (response.isSuccessful()) {
                    authentication = response.body();
                    if (authentication.isSuccess()) {
                        // 이메일의 @ 앞부분을 닉네임으로 사용한다.
                        authentication.nickName = email.substring(0, email.indexOf("@"));
                        updateGfsSessionId(mContext, authentication.gfsSessionId);
                    } else {
                        // The failure code picks the toast: -1 shows email_exist, -2 shows
                        // email_domain_exist, and any other code shows the generic sign-up
                        // failure.
                        if (authentication.result == -1) {
                            showToast(mContext.getString(R.string.email_exist));
                        } else if (authentication.result == -2) {
                            showToast(mContext.getString(R.string.email_domain_exist));
                        } else {
                            showToast(mContext.getString(R.string.signup_fail_msg));
                        }
                    }
                } else {
                    showToast(mContext.getString(R.string.signup_fail_msg));
                    // A non-2xx HTTP status is replaced by the library's failed authentication, so
                    // the code below always has an object to tag.
                    authentication = Authentication.getFailedAuthentication();
                }
                Log.w("DevLog", "authentication.result : " + authentication.result);

                // Every path is tagged as EMAIL before delivery, so the callback can tell this
                // flow from the social ones.
                authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                // Called for success and failure alike; the callback must check the result itself.
                handleResponse(authentication);
            }

            @Override
            public void onFailure(Call<Authentication> call, Throwable t) {
                Authentication authentication = Authentication.getFailedAuthentication();
                authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                handleResponse(authentication);
            }
        });
    }

    /**
     * 사용자 비밀번호 변경
     *
     * @param password String
     */
    public void updatePassword(String gfsSessionId, String usrId, String password) {
        Log.w("DevLog", "비밀번호 리셋을 요청한다. ========================== 11 " + usrId);
        UpdatePasswordRequest request = new UpdatePasswordRequest();
        request.password = password;
        request.usrId = usrId;


        // Shows no progress indicator itself; callers such as the three-month dialog show it
        // first, and both handlers below dismiss it.
        RequestClient.getClient(mContext).updatePassword(gfsSessionId, request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissProgressDialog();
                boolean result = false;
                // A missing body, as with most error statuses, counts as failure without reading
                // isSuccessful.
                if (response.body() != null) {
                    result = response.body().result;
                }
                Log.w(TAG, "response.body().result : " + result);
                if (result) {
                    showToast(mContext.getString(R.string.reset_password_success_toast));
                } else {
                    showToast(mContext.getString(R.string.reset_password_fail_toast));
                }
                // On success this sets passwordOver3Month to "N" on the cached authentication and
                // then calls onUpdatePassword.
                updatePasswordComplete(result);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                dismissProgressDialog();
                updatePasswordComplete(false);
            }
        });
    }

    /**
     * 나이의 대한 약관동의
     */
    public void agreeAge14(String gfsSessionId, String usrId) {
        Log.w(TAG, "agreeAge14 : " + usrId);
        AgreeAge14Request request = new AgreeAge14Request();
        request.agreeAge14 = "Y";
        request.usrId = usrId;

        // Shows no progress indicator itself; showAgreeAge14Dialog shows it before calling this.
        RequestClient.getClient(mContext).agreeAge14(gfsSessionId, request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissProgressDialog();
                boolean result = false;
                if (response != null) {
                    Log.w(TAG, "agreeAge14 response : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        result = response.body().result;
                    }
                } else {
                    Log.e(TAG, "agreeAge14 response null");
                }
                updateAgreeAge14(result);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e(TAG, "agreeAge14 onFailure", t);
                dismissProgressDialog();
                updateAgreeAge14(false);
            }
        });
    }

    /**
     * 휴먼유저 복원
     */
    public void resetDormant(String gfsSessionId, String usrId) {
        Log.w(TAG, "resetDormant : " + usrId);
        ResetDormantRequest request = new ResetDormantRequest();
        request.usrId = usrId;

        // The outcome is not sent to the callback directly: it opens the success or fail dialog,
        // and that dialog's button calls updateResetDormant.
        RequestClient.getClient(mContext).resetDormant(gfsSessionId, request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                dismissProgressDialog();

                boolean result = false;
                if (response != null) {
                    Log.w(TAG, "resetDormant response : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        result = response.body().result;
                    }
                } else {
                    Log.e(TAG, "resetDormant response null");
                }
                if (result) {
                    showDormantSuccessDialog();
                } else {
                    showDormantFailDialog();
                }
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e(TAG, "resetDormant onFailure", t);
                dismissProgressDialog();
                showDormantFailDialog();
            }
        });
    }

    /**
     * 마케팅 동의 상태값 변경
     */
    public void marketingPermit(String gfsSessionId, String usrId) {
        Log.w(TAG, "marketingPermit : " + usrId);
        MarketingPermitRequest request = new MarketingPermitRequest();
        request.marketingPermitYN = "Y";
        request.usrId = usrId;

        // Shows and dismisses no progress indicator, and the result goes to updateMarketingPermit,
        // which changes nothing on the cached authentication.
        RequestClient.getClient(mContext).marketingPermit(gfsSessionId, request).enqueue(new Callback<CommonResponse>() {
            @Override
            public void onResponse(Call<CommonResponse> call, Response<CommonResponse> response) {
                boolean result = false;
                if (response != null) {
                    Log.w(TAG, "marketingPermit response : " + new Gson().toJson(response.body()));
                    if (response.isSuccessful()) {
                        // Only a successful status is trusted for the body; anything else reports
                        // false.
                        result = response.body().result;
                    }
                } else {
                    Log.e(TAG, "marketingPermit response null");
                }
                updateMarketingPermit(result);
            }

            @Override
            public void onFailure(Call<CommonResponse> call, Throwable t) {
                Log.e(TAG, "marketingPermit onFailure", t);
                updateMarketingPermit(false);
            }
        });
    }

    /**
     * Uses the application context so the toast does not depend on the activity context. Null or
     * empty messages are skipped, and any exception is only logged.
     */
    private void showToast(String message) {
        try {
            if (message != null && message.length() > 0) {
                Toast.makeText(mContext.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ignore) {
            Log.e(TAG, "showToast", ignore);
        }
    }

    /**
     * EMAIL 인증을 한다.
     *
     * @param email    String
     * @param password String
     */
    public void authenticationEmail(final String email, final String password) {
        AccountRequest request = new AccountRequest();
        request.userId = email;
        request.password = password;

        RequestClient.getClient(mContext).accountAuthentication(request).enqueue(new Callback<Authentication>() {
            @Override
            public void onResponse(Call<Authentication> call, Response<Authentication> response) {
                Authentication authentication;
                // Result codes on a successful status: 2 hands off to the location agreement flow
                // and returns early, 1 and 3 store the session id, and any other code is reported
                // without storing anything.
                if (response.isSuccessful()) {
                    authentication = response.body();
                    // The typed email becomes usrId, so later requests that need a user id can
                    // read it from the delivered authentication.
                    authentication.usrId = email;
                    authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                    if (authentication.result == 2) {
                        // Returns without handleResponse, because the location agreement flow
                        // reports the outcome itself, either by handing over this object or by
                        // reporting null.
                        locationAgreementShow(authentication);
                        return;
                    } else if (authentication.result == 1 || authentication.result == 3) {
                        updateGfsSessionId(mContext, authentication.gfsSessionId);
                    }
                } else {
                    showToast(mContext.getString(R.string.invalid_login_info));
                    authentication = Authentication.getFailedAuthentication();
                }

                // Needed for the error-status branch, where the earlier type assignment did not
                // run.
                authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                handleResponse(authentication);
            }

            @Override
            public void onFailure(Call<Authentication> call, Throwable t) {
                Authentication authentication = Authentication.getFailedAuthentication();
                authentication.type = SocialAuthManger.TYPE.EMAIL.name();
                handleResponse(authentication);
            }
        });
    }

    /**
     * Social 인증을 처리한다.
     *
     * @param socialUserInfo SocialUserInfo
     */
    public void authenticationSocial(final SocialUserInfo socialUserInfo, final SocialAuthManger.TYPE type) {
        AccountRequest request = new AccountRequest();
        // The social token and the provider value from the TYPE enum go in place of a password.
        request.userId = socialUserInfo.email;
        request.oauthKey = socialUserInfo.token;
        request.oauthProvider = type.providerValue;
        RequestClient.getClient(mContext).accountAuthenticationOAuth(request).enqueue(new Callback<Authentication>() {
            @Override
            public void onResponse(Call<Authentication> call, Response<Authentication> response) {

                Authentication authentication;
                if (response.isSuccessful()) {
                    // Starts from the failed authentication, so a missing body still ends as a
                    // reported failure.
                    authentication = Authentication.getFailedAuthentication();
                    if (response != null && response.body() != null) {
                        // Any exception while reading the body turns the result back into the
                        // failed authentication instead of escaping the callback.
                        try {
                            authentication = response.body();
                            if (authentication.isSuccess()) {
                                // As in the email flow, result 2 hands off to the location
                                // agreement flow, which stores the session and reports the result.
                                if (authentication.result == 2) {
                                    // The social profile is attached before the hand-off, so the
                                    // object later reported from locationAgreementToServer carries
                                    // it.
                                    authentication.setSocialUserInfo(socialUserInfo);
                                    authentication.type = type.name();
                                    locationAgreementShow(authentication);
                                    return;
                                }
                                authentication.setSocialUserInfo(socialUserInfo);
                                updateGfsSessionId(mContext, authentication.gfsSessionId);
                            } else if (authentication.result == -2) {
                                // Result -2 gets its own message, as in sign-up; every other
                                // failure code gets the generic login failure toast.
                                showToast(mContext.getString(R.string.email_domain_exist));
                            } else {
                                showToast(mContext.getString(R.string.login_fail_msg));
                            }
                        } catch (Exception ignore) {
                            authentication = Authentication.getFailedAuthentication();
                        }
                    }
                    // Tagged with the provider's enum name on every path, failures included.
                    authentication.type = type.name();
                    handleResponse(authentication);
                } else {
                    showToast(mContext.getString(R.string.login_fail_msg));
                    authentication = Authentication.getFailedAuthentication();
                    authentication.type = type.name();
                    handleResponse(authentication);
                }
            }
            @Override
            public void onFailure(Call<Authentication> call, Throwable t) {
                Authentication authentication = Authentication.getFailedAuthentication();
                authentication.type = type.name();
                handleResponse(authentication);
            }
        });
    }


    public void locationAgreementShow(final Authentication authen) {
        Context activityContext = mContext;
        // Declining reports null to the callback, which also clears the cached authentication in
        // handleResponse.
        LocationAgreementManger.showDialog(activityContext, new LocationAgreementManger.OnLocationAgreement() {
            @Override
            public void onAgreementResult(boolean isAgreed) {
                if (isAgreed) {
                    locationAgreementToServer(authen);
                } else {
                    handleResponse(null);
                }
            }
        });
    }

    public void locationAgreementToServer(final Authentication authen) {
        // Uses the session id from the first authentication, which has not been stored yet at this
        // point.
        RequestClient.getClient(mContext).locationAgreement(authen.gfsSessionId).enqueue(new Callback<LocationAgreement>() {
            @Override
            public void onResponse(Call<LocationAgreement> call, Response<LocationAgreement> response) {
                LocationAgreement agreement = response.body();
                // Only result 1 counts as agreed. The session id is then replaced by the one in
                // this response, stored, and the first authentication is delivered with its result
                // set to 1.
                if (response.isSuccessful() && agreement.result == 1) {
                    authen.gfsSessionId = agreement.gfsSessionId;
                    authen.result = agreement.result;
                    updateGfsSessionId(mContext, authen.gfsSessionId);
                    handleResponse(authen);
                } else {
                    // Any other result, error status or network failure reports null, just as a
                    // declined agreement does.
                    handleResponse(null);
                }
            }

            @Override
            public void onFailure(Call<LocationAgreement> call, Throwable t) {
                handleResponse(null);
            }
        });
    }
    //=========================================================================================================================================//
    // SessionId 를 설정한다.
    //=========================================================================================================================================//
    public static void updateGfsSessionId(Context context, String sessionId) {
        // Any exception, including one from encryption, is ignored, and the stored value is left
        // as it was.
        try {
            SharedPreferences.Editor editor = getSharedPreferences(context).edit();
            // Null or empty clears the key, so an authentication without a session id logs the
            // device out of the stored session.
            if (sessionId == null || sessionId.length() == 0) {
                editor.remove(PREF_KEY_SESSIONID);
            } else {
                editor.putString(PREF_KEY_SESSIONID, CryptManger.encrypt(context, sessionId));
            }
            // apply writes in the background, but later reads in this process already see the new
            // value.
            editor.apply();
        } catch (Exception ignore) {
        }
    }

    //=========================================================================================================================================//
    // 현제 sessionId 를 반환한다.
    //=========================================================================================================================================//
    public static String getGfsSessionId(Context context) {
        try {
            // Returns null when no value is stored or when reading or decryption throws, so
            // callers send a null session id instead of failing.
            String sessionId = getSharedPreferences(context).getString(PREF_KEY_SESSIONID, null);
            if (sessionId != null) {
                sessionId = CryptManger.decrypt(context, sessionId);
            }
            return sessionId;
        } catch (Exception ignore) {
        }
        return null;
    }

    //=========================================================================================================================================//
    // 사용자정보를 저장하는 sharedPreferences 를 반환한다.
    //=========================================================================================================================================//
    private static SharedPreferences getSharedPreferences(Context context) {
        // A private-mode file named "User", used by both the session getter and the setter.
        return context.getSharedPreferences("User", Context.MODE_PRIVATE);
    }


    /**
     * 인증결과를 전달한다.
     *
     * @param authentication Authentication
     */
    public void handleResponse(Authentication authentication) {
        // Kept even when null, so a declined or failed location agreement clears the cached flags
        // target for the later update methods.
        mAuthentication = authentication;
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onSessionResult(authentication);
        }
    }

    public void updatePasswordComplete(boolean success) {
        // The cached flag changes only when there is a cached authentication and the request
        // succeeded; the callback is told either way.
        if (mAuthentication != null && success) {
            mAuthentication.passwordOver3Month = "N";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onUpdatePassword(success);
        }
    }

    public void updateAgreeAge14(boolean success) {
        if (mAuthentication != null && success) {
            // Marks consent on the cached object, so the owner's reference to it shows the change
            // without a new request.
            mAuthentication.agreeAge14 = "Y";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onAgreeAge14(success);
        }
    }

    public void updateResetDormant(boolean success) {
        if (mAuthentication != null && success) {
            // Clearing dormantYn here follows the user's confirm tap on the success dialog, not
            // the network response itself.
            mAuthentication.dormantYn = "N";
        }
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onResetDormant(success);
        }
    }

    /**
     * Only forwards the result; nothing here sends a push request or changes the cached
     * authentication.
     */
    public void updatePushPermit(boolean success) {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onPushPermit(success);
        }
    }

    public void updateMarketingPermit(boolean success) {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onMarketingPermit(success);
        }
    }


    /**
     * Has no UI of its own; the callback owner must show and hide the indicator, so without a
     * callback these calls do nothing.
     */
    public void showProgressDialog() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onShowProgressDialog();
        }
    }

    public void dismissProgressDialog() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onDismissProgressDialog();
        }
    }

    /**
     * Used by the cancel paths of the dormant and age-14 dialogs to let the owner close its
     * screen.
     */
    public void finish() {
        if (mGfsSessionCallback != null) {
            mGfsSessionCallback.onFinish();
        }
    }


    /**
     * 세션 관리 Callback 인터페이스 설정한다.
     *
     * @param callback GfsSessionCallback
     */
    public void setOnGfsSessionCallback(GfsSessionCallback callback) {
        // Replaces any earlier callback. Passing null silences every later event, including
        // results of requests still in flight.
        mGfsSessionCallback = callback;
    }

}
