// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The account area's endpoints: the settings switches (ratings, professional chats), account
 * deletion (the About page), the bug
 * report and feedback forms, the instructor / divemaster request and the reports of a user or a
 * post. Forms, requests and reports are kept in the store's content lists "bug_reports",
 * "feedback", "instructor_requests", "user_reports" and "post_reports".
 */
final class AccountEndpoints implements EndpointGroup {

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
        server.post("api/v1/changeRatingsStatus", request -> {
            User user = request.user();
            user.ratingsActive = flag(request);
            return Response.ok(user.toJson(true, store));
        });
        server.post("api/v1/professional/changeChatsStatus", request -> {
            User user = request.user();
            if (!user.isProfessional()) {
                throw new ApiException(403, "This endpoint is for professional accounts.");
            }
            user.chatsActive = flag(request);
            return Response.ok(user.toJson(true, store));
        });
        server.delete("api/v1/deleteAccount", request -> {
            // Closed, not erased: no one can sign in with it again; its open session may still end
            // (the app deletes its push token right after).
            User user = request.user();
            user.active = false;
            user.email = null;
            user.username = null;
            return Response.ok();
        });
        server.post("api/v1/sendBug", request -> {
            User user = request.user();
            String email = request.field("email");
            if (email != null && !email.isEmpty()) {
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    throw new ApiException(422, "The email must be a valid email address.");
                }
                if (!email.equals(request.field("email_confirmation"))) {
                    throw new ApiException(422, "The email confirmation does not match.");
                }
            }
            JsonObject report = record(store, "bug_reports", user, request, "message", "device_info", "email");
            report.addProperty("media_count", request.files.size());
            return Response.ok(report);
        });
        server.post("api/v1/sendFeedback", request ->
                Response.ok(record(store, "feedback", request.user(), request, "message", "device_info")));
        server.post("api/v1/particular/requestInstructor", request -> {
            User user = request.user();
            if (user.isProfessional()) {
                throw new ApiException(403, "This endpoint is for particular accounts.");
            }
            String type = request.required("type");
            if (!type.equals("instructor") && !type.equals("divemaster")) {
                throw new ApiException(422, "The type must be instructor or divemaster.");
            }
            if (request.files.isEmpty()) {
                throw new ApiException(422, "At least one photo is required.");
            }
            JsonObject saved = record(store, "instructor_requests", user, request, "type");
            JsonArray medias = new JsonArray();
            int index = 0;
            for (String part : request.files.keySet()) {
                JsonObject media = new JsonObject();
                media.addProperty("id", ++index);
                media.addProperty("url", "api/v1/particular/getInstructorMedia?media=" + part);
                medias.add(media);
            }
            saved.addProperty("media_count", medias.size());
            JsonObject instructor = new JsonObject();
            instructor.addProperty("state", "pending");
            instructor.addProperty("type", type);
            instructor.add("medias", medias);
            return Response.ok(instructor);
        });
        server.post("api/v1/reportUser", request -> {
            String id = request.required("reported_user_id");
            User reported = store.user(Long.parseLong(id));
            String type = "2".equals(request.field("reported_user_type")) ? User.PROFESSIONAL : User.PARTICULAR;
            if (reported == null || !reported.type.equals(type)) {
                throw new ApiException(404, "No such user.");
            }
            return Response.ok(record(store, "user_reports", request.user(), request, "message", "reported_user_id", "reported_user_type"));
        });
        server.post("api/v1/reportPost", request -> {
            long id = Long.parseLong(request.required("reported_post_id"));
            boolean found = false;
            synchronized (store) {
                for (com.google.gson.JsonElement post : store.content("posts")) {
                    found |= post.getAsJsonObject().get("id").getAsLong() == id;
                }
            }
            if (!found) {
                throw new ApiException(404, "No such post.");
            }
            return Response.ok(record(store, "post_reports", request.user(), request, "message", "reported_post_id"));
        });
    }

    /** The switches' "bool" field: "1" or "0" (true/false accepted too). */
    private static boolean flag(Request request) {
        String value = request.required("bool");
        return value.equals("1") || value.equalsIgnoreCase("true");
    }

    /** Keeps the request's fields (the first one required) with the sender in a content list. */
    private static JsonObject record(Store store, String list, User user, Request request, String... fields) {
        JsonObject saved = new JsonObject();
        saved.addProperty("user_id", user.id);
        for (int i = 0; i < fields.length; i++) {
            saved.addProperty(fields[i], i == 0 ? request.required(fields[i]) : request.field(fields[i]));
        }
        synchronized (store) {
            JsonArray items = store.content(list);
            saved.addProperty("id", items.size() + 1);
            items.add(saved);
        }
        return saved;
    }
}
