package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rules of the rewards API stand-in for the offers list (SOLDIER), offer detail (MARINE) and proof upload (COMMANDO).
 * The offers come from the catalogue's "offers" key; each user's proof images are kept here by offer id.
 */
public class OfferEndpoints {
    public final RewardsApiState state;
    /** Proof images uploaded: userId → offer id → the image's bytes (a later upload replaces the earlier one). */
    public final Map<String, Map<String, byte[]>> proofs = new HashMap<>();
    /** The day (on the stand-in's clock, EarnEndpoints.today) each user last sent a proof, by userId. */
    public final Map<String, LocalDate> proofDates = new HashMap<>();

    public OfferEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "SOLDIER":
                return offerList(request);
            case "MARINE":
                return offerInfo(request);
            case "COMMANDO":
                return proofUpload(request);
            default:
                return null;
        }
    }

    public JsonObject catalogue() {
        return state.catalogue.getAsJsonObject("offers");
    }

    /** The catalogue's offers in order; with highRewardOnly, those flagged highReward "1". */
    public List<JsonObject> offers(boolean highRewardOnly) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement item : catalogue().getAsJsonArray("items")) {
            if (!highRewardOnly || item.getAsJsonObject().get("highReward").getAsString().equals("1")) {
                offers.add(item.getAsJsonObject());
            }
        }
        return offers;
    }

    public JsonObject offer(String id) {
        for (JsonObject offer : offers(false)) {
            if (offer.get("id").getAsString().equals(id)) {
                return offer;
            }
        }
        return null;
    }

    /** An offer as a list row (TaskListDataItemModelClass). */
    public static JsonObject row(JsonObject offer) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "description", "points", "icon", "isShowDetails", "screenNo", "url", "titleTextColor", "btnColor"}) {
            row.add(key, offer.get(key));
        }
        row.addProperty("isShowBanner", "0");
        return row;
    }

    /** SOLDIER: one page of the category's offers (category "0" all, "1" high reward), with the slider and horizontal list. */
    public JsonObject offerList(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "PW9GDY0");
        String category = request.get("FM7JPS8");
        if (!category.equals("0") && !category.equals("1")) {
            JsonObject reply = RewardsApiState.status(RewardsApiState.FAILURE, "Unknown offer category.");
            reply.addProperty("note", "Unknown offer category.");
            return reply;
        }
        List<JsonObject> offers = offers(category.equals("1"));
        int pageSize = catalogue().get("pageSize").getAsInt();
        int totalPage = Math.max(1, (offers.size() + pageSize - 1) / pageSize);
        int page = request.get("YS6QPG6").isEmpty() ? 1 : Integer.parseInt(request.get("YS6QPG6"));
        if (page < 1 || page > totalPage) {
            JsonObject reply = RewardsApiState.status(RewardsApiState.FAILURE, "No such page.");
            reply.addProperty("note", "No such page.");
            return reply;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject offer : offers) {
            rows.add(row(offer));
        }
        JsonArray horizontal = new JsonArray();
        for (JsonElement id : catalogue().getAsJsonArray("horizontalTaskList")) {
            horizontal.add(row(offer(id.getAsString())));
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        if (user != null) {
            reply.addProperty("earningPoint", String.valueOf(user.points));
        }
        RewardsApiState.page(reply, "taskOffers", rows, page, pageSize);
        reply.addProperty("allOfferScore", String.valueOf(offers(false).size()));
        reply.addProperty("highRewardOfferScore", String.valueOf(offers(true).size()));
        reply.add("homeSlider", catalogue().get("homeSlider").deepCopy());
        reply.add("horizontalTaskList", horizontal);
        reply.add("horizontalTaskLabel", catalogue().get("horizontalTaskLabel"));
        reply.add("homeNote", catalogue().get("homeNote"));
        return reply;
    }

    /** MARINE: one offer's details, steps and action (OffersInfoResponseModelClass). */
    public JsonObject offerInfo(RewardsApiState.Request request) {
        state.user(request, "LM4WMP4");
        JsonObject offer = offer(request.get("LK2MBQ2"));
        if (offer == null) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "This offer is no longer available.");
        }
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        for (String key : new String[]{"id", "title", "description", "points", "icon", "offerCurrency", "screenNo", "url", "btnName", "isImageUpload"}) {
            reply.add(key, offer.get(key));
        }
        JsonArray steps = new JsonArray();
        for (JsonElement text : offer.getAsJsonArray("steps")) {
            JsonObject step = new JsonObject();
            step.add("steps", text);
            steps.add(step);
        }
        reply.add("steps", steps);
        return reply;
    }

    /** COMMANDO: stores the signed-in user's proof image (file part "image1") for an offer that takes one. */
    public JsonObject proofUpload(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "CX9LQK8");
        JsonObject offer = offer(request.get("KE4FHY6"));
        if (offer == null || !offer.get("isImageUpload").getAsString().equals("1")) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "This offer takes no proof image.");
        }
        byte[] image = request.files.get("image1");
        if (image == null || image.length == 0) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "Please select an image of your proof to upload.");
        }
        proofs.computeIfAbsent(user.userId, k -> new HashMap<>()).put(offer.get("id").getAsString(), image);
        proofDates.put(user.userId, state.earn.today());
        return RewardsApiState.status(RewardsApiState.SUCCESS, "Your proof has been submitted. Points will be credited after review.");
    }
}
