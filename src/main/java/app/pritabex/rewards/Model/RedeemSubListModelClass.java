/*
 * Represents a Gson-parsed response that lists redeem options in withdrawList. Alongside the list
 * it carries page text (note, homeNote), a country string, a rate flag, a nested
 * ExitDialogModelClass and TopAdsModelClass, and a token. Each field relies on Expose alone, so
 * the JSON keys match the field names.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class RedeemSubListModelClass {

    @Expose
    private String advFailLink;

    @Expose
    private String country;

    @Expose
    private ExitDialogModelClass exitDialog;

    @Expose
    private String homeNote;

    /**
     * isRateus has a getter but no setter, so its value comes from parsing.
     */
    @Expose
    private String isRateus;

    @Expose
    private String note;

    @Expose
    private String response_status;

    @Expose
    private String tigerInApp;

    @Expose
    private TopAdsModelClass topAds;

    @Expose
    private String userToken;

    /**
     * If the key is absent from the JSON, this list stays null rather than empty. Each element is
     * parsed into a RedeemSubListItemModelClass.
     */
    @Expose
    private List<RedeemSubListItemModelClass> withdrawList;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getCountry() {
        return country;
    }

    public ExitDialogModelClass getExitDialog() {
        return exitDialog;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getIsRateus() {
        return isRateus;
    }

    public String getNote() {
        return note;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Returns the stored list itself, so sorting or filtering it in place changes what later
     * callers see.
     */
    public List<RedeemSubListItemModelClass> getWithdrawList() {
        return withdrawList;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setExitDialog(ExitDialogModelClass exitDialog) {
        this.exitDialog = exitDialog;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTopAds(TopAdsModelClass topAds) {
        this.topAds = topAds;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWithdrawList(List<RedeemSubListItemModelClass> withdrawList) {
        this.withdrawList = withdrawList;
    }
}
