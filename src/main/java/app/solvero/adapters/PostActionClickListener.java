/*
 * Runs one action per kind on a post in PostAdapter2 and its KeypadHolder. Several kinds hand the
 * post to the next screen through static pendingPost fields set just before launching. Results
 * come back through callback objects that receive the owner and holder. The favourite toggle
 * updates the post, icon, count and the feed fragment's animation at once, and only then calls the
 * favPost cloud function.
 */
package app.solvero.adapters;

import android.content.Intent;
import android.view.View;

import app.chat.BaseFeedFragment;
import app.chat.CallbackDispatcher2;
import app.solvero.PostInfoActivity;
import app.solvero.ProfileActivity;
import app.solvero.UploadActivity;
import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.ResultLauncher;
import app.solvero.data.ChatUser;
import app.solvero.data.Post;
import app.solvero.views.PressedShapeableImageView;
import app.solvero.views.PressedTextView;

import base.HostActivity;

import app.binding.ContentItemBinding;

import cloud.PostCloudHelper;

import com.airbnb.lottie.LottieAnimationView;
import com.parse.ParseCloud;
import com.parse.ParseObject;



import ui.EmojiLoadCallback;

import ads2.ParseHelper;

import androidx.core.app.ActivityOptionsCompat;


import dialogs.DialogHelper;

import viewholders.KeypadHolder;

import java.util.HashMap;

/**
 * Click listener for post actions: 0 delete, 1 edit in UploadActivity, 2 block tags, 3 toggle favourite,
 * 4 open PostInfoActivity, any other kind open the author's profile.
 */
public final class PostActionClickListener implements View.OnClickListener {
    public final PostAdapter2 owner;
    public final Post item;
    public final KeypadHolder holder;
    public final int kind;

    /**
     * The three-argument form fixes kind 3, the favourite toggle.
     */
    public PostActionClickListener(PostAdapter2 owner, KeypadHolder holder, Post item) {
        this.kind = 3;
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
        case 0:
            CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(owner, 17, holder);
            // The delete result goes to CallbackDispatcher2 with code 17 and the holder.
            PostCloudHelper.deletePost(owner.activity, item, callbackDispatcher2);
            break;
        case 1:
            // The post is handed over through the static UploadActivity.pendingPost before
            // launching, and it stays set even when the host is not a BaseAppCompatActivity and
            // nothing launches.
            UploadActivity.pendingPost = item;
            HostActivity uploadHost = owner.activity;
            // Only a BaseAppCompatActivity host has the adManager launcher; the intent carries ep
            // set to true, and the result goes to PostEditResultCallback with no launch options.
            if (uploadHost instanceof BaseAppCompatActivity) {
                ((BaseAppCompatActivity) uploadHost).adManager
                        .launch(new Intent(uploadHost, UploadActivity.class).putExtra("ep", true),
                        new PostEditResultCallback(owner, holder), null);
            }
            break;
        case 2:
            Post blockedPost = item;
            // PostRowCapture receives the owner, post and holder and is passed to the block-tags
            // dialog as its callback.
            PostRowCapture blockedTagDao = new PostRowCapture(owner, blockedPost, holder);
            DialogHelper.showBlockTags(owner.activity, blockedPost, blockedTagDao);
            break;
        case 3:
            boolean loggedOut = ParseHelper.isLoggedOut();
            KeypadHolder keypadHolder = holder;
            if (loggedOut) {
                // A logged-out user gets a login prompt anchored on the keypad's click area, and
                // the post is left unchanged.
                EmojiLoadCallback.promptLogin(keypadHolder.keypad.clickArea);
            } else {
                Post post = item;
                boolean wasFavourited = post.favourited;
                boolean favourited = !wasFavourited;
                // The new state is written before the request, so the row changes at once without
                // waiting for the server.
                post.favourited = favourited;
                keypadHolder.keypad.favouriteIcon.setImageResource(favourited ? 2131231184 : 2131231185);
                // The count moves by one toward the new state: 5 likes with wasFavourited false
                // gives 6, and with wasFavourited true gives 4.
                int likeCount = post.likeCount += wasFavourited ? -1 : 1;
                keypadHolder.keypad.likeCountText.setText(String.valueOf(likeCount));
                // The fragment's animation is cancelled, shown and restarted on each tap; a
                // favourite plays forward at 1.6 times speed and an unfavourite plays backward at
                // twice speed.
                BaseFeedFragment feedFragment = owner.pollHelper;
                ((LottieAnimationView) feedFragment.binding.favoriteAnimation).cancelAnimation();
                ((LottieAnimationView) feedFragment.binding.favoriteAnimation).setVisibility(View.VISIBLE);
                ((LottieAnimationView) feedFragment.binding.favoriteAnimation).setAnimation(2131886080);
                ((LottieAnimationView) feedFragment.binding.favoriteAnimation).setSpeed(favourited ? 1.6F : -2.0F);
                ((LottieAnimationView) feedFragment.binding.favoriteAnimation).playAnimation();
                // The request sends a as the new favourited value and p as the post id;
                // CommentRequestCallback kind 1 also receives wasFavourited and the holder.
                HashMap hashMap = ParseHelper.newRequestParams();
                hashMap.put("a", favourited);
                hashMap.put("p", post.postId);
                hashMap.toString();
                ParseCloud.callFunctionInBackground("favPost", hashMap, new CommentRequestCallback(owner, post, wasFavourited, keypadHolder, 1));
            }
            break;
        case 4:
            // The chained assignment stores the post in PostInfoActivity.pendingPost and keeps it
            // locally for the result callback.
            Post infoPost = PostInfoActivity.pendingPost = item;
            HostActivity infoHost = owner.activity;
            Intent intent = new Intent(infoHost, PostInfoActivity.class);
            // Unlike kind 1, this branch casts the host to BaseAppCompatActivity without a check,
            // so this kind needs such a host.
            ResultLauncher launcher = ((BaseAppCompatActivity) infoHost).adManager;
            PostInfoResultCallback postResultCallback = new PostInfoResultCallback(owner, holder, infoPost);
            PressedTextView usernameText = holder.keypad.content.footerText;
            // The footer text is the shared element named "username". The result goes to
            // PostInfoResultCallback.
            launcher.launch(intent, postResultCallback, ActivityOptionsCompat.makeSceneTransitionAnimation(infoHost, usernameText, "username"));
            break;
        default:
            Post post5 = item;
            ParseObject parseObject = post5.author.parseUser;
            // An author without a ParseUser gives no profile to open, so the click does nothing.
            if (parseObject != null) {
                String objectId = parseObject.getObjectId();
                String authorDisplayName = post5.getAuthorDisplayName(owner.activity, true);
                boolean anonymous = post5.hasRating();
                ChatUser author = post5.author;
                // Both the avatar and banner preview URLs are chosen by the post's hasRating
                // result, and the avatar image and footer text views are passed along to the
                // profile launch.
                String avatarUrl = author.getSecondaryInfo(anonymous).getPreviewUrl();
                String bannerUrl = author.getTertiaryInfo(post5.hasRating()).getPreviewUrl();
                ContentItemBinding binding = holder.keypad.content;
                PressedShapeableImageView avatarImage = binding.avatarImage;
                PressedTextView footerText = binding.footerText;
                ProfileActivity.launchWithTransitionAndBanner(owner.activity, objectId, authorDisplayName, avatarUrl, bannerUrl, avatarImage, footerText);
            }
            break;
        }
    }

    public PostActionClickListener(PostAdapter2 owner, Post item, KeypadHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }
}
