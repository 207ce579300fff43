/*
 * Adds nothing to AppCompatActivity, and the int constructor hands it a content layout id.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base activity. */
public class HostActivity extends AppCompatActivity {
    public HostActivity() {
        super();
    }

    public HostActivity(int contentLayoutId) {
        super(contentLayoutId);
    }
}
