/*
 * Holds one banner string and its redirect number as a mutable Gson-annotated bean; both are
 * Strings, so any numeric use needs parsing.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

public class BottomGridModelClass {


  @Expose
  private String banners;

  @Expose
  private String redirectNum;

  public String getBanners() {
    return banners;
  }

  public String getRedirectNum() {
    return redirectNum;
  }

  public void setBanners(String value) {
    this.banners = value;
  }

  public void setRedirectNum(String value) {
    this.redirectNum = value;
  }
}
