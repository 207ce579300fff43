/*
 * Tests the screens reached from a single post on the home feed, all against LocalBackend.
 * signIn() rebuilds it before every test with the signed-in "me" and the author "auth". Each test
 * then loads its own posts and opens MainActivity. Votes are cast from the feed row. The post info
 * screen opens from the row's keypad commentButton, and its menu items go through confirm(), which
 * picks the item and then has ok() tap the newest showing dialog that offers OK. The image test
 * serves a generated PNG over loopback HTTP and points website_data_url at it, so both the
 * fullscreen image and the download request use that server.
 */
package app.solvero;

import static app.solvero.Screens.pointer;
import static app.solvero.Screens.shows;
import static app.solvero.Screens.tap;
import static app.solvero.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.parse.LocalBackend;
import com.parse.ParseObject;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import viewholders.DigitKeyHolder;
import viewholders.KeypadHolder;

/** A post's own screens from the home feed: a poll's vote, the post info screen and its menu, the fullscreen image. */
@RunWith(RobolectricTestRunner.class)
public class PostInfoJobTest {
    @Before
    public void signIn() throws Exception {
        // Clears rows and the signed-in user from earlier tests before signing in again.
        LocalBackend.reset();
        LocalBackend.load("{\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\", \"emailVerified\": true, \"a\": true},"
                + " {\"objectId\": \"auth\", \"username\": \"author\", \"password\": \"pw\"}], \"currentUser\": \"member\"}");
    }

    @Test
    public void aPollShowsItsOptionsTakesOneVoteAndShowsTheCounts() throws Exception {
        // The assertion at the end shows the layout: "s" is the total vote count, and "sa" and
        // "sb" count the options in the order given by "o".
        LocalBackend.load("{\"objects\": {\"Poll\": [{\"objectId\": \"pl1\", \"o\": [\"Tea\", \"Coffee\"], \"s\": 1, \"sa\": 1, \"sb\": 0}],"
                + " \"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth") + ", \"v\": 3, \"in\": true,"
                + " \"f\": \"Morning drink?\", \"p\": " + pointer("Poll", "pl1") + ", \"j\": 0, \"k\": 0}]}}");
        MainActivity main = Screens.main();
        // "1 votes" comes from "s" being 1; the label is not made singular.
        assertTrue(texts(main).containsAll(List.of("Morning drink?", "1 votes", "Tea", "Coffee", "Vote")));
        tap(main, "Coffee");
        tap(main, "Vote");
        // After the Coffee vote there are 2 votes in all. Tea's 1 of those 2 shows as 50%.
        assertTrue(texts(main).toString(), texts(main).containsAll(List.of("2 votes", "Tea", "50%", "Coffee")));
        ParseObject poll = LocalBackend.get("Poll", "pl1");
        // For example, "s" goes from 1 to 2, "sa" stays 1 and "sb" goes from 0 to 1.
        assertEquals(List.of(2, 1, 1), List.of(poll.getInt("s"), poll.getInt("sa"), poll.getInt("sb")));

