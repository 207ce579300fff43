// Stand-in for the app's server-side cloud code (premium: purchases), answered from LocalBackend's store. A purchase
// (class Purchase) keeps what the purchases list reads: u the buyer, r the user it was activated for, a activated,
// p the product id (premium_N: N months of premium; level_up_N: N levels), q quantity, pa when bought (ms), and t the
// store's purchase token. A user's premium ends at its date p; its level is le.
package com.parse;

import static com.parse.CloudCode.signedIn;
import static com.parse.CloudCodePosts.found;
import static com.parse.CloudCodePosts.idOf;
import static com.parse.CloudCodePosts.mine;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class CloudCodePremium {
    private CloudCodePremium() {
    }

    static void defineAll() {
        // No params. Reply: the caller's purchases and those activated for the caller, newest first.
        LocalBackend.define("getPurchases", (params, user) -> {
            String me = signedIn(user).getObjectId();
            List<ParseObject> purchases = LocalBackend.find("Purchase", p -> mine(p, user) || me.equals(idOf(p, "r")));
            purchases.sort(Comparator.comparingLong((ParseObject p) -> p.getLong("pa")).reversed());
            return purchases;
        });
        // i: a purchase of the caller's not yet activated; u: the user it is for (the caller, or a gift). The user's
        // premium end p (from now, or from its later end) moves by the product's months, its level le by its levels.
        LocalBackend.define("activatePurchase", (params, user) -> {
            ParseObject purchase = found("Purchase", (String) params.get("i"));
            if (!mine(purchase, signedIn(user))) throw new ParseException(ParseException.SCRIPT_ERROR, "Not your purchase");
            if (purchase.getBoolean("a")) throw new ParseException(ParseException.SCRIPT_ERROR, "Already activated");
            ParseObject target = found("_User", (String) params.get("u"));
            String product = purchase.getString("p");
            int amount = Integer.parseInt(product.substring(product.lastIndexOf('_') + 1)) * Math.max(1, purchase.getInt("q"));
            if (product.startsWith("premium")) {
                Calendar end = Calendar.getInstance();
                Date current = target.getDate("p");
                if (current != null && current.after(end.getTime())) end.setTime(current);
                end.add(Calendar.MONTH, amount);
                target.put("p", end.getTime());
            } else {
                target.put("le", target.getInt("le") + amount);
            }
            LocalBackend.save(target);
            purchase.put("a", true);
            purchase.put("r", target);
            LocalBackend.save(purchase);
            return null;
        });
        // i: the product id; t: the store's purchase token, which registers one purchase only. Records the caller's
        // purchase of one, not yet activated.
        LocalBackend.define("registerPurchase", (params, user) -> {
            Object token = params.get("t");
            if (!(token instanceof String) || ((String) token).isEmpty() || !(params.get("i") instanceof String)) {
                throw new ParseException(ParseException.SCRIPT_ERROR, "Missing product or token");
            }
            signedIn(user);
            if (!LocalBackend.find("Purchase", p -> token.equals(p.getString("t"))).isEmpty()) {
                throw new ParseException(ParseException.SCRIPT_ERROR, "Purchase already registered");
            }
            ParseObject purchase = new ParseObject("Purchase");
            purchase.put("u", user);
            purchase.put("p", params.get("i"));
            purchase.put("a", false);
            purchase.put("q", 1);
            purchase.put("pa", System.currentTimeMillis());
            purchase.put("t", token);
            LocalBackend.save(purchase);
            return null;
        });
    }
}
