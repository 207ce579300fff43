package app.solvero;

import app.dispatch4.PremiumFragment;
import app.solvero.about.BackgroundCallback;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.HostActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.solvero.views.PressedImageView;
import app.solvero.views.PressedShapeableImageView;

import app.binding.ControlPanelBinding;

import app.solvero.callbacks.BaseAppCompatActivity;
import app.solvero.callbacks.MainActivityListener;
import app.solvero.callbacks.MainClearDialogListener;
import app.solvero.callbacks.MainCountsCallback;
import app.solvero.callbacks.MainMenuClickListener;
import app.solvero.callbacks.TabSelectionListener;


import app.dispatch2.ClickDispatcher;

import app.comics.ComicsFragment;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.parse.ParseCloud;
import com.parse.ParseObject;
import com.parse.ParseUser;

import app.solvero.data.ContentFilters;
import app.solvero.data.EntryLog;
import app.solvero.data.ListenerHub;
import app.solvero.data.LogEntry;

import dialogs.DialogHelper;

import app.solvero.about.AboutFragment;
import app.solvero.search.UserListFragment;
import feed.FeedFragment;

import images.PickerImageLoader;

import ads2.AdManager;
import ads2.ContentFlags;
import ads2.DialogClickHandler;
import ads2.ParseHelper;

import home.HomeFragment;
import app.solvero.search.ContentFilterFragment;

import inbox.InboxFragment;

import app.chats.ChatListFragment;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import app.binding.MainActivityBinding;

import app.solvero.room.MediaPickerHelper;

import notifications.NotificationHelper;

import picker.PickerCallback;

import listeners.ActivityHost;
import listener.ProfileListener;

import app.admin.DeletedPostsFragment;
import app.admin.CleanupFragment;
import app.admin.RecentCommentsFragment;
import app.admin.ModeratorLogsFragment;
import app.admin.DeletedUsersFragment;
import app.admin.ReportedChatsFragment;
import app.admin.ReportedCommentsFragment;
import app.admin.ReportedPostsFragment;
import app.admin.ReportedUsersFragment;
import app.admin.RecentMessagesFragment;

import notifications.NotificationsFragment;

import app.chat.CleanupTask;
import app.chat.ListItemsProvider;
import app.chat.NotificationListener;
import app.chat.SettingsFragment;

import media.loader.ChunkHeader;

import picker.ActivityUtils;

import store.ChatPushStore;

import app.dispatch4.ActionRunnable;
import app.dispatch4.ObjectCallback;
import tasks.TasksFragment;


import viewmodel.MainViewModel;
import viewutil.ViewFinder;

public class MainActivity extends BaseAppCompatActivity implements PickerCallback, ProfileListener, ListenerHub, ActivityHost {
	public static final int DEFAULT_TAB;
	public final TabSelectionListener backStackListener;
	public final EntryLog backStack;
	public MainViewModel viewModel;
	public AdManager setupHelper;
	public ActionBarDrawerToggle drawerToggle;
	public MainActivityBinding binding;
	public ControlPanelBinding navHeader;
	public Snackbar pendingSnackbar;
	public Snackbar exitSnackbar;
	public TextView reportPostBadge, reportCommentBadge, reportUserBadge, reportChatBadge, chatInviteBadge,
			sectionBadge, notificationBadge, photosBadge;
	public ChatPushStore preferences;
	public FragmentManager fragmentManager;
	public CardView profileCard, uploadCard, confirmCard;
	public boolean setupDone;
	public long lastUnreadCheck = 0;
	public final AtomicBoolean
			activityResultPending = new AtomicBoolean(false),
			busy = new AtomicBoolean(false);
	public AppUpdateManager configClient;
	public int pendingMenuId;

	public MainActivity() {
		super();
		pendingMenuId = 0;
		backStack = new EntryLog();
		backStackListener = new TabSelectionListener(this, 0);
	}

	public static void logOut(ChatPushStore preferences, final HostActivity activity) {
		preferences.getEditor().clear().apply();
		new Thread(new CleanupTask(activity, 1)).start();
		Toast.makeText(activity, activity.getString(R.string.logout_complete), Toast.LENGTH_SHORT).show();
		activity.finishAffinity();
	}

