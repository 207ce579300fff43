/*
 * Room database type that exposes the blocked-comment DAO; AppBlockedCommentDatabase_Impl supplies
 * the implementation.
 */
package app.solvero.database.blockedcomment;

import androidx.room.RoomDatabase;

import dao.BlockedCommentDao;

public abstract class AppBlockedCommentDatabase extends RoomDatabase {
    public abstract BlockedCommentDao getBlockedCommentDao();
}
