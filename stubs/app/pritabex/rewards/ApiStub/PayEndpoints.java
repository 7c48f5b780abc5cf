package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rules of the rewards API stand-in for UPI validation (ERTYUGV), recharge orders (ATTYTRY) and their status (FDCCSDFD).
 * A UPI id of the form name@handle is accepted; its recipient is named from the part before "@" and the payable amount is
 * the user's points in rupees (points / the home "pointValue"). A recharge of N rupees costs N * pointValue points, is
 * deducted as a redeem entry and recorded as a "Pending" order; asking its status settles it to "Success".
 */
public class PayEndpoints {
    public final RewardsApiState state;
    /** Recharge orders by userId, oldest first. */
    public final Map<String, List<JsonObject>> orders = new HashMap<>();
    public int nextOrder = 1;

    public PayEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "ERTYUGV":
                return validateUpi(request);
            case "ATTYTRY":
                return recharge(request);
            case "FDCCSDFD":
                return paymentStatus(request);
            default:
                return null;
        }
    }

    public JsonObject catalogue() {
        return state.catalogue.getAsJsonObject("pay");
    }

    public int pointValue() {
        return Integer.parseInt(state.catalogue.getAsJsonObject("home").get("pointValue").getAsString());
    }

    /** ERTYUGV: checks the id's form; answers with the recipient and what the user's points pay. */
    public JsonObject validateUpi(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "ZH7UOQ4");
        String vpa = request.get("SP7QGU0").trim();
        if (!vpa.matches("[A-Za-z0-9._-]{2,}@[A-Za-z]{2,}")) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "Please enter a valid UPI ID (e.g. name@bank).");
        }
        StringBuilder name = new StringBuilder();
        for (String part : vpa.substring(0, vpa.indexOf('@')).split("[._-]+")) {
            if (!part.isEmpty() && !part.matches("[0-9]+")) {
                name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(part.charAt(0))).append(part.substring(1).toLowerCase(Locale.US));
            }
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "UPI ID verified");
        reply.addProperty("upiId", vpa);
        reply.addProperty("recipientName", name.length() == 0 ? vpa : name.toString());
        reply.addProperty("payableAmount", rupees((double) user.points / pointValue()));
        reply.addProperty("lowestPayAmount", rupees(catalogue().get("lowestPayAmount").getAsDouble()));
        reply.addProperty("upiBanner", catalogue().get("upiBanner").getAsString());
        reply.addProperty("notes", catalogue().get("notes").getAsString());
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /** ATTYTRY: a recharge of amountId rupees to a 10-digit number, paid with points. */
    public JsonObject recharge(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "RB3UUS2");
        String operator = request.get("PE9VWX1");
        String circle = request.get("HH0EUJ4");
        String mobile = request.get("QO0YOR0");
        String amount = request.get("YE5ABF1");
        JsonObject reply;
        if (!mobile.matches("[0-9]{10}")) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Please enter a valid 10-digit mobile number.");
        } else if (operator.isEmpty() || circle.isEmpty() || !amount.matches("[1-9][0-9]{0,4}")) {
            reply = RewardsApiState.status(RewardsApiState.FAILURE, "Please choose an operator, a circle and an amount.");
        } else {
            int points = Integer.parseInt(amount) * pointValue();
            if (user.points < points) {
                reply = RewardsApiState.status(RewardsApiState.FAILURE, "You need " + points + " points for a ₹" + amount + " recharge.");
            } else {
                state.credit(user, -points, "17", "Recharge " + operator + " " + mobile + " ₹" + amount);
                JsonObject order = new JsonObject();
                order.addProperty("txnID", "RCH" + String.format(Locale.US, "%06d", nextOrder++));
                order.addProperty("txnStatus", "Pending");
                order.addProperty("entryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
                order.addProperty("mobile", mobile);
                order.addProperty("operatorName", operator);
                order.addProperty("circleName", circle);
                order.addProperty("amount", amount);
                order.addProperty("points", String.valueOf(points));
                orders.computeIfAbsent(user.userId, k -> new ArrayList<>()).add(order);
                reply = order.deepCopy();
                reply.addProperty("response_status", RewardsApiState.SUCCESS);
                reply.addProperty("response", "Your ₹" + amount + " recharge of " + mobile + " is in process.");
            }
        }
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /** FDCCSDFD: the status of one of the user's orders (scanId = its txnID); a pending one is settled. */
    public JsonObject paymentStatus(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "IS1YHQ4");
        String txnId = request.get("PE1IWG3");
        for (JsonObject order : orders.getOrDefault(user.userId, new ArrayList<>())) {
            if (order.get("txnID").getAsString().equals(txnId)) {
                order.addProperty("txnStatus", "Success");
                JsonObject reply = order.deepCopy();
                reply.addProperty("response_status", RewardsApiState.SUCCESS);
                reply.addProperty("response", "Your ₹" + order.get("amount").getAsString() + " recharge of " + order.get("mobile").getAsString() + " is successful.");
                reply.addProperty("earningPoint", String.valueOf(user.points));
                return reply;
            }
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.FAILURE, "No such transaction.");
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    public static String rupees(double value) {
        return "₹ " + String.format(Locale.US, "%.2f", value);
    }
}
