/*
 * Calls toggle.d with 1.0 when the start drawer is open and with 0.0 otherwise, then by the same
 * test picks toggle.e or toggle.d as the value passed with toggle.c to delegate.r; f becomes true
 * only when it was false and delegate.d() returns false.
 */
package app.solvero;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/**
 * appcompat library code R8 inlined into MainActivity.onPostCreate, moved here unchanged: the
 * body of ActionBarDrawerToggle.syncState, replaced there by toggle.syncState(). The served
 * appcompat jar holds the real code, so this file stays left out of the build.
 */
final class MainActivityLibrary {
    void inlinedSyncState() {
		final DrawerLayout drawer = toggle.b;
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			toggle.d(1.0F);
		} else {
			toggle.d(0.0F);
		}
		final int descriptionRes = drawer.isDrawerOpen(GravityCompat.START) ? toggle.e : toggle.d;
		final boolean warned = toggle.f;
		final i.b_2 delegate = toggle.a;
		if (!warned && !delegate.d()) {
			toggle.f = true;
		}
		delegate.r(toggle.c, descriptionRes);
    }
}
