// Stand-in for the app's server-side cloud code (chats), answered from LocalBackend's store. A chat is an object of class
// Chat (t type: 0 with a user, 1 and 2 groups; l time of its last message). Each member has a ChatMember row (u the user,
// c the chat, r role: 2 member, 1000 owner, below 1 no access; s when the member last read the chat; w when the member
// last said they were writing, 0 once they sent; m muted). A message is an object of class Message (u sender, c chat,
// b text, t type, i the replied message, d its media: f file, v video).
package com.parse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class CloudCodeChats {
    /** The role of a plain member in a ChatMember row. */
    private static final int MEMBER = 2;
    /** A member whose last read is this recent counts as online, and one whose writing notice is this recent as writing
     * (the app repeats both every 2 s). */
    private static final long RECENT = 5000L;
    /** Older messages are sent in pages of this many. */
    private static final int PAGE = 30;

    private CloudCodeChats() {
    }

    static void defineAll() {
        // The user's chats, newest first, changed since d when d > 0: c the membership row (carrying its chat), u the
        // other user of a 1:1 chat, m the last message, n unread messages from others, o muted.
        LocalBackend.define("getChats", (params, user) -> {
            String me = signedIn(user).getObjectId();
            long since = params.get("d") instanceof Number n ? n.longValue() : -1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ParseObject row : LocalBackend.find("ChatMember", m -> isUser(m, me) && m.getInt("r") >= 1)) {
                ParseObject chat = row.getParseObject("c");
                if (since > 0 && chat.getLong("l") < since && row.getUpdatedAt().getTime() < since) continue;
                List<ParseObject> messages = messages(chat.getObjectId());
                Map<String, Object> entry = new HashMap<>();
                entry.put("c", row);
                if (chat.getInt("t") == 0) entry.put("u", otherUser(chat.getObjectId(), user));
                if (!messages.isEmpty()) entry.put("m", messages.get(0));
                entry.put("n", (int) messages.stream()
                        .filter(msg -> !isUser(msg, me) && msg.getCreatedAt().getTime() > row.getLong("s")).count());
                entry.put("o", row.getBoolean("m"));
                rows.add(entry);
            }
            rows.sort(Comparator.comparingLong(
                    (Map<String, Object> e) -> ((ParseObject) e.get("c")).getParseObject("c").getLong("l")).reversed());
            return rows;
        });
        // The 1:1 chat (t 0) of the user with user u, made with both memberships when there is none yet.
        LocalBackend.define("startChat", (params, user) -> {
            String me = signedIn(user).getObjectId();
            ParseObject other = LocalBackend.get("_User", (String) params.get("u"));
            if (other == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "User does not exist");
            Set<String> pair = new HashSet<>(List.of(me, other.getObjectId()));
            ParseObject chat = null;
            for (ParseObject row : LocalBackend.find("ChatMember", m -> isUser(m, me))) {
                ParseObject c = row.getParseObject("c");
                if (c.getInt("t") == 0 && memberIds(c.getObjectId()).equals(pair)) chat = c;
            }
            if (chat == null) {
                chat = ParseObject.create("Chat");
                chat.put("t", 0);
                chat.put("l", System.currentTimeMillis());
                LocalBackend.save(chat);
                for (String id : pair) {
                    ParseObject row = ParseObject.create("ChatMember");
                    row.put("u", LocalBackend.get("_User", id));
                    row.put("c", chat);
                    row.put("r", MEMBER);
                    row.put("s", 0L);
                    LocalBackend.save(row);
                }
            }
            return Map.of("c", LocalBackend.get("Chat", chat.getObjectId()), "u", other);
        });
        // The chat c with the caller's role r (0 when not a member), o members, m muted and u the other user of a 1:1 chat.
        LocalBackend.define("getChat", (params, user) -> {
            ParseObject chat = chat(params);
            ParseObject row = membership(chat.getObjectId(), signedIn(user).getObjectId());
            Map<String, Object> reply = new HashMap<>();
            reply.put("c", chat);
            if (chat.getInt("t") == 0) reply.put("u", otherUser(chat.getObjectId(), user));
            reply.put("r", row == null ? 0 : row.getInt("r"));
            reply.put("o", members(chat.getObjectId()).size());
            reply.put("m", row != null && row.getBoolean("m"));
            return reply;
        });
        // A page of the chat's messages, newest first: those newer than d when n, otherwise the next older than d (or
        // the newest). Marks the chat read for the caller; d in the reply is the other members' latest read, o how many
        // of them are online, w the users among them writing. A hidden viewer (h) reads without membership.
        LocalBackend.define("getMessages", (params, user) -> {
            ParseObject chat = chat(params);
            String me = signedIn(user).getObjectId();
            ParseObject row = member(chat, me, Boolean.TRUE.equals(params.get("h")));
            long cursor = params.get("d") instanceof Number n ? n.longValue() : -1;
            boolean newer = Boolean.TRUE.equals(params.get("n"));
            List<ParseObject> page = new ArrayList<>();
            for (ParseObject msg : messages(chat.getObjectId())) {
                long time = msg.getCreatedAt().getTime();
                if (newer ? time > cursor : cursor <= 0 || time < cursor) page.add(msg);
            }
            if (!newer && page.size() > PAGE) page = new ArrayList<>(page.subList(0, PAGE));
            long now = System.currentTimeMillis();
            if (row != null) {
                row.put("s", now);
                LocalBackend.save(row);
            }
            long lastRead = 0;
            int online = 0;
            List<ParseUser> writing = new ArrayList<>();
            for (ParseObject other : members(chat.getObjectId())) {
                if (isUser(other, me)) continue;
                lastRead = Math.max(lastRead, other.getLong("s"));
                if (now - other.getLong("s") <= RECENT) online++;
                if (now - other.getLong("w") <= RECENT) writing.add(other.getParseUser("u"));
            }
            Map<String, Object> reply = new HashMap<>();
            reply.put("m", page);
            reply.put("d", lastRead);
            reply.put("o", online);
            reply.put("w", writing);
            return reply;
        });
        // Saves the caller's message b in chat c (replying to message i, with the uploaded file f and a video's
        // preview p) and returns it.
        LocalBackend.define("sendMessage", (params, user) -> {
            ParseObject chat = chat(params);
            ParseObject row = member(chat, signedIn(user).getObjectId(), false);
            ParseObject msg = ParseObject.create("Message");
            msg.put("u", user);
            msg.put("c", chat);
            msg.put("b", params.get("b") == null ? "" : params.get("b"));
            msg.put("t", 0);
            if (params.get("i") != null) {
                ParseObject replied = LocalBackend.get("Message", (String) params.get("i"));
                if (replied == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Message does not exist");
                msg.put("i", replied);
            }
            if (params.get("f") instanceof ParseFile file) {
                Map<String, Object> media = new HashMap<>();
                if (params.get("p") instanceof ParseFile preview) {
                    media.put("f", preview.getName());
                    media.put("v", file.getName());
                } else {
                    media.put("f", file.getName());
                }
                msg.put("d", media);
            }
            LocalBackend.save(msg);
            chat.put("l", msg.getCreatedAt().getTime());
            LocalBackend.save(chat);
            row.put("s", msg.getCreatedAt().getTime());
            row.put("w", 0L);
            LocalBackend.save(row);
            return LocalBackend.get("Message", msg.getObjectId());
        });
        // The caller is writing in chat c.
        LocalBackend.define("setWriting", (params, user) -> {
            ParseObject row = member(chat(params), signedIn(user).getObjectId(), false);
            row.put("w", System.currentTimeMillis());
            LocalBackend.save(row);
            return null;
        });
    }

    private static ParseUser signedIn(ParseUser user) throws ParseException {
        if (user == null) throw new ParseException(ParseException.INVALID_SESSION_TOKEN, "Not logged in");
        return user;
    }

    private static ParseObject chat(Map<String, Object> params) throws ParseException {
        ParseObject chat = params.get("c") == null ? null : LocalBackend.get("Chat", (String) params.get("c"));
        if (chat == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Chat does not exist");
        return chat;
    }

    /** The caller's membership row, required to give access unless a hidden viewer reads; null for that viewer. */
    private static ParseObject member(ParseObject chat, String userId, boolean hidden) throws ParseException {
        ParseObject row = membership(chat.getObjectId(), userId);
        if (row != null && row.getInt("r") >= 1) return row;
        if (hidden) return null;
        throw new ParseException(ParseException.SCRIPT_ERROR, "You are not a member of this chat");
    }

    private static boolean isUser(ParseObject object, String userId) {
        ParseUser u = object.getParseUser("u");
        return u != null && userId.equals(u.getObjectId());
    }

    private static boolean inChat(ParseObject object, String chatId) {
        ParseObject c = object.getParseObject("c");
        return c != null && chatId.equals(c.getObjectId());
    }

    private static List<ParseObject> members(String chatId) {
        return LocalBackend.find("ChatMember", m -> inChat(m, chatId) && m.getInt("r") >= 1);
    }

    private static Set<String> memberIds(String chatId) {
        return members(chatId).stream().map(m -> m.getParseUser("u").getObjectId()).collect(Collectors.toSet());
    }

    private static ParseObject membership(String chatId, String userId) {
        List<ParseObject> rows = LocalBackend.find("ChatMember", m -> inChat(m, chatId) && isUser(m, userId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The other member of a 1:1 chat, or the user in a chat with themselves. */
    private static ParseUser otherUser(String chatId, ParseUser user) {
        ParseUser other = user;
        for (ParseObject m : members(chatId)) {
            if (!isUser(m, user.getObjectId())) other = m.getParseUser("u");
        }
        return other;
    }

    /** The chat's messages, newest first. */
    private static List<ParseObject> messages(String chatId) {
        List<ParseObject> messages = LocalBackend.find("Message", msg -> inChat(msg, chatId));
        messages.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
        return messages;
    }
}
