/*
 * Holds one decoded JSON reply as plain mutable data. Gson fills each private field by reflection
 * from the key named in its @SerializedName, and the rest of the program reads the values through
 * the getters. Nested JSON objects bind to other model classes and JSON arrays bind to Lists.
 * Every flag, count, link and amount stays a String, so callers do their own parsing and
 * comparison. Keys missing from the reply leave their fields null. The class implements
 * Serializable so a whole instance can be written with Java serialization, which needs the nested
 * model types to be serializable as well.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit constructor, so Gson uses the implicit no-argument one and then assigns
 * fields directly; it never calls the setters. No serialVersionUID is declared, so the JVM derives
 * one from the class shape. Adding, removing or retyping a field therefore changes that ID, and
 * copies written before the change cannot be read back.
 */
public class HomeResponsModelClass implements Serializable {

    /**
     * Binds a nested JSON object to its own model type; a missing or null key leaves the field
     * null. Under Java serialization a non-null nested value must itself be Serializable, or
     * writing this instance throws NotSerializableException.
     */
    @SerializedName("exitDialog")
    private ExitDialogModelClass exitDialog;

    @SerializedName("homeDialog")
    private HomeDialogModelClass homeDialog;

    @SerializedName("topAds")
    private TopAdsModelClass topAds;

    /**
     * The JSON key taskBalance binds to a field of type OffersBalanceModelClass. Only the
     * annotation string ties the two together, so the field can be renamed freely, but editing the
     * string breaks the binding.
     */
    @SerializedName("taskBalance")
    private OffersBalanceModelClass taskBalance;

    /**
     * Plain text value. If the reply carries a number or boolean here, Gson's string adapter turns
     * it into text, so 42 becomes "42" and true becomes "true".
     */
    @SerializedName("pid")
    private String pid;

    @SerializedName("instagramInviteLink")
    private String instagramInviteLink;

    @SerializedName("teleInviteLink")
    private String teleInviteLink;

    @SerializedName("youtubeInviteLink")
    private String youtubeInviteLink;

    /**
     * Read together with response_status. Both are Strings, so any check on them is a string
     * comparison. A missing key gives null, not an empty string.
     */
    @SerializedName("response")
    private String response;

    @SerializedName("response_status")
    private String response_status;

    @SerializedName("earningPoint")
    private String earningPoint;

    @SerializedName("fakeEarningPoint")
    private String fakeEarningPoint;

    @SerializedName("appUrl")
    private String  appUrl;

    @SerializedName("giftEventCode")
    private String  giftEventCode;

    /**
     * apkUrl has a getter below but no setter, so only deserialization writes it.
     */
    @SerializedName("apkUrl")
    private String apkUrl;

    @SerializedName("appVersion")
    private String appVersion;

    @Expose
    @SerializedName("bottomGridTitle")
    private String bottomGridTitle;

    /**
     * A JSON array of objects becomes a List of BottomGridModelClass. An empty array gives an
     * empty list while a missing key gives null, so callers must handle both cases.
     */
    @Expose
    @SerializedName("bottomGriddata")
    private List<BottomGridModelClass> bottomGriddata;

    @SerializedName("celebrateAnimationPath")
    private String celebrateAnimationPath;

    @SerializedName("pointValue")
    private String pointValue;

    @SerializedName("policyLink")
    private String policyLink;

    @SerializedName("conditionLink")
    private String conditionLink;



    /**
     * Each field keeps the exact key text Gson matches against, and key matching is
     * case-sensitive, so a reply using onwelcomedialog would leave this field null.
     */
    @SerializedName("onWelcomeDialog")
    private String onWelcomeDialog;

    @SerializedName("packageInstallTrackingUrl")
    private String packageInstallTrackingUrl;


    @SerializedName("welcomeReward")
    private String welcomeReward;

    /**
     * The JSON key bottomGridSpan is stored under the longer Java name bottomGridListSpan.
     * Likewise bottomGridDesc is stored under bottomGridDescOrder, so JSON and Java code must each
     * use their own name.
     */
    @SerializedName("bottomGridSpan")
    private String bottomGridListSpan;

