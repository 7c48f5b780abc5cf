/*
 * Plain serializable holder for the five sign-in fields. There is no constructor that takes
 * values, so every field starts as null and the caller fills them through the setters before the
 * request goes out.
 */
package app.pritabex.rewards.Model;

import java.io.Serializable;

/**
 * The sign-in request filled by SignInActivity from the Google account and the referral field,
 * and sent by SignInApiAsync.
 */
public class RequestModelClass implements Serializable {
    private String emailId;
    private String firstName;
    private String lastName;
    private String profileImage;
    /**
     * Like the other fields, this stays null until its setter runs. The class applies no checks,
     * so blank or null values pass through exactly as given.
     */
    private String referralCode;

    public String getEmailId() {
        return emailId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }
}
