/*
 * Holds the decoded sign-in reply. Gson fills each field from the JSON key that matches its name,
 * and callers read the status, token and user details through getters. Every field is @Expose, so
 * each one is read whether or not Gson is limited to annotated fields.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class SignInResponseModelClass implements Serializable {
    @Expose
    private String response;
    @Expose
    private String advFailLink;
    @Expose
    private String response_status;
    /**
     * Stays null when the reply has no such key, and Java serialization of this object also
     * requires UserDetailsModelClass to be Serializable.
     */
    @Expose
    private UserDetailsModelClass userDetails;

    @Expose
    private String userToken;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public UserDetailsModelClass getUserDetails() {
        return userDetails;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setUserDetails(UserDetailsModelClass userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
