/*
 * Represents one paged history or wallet response decoded by Gson. It holds page counters, status
 * and token strings, and display and ad fields. It also holds lists of balance entries and of
 * lucky-number history entries, plus a single payment entry. Because it implements Serializable,
 * default Java serialization writes the nested model objects and lists along with the scalar
 * fields. Every field has both a getter and a setter.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes it, and previously serialized copies then fail to load with
 * InvalidClassException. Serialization also throws NotSerializableException unless
 * TopAdsModelClass, MiniAdsModelClass and the list item types are Serializable too.
 */
public class EarningCoinHistoryModelclass implements Serializable {

    @Expose
    private String response;

    @Expose
    private String userToken;

    @Expose
    private String currentPage;

    /**
     * totalIteam and totalPage are boxed Longs, while currentPage is a String. To check whether
     * page "2" is before totalPage 5, parse the string with Long.parseLong("2") and compare the
     * result with 5. A missing key leaves the Long null, which throws NullPointerException if
     * unboxed.
     */
    @Expose
    private Long totalIteam;

    @Expose
    private String earningPoint;

    @Expose
    private String advFailLink;

    @Expose
    private String onInterstitial;

    @Expose
    private TopAdsModelClass topAds;

    @Expose
    private String shareMsg;

    @Expose
    private String response_status;

    @Expose
    private Long totalPage;

    @Expose
    private String upiBanner;

    @Expose
    private String homeNote;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @Expose
    private MiniAdsModelClass miniAds;

    /**
     * data and walletList share the same item type but come from different keys. Either may be
     * null when the response omits it.
     */
    @Expose
    private List<MyBalanceListItemModelClass> data;

    @Expose
    private List<MyBalanceListItemModelClass> walletList;

    @Expose
    private List<LuckyNumberGameHistoryItemModelClass> luckyNumberMyHistoryList;

    @Expose
    private List<LuckyNumberAllHistoryItemModelclass> luckyNumberAllHistoryList;

    /**
     * payment is a single balance item, not a list, so it is null rather than empty when absent.
     */
    @Expose
    private MyBalanceListItemModelClass payment;

    public List<LuckyNumberAllHistoryItemModelclass> getLuckyNumberAllHistoryList() {
        return luckyNumberAllHistoryList;
    }

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public List<MyBalanceListItemModelClass> getData() {
        return data;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public List<LuckyNumberGameHistoryItemModelClass> getLuckyNumberMyHistoryList() {
        return luckyNumberMyHistoryList;
    }

    public MiniAdsModelClass getMiniAds() {
        return miniAds;
    }

    public String getOnInterstitial() {
        return onInterstitial;
    }

    public MyBalanceListItemModelClass getPayment() {
        return payment;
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

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public Long getTotalIteam() {
        return totalIteam;
    }

    public Long getTotalPage() {
        return totalPage;
    }

    public String getUpiBanner() {
        return upiBanner;
    }

    public String getUserToken() {
        return userToken;
    }

    public List<MyBalanceListItemModelClass> getWalletList() {
        return walletList;
    }

    public void setAdvFailLink(String value) {
        this.advFailLink = value;
    }

    public void setCurrentPage(String value) {
        this.currentPage = value;
    }

    public void setData(List<MyBalanceListItemModelClass> value) {
        this.data = value;
    }

    public void setEarningPoint(String value) {
        this.earningPoint = value;
    }

    public void setHomeNote(String value) {
        this.homeNote = value;
    }

    public void setLuckyNumberAllHistoryList(List<LuckyNumberAllHistoryItemModelclass> value) {
        this.luckyNumberAllHistoryList = value;
    }

    public void setLuckyNumberMyHistoryList(List<LuckyNumberGameHistoryItemModelClass> value) {
        this.luckyNumberMyHistoryList = value;
    }

    public void setMiniAds(MiniAdsModelClass value) {
        this.miniAds = value;
    }

    public void setOnInterstitial(String value) {
        this.onInterstitial = value;
    }

    public void setPayment(MyBalanceListItemModelClass value) {
        this.payment = value;
    }

    public void setResponse(String value) {
        this.response = value;
    }

    public void setResponse_status(String value) {
        this.response_status = value;
    }

    public void setShareMsg(String value) {
        this.shareMsg = value;
    }

    public void setTigerInApp(String value) {
        this.tigerInApp = value;
    }

    public void setTopAds(TopAdsModelClass value) {
        this.topAds = value;
    }

    public void setTotalIteam(Long value) {
        this.totalIteam = value;
    }

    public void setTotalPage(Long value) {
        this.totalPage = value;
    }

    public void setUpiBanner(String value) {
        this.upiBanner = value;
    }

    public void setUserToken(String value) {
        this.userToken = value;
    }

    public void setWalletList(List<MyBalanceListItemModelClass> value) {
        this.walletList = value;
    }
}
