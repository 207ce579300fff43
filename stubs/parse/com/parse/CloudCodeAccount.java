// Stand-in for the app's server-side cloud code (account: email codes, password reset, account deletion, change of email), answered from LocalBackend's store.
// There is no mail server: a "mailed" code is an EmailCode row (e address, c code), replacing the address's earlier one
// and used up when it is entered. A scheduled deletion is the user's x (ms).
package com.parse;

import static com.parse.CloudCode.save;
import static com.parse.CloudCode.signedIn;
import static com.parse.CloudCodePosts.mine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

final class CloudCodeAccount {
    /** How long a scheduled deletion waits, in days. */
    private static final int DELETION_DAYS = 30;

    private CloudCodeAccount() {
    }

    static void defineAll() {
        // {} -> null: mails a 6-digit code to the caller's address.
        LocalBackend.define("requestVerifyEmailCode", (params, user) -> mail(signedIn(user).getEmail(), 100000, 999999));
        // {c code} -> null: a code mailed to the caller's address verifies it.
        LocalBackend.define("verifyEmail", (params, user) -> {
            useCode(signedIn(user).getEmail(), params.get("c"));
            user.put("emailVerified", true);
            return save(user);
        });
        // {e address} -> null: mails an 8-digit code to the member with this address.
        LocalBackend.define("requestResetPasswordCode", (params, user) -> {
            ParseUser member = withEmail((String) params.get("e"));
            return mail(member.getEmail(), 10000000, 99999999);
        });
        // {e address, p new password, c code} -> null: a code mailed to the address replaces its member's password.
        LocalBackend.define("resetPassword", (params, user) -> {
            ParseUser member = withEmail((String) params.get("e"));
            useCode(member.getEmail(), params.get("c"));
            LocalBackend.setPassword(member.getObjectId(), (String) params.get("p"));
            return null;
        });
        // {} -> g the caller's posts, e comments, j messages.
        LocalBackend.define("getStatsDeleteAccount", (params, user) -> {
            signedIn(user);
            Map<String, Object> stats = new HashMap<>();
            stats.put("g", LocalBackend.find("Post", post -> mine(post, user)).size());
            stats.put("e", LocalBackend.find("Comment", comment -> mine(comment, user)).size());
            stats.put("j", LocalBackend.find("Message", message -> mine(message, user)).size());
            return stats;
        });
        // {p password} -> null: each removes the caller's rows of its class.
        LocalBackend.define("deleteAccountPosts", (params, user) -> deleteOwn("Post", params, user));
        LocalBackend.define("deleteAccountComments", (params, user) -> deleteOwn("Comment", params, user));
        LocalBackend.define("deleteAccountMessages", (params, user) -> deleteOwn("Message", params, user));
        // {p password} -> null: schedules the caller's deletion (x) after the waiting period.
        LocalBackend.define("deleteAccountAccount", (params, user) -> {
            password(params, user).put("x", System.currentTimeMillis() + DELETION_DAYS * 86400000L);
            return save(user);
        });
        // {p password} -> null: cancels the caller's scheduled deletion; {u member} (staff) cancels that member's.
        LocalBackend.define("deleteAccountCancel", (params, user) -> {
            if (params.get("u") != null) {
                CloudCodeModeration.staff(user, false);
                LocalBackend.unset(CloudCodePosts.found("_User", (String) params.get("u")), "x");
                return null;
            }
            LocalBackend.unset(password(params, user), "x");
            return null;
        });
        // {e address} -> null: the caller's address changes and is no longer verified.
        LocalBackend.define("changeEmail", (params, user) -> {
            String email = (String) params.get("e");
            signedIn(user);
            if (!LocalBackend.find("_User", u -> email.equalsIgnoreCase(((ParseUser) u).getEmail())).isEmpty()) {
                throw new ParseException(ParseException.EMAIL_TAKEN, "Account already exists for this email address.");
            }
            user.setEmail(email);
            user.put("emailVerified", false);
            return save(user);
        });
    }

    private static Object mail(String email, int min, int max) throws ParseException {
        if (email == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "No email address");
        for (ParseObject old : codes(email)) LocalBackend.delete("EmailCode", old.getObjectId());
        ParseObject code = ParseObject.create("EmailCode");
        code.put("e", email);
        code.put("c", ThreadLocalRandom.current().nextInt(min, max + 1));
        LocalBackend.save(code);
        return null;
    }

    private static void useCode(String email, Object code) throws ParseException {
        List<ParseObject> mailed = codes(email);
        if (mailed.isEmpty() || !LocalBackend.same(mailed.get(0).getNumber("c"), code)) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid code");
        }
        LocalBackend.delete("EmailCode", mailed.get(0).getObjectId());
    }

    private static List<ParseObject> codes(String email) {
        return LocalBackend.find("EmailCode", code -> email != null && email.equalsIgnoreCase(code.getString("e")));
    }

    private static ParseUser withEmail(String email) throws ParseException {
        List<ParseObject> users = LocalBackend.find("_User", u -> email != null && email.equalsIgnoreCase(((ParseUser) u).getEmail()));
        if (users.isEmpty()) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "No account with this email address");
        return (ParseUser) users.get(0);
    }

    private static ParseUser password(Map<String, Object> params, ParseUser user) throws ParseException {
        if (!LocalBackend.passwordIs(signedIn(user).getObjectId(), (String) params.get("p"))) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid password");
        }
        return user;
    }

    private static Object deleteOwn(String className, Map<String, Object> params, ParseUser user) throws ParseException {
        password(params, user);
        for (ParseObject own : LocalBackend.find(className, row -> mine(row, user))) LocalBackend.delete(className, own.getObjectId());
        return null;
    }
}