    @SerializedName("bottomGridDesc")
    private String bottomGridDescOrder;

    /**
     * This flag is held as text rather than boolean, so tests against it are string comparisons.
     * Calling equals on this field throws NullPointerException when the key was absent; putting
     * the literal first avoids that.
     */
    @SerializedName("requiresUpdate")
    private String requiresUpdate;

    @SerializedName("upgradNotification")
    private String upgradNotification;

    /**
     * Like the other show and is flags, this value is stored exactly as sent. Gson does no
     * trimming or case folding, so " 1" and "1" stay distinct values.
     */
    @SerializedName("showOnEveryLoad")
    private String showOnEveryLoad;
    @SerializedName("userToken")
    private String userToken;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("onAppcommercialAdShow")
    private String onAppcommercialAdShow;


    @SerializedName("nextWithdrawAmount")
    private String nextWithdrawAmount;

    @SerializedName("termsConditionUrl")
    private String termsConditionUrl;

    /**
     * The key privacyPolicy lands in privacyPolicyUrl. It is bound separately from policyLink and
     * termsConditionUrl, so each of the three can be present or null on its own.
     */
    @SerializedName("privacyPolicy")
    private String privacyPolicyUrl ;

    /**
     * Each array element is deserialized into a MainDataListItemModelClass. An element whose shape
     * does not match that class throws JsonSyntaxException, and the whole reply fails to parse
     * rather than just this list.
     */
    @SerializedName("mainDataRecords")
    private List<MainDataListItemModelClass> mainDataRecords;

    /**
     * In this block the Java name adds a Flag suffix that the JSON key lacks. For example, the key
     * isShowSurvey is stored in isShowSurveyFlag.
     */
    @SerializedName("isShowAppluck")
    private String isShowAppluckFlag;

    @SerializedName("isShowLoginImage")
    private String isShowLoginImageFlag;

    @SerializedName("rewardLabel")
    private String rewardLabel;


    @SerializedName("showWhatsAppAuth")
    private String showWhatsAppAuth;

    @SerializedName("isShowPlaytimeIcon")
    private String isShowPlaytimeIconFlag;

    @SerializedName("isBackAdsInterstitial")
    private String isBackAdsInterstitialFlag;

    @SerializedName("isShowSurvey")
    private String isShowSurveyFlag;

    /**
     * Page numbers here and in showOfferPageNo are text, so arithmetic on them needs
     * Integer.parseInt. That call throws NumberFormatException on null or non-numeric input.
     */
    @SerializedName("hotOffersPageNo")
    private String  hotOffersPageNo;


    /**
     * Four slider lists share the element type HomeSliderModelClass but bind to separate keys. Any
     * one of them can be filled while another stays null.
     */
    @SerializedName("loginSlider")
    private List<HomeSliderModelClass>  loginSlider;

    /**
     * The key loginSliderWhatsApp is stored under the shorter Java name loginSliderWpApp.
     */
    @SerializedName("loginSliderWhatsApp")
    private List<HomeSliderModelClass>  loginSliderWpApp;

    @SerializedName("qrSlide")
    private List<HomeSliderModelClass>  qrSlide;

    @SerializedName("homeSlider")
    private List<HomeSliderModelClass>  homeSlider;

    @SerializedName("adJoeHashKey")
    private String adJoeHashKey;


    /**
     * showFooterOffersButton and footerOffersButton are separate keys. Gson fills each
     * independently and does not check one against the other.
     */
    @SerializedName("showFooterOffersButton")
    private String showFooterOffersButton;

    @SerializedName("footerOffersButton")
    private String footerOffersButton;

    @SerializedName("footerImage")
    private String footerImage;


    @SerializedName("showAdjump")
    private String showAdjump;

    @SerializedName("showAdjoeLeaderboaedImg")
    private String showAdjoeLeaderboaedImg;

    @SerializedName("imageAdjoeIcon")
    private String imageAdjoeIcon;

    /**
     * This key, like response_status, contains an underscore, and the Java field keeps the same
     * spelling as the key.
     */
    @SerializedName("offer_id")
    private String offer_id;

    @SerializedName("showOffers")
    private String showOffers;

