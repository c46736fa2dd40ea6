/*
 * Request body for account sign-in or sign-up; Gson writes userId under the JSON name usrId.
 */
package com.calvoto.socialauth.api.request;

import com.google.gson.annotations.SerializedName;

public class AccountRequest {
  @SerializedName("usrId")
  public String userId;
  public String password;
  public String oauthKey;
  public int oauthProvider;
  public String agreeAge14;
  public String markerNo;
  public String agreeYn;
}
