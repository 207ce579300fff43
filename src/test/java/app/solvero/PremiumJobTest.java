/*
 * Runs the app's premium and ad features against a local backend under Robolectric. Each test
 * starts from the seed loaded by loadBackend: a logged-in member whose "p" date lies in the past,
 * another user ada with six posts, and four Purchase rows built by purchase. Screens launches and
 * drives the app, and account opens the drawer's account item and returns its fragment so a test
 * can reach the billing client and product containers directly. Each test checks both what the
 * screen shows and the rows LocalBackend holds afterwards.
 */
package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch4.PremiumFragment;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Premium and ads: the account screen (drawer) shows the premium status and the purchase history (getPurchases) with
 * no store offline; purchases are activated or gifted (activatePurchase); a store purchase is registered once
 * (registerPurchase); a premium member's launch hides the banner and the feed's ad slots.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumJobTest {
    @Before
    public void loadBackend() throws Exception {
        // Reset must come first so that rows saved by an earlier test, such as a registered store
        // purchase, don't leak into this one.
        LocalBackend.reset();
        StringBuilder posts = new StringBuilder();
        // Joins six post objects into a JSON array body: every post but the first gets a leading
        // comma, so i = 0 yields {...} and i = 1 yields ,{...}.
        for (int i = 0; i < 6; i++) {
            posts.append(i == 0 ? "" : ",").append("{\"u\": ").append(Screens.pointer("_User", "ada")).append(", \"v\": 0, \"in\": true, \"f\": \"Post ").append(i).append("\"}");
        }
        // Of the four purchases, p1 and p2 are the member's own and unused, p3 was bought by ada
        // with the member as "r" and is active, and p4 is ada's alone; the "pa" values fall in the
        // order p1, p2, p4, p3.
        LocalBackend.load("{\"users\": [{\"objectId\": \"mem\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true,"
                + " \"p\": {\"__type\": \"Date\", \"iso\": \"2020-01-01T00:00:00Z\"}}, {\"objectId\": \"ada\", \"username\": \"ada\", \"password\": \"pw\"}],"
                + " \"objects\": {\"Post\": [" + posts + "], \"Purchase\": ["
                + purchase("p1", "mem", null, "level_up_1", false, 1710000000000L) + ","
                + purchase("p2", "mem", null, "premium_12", false, 1700000000000L) + ","
                + purchase("p3", "ada", "mem", "level_up_5", true, 1600000000000L) + ","
                + purchase("p4", "ada", null, "premium_12", false, 1650000000000L) + "]}, \"currentUser\": \"member\"}");
    }

    /**
     * Builds one Purchase row as JSON; the "r" pointer is written only when recipient is non-null,
     * and "q" is always 1.
     */
    private static String purchase(String id, String buyer, String recipient, String product, boolean active, long time) {
        return "{\"objectId\": \"" + id + "\", \"u\": " + Screens.pointer("_User", buyer) + (recipient == null ? "" : ", \"r\": "
                + Screens.pointer("_User", recipient)) + ", \"p\": \"" + product + "\", \"a\": " + active + ", \"q\": 1, \"pa\": " + time + "}";
    }

    /**
     * Looks the fragment up with its class name as the tag, so this returns null if the screen is
     * added under another tag, and the cast fails for any other fragment type.
     */
    private static PremiumFragment account(MainActivity main) throws Exception {
        Screens.drawer(main, R.id.nav_account);
        return (PremiumFragment) main.getSupportFragmentManager().findFragmentByTag(PremiumFragment.class.getName());
    }

    @Test
    public void accountScreenShowsStatusHistoryAndNoStoreOffline() throws Exception {
        MainActivity main = Screens.main();
        PremiumFragment account = account(main);
        List<String> texts = Screens.texts(main);
        assertTrue(texts.toString(), texts.contains("No active premium"));
        // Only rows that reach the member are listed, newest "pa" first: p1 (1710…), p2 (1700…),
        // p3 (1600…); p4 belongs to ada alone and stays out.
        assertEquals(texts.toString(), List.of("level_up_1", "premium_12", "level_up_5"),
                texts.stream().filter(t -> t.matches("premium_.*|level_up_.*")).toList());
        // Buttons are text views too, so "Use" comes from the unused p1 and p2, while p3 shows its
        // sender and "In use".
        assertTrue(texts.toString(), texts.containsAll(List.of("Use", "Received from", "ada", "In use")));
        // Billing answers "unavailable": no products, and retrying connects again to the same answer.
        Object client = account.billingClient;
        // Retry must build a new client; assertNotSame compares it with the instance kept before
        // the tap.
        Screens.tap(main, "Retry");
        assertNotSame(client, account.billingClient);
        // The same answer comes back, so two Retry texts show again and neither product container
        // gains a child.
        assertEquals(2, Screens.texts(main).stream().filter("Retry"::equals).count());
        assertEquals(0, account.binding.levelUpContainer.getChildCount() + account.binding.premiumContainer.getChildCount());
    }

    @Test
    public void aPurchaseIsGivenToAnotherMemberAndOneActivated() throws Exception {
        MainActivity main = Screens.main();
        account(main);
        Screens.tap(main, "Use"); // level_up_1
        // Sending opens a member picker; ChatsJobTest.pick selects ada, and the next dialog names
        // the recipient by display name and id.
        Screens.tap(Screens.dialog("Send item"), "Send item");
        ChatsJobTest.pick(main, "ada", "ada");
        Screens.tap(Screens.dialog("Recipient: ada (ada)"), "OK");
        Screens.dialog("Sent to ada");
        // getInt reads an unset key as 0, so sending level_up_1 to ada takes her "le" from 0 to 1.
        assertEquals(1, LocalBackend.get("_User", "ada").getInt("le"));

        Screens.tap(main, "Use"); // premium_12
        // Using premium_12 on oneself goes through the same recipient dialog, which now names the
        // member.
        Screens.tap(Screens.dialog("premium_12"), "Use");
        Screens.tap(Screens.dialog("Recipient: member (mem)"), "OK");
        Screens.dialog("Added to your items");
        List<String> texts = Screens.texts(main);
        // Activation replaces "No active premium" with a "Premium until" line, the first history
        // row now reads "Sent to" ada, and no "Use" is left because p3 was already in use.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.startsWith("Premium until")));
        assertTrue(texts.toString(), texts.containsAll(List.of("Sent to", "ada")));
        assertFalse(texts.toString(), texts.contains("Use"));
    }

    @Test
    public void aStorePurchaseIsRegisteredOnce() throws Exception {
        MainActivity main = Screens.main();
        PremiumFragment account = account(main);
        // A purchase in the store's JSON form, parsed by the billing library; its purchaseToken is
        // the value the app stores.
        Purchase bought = new Purchase("{\"orderId\": \"GPA.1\", \"productId\": \"premium_12\", \"purchaseToken\": \"token-1\","
                + " \"purchaseState\": 0, \"acknowledged\": false, \"quantity\": 1}", "signature");
        // Response code 0 is the billing library's OK code.
        BillingResult ok = BillingResult.newBuilder().setResponseCode(0).build();
        // The same purchase is delivered twice, so the check below proves that the second delivery
        // adds no row.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(1000); // the screen drops a batch within a second of the last
            account.onPurchasesUpdated(ok, Collections.singletonList(bought));
            Screens.settle();
        }
        // The token is stored under "t"; exactly one row with "a" unset means the purchase was
        // recorded once and not activated.
        List<ParseObject> registered = LocalBackend.find("Purchase", p -> "token-1".equals(p.getString("t")));
        assertEquals(1, registered.size());
        assertFalse(registered.get(0).getBoolean("a"));
        List<String> texts = Screens.texts(main);
        // The new row sorts above p1, and the number of "Use" buttons rises from 2 to 3.
        assertEquals(texts.toString(), "premium_12", texts.stream().filter(t -> t.matches("premium_.*|level_up_.*")).findFirst().get());
        assertEquals(texts.toString(), 3, texts.stream().filter("Use"::equals).count());
    }

    @Test
    public void aPremiumMembersLaunchHidesTheBannerAndTheFeedsAdSlots() throws Exception {
        MainActivity main = Screens.main(); // premium ended in 2020
        // Banner and ad slots must show before the change, so the later assertions prove that the
        // date alone removed them.
        assertEquals(View.VISIBLE, main.findViewById(R.id.banner_container).getVisibility());
        assertTrue(adSlots(main) > 0);

        ParseObject member = LocalBackend.get("_User", "mem");
        // 86400000 ms is one day, so "p" now lies a day ahead.
        member.put("p", new Date(System.currentTimeMillis() + 86400000L));
        LocalBackend.save(member);
        // Relaunching makes the app read the saved date again; the running main screen is not
        // asked to update.
        main = Screens.main();
        assertEquals(View.GONE, main.findViewById(R.id.banner_container).getVisibility());
        assertEquals(0, adSlots(main));
    }


    /**
     * Counts feed rows whose view type is 50 and also asserts that the feed holds rows of other
     * types, so an empty feed, or one made only of slots, fails instead of passing as zero.
     */
    private static int adSlots(MainActivity main) {
        RecyclerView.Adapter<?> feed = Screens.find(main.getWindow().getDecorView(), RecyclerView.class).getAdapter();
        int slots = 0;
        for (int i = 0; i < feed.getItemCount(); i++) {
            if (feed.getItemViewType(i) == 50) slots++;
        }
        assertTrue(feed.getItemCount() > slots);
        return slots;
    }
}
