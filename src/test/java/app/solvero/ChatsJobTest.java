package app.solvero;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.Process;

import app.chats.ChatListFragment;
import app.solvero.data.ChatMember;
import app.solvero.data.Message;
import app.solvero.data.UserChat;

import com.google.firebase.sessions.SessionLifecycleService;
import com.parse.LocalBackend;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat jobs: starting a chat with a user and sending a message (startChat, setWriting, sendMessage), opening a
 * chat with its messages (getChat, getMessages), and the chat inbox (getChats).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatsJobTest {
    private static final String USERS = "\"users\": [{\"objectId\": \"me\", \"username\": \"member\", \"password\": \"pw\","
            + " \"emailVerified\": true}, {\"objectId\": \"bob\", \"username\": \"bob\", \"password\": \"pw\", \"dn\": \"Bob\"}],"
            + " \"currentUser\": \"member\"";
    // chat c1 of member and bob, with one message from bob that member has not read
    private static final String CHAT = ", \"objects\": {\"Chat\": [{\"objectId\": \"c1\", \"t\": 0, \"l\": 1000}],"
            + " \"ChatMember\": [{\"u\": " + pointer("_User", "me") + ", \"c\": " + pointer("Chat", "c1") + ", \"r\": 2, \"s\": 0},"
            + " {\"u\": " + pointer("_User", "bob") + ", \"c\": " + pointer("Chat", "c1") + ", \"r\": 2, \"s\": 0}],"
            + " \"Message\": [{\"u\": " + pointer("_User", "bob") + ", \"c\": " + pointer("Chat", "c1") + ", \"b\": \"hi there\", \"t\": 0}]}";

    @Before
    public void emptyBackend() {
        LocalBackend.reset();
    }

    @Test
    public void startingAChatAndSendingShowsTheMessageInTheConversation() throws Exception {
        LocalBackend.load("{" + USERS + "}");
        ChatActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("u", "bob"));
        assertEquals("Bob", screen.binding.title.getText().toString());
        screen.binding.messageInput.setText("hello bob");
        screen.binding.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello bob", ((Message) screen.messages.get(0)).text);
        assertEquals("", screen.binding.messageInput.getText().toString());

        // starting again finds the same chat, and the message loads from the backend
        ChatActivity again = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("u", "bob"));
        assertEquals(screen.chatId, again.chatId);
        assertEquals(1, again.messages.size());
        assertEquals("hello bob", ((Message) again.messages.get(0)).text);
    }

    @Test
    public void openingAChatShowsItsMessages() throws Exception {
        LocalBackend.load("{" + USERS + CHAT + "}");
        ChatActivity screen = open(new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("c", "c1"));
        assertEquals("Bob", screen.binding.title.getText().toString());
        assertEquals(1, screen.messages.size());
        assertEquals("hi there", ((Message) screen.messages.get(0)).text);
    }

    @Test
    public void theInboxListsTheChatWithItsLastMessageAndUnreadCount() throws Exception {
        LocalBackend.load("{" + USERS + CHAT + "}");
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric binds services to a null binder; Firebase Sessions would then crash its background thread,
        // and Crashlytics ends the JVM. Its lifecycle service gets a messenger that takes the messages instead.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, SessionLifecycleService.class)
                .setAction(String.valueOf(Process.myPid())).setPackage(app.getPackageName()),
                new ComponentName(app, SessionLifecycleService.class), new Messenger(new Handler(Looper.getMainLooper())).getBinder());
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.selectDrawerItem(R.id.nav_chats);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500)); // the inbox polls after 1 s
        ChatListFragment inbox = (ChatListFragment) main.getSupportFragmentManager().findFragmentByTag(ChatListFragment.class.getName());
        assertEquals(1, inbox.messages.size());
        ChatMember row = (ChatMember) inbox.messages.get(0);
        assertEquals("Bob", ((UserChat) row.chat).user.displayName);
        assertEquals("hi there", row.lastMessage.text);
        assertEquals(1, row.chat.unreadCount);
    }

    private static ChatActivity open(Intent intent) {
        ChatActivity screen = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String pointer(String className, String objectId) {
        return "{\"__type\": \"Pointer\", \"className\": \"" + className + "\", \"objectId\": \"" + objectId + "\"}";
    }
}
