/*
 * Hosts one post-list fragment chosen by the integer listType extra. onCreate reads the extras,
 * closes when a type lacks the fields it needs, and otherwise may open a single post from an
 * ACTION_VIEW deep link. It then titles the toolbar by type and, on first creation only, adds the
 * fragment and starts an AdManager. A list handed over through the static pendingPosts field is
 * passed on to UserGalleryFragment. The banner reloads whenever the orientation changes.
 */
package app.solvero;

import chat.SinglePostFragment;

import app.solvero.search.PostSearch;
import app.solvero.search.PostSearchResultFragment;
import app.solvero.search.PostSearchTypeFragment;
import app.solvero.search.SearchPostsFragment;
import app.solvero.search.TagPostsFragment;

import app.social.UserGalleryFragment;

import ads2.AdManager;

import store.ChatPushStore;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.ActionBar;

import java.util.List;
import java.util.Objects;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.solvero.callbacks.BaseAppCompatActivity;

public class PostsActivity extends BaseAppCompatActivity {

    /**
     * Created only when savedInstanceState is null, so after recreation from saved state it stays
     * null and orientation changes load no banner.
     */
    public AdManager layoutHelper;
    /**
     * Starts at 0, so the first configuration change that reports a nonzero orientation triggers a
     * banner load.
     */
    public int orientation;

    public List posts = null;

    public String userName, query, itemId, filter;
    public int selectedIndex, sortType, listType;
    public PostSearch searchParams;

    /**
     * Static handoff read once in onCreate; being static, it keeps the last list until replaced.
     */
    public static List pendingPosts;

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != this.orientation) {
            this.orientation = newConfig.orientation;
            AdManager helper = this.layoutHelper;
            if (helper != null) {
                helper.loadBannerAd();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_list);
        LauncherActivity.initParse(this, false);

        this.posts = pendingPosts;

        final Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            userName = arguments.getString("a");
            query = arguments.getString("b");
            itemId = arguments.getString("c");
            filter = arguments.getString("f");
            // Defaults: g falls back to -1, so a missing index fails the check for types 4, 6 and
            // 7; t and e fall back to 0.
            selectedIndex = arguments.getInt("g", -1);
            sortType = arguments.getInt("t", 0);
            listType = arguments.getInt("e", 0);
            searchParams = (PostSearch)arguments.getSerializable("p");
        }

        // Types 3 and 9 need filter, 8 needs searchParams, 4, 6 and 7 need a non-negative
        // selectedIndex, and 5 needs query. Any other type passes only with posts and itemId set,
        // plus userName for type 0; otherwise the deep link is tried.
        if (listType == 3) {
            if (filter == null) {
                finish();
                return;
            }
        } else if (listType == 8) {
            if (searchParams == null) {
                finish();
                return;
            }
        } else if (listType == 9) {
            if (filter == null) {
                finish();
                return;
            }
        } else if (listType == 4 || listType == 6 || listType == 7) {
            if (selectedIndex < 0) {
                finish();
                return;
            }
        } else if (listType == 5) {
            if (query == null) {
                finish();
                return;
            }
        } else if (posts == null || (userName == null && listType == 0) || itemId == null) {
            // Try to parse deep link URI
            final Intent intent = getIntent();
            final String action = intent.getAction();
            final Uri data = intent.getData();
            Objects.toString(data);
            Objects.toString(intent.getExtras());
            // Example: a VIEW intent with path /x/abc/def sets itemId to abc, listType to 1 and
            // query to def; a path with one segment closes the activity.
            if (Intent.ACTION_VIEW.equals(action) && data != null) {
                final List<String> segments = data.getPathSegments();
                Objects.toString(segments);
                if (segments.size() >= 2) {
                    final String postId = segments.get(1);
                    final String childId = (segments.size() >= 3) ? segments.get(2) : null;
                    if (postId != null) {
                        this.itemId = postId;
                        this.listType = 1;
                        if (childId != null) this.query = childId;
                        // Fall through to setup path
                    } else {
                        finish();
                        return;
                    }
                } else {
                    finish();
                    return;
                }
            } else {
                finish();
                return;
            }
        }

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            int listTypeMessage;
            final int type = this.listType;
            // Types 1, 6 and 7 fall through to the query check: no query gives the favorites
            // title, otherwise the single-image title.
            if (type == 0) {
                listTypeMessage = R.string.msg_user_images;
            } else if (type == 2) {
                listTypeMessage = R.string.msg_user_evals;
            } else if (type == 3) {
                listTypeMessage = R.string.msg_tagged_images;
            } else if (type == 4) {
                listTypeMessage = R.string.msg_global_search;
            } else if (type == 5) {
                listTypeMessage = R.string.msg_user_favorites;
            } else if (type == 8) {
                listTypeMessage = R.string.msg_advanced_search;
            } else if (type == 9) {
                listTypeMessage = R.string.action_character_search;
            } else if (query == null) {
                listTypeMessage = R.string.main_nav_item_favorites;
            } else {
                listTypeMessage = R.string.msg_single_image;
            }

            // query is passed to every title string; strings without a placeholder ignore the
            // extra argument.
            actionBar.setTitle(getString(listTypeMessage, query));

        }

        Fragment fragment = null;
        // Only on first creation; after recreation the FragmentManager restores the existing
        // fragment, so none is added twice.
        if (savedInstanceState == null) {
            final FragmentManager mgr = getSupportFragmentManager();
            final Bundle bundle = new Bundle();
            final int type = this.listType;
            if (type == 1) {
                bundle.putString("i", itemId);
                fragment = new SinglePostFragment();
            } else if (type == 3) {
                bundle.putString("t", filter);
                fragment = new TagPostsFragment();
            } else if (type == 4) {
                bundle.putInt("c", this.selectedIndex);
                bundle.putInt("t", this.sortType);
                fragment = new PostSearchTypeFragment();
            } else if (type == 8) {
                bundle.putSerializable("p", this.searchParams);
                fragment = new PostSearchResultFragment();
            } else if (type == 9) {
                bundle.putString("f", this.filter);
                fragment = new SearchPostsFragment();
            } else {
                bundle.putString("i", this.itemId);
                bundle.putString("u", this.userName);
                if (type == 2) {
                    bundle.putInt("t", 16);
                } else if (type == 5) {
                    bundle.putInt("t", 17);
                } else {
                    bundle.putInt("t", 15);
                }
                UserGalleryFragment.sharedItems = this.posts;
                fragment = new UserGalleryFragment();
            }
            fragment.setArguments(bundle);
            final FragmentTransaction ft = mgr.beginTransaction();
            ft.replace(R.id.ad_sponsored_tag, fragment, null);
            ft.setTransition(4097);
            ft.commit();
            // The ad helper starts after the fragment transaction is committed, and only on this
            // first-creation path.
            this.layoutHelper = new AdManager(this, new ChatPushStore(this, 6), 0);
            this.layoutHelper.initAppLovin();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
