package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Rules of the rewards API stand-in for the profile (BATTLE), account removal (LKIUJYHTGF) and the FAQ (faqData).
 */
public class ProfileEndpoints {
    public final RewardsApiState state;

    public ProfileEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "BATTLE":
                return profile(request);
            case "LKIUJYHTGF":
                return deleteAccount(request);
            case "faqData":
                return faq(request);
            default:
                return null;
        }
    }

    /** BATTLE: the signed-in user's details with the current balance. */
    public JsonObject profile(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "EW8BIQ6");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.addProperty("userToken", user.token);
        reply.add("userDetails", state.details(user));
        return reply;
    }

    /**
     * LKIUJYHTGF: removes the signed-in user (and with it the token), when the home data offers
     * account removal. A later sign-in with the same email makes a new account.
     */
    public JsonObject deleteAccount(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "userId");
        JsonElement enabled = state.catalogue.getAsJsonObject("home").get("showAccountRemovalOption");
        if (enabled == null || !enabled.getAsString().equals("1")) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "Account removal is not available.");
        }
        state.users.remove(user.userId);
        return RewardsApiState.status(RewardsApiState.SUCCESS, "Your account has been removed.");
    }

    /** faqData: the catalogue's questions and note, for guests and signed-in users alike. */
    public JsonObject faq(RewardsApiState.Request request) {
        state.user(request, "userId");
        JsonObject faq = state.catalogue.getAsJsonObject("faq");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.add("data", faq.get("data").deepCopy());
        reply.add("homeNote", faq.get("homeNote").deepCopy());
        return reply;
    }
}