    @SerializedName("showGiftEventCode")
    private String showGiftEventCode;

    @SerializedName("poweredscanAndPic")
    private String poweredscanAndPic;

    @SerializedName("showPubscale")
    private String showPubscale;

    @SerializedName("showMainBottomPopup")
    private String showMainBottomPopup;

    @SerializedName("withdrawLottie")
    private String withdrawLottie;


    /**
     * These three fields start with a capital letter, but binding follows the annotation string,
     * which here equals the field name. Their setters take parameters that differ from the field
     * only in the case of the first letter.
     */
    @SerializedName("DefaultAppluckID")
    private String DefaultAppluckID;


    @SerializedName("IncentiveAppluckID")
    private String IncentiveAppluckID;


    @SerializedName("InterAppluckID")
    private String InterAppluckID;

    /**
     * showPlayStoreBtn, declared below, has a getter but no setter, so only deserialization writes
     * it.
     */
    @SerializedName("showPlayTimeAds")
    private String showPlayTimeAds;

    @SerializedName("showPlayStoreBtn")
    private String showPlayStoreBtn;

    @SerializedName("showQRPay")
    private String showQRPay;

    @SerializedName("showOfferPageNo")
    private String showOfferPageNo;

    @SerializedName("advFailLink")
    private String advFailLink;

    /**
     * Each of the six commercial...ID keys is a JSON array of strings. Number elements become
     * their text. An element that is an object or an array makes Gson throw JsonSyntaxException
     * for the whole reply.
     */
    @SerializedName("commercialRewardID")
    private List<String> commercialRewardID;

    @SerializedName("commercialAppOpenID")
    private List<String> commercialAppOpenID;

    @SerializedName("commercialBannerID")
    private List<String> commercialBannerID;

    @SerializedName("commercialInterstitialID")
    private List<String> commercialInterstitialID;

    @SerializedName("commercialNativeID")
    private List<String> commercialNativeID;

    @SerializedName("commercialSmallNativeID")
    private List<String> commercialSmallNativeID;

    /**
     * Gson rejects a class in which two fields declare the same serialized name. Any key added
     * here must differ from every annotation string already in this class.
     */
    @SerializedName("showHotOffer")
    private String showHotOffer;

    @SerializedName("showAccountRemovalOption")
    private String showAccountRemovalOption;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("showAppsPrizes")
    private String showAppsPrizes;


    @SerializedName("offerToroAppCode")
    private String offerToroAppCode;

    @SerializedName("offerToroConfidentialKey")
    private String offerToroConfidentialKey;


    @SerializedName("showOfferToro")
    private String showOfferToro;


    /**
     * Like every other field, this one is left at null when the key is absent, because Gson
     * assigns only the keys it finds.
     */
    @SerializedName("isShowNativeAdsOnAppExit")
    private String isShowNativeAdsOnAppExitFlag;

    /**
     * Field declarations end here, and the accessors begin. Both accessor lists follow
     * alphabetical order by property name, not the order of the fields above.
     */
    @SerializedName("prizeDistributionLocale")
    private String prizeDistributionLocale;
    /**
     * Getters return the stored reference itself and never build a default. Any getter returns
     * null for a key the reply lacked.
     */
    public String getAdJoeHashKey() {
        return adJoeHashKey;
    }

