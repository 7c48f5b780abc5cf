package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rules of the rewards API stand-in for the invite screen (WARRIOR) and the invite histories (INFANTRY types 13 and 16).
 * A referral is recorded at sign-in (RewardsApiState.login): the new user's referredBy names the referrer, whose
 * ledger gets an entry of type "13" carrying the new user's id as referredUserId. Both histories and the screen's
 * totals are read from those entries; the share texts, link pattern, guide and page size come from the catalogue's "invite".
 */
public class InviteEndpoints {
    public final RewardsApiState state;

    public InviteEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "WARRIOR":
                return referData(request);
            case "INFANTRY":
                return history(request);
            default:
                return null;
        }
    }

    public JsonObject catalogue() {
        return state.catalogue.getAsJsonObject("invite");
    }

    /** The user's invite income entries (ledger type "13"), newest first. */
    public List<JsonObject> income(RewardsApiState.User user) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonObject entry : user.history) {
            if (entry.get("type").getAsString().equals("13")) {
                entries.add(entry);
            }
        }
        Collections.reverse(entries);
        return entries;
    }

    /** Fills the {code}, {link} and {bonus} placeholders of a catalogue text. */
    public String fill(String text, RewardsApiState.User user) {
        return text.replace("{link}", catalogue().get("linkPattern").getAsString())
                .replace("{code}", user.referralCode)
                .replace("{bonus}", state.catalogue.get("referralBonus").getAsString());
    }

    /** WARRIOR: the user's referral code and link, the totals, the share texts and the how-it-works guide. */
    public JsonObject referData(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "OA3ADC5");
        JsonObject invite = catalogue();
        int referrals = 0;
        for (RewardsApiState.User other : state.users.values()) {
            if (user.userId.equals(other.referredBy)) {
                referrals++;
            }
        }
        int income = 0;
        for (JsonObject entry : income(user)) {
            income += entry.get("points").getAsInt();
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.addProperty("btnName", invite.get("btnName").getAsString());
        reply.addProperty("referralCode", user.referralCode);
        reply.addProperty("referralLink", fill("{link}", user));
        reply.addProperty("totalReferrals", String.valueOf(referrals));
        reply.addProperty("totalReferralIncome", String.valueOf(income));
        reply.addProperty("shareMessage", fill(invite.get("shareMessage").getAsString(), user));
        reply.addProperty("shareMessageWhatsApp", fill(invite.get("shareMessageWhatsApp").getAsString(), user));
        reply.addProperty("shareMessageTelegram", fill(invite.get("shareMessageTelegram").getAsString(), user));
        reply.add("shareImage", invite.get("shareImage"));
        reply.addProperty("showHelp", invite.get("showHelp").getAsString());
        JsonArray guide = new JsonArray();
        for (JsonElement step : invite.getAsJsonArray("usageGuide")) {
            JsonObject item = step.getAsJsonObject().deepCopy();
            item.addProperty("summary", fill(item.get("summary").getAsString(), user));
            guide.add(item);
        }
        reply.add("usageGuide", guide);
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /**
     * INFANTRY type 13: the income entries as walletList rows; type 16: the referred users as data rows
     * (name, the points their sign-up earned, the date) whose account still exists, as the invite
     * screen counts them. Paged by the catalogue's pageSize.
     */
    public JsonObject history(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "KV8BMA5");
        String type = request.get("FQ1RJN9");
        int page = Integer.parseInt(request.get("JQ7KFP4"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject entry : income(user)) {
            JsonObject row = new JsonObject();
            row.addProperty("id", entry.get("id").getAsString());
            row.addProperty("entryDate", entry.get("entryDate").getAsString());
            if (type.equals("13")) {
                row.addProperty("title", entry.get("title").getAsString());
                row.addProperty("points", entry.get("points").getAsString());
                // "1" marks a credit in the history rows.
                row.addProperty("type", "1");
                row.addProperty("image", catalogue().get("incomeIcon").getAsString());
                rows.add(row);
            } else if (entry.has("referredUserId") && state.users.containsKey(entry.get("referredUserId").getAsString())) {
                RewardsApiState.User referred = state.users.get(entry.get("referredUserId").getAsString());
                row.addProperty("firstName", referred.firstName);
                row.addProperty("lastName", referred.lastName);
                row.addProperty("settleAmount", entry.get("points").getAsString());
                rows.add(row);
            }
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        RewardsApiState.page(reply, type.equals("13") ? "walletList" : "data", rows, page, catalogue().get("pageSize").getAsInt());
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }
}
