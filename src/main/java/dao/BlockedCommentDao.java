/*
 * Holds the Room database, the insert adapter and the clear statement for blocked comments; it has
 * no methods of its own.
 */
package dao;

import androidx.room.RoomDatabase;

import adapter.EntityAdapter;
import adapter.InsertAdapter;

/**
 * DAO of AppBlockedCommentDatabase; AppBlockedCommentDatabase_Impl sets the fields, and callers
 * run the statements themselves.
 */
public final class BlockedCommentDao {
    public RoomDatabase database;
    public InsertAdapter insertAdapter;
    /** DELETE FROM BlockedComment. */
    public EntityAdapter statement;
}
