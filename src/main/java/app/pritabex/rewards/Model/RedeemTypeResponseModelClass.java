/*
 * Holds the Gson-parsed response that lists redeem categories under "category" and slider entries
 * under "WithdrawSlider", along with status text and a token. The status and list fields have
 * setters, while advFailLink, tigerInApp and userToken can be read but get their values only from
 * parsing.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RedeemTypeResponseModelClass {


    @SerializedName("advFailLink")
    private String advFailLink;

    /**
     * A response without "category" leaves this null instead of an empty list.
     */
    @SerializedName("category")
    private List<RedeemTypeItemModelClass> category ;

    @SerializedName("response")
    private String response;

    @SerializedName("response_status")
    private String response_status;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("userToken")
    private String userToken;

    /**
     * The key keeps its capital W, so a lowercase "withdrawSlider" in the JSON would not bind
     * here.
     */
    @SerializedName("WithdrawSlider")
    private List<HomeSliderModelClass> WithdrawSlider;

    public String getAdvFailLink() {
        return advFailLink;
    }

    public List<RedeemTypeItemModelClass> getCategory() {
        return category;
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

    public String getUserToken() {
        return userToken;
    }

    public List<HomeSliderModelClass> getWithdrawSlider() {
        return WithdrawSlider;
    }

    public void setCategory(List<RedeemTypeItemModelClass> category) {
        this.category = category;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    /**
     * The parameter name differs from the field only by case, so this assignment reaches the field
     * without needing this.
     */
    public void setWithdrawSlider(List<HomeSliderModelClass> withdrawSlider) {
        WithdrawSlider = withdrawSlider;
    }
}
