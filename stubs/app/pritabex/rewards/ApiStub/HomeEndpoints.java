package app.pritabex.rewards.ApiStub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Rules of the rewards API stand-in for the home screen's balance (UJTHGDFVCX) and quick tasks (TYDHGFD).
 * A quick task is any item of a "Quicktask" section in the catalogue (the home main data or another
 * screen's sections); its catalogue points are credited once per user, whatever points the app sends.
 */
public class HomeEndpoints {
    public final RewardsApiState state;
    /** Quick task ids each user (by userId) has been credited for. */
    public final Map<String, Set<String>> doneQuickTasks = new HashMap<>();

    public HomeEndpoints(RewardsApiState state) {
        this.state = state;
    }

    public JsonObject serve(RewardsApiState.Request request) {
        switch (request.endpoint) {
            case "UJTHGDFVCX":
                return balance(request);
            case "TYDHGFD":
                return saveQuickTask(request);
            default:
                return null;
        }
    }

    /** UJTHGDFVCX: the user's balance; a guest (no user id) has none and gets "0". */
    public JsonObject balance(RewardsApiState.Request request) {
        RewardsApiState.User user = state.user(request, "UX4WAP6");
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Success");
        reply.addProperty("earningPoint", user == null ? "0" : String.valueOf(user.points));
        return reply;
    }

    /**
     * TYDHGFD: credits the quick task named by FK7MSP4 with its catalogue points, once per user.
     * The app sends the points it shows under WV1VRR7; they are not trusted.
     */
    public JsonObject saveQuickTask(RewardsApiState.Request request) {
        RewardsApiState.User user = state.signedIn(request, "OK8RSQ9");
        String taskId = request.get("FK7MSP4");
        JsonObject task = quickTask(state.catalogue, taskId);
        if (task == null) {
            return RewardsApiState.status(RewardsApiState.FAILURE, "This task is no longer available.");
        }
        Set<String> done = doneQuickTasks.computeIfAbsent(user.userId, k -> new HashSet<>());
        if (!done.add(taskId)) {
            JsonObject reply = RewardsApiState.status(RewardsApiState.FAILURE, "You have already completed this task.");
            reply.addProperty("earningPoint", String.valueOf(user.points));
            return reply;
        }
        state.credit(user, Integer.parseInt(task.get("points").getAsString()), "0", "Quick task: " + task.get("title").getAsString());
        JsonObject reply = RewardsApiState.status(RewardsApiState.SUCCESS, "Quick task completed");
        reply.addProperty("earningPoint", String.valueOf(user.points));
        return reply;
    }

    /** The item with this id in any "Quicktask" section found in the JSON tree, or null. */
    public static JsonObject quickTask(JsonElement tree, String taskId) {
        if (tree.isJsonArray()) {
            for (JsonElement item : tree.getAsJsonArray()) {
                JsonObject found = quickTask(item, taskId);
                if (found != null) {
                    return found;
                }
            }
        } else if (tree.isJsonObject()) {
            JsonObject object = tree.getAsJsonObject();
            if (isQuickTaskSection(object)) {
                for (JsonElement item : object.getAsJsonArray("oneRecords")) {
                    if (item.getAsJsonObject().get("id").getAsString().equals(taskId)) {
                        return item.getAsJsonObject();
                    }
                }
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                JsonObject found = quickTask(entry.getValue(), taskId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fits a main-data reply to its user: quick tasks the user was credited for are left out, and
     * the welcome reward is offered to signed-in users only.
     */
    public void forUser(JsonObject reply, RewardsApiState.User user) {
        if (user == null) {
            reply.addProperty("onWelcomeDialog", "0");
            return;
        }
        Set<String> done = doneQuickTasks.getOrDefault(user.userId, new HashSet<>());
        JsonArray sections = reply.getAsJsonArray("mainDataRecords");
        for (JsonElement section : sections) {
            if (isQuickTaskSection(section.getAsJsonObject())) {
                Iterator<JsonElement> tasks = section.getAsJsonObject().getAsJsonArray("oneRecords").iterator();
                while (tasks.hasNext()) {
                    if (done.contains(tasks.next().getAsJsonObject().get("id").getAsString())) {
                        tasks.remove();
                    }
                }
            }
        }
    }

    public static boolean isQuickTaskSection(JsonObject object) {
        JsonElement category = object.get("category");
        return category != null && category.isJsonPrimitive() && category.getAsString().equals("Quicktask")
                && object.has("oneRecords") && object.get("oneRecords").isJsonArray();
    }
}
