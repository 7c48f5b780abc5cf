package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Rules of the rewards API stand-in for the earn screen (DRAGOON), the daily reward streak (VTDVDTF, TACTIC) and the giveaway codes (WERTYHGVB, SNIPER).
 * The catalogue's "earn" key holds the earn screen's sections, the streak's days and the giveaway codes.
 */
public class EarnEndpoints {
    public final RewardsApiState state;

    /** The stand-in's current day; null follows the real date. Tests set it to move the clock. */
    public LocalDate today;
    /** The last streak day each user claimed, by userId. */
    public final Map<String, Integer> lastClaimedDay = new HashMap<>();
    /** The date of each user's last streak claim, by userId. */
    public final Map<String, LocalDate> lastClaimDate = new HashMap<>();
    /** The giveaway codes each user has redeemed, by userId. */
    public final Map<String, Set<String>> codesUsed = new HashMap<>();

    public EarnEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "DRAGOON":
                return earnScreen(request);
            case "VTDVDTF":
                return dailyReward(request);
            case "TACTIC":
                return claimDay(request);
            case "WERTYHGVB":
                return giveawayScreen(request);
            case "SNIPER":
                return redeemCode(request);
            default:
                return null;
        }
    }

    public JsonObject earn() {
        return state.catalogue.getAsJsonObject("earn");
    }

    public LocalDate today() {
        return today != null ? today : LocalDate.now();
    }

    /**
     * DRAGOON: the earn screen's sections and the giveaway banner. Quick tasks are saved and
     * credited by HomeEndpoints (TYDHGFD), as on Home; the ones the user was credited for are left out.
     */
    public JsonObject earnScreen(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "XP9RXH9");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("showGiftEventCode", earn().get("showGiftEventCode"));
        reply.add("giveawayCode", earn().get("giveawayCode"));
        JsonArray sections = earn().getAsJsonArray("offerDataRecords").deepCopy();
        Set<String> done = user == null ? new HashSet<>() : state.home.doneQuickTasks.getOrDefault(user.userId, new HashSet<>());
        for (JsonElement section : sections) {
            if (HomeEndpoints.isQuickTaskSection(section.getAsJsonObject())) {
                Iterator<JsonElement> tasks = section.getAsJsonObject().getAsJsonArray("oneRecords").iterator();
                while (tasks.hasNext()) {
                    if (done.contains(tasks.next().getAsJsonObject().get("id").getAsString())) {
                        tasks.remove();
                    }
                }
            }
        }
        reply.add("offerDataRecords", sections);
        reply.addProperty("earningPoint", user == null ? "0" : String.valueOf(user.points));
        return reply;
    }

    /** The streak day shown to the user: after the last day of a finished streak, a new one starts at 0. */
    public int streak(RewardsApiState.User user) {
        int last = lastClaimedDay.getOrDefault(user.userId, 0);
        LocalDate date = lastClaimDate.get(user.userId);
        int days = earn().getAsJsonObject("dailyReward").getAsJsonArray("days").size();
        return date != null && date.isBefore(today()) && last == days ? 0 : last;
    }

    /**
     * VTDVDTF: the streak's days, the user's streak and whether the next day needs a website visit,
     * and the catalogue's offer task, executed once the user sent an offer proof today.
     */
    public JsonObject dailyReward(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "FGHTFHTRDY");
        JsonObject daily = earn().getAsJsonObject("dailyReward");
        JsonObject watch = daily.getAsJsonObject("watchWebsite");
        int last = user == null ? 0 : streak(user);
        JsonObject bonus = new JsonObject();
        bonus.add("data", daily.get("days").deepCopy());
        bonus.addProperty("lastClaimedDay", String.valueOf(last));
        bonus.addProperty("isTodayClaimed", user != null && today().equals(lastClaimDate.get(user.userId)) ? "1" : "0");
        boolean watchDay = watch.getAsJsonArray("days").contains(new JsonPrimitive(String.valueOf(last + 1)));
        bonus.addProperty("isWatchWebsite", watchDay ? "1" : "0");
        bonus.add("watchWebsiteUrl", watch.get("url"));
        bonus.add("watchWebsiteTime", watch.get("seconds"));
        bonus.add("homeNote", daily.get("homeNote"));
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("dailyBonus", bonus);
        reply.addProperty("isTodayOfferExecuted", user != null && today().equals(state.offers.proofDates.get(user.userId)) ? "1" : "0");
        for (String key : new String[]{"taskNote", "taskButton", "screenNo", "taskId"}) {
            reply.add(key, daily.get(key));
        }
        reply.addProperty("earningPoint", user == null ? "0" : String.valueOf(user.points));
        return reply;
    }

    /**
     * TACTIC: claims the day under JG9MSG5 (its points come from the catalogue, not from the
     * request). Once a day, only the next day of the streak; a streak missed for a day or more
     * restarts at day 1 (status "2").
     */
    public JsonObject claimDay(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "SV2FZG5");
        LocalDate date = lastClaimDate.get(user.userId);
        if (today().equals(date)) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "You have already collected today's reward. Come back tomorrow!");
        }
        if (date != null && date.isBefore(today().minusDays(1)) && streak(user) > 0) {
            lastClaimedDay.remove(user.userId);
            lastClaimDate.remove(user.userId);
            return claimReply("2", "You missed a day, so your streak starts again from Day 1.", user);
        }
        int next = streak(user) + 1;
        JsonObject day = null;
        for (JsonElement item : earn().getAsJsonObject("dailyReward").getAsJsonArray("days")) {
            if (item.getAsJsonObject().get("day_id").getAsString().equals(request.get("JG9MSG5"))) {
                day = item.getAsJsonObject();
            }
        }
        if (day == null || !day.get("day_id").getAsString().equals(String.valueOf(next))) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "Please claim the reward for Day " + next + " first.");
        }
        int points = day.get("day_points").getAsInt();
        state.credit(user, points, "15", "Daily reward: Day " + next);
        lastClaimedDay.put(user.userId, next);
        lastClaimDate.put(user.userId, today());
        return claimReply(RewardsApiState.SUCCESS, "Day " + next + " reward: " + points + " points credited.", user);
    }

    public JsonObject claimReply(String status, String message, RewardsApiState.User user) {
        JsonObject reply = RewardsApiState.status(status, message);
        reply.addProperty("lastClaimedDay", String.valueOf(lastClaimedDay.getOrDefault(user.userId, 0)));
        reply.addProperty("isTodayClaimed", today().equals(lastClaimDate.get(user.userId)) ? "1" : "0");
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /** WERTYHGVB: the giveaway codes on offer and the platforms where codes are posted. */
    public JsonObject giveawayScreen(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "WA8KOW4");
        JsonObject giveaway = earn().getAsJsonObject("giveaway");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("giveawayCodeList", giveaway.get("codes").deepCopy());
        reply.add("onlinePlatform", giveaway.get("onlinePlatform").deepCopy());
        reply.add("notes", giveaway.get("notes"));
        reply.add("btnName", giveaway.get("btnName"));
        reply.addProperty("earningPoint", user == null ? "0" : String.valueOf(user.points));
        return reply;
    }

    /** SNIPER: redeems the code under KY1CXE9, once per user, for the code's points. */
    public JsonObject redeemCode(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "ZI2HSU8");
        String answer = request.get("KY1CXE9").trim();
        JsonObject code = null;
        for (JsonElement item : earn().getAsJsonObject("giveaway").getAsJsonArray("codes")) {
            if (!answer.isEmpty() && item.getAsJsonObject().get("couponCode").getAsString().equalsIgnoreCase(answer)) {
                code = item.getAsJsonObject();
            }
        }
        JsonObject reply;
        Set<String> used = codesUsed.computeIfAbsent(user.userId, id -> new HashSet<>());
        if (answer.isEmpty()) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Please enter the giveaway code.");
        } else if (code == null) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Invalid code. Please check the code and try again.");
        } else if (!used.add(code.get("couponCode").getAsString())) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "You have already redeemed this code.");
        } else {
            int points = code.get("points").getAsInt();
            state.credit(user, points, "0", "Giveaway code " + code.get("couponCode").getAsString());
            reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Congratulations! " + points + " points credited to your wallet.");
            reply.addProperty("couponPoints", String.valueOf(points));
        }
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }
}