	public static void setBadgeCount(TextView view, int count) {
		view.setText(count > 0 ? String.valueOf(count) : "");
	}

	@Override
	public final void onDeselectAll() {
		startActivity(new Intent(this, UploadActivity.class)
				.putExtra("d", 3));
	}

	public final void refreshConfigBanner() {
		final ParseUser user = ParseUser.getCurrentUser();
		if (user != null && ParseHelper.isEmailVerified()) {
			if (preferences == null) {
				preferences = new ChatPushStore(this, 6);
			}
			final long confDate = preferences.getPreferences().getLong("conf_bd", -1);
			if (confDate != -1) {
				if (confirmCard != null) {
					confirmCard.setVisibility(View.GONE);
				}
			} else {
				if (navHeader.firstStub.getParent() != null) {
					confirmCard = (CardView) navHeader.firstStub.inflate();
				}
				if (confirmCard != null) {
					confirmCard.setOnClickListener(new ClickDispatcher(this, 6, user));
				}
			}
		}
	}

	public final boolean handleDeepLink(Intent intent) {
		final String action = intent.getAction();
		final Uri uri = intent.getData();
		Objects.toString(uri);
		intent.toString();

		if (Intent.ACTION_VIEW.equals(action) && uri != null) {
			List<String> params = uri.getPathSegments();
			Objects.toString(params);
			isTaskRoot();
			final String fragment = params.isEmpty() ? "" : params.get(0);
			Intent home = new Intent();
			home.setAction(Intent.ACTION_VIEW);
			home.setData(intent.getData());
			switch (fragment) {
				case "chat-invite":
				case "group-chat-invite":
					pendingMenuId = R.id.nav_chat_invites;
					break;
				case "report-post":
					pendingMenuId = R.id.nav_reported_posts;
					break;
				case "report-comment":
					pendingMenuId = R.id.nav_reported_comments;
					break;
				case "report-chat":
					pendingMenuId = R.id.nav_reported_chats;
					break;
				case "report-user":
					pendingMenuId = R.id.nav_reported_users;
					break;
				case "post":
					home.setClass(this, PostsActivity.class);
					startActivity(home);
					break;
				case "comment":
					home.setClass(this, CommentActivity.class);
					startActivity(home);
					break;
				case "comment-reply":
					home.setClass(this, CommentThreadActivity.class);
					startActivity(home);
					break;
				case "group-chat-message":
				case "chat-message":
					home.setClass(this, ChatActivity.class);
					startActivity(home);
					break;
				default:
					break;
			}
			return !isTaskRoot();
		}
		return false;
	}

	@Override
	public final void onSelectAll() {
		startActivity(new Intent(this, UploadActivity.class)
				.putExtra("d", 1));
	}

	@Override
	public final void onDone() {
		startActivity(new Intent(this, FragmentViewActivity.class)
				.putExtra("extra.c", ComicsFragment.class)
				.putExtra("title", getString(R.string.comics_title)));
	}

	public final void loadAvatar(ImageView view, boolean banner) {
		final boolean isPrivate = preferences.isPrivateMode();
		final com.bumptech.glide.RequestBuilder avatarRequest = (com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this).load(banner ?
				ParseHelper.getPrimarySession(isPrivate).getDisplayUrl() :
				ParseHelper.getSessionForUser(null, isPrivate).getDisplayUrl())
				.error(banner ?
				R.drawable.nav_banner_default :
				R.drawable.user_avatar_default);
		((com.bumptech.glide.RequestBuilder) avatarRequest.centerCrop()).into(view);
		navHeader.cancelButton.setChecked(isPrivate);
		final ParseUser user = ParseUser.getCurrentUser();
		navHeader.nameText.setText(user == null ? getString(R.string.guest) :
				ParseHelper.getDisplayName(user, preferences.isPrivateMode()));
	}

	public final void updateUnreadBadges() {
		final ChunkHeader status = ParseHelper.getUserStatus(ParseUser.getCurrentUser());
		navHeader.statusImage.setVisibility(status.isExpired() ? View.VISIBLE : View.GONE);
		if (status.isValid()) {
			navHeader.headerLayout.setVisibility(View.VISIBLE);
			navHeader.titleText.setText(getString(R.string.nav_label_unread, Integer.valueOf(status.size)));
		} else {
			navHeader.headerLayout.setVisibility(View.GONE);
		}
	}

