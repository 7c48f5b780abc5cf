package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Rules of the rewards API stand-in for the point and redeem histories (INFANTRY), redeem types and options (KJHYGFD, DIVISION), redeeming (BRIGADE), payment detail (REFDVCV) and tickets (KJHTRFDCWED, SEAL).
 * The catalogue's "redeem" key holds the payout types, each type's options and the history page size.
 * A redeem takes the option's points from the ledger (type "17") and records a withdrawal; a ticket
 * is a query about a withdrawal (or a plain "Contact Us" message) kept until it is looked up.
 */
public class WalletEndpoints {
    /** Withdraw type of mobile recharges (ConstantClass.rechargeWithdrawType): only their rows offer tickets and the payment detail. */
    public static final String RECHARGE = "10";

    public final RewardsApiState state;
    /** Each user's withdrawals (by userId), oldest first. */
    public final Map<String, List<JsonObject>> withdrawals = new HashMap<>();
    /** Each user's tickets (by userId; "" for guests' Contact Us messages), oldest first. */
    public final Map<String, List<JsonObject>> tickets = new HashMap<>();
    public int nextWithdrawalId = 1;
    public int nextTicketId = 1;

    public WalletEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "INFANTRY":
                return history(request);
            case "KJHYGFD":
                return redeemTypes(request);
            case "DIVISION":
                return redeemOptions(request);
            case "BRIGADE":
                return redeem(request);
            case "REFDVCV":
                return paymentDetails(request);
            case "SEAL":
                return submitTicket(request);
            case "KJHTRFDCWED":
                return ticket(request);
            default:
                return null;
        }
    }

    public JsonObject catalogue() {
        return state.catalogue.getAsJsonObject("redeem");
    }

    /**
     * INFANTRY: one page (JQ7KFP4, from 1) of the history of type FQ1RJN9, newest first: "0" the
     * whole points ledger, "17" the withdrawals, "35" the recharge withdrawals, any other type the
     * ledger entries of that type (e.g. "11" offers, "15" daily reward).
     */
    public JsonObject history(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "KV8BMA5");
        String type = request.get("FQ1RJN9");
        List<JsonObject> rows = new ArrayList<>();
        if (type.equals("17") || type.equals("35")) {
            for (JsonObject withdrawal : withdrawals.getOrDefault(user.userId, new ArrayList<>())) {
                if (type.equals("17") || withdrawal.get("withdraw_type").getAsString().equals(RECHARGE)) {
                    rows.add(0, withdrawal);
                }
            }
        } else {
            for (JsonObject entry : user.history) {
                if (type.equals("0") || entry.get("type").getAsString().equals(type)) {
                    rows.add(0, ledgerRow(entry));
                }
            }
        }
        int page = Math.max(1, Integer.parseInt(request.get("JQ7KFP4")));
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.addProperty("earningPoint", String.valueOf(user.points));
        RewardsApiState.page(reply, "walletList", rows, page, catalogue().get("pageSize").getAsInt());
        return reply;
    }

    /** A ledger entry as a history row: type "1" is a credit, "2" a debit, with the points unsigned. */
    public JsonObject ledgerRow(JsonObject entry) {
        int points = Integer.parseInt(entry.get("points").getAsString());
        JsonObject row = new JsonObject();
        row.addProperty("id", entry.get("id").getAsString());
        row.addProperty("title", entry.get("title").getAsString());
        row.addProperty("points", String.valueOf(Math.abs(points)));
        row.addProperty("type", points >= 0 ? "1" : "2");
        row.addProperty("entryDate", entry.get("entryDate").getAsString());
        row.addProperty("image", catalogue().get("historyIcon").getAsString());
        row.addProperty("icone", catalogue().get("historyIcon").getAsString());
        return row;
    }

    /** KJHYGFD: the payout types and the slider; open to guests. */
    public JsonObject redeemTypes(RewardsApiState.Request request) {
        state.user(request, "SY2MAN7");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("category", catalogue().getAsJsonArray("types").deepCopy());
        reply.add("WithdrawSlider", catalogue().getAsJsonArray("slider").deepCopy());
        return reply;
    }

    /** DIVISION: the options of the active payout type UU4GHP2; any other type is refused with a note. */
    public JsonObject redeemOptions(RewardsApiState.Request request) {
        state.user(request, "AJ0WLU6");
        String type = request.get("UU4GHP2");
        JsonObject payoutType = payoutType(type);
        if (payoutType == null || !payoutType.get("isActive").getAsString().equals("1")) {
            JsonObject reply = RewardsApiState.status(RewardsApiState.FAILURE, "Not available");
            reply.addProperty("note", "This redeem option is not available right now.");
            return reply;
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("withdrawList", catalogue().getAsJsonObject("options").getAsJsonArray(type).deepCopy());
        return reply;
    }

    /**
     * BRIGADE: redeems the option BH2JGA4 for the detail EU0MWI0 (a mobile number, UPI id or email,
     * checked against the option's regxPatten) at the option's own price in points, not the
     * PM0GUM8 the app sends. Too few points or a bad detail is refused and nothing is taken.
     */
    public JsonObject redeem(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "QM3PZK0");
        JsonObject option = option(request.get("BH2JGA4"));
        String detail = request.get("EU0MWI0").trim();
        JsonObject reply;
        if (option == null || !option.get("isActive").getAsString().equals("1")) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "This redeem option is not available right now.");
        } else if (user.points < option.get("minPoint").getAsInt()) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "You need at least " + option.get("minPoint").getAsString() + " points to redeem this.");
        } else if (!detail.matches(option.get("regxPatten").getAsString())) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Please enter a valid " + option.get("hintName").getAsString() + ".");
        } else {
            JsonObject withdrawal = withdraw(user, option, detail);
            reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Your redeem of " + option.get("amount").getAsString()
                    + " is placed. Transaction ID: " + withdrawal.get("txnID").getAsString());
            reply.addProperty("txnStatus", withdrawal.get("isDeliverd").getAsString());
        }
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /**
     * Takes the option's points and records the withdrawal as a redeem-history row. A gift card is
     * delivered at once with its coupon code; other payouts stay pending ("0").
     */
    public JsonObject withdraw(RewardsApiState.User user, JsonObject option, String detail) {
        String title = option.get("title").getAsString();
        int points = option.get("minPoint").getAsInt();
        JsonObject entry = state.credit(user, -points, "17", "Redeem: " + title);
        int id = nextWithdrawalId++;
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", String.valueOf(id));
        withdrawal.addProperty("txnID", String.format(Locale.US, "TXN%08d", id));
        withdrawal.addProperty("withdraw_type", option.get("type").getAsString());
        withdrawal.addProperty("title", title);
        withdrawal.addProperty("icon", option.get("icon").getAsString());
        withdrawal.addProperty("points", String.valueOf(points));
        withdrawal.addProperty("settleAmount", option.get("amount").getAsString());
        withdrawal.addProperty("mobileNo", detail);
        withdrawal.addProperty("entryDate", entry.get("entryDate").getAsString());
        withdrawal.addProperty("raisedTicketId", "0");
        if (option.get("type").getAsString().equals(catalogue().get("giftCardType").getAsString())) {
            withdrawal.addProperty("isDeliverd", "1");
            withdrawal.addProperty("deliveryDate", entry.get("entryDate").getAsString());
            withdrawal.addProperty("couponeCode", UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase(Locale.US));
        } else {
            withdrawal.addProperty("isDeliverd", "0");
        }
        withdrawals.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(withdrawal);
        return withdrawal;
    }

    /** REFDVCV: the user's withdrawal QJ7DAF0 as "payment". */
    public JsonObject paymentDetails(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "DH9VZE0");
        JsonObject withdrawal = withdrawal(user, request.get("QJ7DAF0"));
        if (withdrawal == null) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "No such payment.");
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("payment", withdrawal.deepCopy());
        return reply;
    }

    /**
     * SEAL (multipart): a ticket with the query, and the screenshot part "image1" if sent. With a
     * withdrawId it is about that withdrawal of the user, one ticket each; without, it is a
     * "Contact Us" message, which guests may send too. An empty query is refused.
     */
    public JsonObject submitTicket(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "userId");
        String query = request.get("query").trim();
        String withdrawId = request.get("withdrawId");
        if (query.isEmpty()) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "Please enter your query.");
        }
        JsonObject withdrawal = null;
        if (!withdrawId.isEmpty()) {
            withdrawal = user == null ? null : withdrawal(user, withdrawId);
            if (withdrawal == null) {
                return RewardsApiState.status(RewardsApiState.FAILURE, "No such payment.");
            }
            if (!withdrawal.get("raisedTicketId").getAsString().equals("0")) {
                return RewardsApiState.status(RewardsApiState.FAILURE, "A ticket is already raised for this payment.");
            }
        }
        String ticketId = String.valueOf(nextTicketId++);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("ticketId", ticketId);
        ticket.addProperty("withdrawId", withdrawId);
        ticket.addProperty("query", query);
        ticket.addProperty("image", request.files.containsKey("image1") ? "http://127.0.0.1/tickets/" + ticketId + ".jpg" : "");
        if (request.files.containsKey("image1")) {
            state.uploads.put("/tickets/" + ticketId + ".jpg", request.files.get("image1"));
        }
        ticket.addProperty("reply", "");
        ticket.addProperty("entryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        tickets.computeIfAbsent(user == null ? "" : user.userId, k -> new ArrayList<>()).add(ticket);
        if (withdrawal != null) {
            withdrawal.addProperty("raisedTicketId", ticketId);
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Your ticket #" + ticketId + " has been raised. We will get back to you soon.");
        reply.addProperty("ticketId", ticketId);
        return reply;
    }

    /** KJHTRFDCWED: the user's ticket OI1KBS4. */
    public JsonObject ticket(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "BL4LIP4");
        for (JsonObject ticket : tickets.getOrDefault(user.userId, new ArrayList<>())) {
            if (ticket.get("ticketId").getAsString().equals(request.get("OI1KBS4"))) {
                JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
                reply.addProperty("ticketId", ticket.get("ticketId").getAsString());
                reply.addProperty("query", ticket.get("query").getAsString());
                reply.addProperty("reply", ticket.get("reply").getAsString());
                reply.addProperty("image", ticket.get("image").getAsString());
                return reply;
            }
        }
        return RewardsApiState.status(RewardsApiState.FAILURE, "No such ticket.");
    }

    public JsonObject payoutType(String type) {
        for (JsonElement item : catalogue().getAsJsonArray("types")) {
            if (item.getAsJsonObject().get("type").getAsString().equals(type)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    /** The option with this id, of any payout type, or null. */
    public JsonObject option(String id) {
        for (Map.Entry<String, JsonElement> type : catalogue().getAsJsonObject("options").entrySet()) {
            for (JsonElement item : type.getValue().getAsJsonArray()) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    public JsonObject withdrawal(RewardsApiState.User user, String id) {
        for (JsonObject withdrawal : withdrawals.getOrDefault(user.userId, new ArrayList<>())) {
            if (withdrawal.get("id").getAsString().equals(id)) {
                return withdrawal;
            }
        }
        return null;
    }
}
