/*
 * Listens for clicks with an empty onClick, so a click on its view triggers no action.
 */
package app.solvero.adapters;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
