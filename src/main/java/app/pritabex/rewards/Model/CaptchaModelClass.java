/*
 * Carries one server response as a mutable bean that Gson fills by reflection. It holds status
 * strings, a user token, payment amounts, display texts and links, nested lists of home items and
 * platform icons, and a top-ads object. Every scalar value, amounts included, is kept as a String.
 * Callers therefore parse these values themselves and must handle null when a key is absent from
 * the JSON. Every field has a setter, so code can also build or patch an instance by hand.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaptchaModelClass {


  /**
   * response and response_status are separate keys, and nothing here interprets either, so any
   * success check must compare these strings outside this class.
   */
  @Expose
  private String response;

  @Expose
  private String userToken;

  @Expose
  private String upiId;

  @Expose
  private String upiBanner;

  @Expose
  private String response_status;


  @Expose
  private String extraCost;

  @Expose
  private String recipientName;

  /**
   * lowestPayAmount, payableAmount and lowestPayAmountForCost get no numeric check. A value such
   * as "10.50" stays text until the reader parses it, and a non-numeric value fails only at that
   * parse.
   */
  @Expose
  private String lowestPayAmount;

  @Expose
  private String payableAmount;

  @Expose
  private String lowestPayAmountForCost;

  @Expose
  private String notes;

  @Expose
  private String helpVideoUrl;

  @Expose
  private String couponPoints;

  @Expose
  private String btnName;

  @Expose
  private String advFailLink;

  @Expose
  private String earningPoint;

  @Expose
  private String homeNote;


  @SerializedName("tigerInApp")
  private String tigerInApp;

  /**
   * Gson leaves these lists null, not empty, when the key is missing, so iterate them only after a
   * null check.
   */
  @Expose
  private List<HomeDataItemModelClass> giveawayCodeList;


  @Expose
  private List<IconListItemModelClass> onlinePlatform;

  @Expose
  private TopAdsModelClass topAds;

  public String getAdvFailLink() {
    return advFailLink;
  }

  public String getBtnName() {
    return btnName;
  }

  public String getCouponPoints() {
    return couponPoints;
  }

  public String getEarningPoint() {
    return earningPoint;
  }

  public String getExtraCost() {
    return extraCost;
  }

  public List<HomeDataItemModelClass> getGiveawayCodeList() {
    return giveawayCodeList;
  }

  public String getHelpVideoUrl() {
    return helpVideoUrl;
  }

  public String getHomeNote() {
    return homeNote;
  }

  public String getLowestPayAmount() {
    return lowestPayAmount;
  }

  public String getLowestPayAmountForCost() {
    return lowestPayAmountForCost;
  }

  public String getNotes() {
    return notes;
  }

  public List<IconListItemModelClass> getOnlinePlatform() {
    return onlinePlatform;
  }

  public String getPayableAmount() {
    return payableAmount;
  }

  public String getRecipientName() {
    return recipientName;
  }

  public String getResponse() {
    return response;
  }

  public String getResponse_status() {
    return response_status;
  }

  /**
   * screenNo is declared at the end of the class. Java methods may refer to a field declared
   * later, so that placement has no effect on the accessors or on Gson.
   */
  public String getScreenNo() {
    return screenNo;
  }

  public String getTigerInApp() {
    return tigerInApp;
  }

  public TopAdsModelClass getTopAds() {
    return topAds;
  }

  public String getUpiBanner() {
    return upiBanner;
  }

  public String getUpiId() {
    return upiId;
  }

  public String getUserToken() {
    return userToken;
  }

  public void setAdvFailLink(String value) {
    this.advFailLink = value;
  }

  public void setBtnName(String value) {
    this.btnName = value;
  }

  public void setCouponPoints(String value) {
    this.couponPoints = value;
  }

  public void setEarningPoint(String value) {
    this.earningPoint = value;
  }

  public void setExtraCost(String value) {
    this.extraCost = value;
  }

  public void setGiveawayCodeList(List<HomeDataItemModelClass> value) {
    this.giveawayCodeList = value;
  }

  public void setHelpVideoUrl(String value) {
    this.helpVideoUrl = value;
  }

  public void setHomeNote(String value) {
    this.homeNote = value;
  }

  public void setLowestPayAmount(String value) {
    this.lowestPayAmount = value;
  }

  public void setLowestPayAmountForCost(String value) {
    this.lowestPayAmountForCost = value;
  }

  public void setNotes(String value) {
    this.notes = value;
  }

  public void setOnlinePlatform(List<IconListItemModelClass> value) {
    this.onlinePlatform = value;
  }

  public void setPayableAmount(String value) {
    this.payableAmount = value;
  }

  public void setRecipientName(String value) {
    this.recipientName = value;
  }

  public void setResponse(String value) {
    this.response = value;
  }

  public void setResponse_status(String value) {
    this.response_status = value;
  }

  public void setScreenNo(String value) {
    this.screenNo = value;
  }

  public void setTigerInApp(String value) {
    this.tigerInApp = value;
  }

  public void setTopAds(TopAdsModelClass value) {
    this.topAds = value;
  }

  public void setUpiBanner(String value) {
    this.upiBanner = value;
  }

  public void setUpiId(String value) {
    this.upiId = value;
  }

  public void setUserToken(String value) {
    this.userToken = value;
  }
  @Expose
  private String screenNo;
}
