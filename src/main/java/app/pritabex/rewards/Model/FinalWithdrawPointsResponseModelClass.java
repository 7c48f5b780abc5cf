/*
 * Carries the answer to a withdrawal request. It holds the transaction id and status, payment
 * partner, entry and delivery dates, and the next withdraw amount. It also holds mobile-verified
 * and rate-us flags, plus the shared status, token, points and ad fields, all as Strings.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable with no declared serialVersionUID, so the id is derived from the fields and changes
 * whenever one is added or removed.
 */
public class FinalWithdrawPointsResponseModelClass implements Serializable {


  @Expose
  private String response;

  @Expose
  private String userToken;

  @Expose
  private String txnID;

  @Expose
  private String isMobileVerified;

  @Expose
  private String txnStatus;

  @Expose
  private String earningPoint;

  @Expose
  private String paymentPartner;

  @Expose
  private String nextWithdrawAmount;

  @SerializedName("advFailLink")
  private String advFailLink;

  @Expose
  private String response_status;

  @Expose
  private String deliveryDate;

  @Expose
  private String shareMsg;

  @Expose
  private String isRateus;
  @SerializedName("tigerInApp")
  private String tigerInApp;

  @Expose
  private String entryDate;

  public String getAdvFailLink() {
    return advFailLink;
  }

  /**
   * deliveryDate, entryDate, isRateus, nextWithdrawAmount, paymentPartner, shareMsg and txnID have
   * getters but no setters. Only reflective deserialization fills them.
   */
  public String getDeliveryDate() {
    return deliveryDate;
  }

  public String getEarningPoint() {
    return earningPoint;
  }

  public String getEntryDate() {
    return entryDate;
  }

  public String getIsMobileVerified() {
    return isMobileVerified;
  }

  public String getIsRateus() {
    return isRateus;
  }

  public String getNextWithdrawAmount() {
    return nextWithdrawAmount;
  }

  public String getPaymentPartner() {
    return paymentPartner;
  }

  public String getResponse() {
    return response;
  }

  public String getResponse_status() {
    return response_status;
  }

  public String getShareMsg() {
    return shareMsg;
  }

  public String getTigerInApp() {
    return tigerInApp;
  }

  public String getTxnID() {
    return txnID;
  }

  public String getTxnStatus() {
    return txnStatus;
  }

  public String getUserToken() {
    return userToken;
  }

  public void setAdvFailLink(String value) {
    this.advFailLink = value;
  }

  public void setEarningPoint(String value) {
    this.earningPoint = value;
  }

  public void setIsMobileVerified(String value) {
    this.isMobileVerified = value;
  }

  public void setResponse(String value) {
    this.response = value;
  }

  public void setResponse_status(String value) {
    this.response_status = value;
  }

  public void setTigerInApp(String value) {
    this.tigerInApp = value;
  }

  public void setTxnStatus(String value) {
    this.txnStatus = value;
  }

  public void setUserToken(String value) {
    this.userToken = value;
  }
}
