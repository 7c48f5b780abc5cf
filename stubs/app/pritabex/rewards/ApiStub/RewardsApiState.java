package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The rewards API stand-in's state and rules (see RewardsApiServer): users keyed by the signed-in
 * account, their tokens, a points ledger with its history, and the catalogue from stubs/catalogue.json.
 * Each endpoint's reply is computed from this state and the request.
 */
public class RewardsApiState {

    public static final String SUCCESS = "1";
    public static final String FAILURE = "0";
    public static final String LOGOUT = "5";

    /** One request as the app sends it: path, headers, the decoded "details" JSON and any files. */
    public static class Request {
        public final String endpoint;
        public final String token;
        public final String secret;
        public final JsonObject details;
        public final Map<String, byte[]> files;

        public Request(String endpoint, String token, String secret, JsonObject details, Map<String, byte[]> files) {
            this.endpoint = endpoint;
            this.token = token;
            this.secret = secret;
            this.details = details;
            this.files = files;
        }

        public String get(String key) {
            JsonElement value = details.get(key);
            return value == null || value.isJsonNull() ? "" : value.getAsString();
        }
    }

    public static class User {
        public String userId;
        public String token;
        public String emailId;
        public String firstName;
        public String lastName;
        public String profileImage;
        public String referralCode;
        public String referredBy;
        public int points;
        public final List<JsonObject> history = new ArrayList<>();
    }

    /** Thrown when a request's token does not match its user. */
    public static class LogoutException extends RuntimeException {
    }

    public final JsonObject catalogue;
    public final Map<String, User> users = new LinkedHashMap<>();
    /** The paths of the requests served, in order. */
    public final List<String> served = new ArrayList<>();
    /** Files the app uploaded that the server hands back on GET, by path (such as a ticket's screenshot). */
    public final Map<String, byte[]> uploads = new HashMap<>();
    public int nextUserId = 1;

    public final HomeEndpoints home = new HomeEndpoints(this);
    public final EarnEndpoints earn = new EarnEndpoints(this);
    public final OfferEndpoints offers = new OfferEndpoints(this);
    public final WalletEndpoints wallet = new WalletEndpoints(this);
    public final PayEndpoints pay = new PayEndpoints(this);
    public final InviteEndpoints invite = new InviteEndpoints(this);
    public final ProfileEndpoints profile = new ProfileEndpoints(this);

    public RewardsApiState(JsonObject catalogue) {
        this.catalogue = catalogue;
    }

    public synchronized JsonObject serve(Request request) {
        served.add(request.endpoint);
        try {
            switch (request.endpoint) {
                case "TANK":
                    return mainData(request);
                case "COMMANDER":
                    return login(request);
                case "UJTHGDFVCX":
                case "TYDHGFD":
                    return home.serve(request);
                case "DRAGOON":
                case "VTDVDTF":
                case "TACTIC":
                case "WERTYHGVB":
                case "SNIPER":
                    return earn.serve(request);
                case "SOLDIER":
                case "MARINE":
                case "COMMANDO":
                    return offers.serve(request);
                case "INFANTRY":
                    // The invite tabs' histories (types 13 and 16) and the wallet histories.
                    String type = request.get("FQ1RJN9");
                    return type.equals("13") || type.equals("16") ? invite.serve(request) : wallet.serve(request);
                case "KJHYGFD":
                case "DIVISION":
                case "BRIGADE":
                case "REFDVCV":
                case "KJHTRFDCWED":
                case "SEAL":
                    return wallet.serve(request);
                case "ERTYUGV":
                case "ATTYTRY":
                case "FDCCSDFD":
                    return pay.serve(request);
                case "WARRIOR":
                    return invite.serve(request);
                case "BATTLE":
                case "LKIUJYHTGF":
                case "faqData":
                    return profile.serve(request);
                default:
                    return null;
            }
        } catch (LogoutException e) {
            return status(LOGOUT, "Your session has expired. Please sign in again.");
        }
    }

    /** The signed-in user named by uidKey; null for a guest; a token that does not match logs out. */
    public User user(Request request, String uidKey) {
        String userId = request.get(uidKey);
        if (userId.isEmpty()) {
            return null;
        }
        User user = users.get(userId);
        if (user == null || !user.token.equals(request.token)) {
            throw new LogoutException();
        }
        return user;
    }

