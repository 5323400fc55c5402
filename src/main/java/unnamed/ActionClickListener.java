/*
 * Click listener whose id selects the action: ids 0 and 1 both pass the stored target, cast to
 * j_2, and the list, cast to ArrayList, to j_2.a, while any other id reaches throw null, which
 * raises NullPointerException.
 */
package unnamed;

import android.view.View;

import c.a.a.b.j_2;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    public final int id;
    public final Object target;
    public final Object list;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                j_2.a((j_2) this.target, (ArrayList) this.list);
                return;
            }
            throw null;
        }
        j_2.a((j_2) this.target, (ArrayList) this.list);
    }

    public ActionClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.list = obj2;
    }
}
