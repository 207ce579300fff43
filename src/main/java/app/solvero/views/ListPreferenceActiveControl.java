/*
 * ListPreference that opens its dialog on click only while active is true; active is final and set
 * to true in the constructor, so every click reaches super.onClick.
 */
package app.solvero.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.ListPreference;

public class ListPreferenceActiveControl extends ListPreference {
    public final boolean active;
    
    public ListPreferenceActiveControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        active = true;
    }
    
    @Override
    public final void onClick() {
        if (active) {
            super.onClick();
        }
    }
}
