/*
 * Handles a dialog choice in one of two ways chosen by type. Type 0 passes an adjusted index to an
 * ItemListener. Any other type stores i under au_ign in MainActivity's preferences and hides its
 * profile card.
 */
package ads2;

import android.content.DialogInterface;
import android.view.View;

import app.solvero.MainActivity;

import listeners.ItemListener;

public final class ChoiceDialogListener implements DialogInterface.OnClickListener {

	public final int type;
	public final Object host;
	public final int i;

	public ChoiceDialogListener(Object host1, int index, int type) {
		this.type = type;
		host = host1;
		i = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (type) {
			case 0: {
				int position = i;
				// Subtracts the clicked index from the stored one, e.g. i = 5 and which = 2 select
				// position 3.
				position -= which;
				((ItemListener) host).onItemSelected(position);
				break;
			}
			default: {
				MainActivity h = (MainActivity) host;
				h.preferences.getEditor().putInt("au_ign", i).apply();
				h.profileCard.setVisibility(View.GONE);
			}
		}
	}
}