	public final void loadAvatars() {
		loadAvatar(navHeader.coverImage, false);
		loadAvatar(navHeader.thumbnailImage, true);
	}

	@Override
	public final void onRefresh() {
		if (!isFinishing() && !isDestroyed()) {
			updateUnreadBadges();
		}
	}

	@Override
	public final void onHidden() {
		if (!isFinishing() && !isDestroyed()) {
			loadAvatar(navHeader.thumbnailImage, true);
		}
	}

	@Override
	public final void onVisible() {
		if (!isFinishing() && !isDestroyed()) {
			loadAvatar(navHeader.coverImage, false);
		}
	}

	public void onViewClicked(View view) {
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 233) {
			if (resultCode != RESULT_OK) {
				if (resultCode == 1) {
					NotificationHelper.from(this).show(getString(R.string.update_canceled), true);
				}
				configClient.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 0));
			}
			activityResultPending.set(false);
		}
	}

	@Override
	public final void onBackPressed() {
		if (((DrawerLayout) binding.drawerLayout).isDrawerOpen(GravityCompat.START)) {
			((DrawerLayout) binding.drawerLayout).closeDrawers();
		} else {
			if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
				getSupportFragmentManager().popBackStack();
			} else {
				final EntryLog localBackStack = backStack;
				localBackStack.toString();
				LogEntry logEntry;
				// drop the current entry and go back to the one before it
				synchronized (EntryLog.lock) {
					if (localBackStack.entries.size() <= 1) {
						logEntry = null;
					} else {
						LinkedList entries = localBackStack.entries;
						entries.remove(entries.size() - 1);
						localBackStack.toString();
						LinkedList remaining = localBackStack.entries;
						logEntry = (LogEntry) remaining.get(remaining.size() - 1);
					}
				}
				if (logEntry != null) {
					showFragment(logEntry.type, logEntry.tag, logEntry.priority);
				} else {
					// a second back press while the exit hint is shown closes the app
					if (exitSnackbar != null && exitSnackbar.isShown()) {
						finish();
						super.onBackPressed();
					} else {
						exitSnackbar = Snackbar.make(setupHelper.bannerView, getString(R.string.exit_message), 2000);
						final View alertView = exitSnackbar.getView();
						exitSnackbar.setAnchorView(setupHelper.bannerView);
						alertView.setBackgroundColor(Color.RED);
						((TextView) alertView.findViewById(R.id.snackbar_action)).setTextColor(Color.WHITE);
						exitSnackbar.show();
					}
				}
			}
		}
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation != viewModel.orientation) {
			viewModel.orientation = newConfig.orientation;
			setupHelper.loadBannerAd();
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		ActivityUtils.factory = new PickerImageLoader(2);
		ActivityUtils.authority = "app.solvero.fileprovider";
		super.onCreate(savedInstanceState);
		LauncherActivity.initParse(this, false);
		final View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
		// each required view is looked up in turn; missingId names the one that was not found
		int missingId = R.id.content_frame;
		final FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(R.id.content_frame, root);
		if (contentFrame != null) {
			final DrawerLayout drawerLayout = (DrawerLayout) root;
			missingId = R.id.fragment_container;
			if ((FragmentContainerView) ViewFinder.findChildViewById(R.id.fragment_container, root) != null) {
				missingId = R.id.nav_view;
				final NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(R.id.nav_view, root);
				if (navigationView != null) {
					missingId = R.id.toolbar;
					final MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(R.id.toolbar, root);
					if (toolbar != null) {
						binding = new MainActivityBinding(drawerLayout, contentFrame, drawerLayout, navigationView, toolbar);
						setContentView(drawerLayout);
						setSupportActionBar((MaterialToolbar) binding.toolbar);
						androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
						if (actionBar != null) {
							actionBar.setDisplayHomeAsUpEnabled(true);
							actionBar.setHomeButtonEnabled(true);
						}
						if (handleDeepLink(getIntent())) {
							finish();
							return;
						}

						if (getIntent().getBooleanExtra("dua", false)) {
							try {
								ChatPushStore prefs = new ChatPushStore(this, 6);
								ParseObject user = ParseUser.getCurrentUser();
								if (user != null) {
									user.fetchInBackground(new ObjectCallback(prefs, 1));
								}
								LauncherActivity.fetchConfig(this, null);
								ParseCloud.callFunctionInBackground("getUserSettings2", ParseHelper.newRequestParams(),
										new BackgroundCallback(this, null, prefs, 1));
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						viewModel = new ViewModelProvider(this).get(MainViewModel.class);
						ActivityUtils.factory = new PickerImageLoader(2);
						ActivityUtils.authority = "app.solvero.fileprovider";
						setupDone = false;
						preferences = new ChatPushStore(this, 6);
						setupHelper = new AdManager(this, preferences, 0);
						setupHelper.initAppLovin();
						fragmentManager = getSupportFragmentManager();
						final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
						final Boolean crashlyticsConsent = preferences.getSettingsPrefs().getBoolean("consent_crashlytics", true);
						crashlytics.setCrashlyticsCollectionEnabled(crashlyticsConsent);
						if (!preferences.isAdmin()) {
							((NavigationView) binding.navigationView).getMenu().setGroupVisible(R.id.navGroupRestricted, false);
							((NavigationView) binding.navigationView).getMenu().setGroupVisible(R.id.navGroupModerator, false);
						} else {
							((NavigationView) binding.navigationView).getMenu().setGroupVisible(R.id.navGroupModerator, preferences.isModerator());
						}
						((NavigationView) binding.navigationView).setNavigationItemSelectedListener(item -> { selectDrawerItem(item.getItemId()); return true; });
						// The open and close description strings were folded into the toggle by the build and are
						// not known; 0 leaves the navigation button without a description.
						drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) binding.drawerLayout, (MaterialToolbar) binding.toolbar, 0, 0);
						((DrawerLayout) binding.drawerLayout).addDrawerListener(drawerToggle);
						reportPostBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_reported_posts).getActionView();
						reportCommentBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_reported_comments).getActionView();
						reportUserBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_reported_users).getActionView();
						reportChatBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_reported_chats).getActionView();
						chatInviteBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_chat_invites).getActionView();
						sectionBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_sections).getActionView();
						notificationBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_chats).getActionView();
						photosBadge = (TextView) ((NavigationView) binding.navigationView).getMenu().findItem(R.id.nav_photos).getActionView();
						setupDone = true;
						if (preferences.isAdmin()) {
							styleBadge(reportPostBadge);
							styleBadge(reportCommentBadge);
							styleBadge(reportUserBadge);
						}
						if (preferences.isModerator()) {
							styleBadge(reportChatBadge);
						}
						styleBadge(chatInviteBadge);
						styleBadge(sectionBadge);
						styleBadge(photosBadge);
						styleBadge(notificationBadge);
						pollUnreadCounts(true, true, true);

						if (savedInstanceState == null) {
							invalidateOptionsMenu();
							if (pendingMenuId != 0) {
								if (pendingMenuId != 0) {
									selectDrawerItem(pendingMenuId);
									pendingMenuId = 0;
								}
							} else {
								showFragment(HomeFragment.class, getString(R.string.home),
										R.id.nav_home);
							}
						}
						final View header = ((NavigationView) binding.navigationView).getHeaderView(0);
						int headerMissingId = R.id.header_content;
						final LinearLayout headerContent = (LinearLayout) ViewFinder.findChildViewById(R.id.header_content, header);
						if (headerContent != null) {
							headerMissingId = R.id.status_text;
							final TextView statusText = (TextView) ViewFinder.findChildViewById(R.id.status_text, header);
							if (statusText != null) {
								headerMissingId = R.id.status_layout;
								final LinearLayout statusLayout = (LinearLayout) ViewFinder.findChildViewById(R.id.status_layout, header);
								if (statusLayout != null) {
									headerMissingId = R.id.nav_header_image;
									final PressedImageView headerImage = (PressedImageView) ViewFinder.findChildViewById(R.id.nav_header_image, header);
									if (headerImage != null) {
										headerMissingId = R.id.nav_header_avatar;
										final PressedShapeableImageView profileImage = (PressedShapeableImageView) ViewFinder.findChildViewById(R.id.nav_header_avatar, header);
										if (profileImage != null) {
											headerMissingId = R.id.nav_header_name;
											final TextView nameText = (TextView) ViewFinder.findChildViewById(R.id.nav_header_name, header);
											if (nameText != null) {
												headerMissingId = R.id.nav_header_username;
												final TextView usernameText = (TextView) ViewFinder.findChildViewById(R.id.nav_header_username, header);
												if (usernameText != null) {
													headerMissingId = R.id.status_icon;
													final ImageView statusIcon = (ImageView) ViewFinder.findChildViewById(R.id.status_icon, header);
													if (statusIcon != null) {
														headerMissingId = R.id.filter_pinned;
														final MaterialButton pinnedButton = (MaterialButton) ViewFinder.findChildViewById(R.id.filter_pinned, header);
														if (pinnedButton != null) {
															headerMissingId = R.id.filter_group;
															final MaterialButtonToggleGroup filterGroup = (MaterialButtonToggleGroup) ViewFinder.findChildViewById(R.id.filter_group, header);
															if (filterGroup != null) {
																headerMissingId = R.id.filter_open;
																final MaterialButton openButton = (MaterialButton) ViewFinder.findChildViewById(R.id.filter_open, header);
																if (openButton != null) {
																	headerMissingId = R.id.filter_locked;
																	final MaterialButton lockedButton = (MaterialButton) ViewFinder.findChildViewById(R.id.filter_locked, header);
																	if (lockedButton != null) {
																		headerMissingId = R.id.stub_confirm;
																		final ViewStub confirmStub = (ViewStub) ViewFinder.findChildViewById(R.id.stub_confirm, header);
																		if (confirmStub != null) {
																			headerMissingId = R.id.stub_profile;
																			final ViewStub profileStub = (ViewStub) ViewFinder.findChildViewById(R.id.stub_profile, header);
																			if (profileStub != null) {
																				headerMissingId = R.id.stub_upload;
																				final ViewStub uploadStub = (ViewStub) ViewFinder.findChildViewById(R.id.stub_upload, header);
																				if (uploadStub != null) {
																					headerMissingId = R.id.toggle_action;
																					final MaterialButton actionButton = (MaterialButton) ViewFinder.findChildViewById(R.id.toggle_action, header);
																					if (actionButton != null) {
																						headerMissingId = R.id.toggle_private_mode;
																						final MaterialButton privateModeButton = (MaterialButton) ViewFinder.findChildViewById(R.id.toggle_private_mode, header);
																						if (privateModeButton != null) {
																							final LinearLayoutCompat headerRoot = (LinearLayoutCompat) header;
																							navHeader = new ControlPanelBinding(headerContent, statusText, statusLayout,
																									headerImage, profileImage, nameText, usernameText, statusIcon,
																									pinnedButton, filterGroup, openButton, lockedButton, confirmStub,
																									profileStub, uploadStub, actionButton, privateModeButton);
																							ParseUser user = ParseUser.getCurrentUser();
																							if (user == null) {
																								navHeader.infoText.setVisibility(View.GONE);
																							} else {
																								navHeader.infoText.setVisibility(View.VISIBLE);
																								navHeader.infoText.setText(getString(R.string.profile_username, user.getUsername()));
																							}
																							navHeader.nameText.setText(user == null ? getString(R.string.guest) :
																									ParseHelper.getDisplayName(user, preferences.isPrivateMode()));
																							loadAvatars();
																							updateUnreadBadges();
																							navHeader.confirmButton.setOnClickListener(new MainMenuClickListener(this, 2));
																							new Thread(new ActionRunnable(this, 24)).start();
																							synchronized (listeners) {
																								listeners.add(this);
																							}

																							updateDrawerMenu();
																							configClient = AppUpdateManagerFactory.create(this);

																							navHeader.coverImage.setOnClickListener(new MainMenuClickListener(this, 5));
																							navHeader.thumbnailImage.setOnClickListener(new MainMenuClickListener(this, 7));
																							configClient.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 0));
																							return;
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
						throw new NullPointerException("Missing required view with ID: ".concat(header.getResources().getResourceName(headerMissingId)));
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		final int menuId = viewModel.selectedItemId == R.id.nav_sections ?
			R.menu.main_with_add_section : viewModel.selectedItemId == R.id.nav_chats ?
			R.menu.main_with_sort :
			viewModel.selectedItemId == R.id.nav_chat_invites ?
				R.menu.main_with_group_invites : R.menu.main;
		getMenuInflater().inflate(menuId, menu);
		final MenuItem logout = menu.findItem(R.id.action_logout);
		final boolean include = !ParseHelper.isLoggedOut();
		logout.setVisible(include);
		menu.findItem(R.id.action_login).setVisible(!include);
		return true;
	}

	@Override
	public final void onDestroy() {
		synchronized (listeners) {
			listeners.remove(this);
		}
		super.onDestroy();
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleDeepLink(intent);
	}

	public final void selectDrawerItem(int id) {
		Class fragment = null;
		String title = "";
		if (id == R.id.nav_chats) {
			fragment = ChatListFragment.class;
			title = getString(R.string.direct_messages);
			notificationBadge.setText("");
		} else if (id == R.id.nav_home) {
			fragment = HomeFragment.class;
			title = getString(R.string.home);
		} else if (id == R.id.nav_search) {
			fragment = ContentFilterFragment.class;
			title = getString(R.string.nav_search);
		} else if (id == R.id.nav_forum) {
			fragment = FeedFragment.class;
			title = getString(R.string.nav_feed);
		} else if (id == R.id.settings) {
			fragment = SettingsFragment.class;
			title = getString(R.string.control_panel);
		} else if (id == R.id.nav_chat_invites) {
			fragment = ChatListFragment.class;
			title = getString(R.string.chat_invites);
			chatInviteBadge.setText("");
		} else if (id == R.id.nav_photos) {
			fragment = InboxFragment.class;
			title = getString(R.string.photo_videos);
			photosBadge.setText("");
		} else if (id == R.id.nav_reported_posts) {
			fragment = ReportedPostsFragment.class;
			title = getString(R.string.reported_posts);
			reportPostBadge.setText("");
		} else if (id == R.id.nav_reported_comments) {
			fragment = ReportedCommentsFragment.class;
			title = getString(R.string.reported_comments);
			reportCommentBadge.setText("");
		} else if (id == R.id.nav_reported_users) {
			fragment = ReportedUsersFragment.class;
			title = getString(R.string.reported_users);
			reportUserBadge.setText("");
		} else if (id == R.id.nav_reported_chats) {
			fragment = ReportedChatsFragment.class;
			title = getString(R.string.reported_chats);
			reportChatBadge.setText("");
		} else if (id == R.id.nav_admin_cloud_tasks) {
			fragment = CleanupFragment.class;
			title = getString(R.string.nav_admin_cloud_tasks);
		} else if (id == R.id.nav_moderation_logs) {
			fragment = ModeratorLogsFragment.class;
			title = getString(R.string.moderation_logs);
		} else if (id == R.id.nav_app_themes) {
			fragment = DeletedPostsFragment.class;
			title = getString(R.string.theme);
		} else if (id == R.id.nav_more_apps) {
			fragment = DeletedUsersFragment.class;
			title = getString(R.string.more_apps);
		} else if (id == R.id.nav_extras) {
			fragment = RecentCommentsFragment.class;
			title = getString(R.string.extras);
		} else if (id == R.id.nav_site_credits) {
			fragment = RecentMessagesFragment.class;
			title = getString(R.string.site_credits);
		} else if (id == R.id.nav_account) {
			fragment = PremiumFragment.class;
			title = getString(R.string.account);
		} else if (id == R.id.nav_tools) {
			fragment = AboutFragment.class;
			title = getString(R.string.tools);
		} else if (id == R.id.nav_tasks) {
			fragment = TasksFragment.class;
			title = getString(R.string.tasks);
		} else if (id == R.id.nav_sections) {
			fragment = NotificationsFragment.class;
			title = getString(R.string.nav_sections);
			sectionBadge.setText("");
		}
		if (fragment != null) {
			if (id == viewModel.selectedItemId) {
				replaceFragment(fragment);
			} else {
				showFragment(fragment, title, id);
			}
		} else if (id == R.id.nav_profile) {
			startActivity(new Intent(this, ProfileActivity.class));
		}
		((DrawerLayout) binding.drawerLayout).closeDrawers();
		pollUnreadCounts(id != R.id.nav_chat_invites, id != R.id.nav_sections, id != R.id.nav_chats);
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		final int id = item.getItemId();
		if (id == R.id.action_new_section) {
			new MediaPickerHelper(this, getSupportFragmentManager());
			return true;
		} else if (id == R.id.action_logout) {
			String userId = ParseUser.getCurrentUser().getObjectId();
			DialogHelper.showConfirmDialog(this, new DialogClickHandler(this, 1, userId));
			return true;
		} else if (id == R.id.action_login) {
			startActivity(new Intent(this, LoginActivity.class));
			return true;
		} else if (id == R.id.nav_more_settings) {
			((MainActivity) this)
					.showFragment(SettingsFragment.class,
							this.getString(R.string.control_panel),
							R.id.settings);
		} else if (id == R.id.action_clear_history) {
			DialogHelper.showConfirmDialog(this, null,
					getString(R.string.message_clear_search_history), new MainClearDialogListener(this, 0), null);
		} else if (id == R.id.action_clear_history_all) {
			DialogHelper.showConfirmDialog(this, null,
					getString(R.string.message_clear_history_all), new MainClearDialogListener(this, 1), null);
		} else if (id == R.id.action_about) {
			Intent intent =
					new Intent(MainActivity.this, FragmentViewActivity.class)
							.putExtra("extra.c", UserListFragment.class)
							.putExtra("menu", R.menu.menu_user_list)
							.putExtra("title", getString(R.string.about_menu))
							.putExtra("su", true)
							.putExtra("ob", -1);
			adManager.launch(intent, new MainActivityListener(this, 5), null);
		} else if (id == R.id.action_app_update) {
			DialogHelper.showInputDialog(this, getLayoutInflater(), getString(R.string.app_update), getString(R.string.message_app_update_removed),
					R.layout.select_dialog, R.id.listview, null, new MainActivityListener(this, 6));
		}
		return super.onOptionsItemSelected(item);
	}

	public final void replaceFragment(Class fragment) {
		fragmentManager.beginTransaction()
				.replace(R.id.fragment_container, fragment, null, fragment.getName())
				.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
				.commitAllowingStateLoss();
	}

	public final void showFragment(Class fragmentClass, String fragmentTag, int navMenuId) {
		if (exitSnackbar != null && exitSnackbar.isShown()) {
			exitSnackbar.dismiss();
		}
		Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
		final EntryLog localBackStack = backStack;
		if (fragment != null) {
			hideFragmentsExcept(fragment, fragmentTag)
					.show(fragment)
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.commit();
			if (fragment instanceof NotificationListener) {
				((NotificationListener) fragment).refresh();
			}
			localBackStack.toString();
			// move an existing entry for this fragment to the top, or add a new one
			int pos = -1;
			for (int i = 0; i < localBackStack.entries.size(); i++) {
				LogEntry entry = (LogEntry) localBackStack.entries.get(i);
				if (entry.type.getName().equals(fragmentClass.getName())) {
					final int p = i;
					pos = p;
					break;
				}
			}
			if (pos == -1) {
				localBackStack.addEntry(fragmentClass, fragmentTag, navMenuId);
				localBackStack.toString();
			} else {
				localBackStack.entries.add(localBackStack.entries.remove(pos));
			}
		} else {
			hideFragmentsExcept(null, fragmentTag)
					.add(R.id.fragment_container, fragmentClass, null, fragmentClass.getName())
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
					.commit();
			localBackStack.addEntry(fragmentClass, fragmentTag, navMenuId);
		}
		((MaterialToolbar) binding.toolbar).setTitle(fragmentTag);
		((NavigationView) binding.navigationView).setCheckedItem(navMenuId);

		viewModel.selectedItemId = navMenuId;
		invalidateOptionsMenu();
	}

	public final void styleBadge(TextView badge) {
		badge.setGravity(Gravity.CENTER_VERTICAL);
		badge.setTypeface(null, Typeface.BOLD);
		badge.setTextColor(getResources().getColor(R.color.colorAccentDark, null));
	}

	@Override
	public final void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onPostCreate(savedInstanceState, persistentState);
		// sync the drawer indicator with the drawer's open state
		final ActionBarDrawerToggle toggle = drawerToggle;
		toggle.syncState();
	}

	public final void pollUnreadCounts(boolean chatInvites, boolean fetchPhotos, boolean chatNotifs) {
		if (ParseHelper.isLoggedOut()) return;
		if (System.currentTimeMillis() - lastUnreadCheck > 5000) {
			lastUnreadCheck = System.currentTimeMillis();
			ParseCloud.callFunctionInBackground("countUnread", ParseHelper.newRequestParams(),
					new MainCountsCallback(this,
							chatInvites, fetchPhotos, chatNotifs));
		}
	}

	@Override
	public final void onResume() {
		updateDrawerMenu();
		if (setupDone) {
			pollUnreadCounts(true, true, true);
		}
		configClient.getAppUpdateInfo().addOnSuccessListener(new MainActivityListener(this, 1));
		final ParseObject user = ParseUser.getCurrentUser();
		if (user != null && !ParseHelper.isEmailVerified()) {
			user.fetchInBackground(new ObjectCallback(this, 2));
		}
		refreshConfigBanner();
		if (pendingMenuId != 0) {
			selectDrawerItem(pendingMenuId);
			pendingMenuId = 0;
		}
		super.onResume();
	}

	@Override
	public final void onStart() {
		ActivityUtils.factory = new PickerImageLoader(2);
		ActivityUtils.authority = "app.solvero.fileprovider";
		LauncherActivity.initParse(this, false);
		if (ContentFilters.categories.isEmpty() || ContentFilters.safeContent.isEmpty()) {
			LauncherActivity.fetchConfig(this, null);
		}
		super.onStart();
	}

	@Override
	public final void onSelectionConfirmed(ArrayList paths) {
		MediaPickerHelper.pickImages(this, paths);
	}

	@Override
	public final void onSelectionRestored(ArrayList paths) {
		MediaPickerHelper.pickVideo(this, paths);
	}

	static {
		DEFAULT_TAB = 0;
	}

	public final FragmentTransaction hideFragmentsExcept(Fragment exception, String fragmentTag) {
		final FragmentTransaction transaction = fragmentManager.beginTransaction();
		for (Fragment f : fragmentManager.getFragments()) {
			if (f instanceof ListItemsProvider && (exception == null || !fragmentTag.equals(f.getTag()))) {
				transaction.hide(f);
			}
		}
		return transaction;
	}

	public final void updateDrawerMenu() {
		final ContentFlags flags = preferences.getContentFlags();
		if (preferences.isFeatureEnabled() && flags.count >= 1) {
			final boolean open = flags.isOpen;
			final boolean locked = flags.isLocked;
			if (flags.count < 2) {
				navHeader.actionToggleGroup.setVisibility(View.VISIBLE);
				navHeader.primaryButton.setAlpha(0.5f);
				navHeader.primaryButton.setCheckable(false);
				navHeader.primaryButton.setOnClickListener(new MainMenuClickListener(this, 0));
				navHeader.tertiaryButton.setChecked(locked && flags.count >= 1);
				navHeader.secondaryButton.setChecked(open);
				navHeader.cancelButton.setVisibility(View.VISIBLE);
			} else {
				navHeader.actionToggleGroup.setVisibility(View.VISIBLE);
				navHeader.primaryButton.setAlpha(1f);
				navHeader.primaryButton.setOnClickListener(null);
				navHeader.primaryButton.setCheckable(true);
				navHeader.primaryButton.setChecked(flags.isPinned && flags.count >= 2);
				navHeader.tertiaryButton.setChecked(locked && flags.count >= 1);
				navHeader.secondaryButton.setChecked(open);
				navHeader.cancelButton.setVisibility(View.VISIBLE);
			}
		} else {
			navHeader.actionToggleGroup.setVisibility(View.GONE);
			preferences.setContentFlags(true, false, false);
			navHeader.cancelButton.setVisibility(View.GONE);
		}
		// keep at least one filter button checked
		if (!navHeader.secondaryButton.isChecked() && !navHeader.tertiaryButton.isChecked() && !navHeader.primaryButton.isChecked()) {
			navHeader.secondaryButton.setChecked(true);
		}
		navHeader.actionToggleGroup.addOnButtonCheckedListener(backStackListener);
		navHeader.cancelButton.setOnClickListener(new MainMenuClickListener(this, 1));
	}
}
