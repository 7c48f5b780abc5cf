/*
 * Describes one redeem option as parsed by Gson. It holds display data (title, icon, colours,
 * label text, hint) alongside amount, commission, minimum point and input-format fields, every one
 * of them a string. Each field has only Expose, so its JSON key is the field name itself, spelling
 * included. Some values have two accessors that read or write the same field.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

/**
 * This class does not implement Serializable, so ObjectOutputStream throws
 * NotSerializableException for any non-null instance it reaches.
 */
public class RedeemSubListItemModelClass {

    @Expose
    private String amount;

    @Expose
    private String bgColor;

    @Expose
    private String bgImage;

    @Expose
    private String commission;

    @Expose
    private String details;

    @Expose
    private String entryDate;

    @Expose
    private String hint;

    @Expose
    private String hintName;

    @Expose
    private String icon;

    @Expose
    private String id;

    @Expose
    private String inputType;

    @Expose
    private String isActive;

    @Expose
    private String isMultipleUsed;

    /**
     * label and lable are separate fields bound to the JSON keys "label" and "lable", so a
     * response that sends only one of them leaves the other null.
     */
    @Expose
    private String label;

    @Expose
    private String lable;

    /**
     * Numeric-looking values such as minPoint, amount and commission stay strings, so callers must
     * parse them and handle null or non-numeric text themselves.
     */
    @Expose
    private String minPoint;

    /**
     * Gson stores regxPatten as plain text, and nothing in this class compiles or checks it.
     */
    @Expose
    private String regxPatten;

    @Expose
    private String title;

    @Expose
    private String txtTypeID;

    @Expose
    private String type;

    @Expose
    private String wIndex;

    public String getAmount() {
        return amount;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getCommission() {
        return commission;
    }

    public String getDetails() {
        return details;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getHint() {
        return hint;
    }

    public String getHintName() {
        return hintName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInputType() {
        return inputType;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsMultipleUsed() {
        return isMultipleUsed;
    }

    /**
     * label has a getter but no setter, while lable has both.
     */
    public String getLabel() {
        return label;
    }

    public String getLable() {
        return lable;
    }

    public String getMinPoint() {
        return minPoint;
    }

    public String getRegxPatten() {
        return regxPatten;
    }

    public String getTitle() {
        return title;
    }

    public String getTxtTypeID() {
        return txtTypeID;
    }

    public String getType() {
        return type;
    }

    /**
     * getWIndex and getwIndex return the same wIndex field, so either name reads the one value.
     */
    public String getWIndex() {
        return wIndex;
    }

    public String getwIndex() {
        return wIndex;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintName(String hintName) {
        this.hintName = hintName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsMultipleUsed(String isMultipleUsed) {
        this.isMultipleUsed = isMultipleUsed;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setMinPoint(String minPoint) {
        this.minPoint = minPoint;
    }

    public void setRegxPatten(String regxPatten) {
        this.regxPatten = regxPatten;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTxtTypeID(String txtTypeID) {
        this.txtTypeID = txtTypeID;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * setWIndex and setwIndex both assign wIndex, so whichever is called last decides the value.
     */
    public void setWIndex(String wIndex) {
        this.wIndex = wIndex;
    }

    public void setwIndex(String wIndex) {
        this.wIndex = wIndex;
    }

}
