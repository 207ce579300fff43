// Stand-in for the app's server-side cloud code (chats), answered from LocalBackend's store. A chat is an object of class
// Chat (t type: 0 with a user, 1 and 2 groups; l time of its last message). Each member has a ChatMember row (u the user,
// c the chat, r role: 1 invited, 2 member, 10 moderator, 1000 owner, -1 removed, -2 banned, -10 chat deleted; s when the
// member last read the chat; w when the member last said they were writing, 0 once they sent; m muted; h hidden from the
// member's inbox; k when the member last cleared the history). A group chat (t 1 open, 2 by invitation) keeps n name,
// d description, j picture file, e, sec and in as the edit screen sends them. A message is an object of class Message
// (u sender, c chat, b text, t type, i the replied message, d its media: f file, v video); a message of type -1 tells the
// chat's readers that message i changed: they take the copy it carries, or drop the message when it is gone.
package com.parse;

import static com.parse.CloudCode.signedIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class CloudCodeChats {
    /** Roles in a ChatMember row. */
    private static final int INVITED = 1, MEMBER = 2, MODERATOR = 10, OWNER = 1000, REMOVED = -1, BANNED = -2, DELETED = -10;
    /** A member whose last read is this recent counts as online, and one whose writing notice is this recent as writing
     * (the app repeats both every 2 s). */
    private static final long RECENT = 5000L;
    /** Older messages and chat members are sent in pages of this many. */
    private static final int PAGE = 30;

    private CloudCodeChats() {
    }

    static void defineAll() {
        // The user's chats not hidden, whatever the role, newest first, changed since d when d > 0: c the membership row
        // (carrying its chat), u the other user of a 1:1 chat, m the last message, n unread messages from others, o muted.
        LocalBackend.define("getChats", (params, user) -> {
            String me = signedIn(user).getObjectId();
            long since = params.get("d") instanceof Number n ? n.longValue() : -1;
            List<Map<String, Object>> rows = new ArrayList<>();
            for (ParseObject row : LocalBackend.find("ChatMember", m -> isUser(m, me) && !m.getBoolean("h"))) {
                ParseObject chat = row.getParseObject("c");
                if (since > 0 && chat.getLong("l") < since && row.getUpdatedAt().getTime() < since) continue;
                List<ParseObject> messages = messages(chat.getObjectId(), row);
                messages.removeIf(msg -> msg.getInt("t") < 0);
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
        // The 1:1 chat (t 0) of the user with user u, made with both memberships when there is none yet; with t 1 a new
        // group chat named n, owned by the caller. Replies c the chat and u the other user.
        LocalBackend.define("startChat", (params, user) -> {
            String me = signedIn(user).getObjectId();
            if (params.get("t") instanceof Number t && t.intValue() == 1) {
                ParseObject group = ParseObject.create("Chat");
                group.put("t", 1);
                group.put("n", params.get("n"));
                group.put("l", System.currentTimeMillis());
                LocalBackend.save(group);
                setRole(group, user, OWNER);
                return Map.of("c", LocalBackend.get("Chat", group.getObjectId()));
            }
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
            for (ParseObject msg : messages(chat.getObjectId(), row)) {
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
        // Hides the caller's membership row m from their inbox.
        LocalBackend.define("hideChat", (params, user) -> {
            ParseObject row = CloudCodePosts.found("ChatMember", (String) params.get("m"));
            if (!isUser(row, signedIn(user).getObjectId())) throw denied();
            row.put("h", true);
            LocalBackend.save(row);
            return null;
        });
        // The caller joins chat c: an invitation is accepted, an open group (t 1) is joined; an app admin joining hidden
        // (h) joins as owner.
        LocalBackend.define("joinChat", (params, user) -> {
            ParseObject chat = chat(params);
            ParseObject row = membership(chat.getObjectId(), signedIn(user).getObjectId());
            int role = row == null ? REMOVED : row.getInt("r");
            if (role == BANNED) throw new ParseException(ParseException.SCRIPT_ERROR, "You have been banned from this chat");
            if (role >= MEMBER) return null;
            if (role != INVITED && chat.getInt("t") != 1) throw new ParseException(ParseException.SCRIPT_ERROR, "This chat is private");
            setRole(chat, user, Boolean.TRUE.equals(params.get("h")) && user.getBoolean("a") ? OWNER : MEMBER);
            return null;
        });
        // The caller's own message i gets the text t; replies the message.
        LocalBackend.define("editMessage2", (params, user) -> {
            ParseObject msg = CloudCodePosts.found("Message", (String) params.get("i"));
            if (!isUser(msg, signedIn(user).getObjectId())) throw denied();
            msg.put("b", ((String) params.get("t")).trim());
            LocalBackend.save(msg);
            changed(msg, user);
            return LocalBackend.get("Message", msg.getObjectId());
        });
        // Deletes message i: the sender's own, or any in a chat the caller moderates or owns, or as an app admin.
        LocalBackend.define("deleteMessage2", (params, user) -> {
            ParseObject msg = CloudCodePosts.found("Message", (String) params.get("i"));
            String me = signedIn(user).getObjectId();
            if (!isUser(msg, me) && !user.getBoolean("a") && role(msg.getParseObject("c"), me) < MODERATOR) throw denied();
            LocalBackend.delete("Message", msg.getObjectId());
            changed(msg, user);
            return null;
        });
        // Mutes (m true) or unmutes chat c for the caller.
        LocalBackend.define("muteChat", (params, user) -> {
            ParseObject row = member(chat(params), signedIn(user).getObjectId(), false);
            row.put("m", Boolean.TRUE.equals(params.get("m")));
            LocalBackend.save(row);
            return null;
        });
        // The caller leaves chat c: their membership goes.
        LocalBackend.define("leaveChat", (params, user) -> {
            ParseObject row = member(chat(params), signedIn(user).getObjectId(), false);
            LocalBackend.delete("ChatMember", row.getObjectId());
            return null;
        });
        // Clears chat c's history for the caller: the messages so far are no longer sent to them.
        LocalBackend.define("clearChatHistory", (params, user) -> {
            ParseObject row = member(chat(params), signedIn(user).getObjectId(), false);
            row.put("k", System.currentTimeMillis());
            LocalBackend.save(row);
            return null;
        });
        // Deletes chat c (its owner; either side of a 1:1 chat, an invitation included): every membership becomes
        // "chat deleted", and the caller's leaves their inbox.
        LocalBackend.define("deleteChat", (params, user) -> {
            ParseObject chat = chat(params);
            String me = signedIn(user).getObjectId();
            int role = role(chat, me);
            if (role != OWNER && !(chat.getInt("t") == 0 && role >= INVITED)) throw denied();
            for (ParseObject row : LocalBackend.find("ChatMember", m -> inChat(m, chat.getObjectId()))) {
                row.put("r", DELETED);
                if (isUser(row, me)) row.put("h", true);
                LocalBackend.save(row);
            }
            return null;
        });
        // A page of chat c's members, invited and banned ones included, by last change, newest first: those changed
        // before d when d > 0. Each entry is {m: the membership row}. A hidden viewer (h) reads without membership.
        LocalBackend.define("getChatMembers", (params, user) -> {
            ParseObject chat = chat(params);
            member(chat, signedIn(user).getObjectId(), Boolean.TRUE.equals(params.get("h")));
            long cursor = params.get("d") instanceof Number n ? n.longValue() : -1;
            List<ParseObject> rows = LocalBackend.find("ChatMember", m -> inChat(m, chat.getObjectId())
                    && m.getInt("r") != REMOVED && m.getInt("r") != DELETED && (cursor <= 0 || m.getUpdatedAt().getTime() < cursor));
            rows.sort(Comparator.comparing(ParseObject::getUpdatedAt).reversed());
            List<Map<String, Object>> page = new ArrayList<>();
            for (ParseObject row : rows.subList(0, Math.min(PAGE, rows.size()))) page.add(Map.of("m", row));
            return page;
        });
        // Roles the owner or a moderator of chat c, or an app moderator or admin, gives member u {c, u}: each from the
        // roles it applies to; of the chat's own, the owner alone makes or unmakes moderators.
        defineRoleChange("promoteToModInChat", OWNER, MODERATOR, MEMBER);
        defineRoleChange("demoteFromModInChat", OWNER, MEMBER, MODERATOR);
        defineRoleChange("removeFromChat", MODERATOR, REMOVED, INVITED, MEMBER, MODERATOR);
        defineRoleChange("banFromChat", MODERATOR, BANNED, INVITED, MEMBER, MODERATOR);
        defineRoleChange("unbanFromChat", MODERATOR, REMOVED, BANNED);
        // A member of chat c invites user u; replies {m: u's membership row, now invited}.
        LocalBackend.define("inviteToChat", (params, user) -> {
            ParseObject chat = chat(params);
            member(chat, signedIn(user).getObjectId(), false);
            ParseObject invited = CloudCodePosts.found("_User", (String) params.get("u"));
            int role = role(chat, invited.getObjectId());
            if (role == BANNED) throw new ParseException(ParseException.SCRIPT_ERROR, "This user is banned from the chat");
            if (role >= INVITED) throw new ParseException(ParseException.SCRIPT_ERROR, "This user is already in the chat");
            return Map.of("m", setRole(chat, invited, INVITED));
        });
        // The owner (or an app moderator or admin) saves group chat c: n name, d description, i a new picture, e, t,
        // s (kept as sec) and in.
        LocalBackend.define("editChat", (params, user) -> {
            ParseObject chat = chat(params);
            if (role(chat, signedIn(user).getObjectId()) != OWNER && !user.getBoolean("a") && !user.getBoolean("b")) throw denied();
            for (String key : new String[] {"n", "d", "e", "t", "in"}) chat.put(key, params.get(key));
            chat.put("sec", params.get("s"));
            if (params.get("i") instanceof ParseFile file) chat.put("j", file.getName());
            return LocalBackend.save(chat);
        });
    }

    /** Defines a role change {c, u} for a member holding one of the roles from: allowed to an app moderator or admin,
     * or to a caller with at least the role needed in the chat, above the member's own role. */
    private static void defineRoleChange(String name, int needed, int to, int... from) {
        LocalBackend.define(name, (params, user) -> {
            ParseObject chat = chat(params);
            int mine = role(chat, signedIn(user).getObjectId());
            ParseObject row = membership(chat.getObjectId(), (String) params.get("u"));
            if (row == null) throw new ParseException(ParseException.OBJECT_NOT_FOUND, "Not a member of this chat");
            if (!user.getBoolean("a") && !user.getBoolean("b") && (mine < needed || row.getInt("r") >= mine)) throw denied();
            if (Arrays.stream(from).noneMatch(r -> r == row.getInt("r"))) {
                throw new ParseException(ParseException.SCRIPT_ERROR, "Not possible for this member");
            }
            row.put("r", to);
            LocalBackend.save(row);
            return null;
        });
    }

    /** Tells the chat's readers that the message changed (or is gone). */
    private static void changed(ParseObject msg, ParseUser user) throws ParseException {
        ParseObject change = ParseObject.create("Message");
        change.put("u", user);
        change.put("c", msg.getParseObject("c"));
        change.put("t", -1);
        change.put("i", msg);
        LocalBackend.save(change);
    }

    private static ParseException denied() {
        return new ParseException(ParseException.SCRIPT_ERROR, "Not allowed");
    }

    /** The user's role in the chat, REMOVED when they have no row. */
    private static int role(ParseObject chat, String userId) {
        ParseObject row = chat == null ? null : membership(chat.getObjectId(), userId);
        return row == null ? REMOVED : row.getInt("r");
    }

    /** Gives the user the role in the chat (back in their inbox), making the row when there is none; the row. */
    private static ParseObject setRole(ParseObject chat, ParseObject user, int role) throws ParseException {
        ParseObject row = membership(chat.getObjectId(), user.getObjectId());
        if (row == null) {
            row = ParseObject.create("ChatMember");
            row.put("u", user);
            row.put("c", chat);
            row.put("s", 0L);
        }
        row.put("r", role);
        row.put("h", false);
        LocalBackend.save(row);
        return LocalBackend.get("ChatMember", row.getObjectId());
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

    /** The chat's messages, newest first; for a member's row, those after the member last cleared the history. */
    private static List<ParseObject> messages(String chatId, ParseObject row) {
        long cleared = row == null ? 0 : row.getLong("k");
        List<ParseObject> messages = LocalBackend.find("Message", msg -> inChat(msg, chatId) && msg.getCreatedAt().getTime() > cleared);
        messages.sort(Comparator.comparing(ParseObject::getCreatedAt).reversed());
        return messages;
    }
}
