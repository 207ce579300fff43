// Stand-in for the Parse Android SDK's ParseUser: an account in the "_User" class, with sign-up,
// log-in, session tokens and the current user kept by LocalBackend.
package com.parse;

import com.parse.boltsinternal.Task;

public class ParseUser extends ParseObject {
    /** Set before sign-up only; the backend keeps passwords apart from the user's fields. */
    String password;
    String sessionToken;

    public ParseUser() {
        super("_User");
    }

    public static ParseUser getCurrentUser() {
        return LocalBackend.currentUser();
    }

    public static ParseQuery<ParseUser> getQuery() {
        return new ParseQuery<>("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return getString("email");
    }

    public void setEmail(String email) {
        put("email", email);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void signUpInBackground(SignUpCallback callback) {
        LocalBackend.async(() -> LocalBackend.signUp(this), callback == null ? null : (r, e) -> callback.done(e));
    }

    public static void logInInBackground(String username, String password, LogInCallback callback) {
        LocalBackend.async(() -> LocalBackend.logIn(username, password), callback == null ? null : callback::done);
    }

    public static void becomeInBackground(String sessionToken, LogInCallback callback) {
        LocalBackend.async(() -> LocalBackend.become(sessionToken), callback == null ? null : callback::done);
    }

    public static void logOut() {
        LocalBackend.logOut();
    }

    public static Task<Void> logOutInBackground() {
        return LocalBackend.task(LocalBackend::logOut);
    }

    public static void logOutInBackground(LogOutCallback callback) {
        LocalBackend.async(LocalBackend::logOut, callback == null ? null : (r, e) -> callback.done(e));
    }
}
