/*
 * Ties an observer to an owner g, whose state is read as g.u().c. e() is true from STARTED onward.
 * Once the owner is DESTROYED, b() passes field b to h.j and returns; otherwise it repeats a(e())
 * until the state read stops changing.
 */
package androidx.lifecycle;

public final class z_2 extends A_2 implements r_2 {
    public final C_2 h;
    public final t_2 g;
    @Override
    public final boolean d(t_2 source) {
        return this.g == source;
    }
    @Override
    public final boolean e() {
        return this.g.u().c.compareTo(n_2.STARTED) >= 0;
    }

    public z_2(C_2 data, t_2 owner, D_2 observer) {
        super(data, observer);
        this.h = data;
        this.g = owner;
    }
    @Override
    public final void b(t_2 source, m_2 event) {
        t_2 owner = this.g;
        n_2 state = owner.u().c;
        if (state == n_2.DESTROYED) {
            this.h.j(this.b);
            return;
        }
        // Starting from null makes the loop body run at least once.
        n_2 previous = null;
        // Keep dispatching until the state stops changing during dispatch
        while (previous != state) {
            this.a(this.e());
            previous = state;
            state = owner.u().c;
        }
    }
    @Override
    public final void c() {
        this.g.u().b(this);
    }
}
