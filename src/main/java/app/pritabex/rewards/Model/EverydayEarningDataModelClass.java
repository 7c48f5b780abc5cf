/*
 * Holds one daily-earning task response decoded by Gson. It combines claim state, display text, a
 * link and task identifiers with the shared status, token, points and ad-fallback fields. It
 * implements Serializable with no declared serialVersionUID, so field changes alter the derived
 * one.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EverydayEarningDataModelClass implements Serializable {


  @SerializedName("tigerInApp")
  private String tigerInApp;

  /**
   * isTodayClaimed and lastClaimedDay are strings rather than a boolean and a number. A claim
   * check therefore compares text, and null means the key was absent.
   */
  @Expose
  private String isTodayClaimed;
  @Expose
  private String image;

  @Expose
  private String userToken;

  @Expose
  private String btnName;

  @Expose
  private String advFailLink;

  @Expose
  private String id;

  @Expose
  private String lastClaimedDay;

  @Expose
  private String title;

  @Expose
  private String description;

  @Expose
  private String earningPoint;

  @Expose
  private String response;

  @Expose
  private String response_status;

  @Expose
  private String url;

  @Expose
  private String taskId;

  public String getAdvFailLink() {
    return advFailLink;
  }

  public String getBtnName() {
    return btnName;
  }

  public String getDescription() {
    return description;
  }

  public String getEarningPoint() {
    return earningPoint;
  }

  public String getId() {
    return id;
  }

  public String getImage() {
    return image;
  }

  public String getIsTodayClaimed() {
    return isTodayClaimed;
  }

  public String getLastClaimedDay() {
    return lastClaimedDay;
  }

  public String getResponse() {
    return response;
  }

  public String getResponse_status() {
    return response_status;
  }

  public String getScreenNo() {
    return screenNo;
  }

  public String getTaskId() {
    return taskId;
  }

  public String getTigerInApp() {
    return tigerInApp;
  }

  public String getTitle() {
    return title;
  }

  public String getUrl() {
    return url;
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

  public void setDescription(String value) {
    this.description = value;
  }

  public void setEarningPoint(String value) {
    this.earningPoint = value;
  }

  public void setId(String value) {
    this.id = value;
  }

  public void setImage(String value) {
    this.image = value;
  }

  public void setIsTodayClaimed(String value) {
    this.isTodayClaimed = value;
  }

  public void setLastClaimedDay(String value) {
    this.lastClaimedDay = value;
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

  public void setTaskId(String value) {
    this.taskId = value;
  }

  public void setTigerInApp(String value) {
    this.tigerInApp = value;
  }

  public void setTitle(String value) {
    this.title = value;
  }

  public void setUrl(String value) {
    this.url = value;
  }

  public void setUserToken(String value) {
    this.userToken = value;
  }
  /**
   * screenNo sits after the methods. Java allows methods to use a field declared later, so this
   * placement changes nothing for the getter, the setter or Gson.
   */
  @Expose
  private String screenNo;
}