        // A fresh MainActivity loads the member's stored vote, so it shows results and no Vote
        // button.
        main = Screens.main(); // the member's vote comes back: results, no second vote
        assertTrue(texts(main).containsAll(List.of("2 votes", "50%")));
        assertFalse(shows(main, "Vote"));
    }

    @Test
    public void aSecondVoteAndARemovalFromNewsOfAPostNotThereAreRefused() throws Exception {
        LocalBackend.load("{\"objects\": {\"Poll\": [{\"objectId\": \"pl1\", \"o\": [\"Tea\", \"Coffee\"], \"s\": 0, \"sa\": 0, \"sb\": 0}],"
                + " \"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth") + ", \"v\": 3, \"in\": true,"
                + " \"f\": \"Morning drink?\", \"p\": " + pointer("Poll", "pl1") + ", \"j\": 0, \"k\": 0}]}}");
        MainActivity main = Screens.main();
        // meanwhile the member votes on another device
        LocalBackend.load("{\"objects\": {\"PollVote\": [{\"u\": " + pointer("_User", "me") + ", \"p\": " + pointer("Poll", "pl1")
                + ", \"o\": [0]}], \"Poll\": [{\"objectId\": \"pl1\", \"o\": [\"Tea\", \"Coffee\"], \"s\": 1, \"sa\": 1, \"sb\": 0}]}}");
        // The screen was built before the other device's vote was loaded, so it still offers Vote.
        // The refusal must therefore come from the server check.
        tap(main, "Coffee");
        tap(main, "Vote");
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Already voted"));
        ParseObject poll = LocalBackend.get("Poll", "pl1");
        // The refused vote leaves the counts at 1, 1 and 0.
        assertEquals(List.of(1, 1, 0), List.of(poll.getInt("s"), poll.getInt("sa"), poll.getInt("sb")));

        row(main, "Morning drink?").keypad.commentButton.performClick();
        // The post was never added to News, so removing it fails with this exact toast.
        confirm(Screens.next(), "Remove from news");
        assertEquals("Failed to remove: Post is not in the News section", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postInfoShowsDetailsAndFavesAndRunsItsMenu() throws Exception {
        // p1 carries artist "e", source "s" and a "d1" file block; one Fav row by "fan" points at
        // it. p2 belongs to the signed-in member.
        LocalBackend.load("{\"users\": [{\"objectId\": \"fan\", \"username\": \"fan\", \"password\": \"pw\"}],"
                + " \"objects\": {\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth") + ", \"v\": 0, \"in\": true,"
                + " \"f\": \"Harbour at dusk\", \"e\": \"Ann\", \"s\": \"own photo\", \"d1\": {\"f\": \"sea.jpg\", \"w\": 800, \"h\": 600, \"s\": 2345678},"
                + " \"j\": 0, \"k\": 1, \"createdAt\": \"2024-01-02T00:00:00Z\"}, {\"objectId\": \"p2\", \"u\": " + pointer("_User", "me")
                + ", \"v\": 1, \"in\": true, \"g\": \"My old note\", \"j\": 0, \"k\": 0, \"createdAt\": \"2024-01-01T00:00:00Z\"}],"
                + " \"Fav\": [{\"u\": " + pointer("_User", "fan") + ", \"p\": " + pointer("Post", "p1") + "}]}}");
        MainActivity main = Screens.main();
        row(main, "Harbour at dusk").keypad.commentButton.performClick();
        PostInfoActivity info = (PostInfoActivity) Screens.next();
        // The 2345678 bytes in "d1" show as 2.35 MB (2345678 / 1000000, rounded to two places),
        // and "w" by "h" gives "800 × 600".
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("Artist: Ann", "Source: own photo", "File size: 2.35 MB",
                "Size: 800 × 600", "1 favourites")));
        assertEquals(1, info.binding.authorLayout.getChildCount() - 1); // the faver's avatar beside the flow
        // Tapping the favourites count opens a list of the users who faved the post.
        tap(info, "1 favourites");
        assertTrue(texts(Screens.next()).contains("fan"));

        // Adding to and removing from news each create or delete one News row.
        confirm(info, "Add to news");
        assertEquals(1, LocalBackend.find("News", news -> true).size());
        confirm(info, "Remove from news");
        assertEquals(0, LocalBackend.find("News", news -> true).size());
        confirm(info, "Recreate thumbnail");
        assertEquals("Thumbnail is being recreated", ShadowToast.getTextOfLatestToast());
        Screens.menu(info, "Report");
        // The report's "u" is the post's author, not the member who reported it, and "i" points at
        // the post.
        assertEquals(1, LocalBackend.find("ReportedPost", report -> "p1".equals(report.getParseObject("i").getObjectId())
                && "auth".equals(report.getParseObject("u").getObjectId()) && report.getInt("a") == 1).size());

        // p2 has no "e", so no artist line is shown, and since it is the member's own post its
        // menu offers "Delete my post".
        row(main, "My old note").keypad.commentButton.performClick();
        info = (PostInfoActivity) Screens.next();
        assertFalse(texts(info).toString(), texts(info).contains("Artist: Ann"));
        confirm(info, "Delete my post");
        assertTrue(info.isFinishing());
        assertEquals("The post was deleted", ShadowToast.getTextOfLatestToast());
        // Deleting a post only sets its "in" to false; the row itself stays.
        assertFalse(LocalBackend.get("Post", "p2").getBoolean("in"));
        // A new MainActivity then lists only p1 in the feed.
        assertEquals(List.of("p1"), FeedJobTest.ids(FeedJobTest.feed((MainActivity) Screens.follow(new Intent(Screens.app(), MainActivity.class)))));
    }

    @Test
    public void anImagePostOpensFullscreenAndALongPressSavesIt() throws Exception {
        // The data host that serves the post's image files, on this machine.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 80 × 60 PNG, matching the "w" and "h" in the post's "d1".
        Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, and the server listens on loopback only.
        HttpServer host = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Any request under /data/ gets the same PNG, with status 200 and its exact length.
        host.createContext("/data/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        host.start();
        // The finally block stops the server even when an assertion fails.
        try {
            LocalBackend.setConfig("website_base_url", "https://site.example/");
            // The data URL uses the port the server actually got.
            LocalBackend.setConfig("website_data_url", "http://localhost:" + host.getAddress().getPort() + "/data/");
            LocalBackend.load("{\"objects\": {\"Post\": [{\"objectId\": \"p1\", \"u\": " + pointer("_User", "auth") + ", \"v\": 0, \"in\": true,"
                    + " \"f\": \"Harbour at dusk\", \"d1\": {\"f\": \"sea.png\", \"w\": 80, \"h\": 60}, \"j\": 0, \"k\": 0}]}}");
            MainActivity main = Screens.main();
            View image = ((DigitKeyHolder) row(main, "Harbour at dusk")).digitKey.imageView;
            // A DOWN and then an UP at the same point amount to a tap, which starts the fullscreen
            // screen once settle() runs.
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
            }
            Screens.settle();
            PostFullscreenActivity fullscreen = (PostFullscreenActivity) Screens.next();
            String url = "http://localhost:" + host.getAddress().getPort() + "/data/";
            // The fullscreen media URL is the data URL plus "full/" plus the file name in "d1".
            assertEquals(url + "full/sea.png", fullscreen.mediaUrl);
            // One frame: the zoomable image view readies its first tiles when drawn.
            fullscreen.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)));
            Screens.settle();
            // Only DOWN is sent, with no UP, so after settle() the view treats it as a long press
            // and asks whether to save the image.
            Screens.find(fullscreen.getWindow().getDecorView(), SubsamplingScaleImageView.class)
                    .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)); // held down
            Screens.settle();
            ok();
            DownloadManager downloads = (DownloadManager) fullscreen.getSystemService(Context.DOWNLOAD_SERVICE);
            // The first request queued with the DownloadManager points at the same media URL.
            assertEquals(fullscreen.mediaUrl, String.valueOf(shadowOf(shadowOf(downloads).getRequest(0)).getUri()));
        } finally {
            // A delay of 0 stops the server at once.
            host.stop(0);
        }
    }

    /** Picks the menu item and confirms its dialog. */
    private static void confirm(Activity screen, String item) throws Exception {
        Screens.menu(screen, item);
        ok();
    }

    /** Taps OK on the app's open dialog (an ad SDK's own dialog may have opened after it). */
    private static void ok() throws Exception {
        // Walks the shown dialogs from newest to oldest. Dismissed dialogs stay in this list, so
        // the isShowing check skips them.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && Screens.withText(shown.get(i).getWindow().getDecorView(), "OK") != null) {
                tap(shown.get(i).getWindow().getDecorView(), "OK");
                return;
            }
        }
        throw new AssertionError("no dialog asks OK");
    }

    private static KeypadHolder row(Activity screen, String text) throws Exception {
        // The cast fails if the row found for the text is bound by another holder type.
        return (KeypadHolder) Screens.row(screen, text);
    }
}
