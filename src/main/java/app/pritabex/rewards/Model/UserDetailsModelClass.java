/*
 * Gson-mapped user record with getters only; being Serializable, the whole object can be kept or
 * passed as one value. Every field is text, and any field whose JSON key is absent stays null.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user, also stored whole as pref UserDetails.
 */
public class UserDetailsModelClass implements Serializable {

    @SerializedName("userId")
    private String userId;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("profileImage")
    private String profileImage;

    /**
     * The point total is text, so parse it before doing any arithmetic.
     */
    @SerializedName("earningPoint")
    private String earningPoint;

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getEarningPoint() {
        return earningPoint;
    }
}
