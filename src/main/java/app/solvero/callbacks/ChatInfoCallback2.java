/*
 * Handles two cloud-function replies for the chat info screen, and kind chooses which. Kind 0
 * receives a page of members, converts them to ChatMember and appends them to the activity's list
 * and adapter. Any other kind receives a chat record with two counters, installs it as the current
 * chat and rebinds the header. A ParseException in either branch is only printed. The member
 * branch clears the adapter's loading flag whether the call succeeded or failed.
 */
package app.solvero.callbacks;

import app.solvero.ChatInfoActivity;
import app.solvero.data.Chat;
import app.solvero.data.ChatMember;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ChatInfoCallback2
implements FunctionCallback {
    public final int kind;
    public final ChatInfoActivity activity;

    public ChatInfoCallback2(ChatInfoActivity chatInfoActivity, int n10) {
        this.kind = n10;
        this.activity = chatInfoActivity;
    }

    @Override
    public final void done(Object object, ParseException e) {
        switch (this.kind) {
            case 0: {
                ChatInfoActivity chatInfoActivity = this.activity;
                List list = (List) object;
                if (e != null) {
                    chatInfoActivity.adapter.loading = false;
                    e.printStackTrace();
                } else {
                    // Each reply entry is a map that holds the member object under "m". Conversion
                    // happens before the lock is taken, so only the list change and the adapter
                    // notice are serialized.
                    ArrayList arrayList = new ArrayList<>(list.size());
                    for (Map map : (List<Map>) list) {
                        arrayList.add(ChatMember.fromObject((ParseObject) map.get("m")));
                    }
                    // This is the same lock that ChatInfoListener.loadMore holds while it reads
                    // the last member, so the paging cursor never sees a half-appended list.
                    synchronized (ChatInfoActivity.lock) {
                        chatInfoActivity.adapter.loading = false;
                        // The old size is the insert position. With 20 members loaded and 10 new
                        // ones, the adapter is told that rows 20 through 29 were inserted.
                        int size = chatInfoActivity.members.size();
                        chatInfoActivity.members.addAll(arrayList);
                        chatInfoActivity.adapter.notifyItemRangeInserted(size, arrayList.size());
                    }
                }
                return;
            }
            default: {
                Map map = (Map) object;
                ChatInfoActivity chatInfoActivity = this.activity;
                if (e != null) {
                    e.printStackTrace();
                } else {
                    ParseObject chatObject = (ParseObject) map.get("c");
                    Chat chat = Chat.create((ParseUser) map.get("u"), chatObject);
                    // "r" and "o" are unboxed into int, so the reply must carry both as integers.
                    // They are applied after Chat.create.
                    int readCount = (Integer) map.get("r");
                    int replyCount = (Integer) map.get("o");
                    chat.readCount = readCount;
                    chat.replyCount = replyCount;
                    // The chat is stored on both the activity and its adapter before the header is
                    // bound, so the header and the rows use the same object.
                    chatInfoActivity.chat = chat;
                    chatInfoActivity.adapter.chat = chat;
                    chatInfoActivity.bindChatHeader();
                }
                return;
            }
        }
    }
}