    public String getAdvFailLink() {
        return advFailLink;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBottomGridDescOrder() {
        return bottomGridDescOrder;
    }

    public String getBottomGridListSpan() {
        return bottomGridListSpan;
    }

    public String getBottomGridTitle() {
        return bottomGridTitle;
    }

    /**
     * Returns the held list itself, so a caller that adds or removes elements changes the list
     * inside this instance. The same holds for every List getter here.
     */
    public List<BottomGridModelClass> getBottomGriddata() {
        return bottomGriddata;
    }

    public String getCelebrateAnimationPath() {
        return celebrateAnimationPath;
    }

    /**
     * The index of an ID in this list is whatever order the JSON array had, because Gson keeps
     * array order when filling a List.
     */
    public List<String> getCommercialAppOpenID() {
        return commercialAppOpenID;
    }

    public List<String> getCommercialBannerID() {
        return commercialBannerID;
    }

    public List<String> getCommercialInterstitialID() {
        return commercialInterstitialID;
    }

    public List<String> getCommercialNativeID() {
        return commercialNativeID;
    }

    public List<String> getCommercialRewardID() {
        return commercialRewardID;
    }

    public List<String> getCommercialSmallNativeID() {
        return commercialSmallNativeID;
    }

    public String getConditionLink() {
        return conditionLink;
    }

    public String getDefaultAppluckID() {
        return DefaultAppluckID;
    }

    public String getEarningPoint() {
        return earningPoint;
    }

    public ExitDialogModelClass getExitDialog() {
        return exitDialog;
    }

    public String getFakeEarningPoint() {
        return fakeEarningPoint;
    }

    public String getFooterImage() {
        return footerImage;
    }

    public String getFooterOffersButton() {
        return footerOffersButton;
    }

    public String getGiftEventCode() {
        return giftEventCode;
    }

    public HomeDialogModelClass getHomeDialog() {
        return homeDialog;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public List<HomeSliderModelClass> getHomeSlider() {
        return homeSlider;
    }

    public String getHotOffersPageNo() {
        return hotOffersPageNo;
    }

    public String getImageAdjoeIcon() {
        return imageAdjoeIcon;
    }

    public String getIncentiveAppluckID() {
        return IncentiveAppluckID;
    }

    public String getInstagramInviteLink() {
        return instagramInviteLink;
    }

    public String getInterAppluckID() {
        return InterAppluckID;
    }

    public String getIsBackAdsInterstitialFlag() {
        return isBackAdsInterstitialFlag;
    }

    public String getIsShowAppluckFlag() {
        return isShowAppluckFlag;
    }

    /**
     * Reads the field through this, which returns the same value as the unqualified reads in the
     * other getters.
     */
    public String getIsShowLoginImageFlag() {
        return this.isShowLoginImageFlag;
    }

    public String getIsShowNativeAdsOnAppExitFlag() {
        return isShowNativeAdsOnAppExitFlag;
    }

    public String getIsShowPlaytimeIconFlag() {
        return isShowPlaytimeIconFlag;
    }

    public String getIsShowSurveyFlag() {
        return isShowSurveyFlag;
    }

    public List<HomeSliderModelClass> getLoginSlider() {
        return loginSlider;
    }

    public List<HomeSliderModelClass> getLoginSliderWpApp() {
        return loginSliderWpApp;
    }

    /**
     * Null when mainDataRecords was missing or was JSON null. An empty array gives an empty list
     * instead.
     */
    public List<MainDataListItemModelClass> getMainDataRecords() {
        return mainDataRecords;
    }

    public String getNextWithdrawAmount() {
        return nextWithdrawAmount;
    }

    public String getOfferToroAppCode() {
        return offerToroAppCode;
    }

    public String getOfferToroConfidentialKey() {
        return offerToroConfidentialKey;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public String getOnAppcommercialAdShow() {
        return onAppcommercialAdShow;
    }

    public String getOnWelcomeDialog() {
        return onWelcomeDialog;
    }

    public String getPackageInstallTrackingUrl() {
        return packageInstallTrackingUrl;
    }

    public String getPid() {
        return pid;
    }

    public String getPointValue() {
        return pointValue;
    }

    public String getPolicyLink() {
        return policyLink;
    }

    public String getPoweredscanAndPic() {
        return poweredscanAndPic;
    }

    public String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public String getPrizeDistributionLocale() {
        return prizeDistributionLocale;
    }

    public List<HomeSliderModelClass> getQrSlide() {
        return qrSlide;
    }

    /**
     * The raw text is returned, so the caller decides what counts as true.
     */
    public String getRequiresUpdate() {
        return requiresUpdate;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getRewardLabel() {
        return rewardLabel;
    }

    public String getShowAccountRemovalOption() {
        return showAccountRemovalOption;
    }

    public String getShowAdjoeLeaderboaedImg() {
        return showAdjoeLeaderboaedImg;
    }

    public String getShowAdjump() {
        return showAdjump;
    }

    public String getShowAppsPrizes() {
        return showAppsPrizes;
    }

    public String getShowFooterOffersButton() {
        return showFooterOffersButton;
    }

    public String getShowGiftEventCode() {
        return showGiftEventCode;
    }

    public String getShowHotOffer() {
        return showHotOffer;
    }

    public String getShowMainBottomPopup() {
        return showMainBottomPopup;
    }

    public String getShowOfferPageNo() {
        return showOfferPageNo;
    }

    public String getShowOfferToro() {
        return showOfferToro;
    }

    public String getShowOffers() {
        return showOffers;
    }

    public String getShowOnEveryLoad() {
        return showOnEveryLoad;
    }

    /**
     * This getter has no matching setter in this class.
     */
    public String getShowPlayStoreBtn() {
        return showPlayStoreBtn;
    }

    public String getShowPlayTimeAds() {
        return showPlayTimeAds;
    }

    public String getShowPubscale() {
        return showPubscale;
    }

    public String getShowQRPay() {
        return showQRPay;
    }

    public String getShowWhatsAppAuth() {
        return showWhatsAppAuth;
    }

    public OffersBalanceModelClass getTaskBalance() {
        return taskBalance;
    }

    public String getTeleInviteLink() {
        return teleInviteLink;
    }

    public String getTermsConditionUrl() {
        return termsConditionUrl;
    }

    public String getTigerInApp() {
        return tigerInApp;
    }

    public TopAdsModelClass getTopAds() {
        return topAds;
    }

    public String getUpgradNotification() {
        return upgradNotification;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getWelcomeReward() {
        return welcomeReward;
    }

    public String getWithdrawLottie() {
        return withdrawLottie;
    }

    public String getYoutubeInviteLink() {
        return youtubeInviteLink;
    }

    /**
     * Setters are not used by Gson, which writes fields directly, so only code that calls them
     * directly goes through them. Each one stores its argument as given, with no null check,
     * trimming or conversion.
     */
    public void setAdJoeHashKey(String adJoeHashKey) {
        this.adJoeHashKey = adJoeHashKey;
    }

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBottomGridDescOrder(String bottomGridDescOrder) {
        this.bottomGridDescOrder = bottomGridDescOrder;
    }

    public void setBottomGridListSpan(String bottomGridListSpan) {
        this.bottomGridListSpan = bottomGridListSpan;
    }

    public void setBottomGridTitle(String bottomGridTitle) {
        this.bottomGridTitle = bottomGridTitle;
    }

    /**
     * Stores the caller's list reference. Later changes the caller makes to that list show up
     * through getBottomGriddata.
     */
    public void setBottomGriddata(List<BottomGridModelClass> bottomGriddata) {
        this.bottomGriddata = bottomGriddata;
    }

    public void setCelebrateAnimationPath(String celebrateAnimationPath) {
        this.celebrateAnimationPath = celebrateAnimationPath;
    }

    public void setCommercialAppOpenID(List<String> commercialAppOpenID) {
        this.commercialAppOpenID = commercialAppOpenID;
    }

    public void setCommercialBannerID(List<String> commercialBannerID) {
        this.commercialBannerID = commercialBannerID;
    }

    public void setCommercialInterstitialID(List<String> commercialInterstitialID) {
        this.commercialInterstitialID = commercialInterstitialID;
    }

    public void setCommercialNativeID(List<String> commercialNativeID) {
        this.commercialNativeID = commercialNativeID;
    }

    public void setCommercialRewardID(List<String> commercialRewardID) {
        this.commercialRewardID = commercialRewardID;
    }

    public void setCommercialSmallNativeID(List<String> commercialSmallNativeID) {
        this.commercialSmallNativeID = commercialSmallNativeID;
    }

    public void setConditionLink(String conditionLink) {
        this.conditionLink = conditionLink;
    }

    /**
     * Assigns through this even though the parameter name differs in case, so either form writes
     * the same field.
     */
    public void setDefaultAppluckID(String defaultAppluckID) {
        this.DefaultAppluckID = defaultAppluckID;
    }

    public void setEarningPoint(String earningPoint) {
        this.earningPoint = earningPoint;
    }

    /**
     * Replacing the nested object drops the old one entirely; fields are not merged between the
     * two.
     */
    public void setExitDialog(ExitDialogModelClass exitDialog) {
        this.exitDialog = exitDialog;
    }

    public void setFakeEarningPoint(String fakeEarningPoint) {
        this.fakeEarningPoint = fakeEarningPoint;
    }

    public void setFooterImage(String footerImage) {
        this.footerImage = footerImage;
    }

    public void setFooterOffersButton(String footerOffersButton) {
        this.footerOffersButton = footerOffersButton;
    }

    public void setGiftEventCode(String giftEventCode) {
        this.giftEventCode = giftEventCode;
    }

    public void setHomeDialog(HomeDialogModelClass homeDialog) {
        this.homeDialog = homeDialog;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setHomeSlider(List<HomeSliderModelClass> homeSlider) {
        this.homeSlider = homeSlider;
    }

    public void setHotOffersPageNo(String hotOffersPageNo) {
        this.hotOffersPageNo = hotOffersPageNo;
    }

    public void setImageAdjoeIcon(String imageAdjoeIcon) {
        this.imageAdjoeIcon = imageAdjoeIcon;
    }

    public void setIncentiveAppluckID(String incentiveAppluckID) {
        this.IncentiveAppluckID = incentiveAppluckID;
    }

    public void setInstagramInviteLink(String instagramInviteLink) {
        this.instagramInviteLink = instagramInviteLink;
    }

    public void setInterAppluckID(String interAppluckID) {
        this.InterAppluckID = interAppluckID;
    }

    public void setIsBackAdsInterstitialFlag(String isBackAdsInterstitialFlag) {
        this.isBackAdsInterstitialFlag = isBackAdsInterstitialFlag;
    }

    public void setIsShowAppluckFlag(String isShowAppluckFlag) {
        this.isShowAppluckFlag = isShowAppluckFlag;
    }

    public void setIsShowLoginImageFlag(String isShowLoginImageFlag) {
        this.isShowLoginImageFlag = isShowLoginImageFlag;
    }

    public void setIsShowNativeAdsOnAppExitFlag(String isShowNativeAdsOnAppExitFlag) {
        this.isShowNativeAdsOnAppExitFlag = isShowNativeAdsOnAppExitFlag;
    }

    public void setIsShowPlaytimeIconFlag(String isShowPlaytimeIconFlag) {
        this.isShowPlaytimeIconFlag = isShowPlaytimeIconFlag;
    }

    public void setIsShowSurveyFlag(String isShowSurveyFlag) {
        this.isShowSurveyFlag = isShowSurveyFlag;
    }

    public void setLoginSlider(List<HomeSliderModelClass> loginSlider) {
        this.loginSlider = loginSlider;
    }

    public void setLoginSliderWpApp(List<HomeSliderModelClass> loginSliderWpApp) {
        this.loginSliderWpApp = loginSliderWpApp;
    }

    /**
     * Passing null here makes getMainDataRecords return null, the same result as a reply without
     * the key.
     */
    public void setMainDataRecords(List<MainDataListItemModelClass> mainDataRecords) {
        this.mainDataRecords = mainDataRecords;
    }

    public void setNextWithdrawAmount(String nextWithdrawAmount) {
        this.nextWithdrawAmount = nextWithdrawAmount;
    }

    public void setOfferToroAppCode(String offerToroAppCode) {
        this.offerToroAppCode = offerToroAppCode;
    }

    public void setOfferToroConfidentialKey(String offerToroConfidentialKey) {
        this.offerToroConfidentialKey = offerToroConfidentialKey;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public void setOnAppcommercialAdShow(String onAppcommercialAdShow) {
        this.onAppcommercialAdShow = onAppcommercialAdShow;
    }

    public void setOnWelcomeDialog(String onWelcomeDialog) {
        this.onWelcomeDialog = onWelcomeDialog;
    }

    public void setPackageInstallTrackingUrl(String packageInstallTrackingUrl) {
        this.packageInstallTrackingUrl = packageInstallTrackingUrl;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPointValue(String pointValue) {
        this.pointValue = pointValue;
    }

    public void setPolicyLink(String policyLink) {
        this.policyLink = policyLink;
    }

    public void setPoweredscanAndPic(String poweredscanAndPic) {
        this.poweredscanAndPic = poweredscanAndPic;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl) {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public void setPrizeDistributionLocale(String prizeDistributionLocale) {
        this.prizeDistributionLocale = prizeDistributionLocale;
    }

    public void setQrSlide(List<HomeSliderModelClass> qrSlide) {
        this.qrSlide = qrSlide;
    }

    public void setRequiresUpdate(String requiresUpdate) {
        this.requiresUpdate = requiresUpdate;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setRewardLabel(String rewardLabel) {
        this.rewardLabel = rewardLabel;
    }

    public void setShowAccountRemovalOption(String showAccountRemovalOption) {
        this.showAccountRemovalOption = showAccountRemovalOption;
    }

    public void setShowAdjoeLeaderboaedImg(String showAdjoeLeaderboaedImg) {
        this.showAdjoeLeaderboaedImg = showAdjoeLeaderboaedImg;
    }

    public void setShowAdjump(String showAdjump) {
        this.showAdjump = showAdjump;
    }

    public void setShowAppsPrizes(String showAppsPrizes) {
        this.showAppsPrizes = showAppsPrizes;
    }

    public void setShowFooterOffersButton(String showFooterOffersButton) {
        this.showFooterOffersButton = showFooterOffersButton;
    }

    public void setShowGiftEventCode(String showGiftEventCode) {
        this.showGiftEventCode = showGiftEventCode;
    }

    public void setShowHotOffer(String showHotOffer) {
        this.showHotOffer = showHotOffer;
    }

    public void setShowMainBottomPopup(String showMainBottomPopup) {
        this.showMainBottomPopup = showMainBottomPopup;
    }

    public void setShowOfferPageNo(String showOfferPageNo) {
        this.showOfferPageNo = showOfferPageNo;
    }

    public void setShowOfferToro(String showOfferToro) {
        this.showOfferToro = showOfferToro;
    }

    public void setShowOffers(String showOffers) {
        this.showOffers = showOffers;
    }

    public void setShowOnEveryLoad(String showOnEveryLoad) {
        this.showOnEveryLoad = showOnEveryLoad;
    }

    public void setShowPlayTimeAds(String showPlayTimeAds) {
        this.showPlayTimeAds = showPlayTimeAds;
    }

    public void setShowPubscale(String showPubscale) {
        this.showPubscale = showPubscale;
    }

    public void setShowQRPay(String showQRPay) {
        this.showQRPay = showQRPay;
    }

    public void setShowWhatsAppAuth(String showWhatsAppAuth) {
        this.showWhatsAppAuth = showWhatsAppAuth;
    }

    /**
     * Setting null makes getTaskBalance return null. Java serialization then writes no nested
     * balance object for it.
     */
    public void setTaskBalance(OffersBalanceModelClass taskBalance) {
        this.taskBalance = taskBalance;
    }

    public void setTeleInviteLink(String teleInviteLink) {
        this.teleInviteLink = teleInviteLink;
    }

    public void setTermsConditionUrl(String termsConditionUrl) {
        this.termsConditionUrl = termsConditionUrl;
    }

    public void setTigerInApp(String tigerInApp) {
        this.tigerInApp = tigerInApp;
    }

    public void setTopAds(TopAdsModelClass topAds) {
        this.topAds = topAds;
    }

    public void setUpgradNotification(String upgradNotification) {
        this.upgradNotification = upgradNotification;
    }

    /**
     * Overwrites the parsed value in this instance only. Other instances built from separate
     * parses keep their own values.
     */
    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setWelcomeReward(String welcomeReward) {
        this.welcomeReward = welcomeReward;
    }

    public void setWithdrawLottie(String withdrawLottie) {
        this.withdrawLottie = withdrawLottie;
    }

    /**
     * This is the last setter. The class has two fewer setters than getters, because apkUrl and
     * showPlayStoreBtn can be written only during parsing.
     */
    public void setYoutubeInviteLink(String youtubeInviteLink) {
        this.youtubeInviteLink = youtubeInviteLink;
    }
}
