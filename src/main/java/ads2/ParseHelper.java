/*
 * Static helpers around the current Parse user and remote config, plus two abstract view-host
 * methods for subclasses. They pick media for two image fields of the user, each with a data-saver
 * variant. They also read display names and status, build the base map for cloud calls, and make
 * ids scoped to the user. Most read ParseUser.getCurrentUser, so their results change after login
 * or logout.
 */
package ads2;

import android.view.View;

import app.solvero.data.MediaFile;
import app.solvero.data.ViewHost;

import com.parse.ParseConfig;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import media.loader.ChunkHeader;

public abstract class ParseHelper implements ViewHost {

	public abstract boolean isConnected();

	public abstract View getViewById(int id);

	/**
	 * With dataSaver on, the "be" field wins and "bs" is the fallback when it is null; with no
	 * logged-in user the result wraps null.
	 */
	public static MediaFile getPrimarySession(boolean dataSaver) {
		ParseObject user = ParseUser.getCurrentUser();
		if (dataSaver && user != null) {
			String def = user.getString("be");
			if (def != null) {
				return new MediaFile(def);
			}
		}
		String f = "bs";
		String def = user == null ? null : user.getString(f);
		return new MediaFile(def);
	}

	public static HashMap newRequestParams() {
		final HashMap<String, Object> params = new HashMap<>(6);
		params.put("z", 186);
		return params;
	}

	/**
	 * A null user means the current one; the fallback mirrors the method above but uses "ie" and
	 * "is".
	 */
	public static MediaFile getSessionForUser(ParseUser user, boolean dataSaver) {
		if (user == null) {
			user = ParseUser.getCurrentUser();
		}
		if (dataSaver && user != null) {
			String def = user.getString("ie");
			if (def != null) {
				return new MediaFile(def);
			}
		}
		String f = "is";
		if (user == null) {
			f = null;
		} else {
			f = user.getString(f);
		}
		return new MediaFile(f);
	}

	/**
	 * session must be non-null. The order is dnad when anonymized and present, then dn, then the
	 * username.
	 */
	public static String getDisplayName(ParseUser session, boolean anonymized) {
		if (anonymized && session.has("dnad")) {
			return session.getString("dnad");
		}
		if (session.has("dn")) {
			return session.getString("dn");
		} else {
			return session.getUsername();
		}
	}

	/**
	 * With no loaded user the result is time -1 and flag 0; a missing "p" date also leaves time at
	 * -1.
	 */
	public static ChunkHeader getUserStatus(ParseUser session) {
		int flag1 = 0;
		long time = -1;
		if (session != null && session.isDataAvailable()) {
			final Date date = session.getDate("p");
			if (date != null) {
				time = date.getTime();
			}
			String key = "le";
			flag1 = session.getInt(key);
		}
		return new ChunkHeader(time, flag1);
	}

	/**
	 * Builds the scoped id, an underscore, eight random letters or digits, then partA; e.g. for
	 * user abc and partA "x" it gives "186_abc_" plus eight characters plus "x".
	 */
	public static String createRandomId(final String partA) {
		final char[] charset = "abcdefghijklmnopqrstuvwxyz0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
		final StringBuilder result = new StringBuilder(8);
		result.append(ParseHelper.buildScopedId(""));
		result.append("_");
		final Random random = new Random();
		for (int i = 0; i < 8; i++) {
			final char c = charset[random.nextInt(charset.length)];
			result.append(c);
		}
		result.append(partA);
		return result.toString();
	}

	public static String buildScopedId(final String field) {
		final StringBuilder s2 = new StringBuilder();
		final int versionCode = 186;
		s2.append(String.valueOf(versionCode));
		s2.append("_");
		final String userId;
		final ParseObject e = ParseUser.getCurrentUser();
		if (e == null) {
			userId = null;
		} else {
			userId = e.getObjectId();
		}
		// With no user, StringBuilder appends the text "null" in place of the object id.
		return s2.append(userId).append(field).toString();
	}

	public static String getDataUrl() {
		final ParseConfig config = ParseConfig.getCurrentConfig();
		return config.getString("website_data_url", "https://data.site.example/data/");
	}

	public static boolean isEmailVerified() {
		final ParseObject user = ParseUser.getCurrentUser();
		return null != user && user.getBoolean("emailVerified");
	}

	/**
	 * Any exception while reading the current user is treated as being logged out.
	 */
	public static boolean isLoggedOut() {
		try {
			return ParseUser.getCurrentUser() == null;
		} catch (final Exception e) {
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Check if the current user's object id is <i>otherUserId</i>
	 */
	public static boolean isCurrentUser(final String otherUserId) {
		final ParseObject user = ParseUser.getCurrentUser();
		return null != user && user.getObjectId().equals(otherUserId);
	}
}
