/*
 * Holds one slider entry that Gson reads from JSON, with each key pinned by @SerializedName and
 * every value kept as a String. Flags such as isShowDetails and ids such as redirectNum are
 * therefore text that callers compare or parse. Gson fills the fields by reflection, and banners
 * is the only one code can change afterward.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeSliderModelClass implements Serializable {
    /**
     * Pinning the key means renaming the Java field leaves the JSON key unchanged. A key missing
     * from the payload leaves its field null.
     */
    @SerializedName("gameId")
    private String  gameId;

    @SerializedName("id")
    private String  id;

    @SerializedName("matchId")
    private String  matchId;

    @SerializedName("offerId")
    private String  offerId;

    @SerializedName("redirectNum")
    private String  redirectNum;

    @SerializedName("title")
    private String  title;

    @SerializedName("url")
    private String  url;

    @SerializedName("isShowDetails")
    private String  isShowDetails;

    @SerializedName("banners")
    private String  banners;

    public String getBanners() {
        return banners;
    }

    public void setBanners(String banners) {
        this.banners = banners;
    }

    public String getIsShowDetails() {
        return isShowDetails;
    }

    public String getGameId() {
        return gameId;
    }

    public String getId() {
        return id;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getRedirectNum() {
        return redirectNum;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


}
