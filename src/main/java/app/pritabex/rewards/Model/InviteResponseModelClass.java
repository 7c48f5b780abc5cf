/*
 * Holds the invite-screen response that Gson fills from JSON, with fields marked @Expose taking
 * the key equal to their name. The two nested lists become HowToWorkModelClass and
 * HomeSliderModelClass items, and topAds becomes a TopAdsModelClass. Every scalar is a String,
 * including counts and totals, so callers parse it and must expect null when a key is missing.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InviteResponseModelClass implements Serializable {
    @Expose
    private String advFailLink;

    @Expose
    private String backgroundColor;

    @Expose
    private String btnName;

    @Expose
    private String btnTextColor;

    @Expose
    private String earningPoint;

    @Expose
    private String homeNote;

    @Expose
    private String inviteLabelTextColor;

    @Expose
    private String inviteNoTextColor;

    /**
     * Gson uses the declared element type to build HowToWorkModelClass objects. The getter returns
     * this same list object, so a caller's edits change this instance.
     */
    @Expose
    private List<HowToWorkModelClass> usageGuide;

    @Expose
    private String referIncome;

    @Expose
    private String referralCode;

    @Expose
    private String referralLink;

    /**
     * response and response_status are both kept as the text received; nothing in this class
     * interprets them.
     */
    @Expose
    private String response;

    /**
     * The underscore stays in the JSON key because Gson's default naming uses the field name as
     * written.
     */
    @Expose
    private String response_status;

    @Expose
    private String shareImage;

    @Expose
    private String shareMessage;

    @Expose
    private String shareMessageTelegram;

    @Expose
    private String shareMessageWhatsApp;

    @Expose
    private String shareUrl;

    @Expose
    private String textColor;

    @Expose
    private TopAdsModelClass topAds;

    /**
     * Totals stay Strings, so a value such as "12.5" must be parsed by the reader before any
     * arithmetic, and a malformed value fails there rather than during parsing.
     */
    @Expose
    private String totalReferralIncome;

    @Expose
    private String totalReferrals;

    @Expose
    private String type;

    @Expose
    private String userToken;

    private String showHelp;

    @Expose
    private List<HomeSliderModelClass> invitshareUserSwiper;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    public String getTigerInApp() {
        return tigerInApp;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public String getAdvFailLink() {
        return advFailLink;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    /**
     * backgroundColor, referIncome, shareMessageTelegram, shareMessageWhatsApp and shareUrl have
     * getters only, so deserialization is the only way they get a value.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getBtnTextColor() {
        return btnTextColor;
    }

    public void setBtnTextColor(String btnTextColor) {
        this.btnTextColor = btnTextColor;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public String getInviteLabelTextColor() {
        return inviteLabelTextColor;
    }

    public void setInviteLabelTextColor(String inviteLabelTextColor) {
        this.inviteLabelTextColor = inviteLabelTextColor;
    }

    public String getInviteNoTextColor() {
        return inviteNoTextColor;
    }

    public void setInviteNoTextColor(String inviteNoTextColor) {
        this.inviteNoTextColor = inviteNoTextColor;
    }

    public List<HowToWorkModelClass> getUsageGuide() {
        return usageGuide;
    }

    public void setUsageGuide(List<HowToWorkModelClass> usageGuide) {
        this.usageGuide = usageGuide;
    }

    /**
     * Returns the list reference itself, which is null when the JSON had no invitshareUserSwiper
     * key, so callers check before iterating.
     */
    public List<HomeSliderModelClass> getInvitshareUserSwiper() {
        return invitshareUserSwiper;
    }

    public String getReferIncome() {
        return referIncome;
    }

    public void setInvitshareUserSwiper(List<HomeSliderModelClass> invitshareUserSwiper) {
        this.invitshareUserSwiper = invitshareUserSwiper;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getReferralLink() {
        return referralLink;
    }

    public void setReferralLink(String referralLink) {
        this.referralLink = referralLink;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getShareMessageTelegram() {
        return shareMessageTelegram;
    }

    public String getShareMessageWhatsApp() {
        return shareMessageWhatsApp;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public String getShowHelp() {
        return showHelp;
    }

    public void setShowHelp(String showHelp) {
        this.showHelp = showHelp;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Returns the nested object Gson built for topAds, or null if that key was absent.
     */
    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public void setTopAds(TopAdsModelClass topAds) {
        this.topAds = topAds;
    }

    public String getTotalReferralIncome() {
        return totalReferralIncome;
    }

    public String getTotalReferrals() {
        return totalReferrals;
    }

    public void setTotalReferralIncome(String totalReferralIncome) {
        this.totalReferralIncome = totalReferralIncome;
    }

    public void setTotalReferrals(String totalReferrals) {
        this.totalReferrals = totalReferrals;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
