/*
 * Holds one lucky-number contest history row that Gson parses from keys equal to the field names,
 * keeping dates, flags, winning numbers and points all as Strings. Unlike the other model classes
 * in this package, it does not implement Serializable, so it cannot go through Java object
 * serialization.
 */
package app.pritabex.rewards.Model;

import com.google.gson.annotations.Expose;

public class LuckyNumberAllHistoryItemModelclass {
    @Expose
    private String contestId;

    @Expose
    private String endDate;

    /**
     * entryDate, startDate and endDate are unparsed text. Ordering or comparing them needs parsing
     * by the caller, since string order matches date order only for fixed-width formats such as
     * yyyy-MM-dd.
     */
    @Expose
    private String entryDate;

    @Expose
    private String id;

    @Expose
    private String isActive;

    /**
     * isActive and isDeclared are String flags, so a check must compare text and handle separately
     * the null left by a missing key.
     */
    @Expose
    private String isDeclared;

    @Expose
    private String response_status;

    @Expose
    private String startDate;

    @Expose
    private String userId;

    /**
     * Each winning number has its own field with no array form, so code that needs both calls
     * getWiningNumber1 and getWiningNumber2.
     */
    @Expose
    private String winingNumber1;

    @Expose
    private String winingNumber2;

    @Expose
    private String winingPoints;

    public String getContestId() {
        return contestId;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getId() {
        return id;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getIsDeclared() {
        return isDeclared;
    }

    public String getResponse_status() {
        return response_status;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getWiningNumber1() {
        return winingNumber1;
    }

    public String getWiningNumber2() {
        return winingNumber2;
    }

    public String getWiningPoints() {
        return winingPoints;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setIsDeclared(String isDeclared) {
        this.isDeclared = isDeclared;
    }

    public void setResponse_status(String response_status) {
        this.response_status = response_status;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setWiningNumber1(String winingNumber1) {
        this.winingNumber1 = winingNumber1;
    }

    public void setWiningNumber2(String winingNumber2) {
        this.winingNumber2 = winingNumber2;
    }

    public void setWiningPoints(String winingPoints) {
        this.winingPoints = winingPoints;
    }
}
