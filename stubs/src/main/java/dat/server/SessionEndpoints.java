// Part of the app's stand-in server (the app's REST server, which cannot be reached here).
package dat.server;

import com.google.gson.JsonObject;

/**
 * The start path's endpoints: sign-in (e-mail login, OAuth password and refresh grants, Google
 * and Facebook access), sign-up, the signed-in user, forgotten password, e-mail verification,
 * Facebook friends and the push token.
 */
final class SessionEndpoints implements EndpointGroup {
    /** Login answer when the e-mail belongs to a professional (they sign in by username). */
    static final int IS_PROFESSIONAL = 490;
    /** Login answer for an unknown e-mail or a wrong password. */
    static final int WRONG_CREDENTIALS = 491;
    /** Sign-up answer when the e-mail already has an account. */
    static final int EMAIL_TAKEN = 492;

    @Override
    public void register(StandInServer server) {
        Store store = server.store();
        server.post("api/v1/particular/login", request -> {
            User user = store.findByEmail(request.required("email"));
            if (user != null && user.isProfessional()) {
                throw new ApiException(IS_PROFESSIONAL, "Professionals sign in with their username.");
            }
            if (user == null || !user.checkPassword(request.required("password"))) {
                throw new ApiException(WRONG_CREDENTIALS, "Wrong e-mail or password.");
            }
            return Response.ok(store.issueTokens(user));
        });
        server.post("oauth/token", request -> token(store, request));
        server.post("api/v1/particular/register", request -> {
            String email = request.required("email");
            String password = request.required("password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiException(422, "The email must be a valid email address.");
            }
            if (password.length() < 6) {
                throw new ApiException(422, "The password must be at least 6 characters.");
            }
            if (!password.equals(request.field("password_confirmation"))) {
                throw new ApiException(422, "The password confirmation does not match.");
            }
            if (store.findByEmail(email) != null) {
                throw new ApiException(EMAIL_TAKEN, "The email has already been taken.");
            }
            User user = store.createParticular(email, password);
            return Response.ok(store.issueTokens(user));
        });
        // The professional sign-up form: username, e-mail, password (and confirmation) and the profile's fields
        // -> the new account's tokens; a taken username or e-mail is refused with {errors: {username|email: [message]}}.
        server.post("api/v1/professional/register", request -> {
            String username = request.required("username");
            String email = request.required("email");
            String password = request.required("password");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new ApiException(422, "The email must be a valid email address.");
            }
            if (password.length() < 6 || !password.equals(request.field("password_confirmation"))) {
                throw new ApiException(422, "The password must be at least 6 characters and match its confirmation.");
            }
            for (String field : new String[]{"alias", "name", "commercial_name", "phone", "nif", "address", "cp", "latitude", "longitude"}) {
                request.required(field);
            }
            synchronized (store) {
                SocialEndpoints.find(store.content("cities"), Long.parseLong(request.required("city_id")), "City not found.");
                if (store.findByUsername(username) != null) {
                    return ProfileEndpoints.errors("username", "The username has already been taken.");
                }
                if (store.findByEmail(email) != null) {
                    return ProfileEndpoints.errors("email", "The email has already been taken.");
                }
                User user = store.createProfessional(username, email, password, request.required("commercial_name"));
                ProfileEndpoints.professionalFields(store, user, request);
                ProfileEndpoints.keepImages(store, user, request);
                return Response.ok(store.issueTokens(user));
            }
        });
        server.get("api/v1/particular/getCurrentUser", request -> Response.ok(ofType(request.user(), User.PARTICULAR).toJson(true, store)));
        server.get("api/v1/professional/getCurrentUser", request -> Response.ok(ofType(request.user(), User.PROFESSIONAL).toJson(true, store)));
        for (String type : new String[]{User.PARTICULAR, User.PROFESSIONAL}) {
            server.post("api/v1/" + type + "/forgotPassword", request -> {
                User user = accountOfType(store, request.required("email"), type);
                store.newPasswordResetCode(user);
                return Response.ok();
            });
            server.post("api/v1/" + type + "/forgotPasswordCode", request -> {
                String email = request.required("email");
                accountOfType(store, email, type);
                if (!store.checkPasswordResetCode(email, request.required("code"))) {
                    throw new ApiException(422, "The code is not valid.");
                }
                return Response.ok();
            });
            server.post("api/v1/" + type + "/forgotPasswordReset", request -> {
                String email = request.required("email");
                User user = accountOfType(store, email, type);
                if (!store.checkPasswordResetCode(email, request.required("code"))) {
                    throw new ApiException(422, "The code is not valid.");
                }
                String password = request.required("password");
                if (password.length() < 6) {
                    throw new ApiException(422, "The password must be at least 6 characters.");
                }
                if (!password.equals(request.field("password_confirmation"))) {
                    throw new ApiException(422, "The password confirmation does not match.");
                }
                store.setPassword(user, password);
                store.clearPasswordResetCode(email);
                return Response.ok(store.issueTokens(user));
            });
        }
        Handler sendCode = request -> {
            User user = ofType(request.user(), User.PARTICULAR);
            store.newEmailCode(user);
            return Response.ok();
        };
        server.get("api/v1/particular/getEmailVerificationCode", sendCode);
        server.post("api/v1/particular/getEmailVerificationCode", sendCode);
        server.post("api/v1/particular/sendEmailVerificationCode", request -> {
            User user = ofType(request.user(), User.PARTICULAR);
            if (!store.useEmailCode(user, request.required("code"))) {
                throw new ApiException(422, "The code is not valid.");
            }
            user.emailVerified = true;
            user.active = true;
            return Response.ok(user.toJson(true, store));
        });
        server.post("api/v1/particular/googleAccess", request -> socialAccess(store, "google", request));
        server.post("api/v1/particular/facebookAccess", request -> socialAccess(store, "facebook", request));
        server.post("api/v1/particular/setFacebookFriends", request -> {
            User user = ofType(request.user(), User.PARTICULAR);
            com.google.gson.JsonElement friends = request.body.get("friends");
            if (friends == null || friends.isJsonNull()) {
                throw new ApiException(422, "The friends field is required.");
            }
            user.facebookFriends.clear();
            if (friends.isJsonArray()) {
                for (com.google.gson.JsonElement friend : friends.getAsJsonArray()) {
                    user.facebookFriends.add(friend.getAsString());
                }
            } else {
                for (String friend : friends.getAsString().split(",")) {
                    if (!friend.trim().isEmpty()) {
                        user.facebookFriends.add(friend.trim());
                    }
                }
            }
            return Response.ok();
        });
        server.post("api/v1/savePushToken", request -> {
            request.user().pushTokens.add(request.required("push_token"));
            return Response.ok();
        });
        server.delete("api/v1/deletePushToken", request -> {
            String token = request.param("push_token");
            if (token == null || token.isEmpty()) {
                throw new ApiException(422, "The push token field is required.");
            }
            request.user().pushTokens.remove(token);
            return Response.ok();
        });
    }

    /** oauth/token: the password grant (e-mail for client 1, username for client 2) and the refresh grant. */
    private static Response token(Store store, Request request) {
        String userType = store.clientUserType(request.required("client_id"), request.required("client_secret"));
        if (userType == null) {
            throw new ApiException(401, "Client authentication failed.");
        }
        String grant = request.required("grant_type");
        User user;
        if ("password".equals(grant)) {
            String username = request.required("username");
            user = User.PROFESSIONAL.equals(userType) ? store.findByUsername(username) : store.findByEmail(username);
            if (user == null || !user.type.equals(userType) || !user.checkPassword(request.required("password"))) {
                throw new ApiException(400, "The user credentials were incorrect.");
            }
        } else if ("refresh_token".equals(grant)) {
            user = store.redeemRefreshToken(request.required("refresh_token"));
            if (user == null || !user.type.equals(userType)) {
                throw new ApiException(401, "The refresh token is invalid.");
            }
        } else {
            throw new ApiException(400, "The authorization grant type is not supported.");
        }
        return Response.ok(store.issueTokens(user));
    }

    private static User ofType(User user, String type) {
        if (!user.type.equals(type)) {
            throw new ApiException(403, "This endpoint is for " + type + " accounts.");
        }
        return user;
    }

    private static User accountOfType(Store store, String email, String type) {
        User user = store.findByEmail(email);
        if (user == null || !user.type.equals(type)) {
            throw new ApiException(404, "No account with this e-mail.");
        }
        return user;
    }

    /** Signs in with a token of the provider: the account of its e-mail, made on first use. */
    private static Response socialAccess(Store store, String provider, Request request) {
        String email = store.socialEmail(provider, request.required("token"));
        if (email == null) {
            throw new ApiException(401, "The " + provider + " token is not valid.");
        }
        User user = store.findByEmail(email);
        if (user == null) {
            user = store.createParticular(email, java.util.UUID.randomUUID().toString());
            user.emailVerified = true;
            user.active = true;
        } else if (user.isProfessional()) {
            throw new ApiException(IS_PROFESSIONAL, "Professionals sign in with their username.");
        }
        JsonObject tokens = store.issueTokens(user);
        return Response.ok(tokens);
    }
}
