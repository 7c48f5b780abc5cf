/*
 * Gson-mapped response that nests the topAds banner and the user record as their own model
 * objects. response_status is meant to be compared with the STATUS_ values in ConstantClass: "1"
 * for success, "0" for failure and "5" for logout.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile screen response.
 */
public class UserPersonalDetailModelClass {

    /**
     * Held as text, so compare it with equals against the STATUS_ strings, not as a number. It is
     * null if the key is missing.
     */
    @SerializedName("response_status")
    private String response_status;

    @SerializedName("response")
    private String response;

    @SerializedName("userToken")
    private String userToken;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("topAds")
    private TopAdsModelClass topAds;

    /**
     * Null when the JSON has no userDetails object, so check it before reading the user fields.
     */
    @SerializedName("userDetails")
    private UserDetailsModelClass userDetails;

    public String getResponse_status() {
        return response_status;
    }

    public String getResponse() {
        return response;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public UserDetailsModelClass getUserDetails() {
        return userDetails;
    }
}
