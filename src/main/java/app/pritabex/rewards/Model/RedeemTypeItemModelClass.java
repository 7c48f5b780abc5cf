/*
 * Describes one redeem category from JSON: a title, banner, logo, summary, type string and an
 * active flag. Each is bound by SerializedName to a key with the same spelling.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

public class RedeemTypeItemModelClass {

    /**
     * The capitalised field name matches the JSON key "WithdrawalTitle". Because the setter
     * parameter differs from the field only in case, the setter needs this. to reach the field.
     */
    @SerializedName("WithdrawalTitle")
    private String WithdrawalTitle;

    @SerializedName("bgBanner")
    private String bgBanner;

    /**
     * isActive is a string, not a boolean, so any check has to compare its text, and a missing key
     * gives null.
     */
    @SerializedName("isActive")
    private String isActive;

    @SerializedName("logo")
    private String logo;

    @SerializedName("summary")
    private String summary;

    @SerializedName("type")
    private String type;

    public String getBgBanner() {
        return bgBanner;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLogo() {
        return logo;
    }

    public String getSummary() {
        return summary;
    }

    public String getType() {
        return type;
    }

    public String getWithdrawalTitle() {
        return WithdrawalTitle;
    }

    public void setBgBanner(String bgBanner) {
        this.bgBanner = bgBanner;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWithdrawalTitle(String withdrawalTitle) {
        this.WithdrawalTitle = withdrawalTitle;
    }
}
