/*
 * Stores the content filter lists from a Parse query, one ContentFilters.storeItems call per valid
 * object, then reports completion to an optional LoadCallback.
 */
package app.solvero.callbacks;

import android.content.Context;

import app.solvero.LauncherActivity;
import app.solvero.data.ContentFilters;
import listeners.LoadCallback;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

import org.json.JSONArray;

public final class FindResultCallback implements FindCallback<ParseObject> {
	public final LoadCallback callback;
	public final Context context;
	
	public FindResultCallback(Context context, LoadCallback callback) {
		this.callback = callback;
		this.context = context;
	}
	
	public void done(List<ParseObject> results, ParseException error) {
		int defaultValue = LauncherActivity.DEFAULT_VALUE;
		if(error == null) {
			boolean hasFurry = false;
			// An object counts only if it has array "d" and an "i" of 0, 1 or 2; others, including
			// nulls, are skipped.
			for(ParseObject object : results) {
				if(object != null) {
					JSONArray data = object.getJSONArray("d");
					int type = object.getInt("i");
					if(data != null && type >= 0 && type <= 2) {
						if(type == 2) hasFurry = true;
						ContentFilters.storeItems(data, type, context, true);
					}
				}
			}
			// Type 2 is always stored, empty when the results had none
			if(!hasFurry) ContentFilters.storeItems(new JSONArray(), 2, context, true);
			// The callback is told only after all stores, and a null callback makes the load
			// silent; on error nothing is stored.
			if(callback != null) callback.onLoaded();
		}
		else if(callback != null) callback.onError(error);
	}
}
