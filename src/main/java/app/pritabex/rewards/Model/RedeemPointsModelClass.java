/*
 * Holds the result of a points redemption as parsed by Gson: status text, a transaction status,
 * earned points, the next redeem amount and a mobile-verification flag, all kept as strings.
 * Fields with Expose but no SerializedName use their own field names as JSON keys.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedeemPointsModelClass implements Serializable {

    /**
     * These two fields carry SerializedName but no Expose. A Gson built with
     * excludeFieldsWithoutExposeAnnotation would skip them, while a default Gson reads them like
     * the rest.
     */
    @SerializedName("advFailLink")
    private String advFailLink;

    @Expose
    private String earningPoint;

    @Expose
    private String isMobileVerified;

    /**
     * This field has no setter, so its value comes from Gson writing the field reflectively during
     * parsing.
     */
    @Expose
    private String nextRedeemAmount;

    @Expose
    private String response;

    @Expose
    private String response_status;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private String txnStatus;

    @Expose
    private String userToken;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getIsMobileVerified() {
        return isMobileVerified;
    }

    public String getNextRedeemAmount() {
        return nextRedeemAmount;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public String getTxnStatus() {
        return txnStatus;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    public void setIsMobileVerified(String isMobileVerified) {
        this.isMobileVerified = isMobileVerified;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTxnStatus(String txnStatus) {
        this.txnStatus = txnStatus;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
