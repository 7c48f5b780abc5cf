/*
 * One Gson-filled shape shared by several history lists, so each list fills only some fields and
 * the rest stay null. Keys that differ only in spelling are separate fields mapped to separate
 * JSON names, so a reader must use the one its list actually sends. Only raisedTicketId has a
 * setter, so a row can be marked as having a ticket without fetching the list again. The class is
 * Serializable so a single row can be passed to another screen.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One history row (points, invite, redeem). isDeliverd is "0".."3"; a raisedTicketId of "0" or
 * blank means no ticket.
 */
public class MyBalanceListItemModelClass implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("icon")
    private String icon;

    /**
     * A distinct JSON key from icon. Gson fills whichever one the reply contains and leaves the
     * other null.
     */
    @SerializedName("icone")
    private String icone;

    @SerializedName("image")
    private String image;

    @SerializedName("campaignName")
    private String campaignName;

    @SerializedName("title")
    private String title;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * A money or points value kept as text, so it must be parsed before comparing or summing.
     */
    @SerializedName("settleAmount")
    private String settleAmount;

    @SerializedName("taskTitle")
    private String taskTitle;

    @SerializedName("couponCode")
    private String couponCode;

    /**
     * Separate from couponCode above; a reader that checks only one of them may see null for rows
     * that send the other.
     */
    @SerializedName("couponeCode")
    private String couponeCode;

    @SerializedName("type")
    private String type;

    /**
     * Dates arrive as server-formatted text and are never parsed here.
     */
    @SerializedName("entryDate")
    private String entryDate;

    @SerializedName("scratchedDate")
    private String scratchedDate;

    @SerializedName("updateDate")
    private String updateDate;

    /**
     * scratchCardPoints, winningPoints and points are separate keys, and each list fills only the
     * one it uses.
     */
    @SerializedName("scratchCardPoints")
    private String scratchCardPoints;

    @SerializedName("winningPoints")
    private String winningPoints;

    @SerializedName("points")
    private String points;

    @SerializedName("txnID")
    private String txnID;

    @SerializedName("mobileNo")
    private String mobileNo;

    /**
     * Text, so any check against a withdrawal type is a string comparison.
     */
    @SerializedName("withdraw_type")
    private String withdraw_type;

    /**
     * Unlike the other fields, this one can be replaced after parsing through the setter below.
     */
    @SerializedName("raisedTicketId")
    private String raisedTicketId;

    @SerializedName("deliveryDate")
    private String deliveryDate;

    /**
     * A status code kept as text, so "2" must be compared as a string rather than as the number 2.
     * Null means the key was absent.
     */
    @SerializedName("isDeliverd")
    private String isDeliverd;

    @SerializedName("comment")
    private String comment;

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcone() {
        return icone;
    }

    public String getImage() {
        return image;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSettleAmount() {
        return settleAmount;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponeCode() {
        return couponeCode;
    }

    public String getType() {
        return type;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getScratchedDate() {
        return scratchedDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public String getScratchCardPoints() {
        return scratchCardPoints;
    }

    public String getWinningPoints() {
        return winningPoints;
    }

    public String getPoints() {
        return points;
    }

    public String getTxnID() {
        return txnID;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public String getRaisedTicketId() {
        return raisedTicketId;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getIsDeliverd() {
        return isDeliverd;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Stores a newly raised ticket id on a row already shown; setting "0" or blank puts the row
     * back to no ticket.
     */
    public void setRaisedTicketId(String raisedTicketId) {
        this.raisedTicketId = raisedTicketId;
    }
}
