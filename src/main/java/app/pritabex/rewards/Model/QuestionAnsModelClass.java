/*
 * Carries one response body parsed by Gson. It combines a list of question-and-answer entries
 * under the JSON key "data" with status text, reply and ticket fields, a token and a nested
 * TopAdsModelClass object. Gson fills the fields directly through their SerializedName keys, so
 * the getters and setters only matter to code that reads or edits the parsed object afterwards.
 * Any key missing from the JSON leaves its field null.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the FAQList entries and topAds, so when they are
 * non-null their types must be serializable too; QuestionAnsListItemModelClass is.
 */
public class QuestionAnsModelClass implements Serializable {

    @SerializedName("advFailLink")
    private String advFailLink;
    /**
     * The JSON key is "data", not the field name. A response without it gives a null list rather
     * than an empty one, so callers need a null check before iterating.
     */
    @SerializedName("data")
    private List<QuestionAnsListItemModelClass> FAQList;

    @SerializedName("homeNote")
    private String homeNote;

    @SerializedName("image")
    private String image;

    @SerializedName("query")
    private String query;

    @SerializedName("reply")
    private String reply;

    @SerializedName("response")
    private String response;

    @SerializedName("response_status")
    private String response_status;

    @SerializedName("ticketId")
    private String ticketId;

    @SerializedName("tigerInApp")
    private String tigerInApp;

    @SerializedName("topAds")
    private TopAdsModelClass topAds;

    @SerializedName("userToken")
    private String userToken;

    public String getAdvFailLink() {
        return advFailLink;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it are visible
     * through this object.
     */
    public List<QuestionAnsListItemModelClass> getFAQList() {
        return FAQList;
    }

    public String getHomeNote() {
        return homeNote;
    }

    public String getImage() {
        return image;
    }

    public String getQuery() {
        return query;
    }

    public String getReply() {
        return reply;
    }

    public String getResponse() {
        return response;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getTicketId() {
        return ticketId;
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

    public void setAdvFailLink(String advFailLink) {
        this.advFailLink = advFailLink;
    }

    public void setFAQList(List<QuestionAnsListItemModelClass> FAQList) {
        this.FAQList = FAQList;
    }

    public void setHomeNote(String homeNote) {
        this.homeNote = homeNote;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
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
}