    /** Like user(), for endpoints that only a signed-in user may call. */
    public User signedIn(Request request, String uidKey) {
        User user = user(request, uidKey);
        if (user == null) {
            throw new LogoutException();
        }
        return user;
    }

    /** TANK: the home catalogue, with the user's balance when signed in. */
    public JsonObject mainData(Request request) {
        User user = user(request, "QS4PZG3");
        JsonObject reply = catalogue.getAsJsonObject("home").deepCopy();
        reply.addProperty("response_status", SUCCESS);
        reply.addProperty("response", "Success");
        reply.addProperty("earningPoint", user == null ? "0" : String.valueOf(user.points));
        if (user != null) {
            reply.addProperty("userToken", user.token);
        }
        home.forUser(reply, user);
        return reply;
    }

    /** COMMANDER: finds the account by its email or creates it (recording a referral), with a new token. */
    public JsonObject login(Request request) {
        String email = request.get("emailId");
        if (email.isEmpty()) {
            return status(FAILURE, "Sign-in failed: no account email.");
        }
        String referralCode = request.get("referralCode");
        User user = byEmail(email);
        if (user == null) {
            User referrer = referralCode.isEmpty() ? null : byReferralCode(referralCode);
            if (!referralCode.isEmpty() && referrer == null) {
                return status(FAILURE, "Invalid referral code.");
            }
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            user.emailId = email;
            user.referralCode = "RW" + String.format(Locale.US, "%06d", Integer.parseInt(user.userId) * 7919 % 1000000);
            users.put(user.userId, user);
            int bonus = catalogue.get("signupBonus").getAsInt();
            if (bonus > 0) {
                credit(user, bonus, "0", "Sign-up bonus");
            }
            if (referrer != null) {
                user.referredBy = referrer.userId;
                credit(referrer, catalogue.get("referralBonus").getAsInt(), "13", "Invite income: " + email)
                        .addProperty("referredUserId", user.userId);
            }
        }
        user.firstName = request.get("firstName");
        user.lastName = request.get("lastName");
        user.profileImage = request.get("profileImage");
        user.token = UUID.randomUUID().toString();
        JsonObject reply = status(SUCCESS, "Signed in");
        reply.addProperty("userToken", user.token);
        reply.add("userDetails", details(user));
        return reply;
    }

    public JsonObject details(User user) {
        JsonObject details = new JsonObject();
        details.addProperty("userId", user.userId);
        details.addProperty("firstName", user.firstName);
        details.addProperty("lastName", user.lastName);
        details.addProperty("emailId", user.emailId);
        details.addProperty("profileImage", user.profileImage);
        details.addProperty("earningPoint", String.valueOf(user.points));
        details.addProperty("referralCode", user.referralCode);
        return details;
    }

    public User byEmail(String email) {
        for (User user : users.values()) {
            if (user.emailId.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    public User byReferralCode(String code) {
        for (User user : users.values()) {
            if (user.referralCode.equals(code)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Adds (or, with a negative amount, takes) points and records the entry in the user's history.
     * type is the history type the entry is listed under: "0" earnings (sign-up, quick tasks,
     * giveaway codes), "11" offers, "13" invite income, "15" daily reward, "17" redeem.
     */
    public JsonObject credit(User user, int points, String type, String title) {
        user.points += points;
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(user.history.size() + 1));
        entry.addProperty("type", type);
        entry.addProperty("title", title);
        entry.addProperty("points", String.valueOf(points));
        entry.addProperty("entryDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        user.history.add(entry);
        return entry;
    }

    public static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("response_status", status);
        reply.addProperty("response", message);
        return reply;
    }

    /** Puts one page of the rows (pages count from 1) under listName, with currentPage and totalPage. */
    public static void page(JsonObject reply, String listName, List<JsonObject> rows, int page, int pageSize) {
        int from = Math.min((page - 1) * pageSize, rows.size());
        reply.add(listName, array(rows.subList(from, Math.min(from + pageSize, rows.size()))));
        reply.addProperty("currentPage", String.valueOf(page));
        reply.addProperty("totalPage", (rows.size() + pageSize - 1) / pageSize);
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        return array;
    }
}
