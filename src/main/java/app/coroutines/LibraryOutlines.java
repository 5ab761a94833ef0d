package app.coroutines;

import S.H_2;
import S.x0_2;
import S.x_2;
import T.u_2;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.util.ArrayList;
import app.deals.filter.FilterFragmentCallback;
import app.nav.FilterChangeHandler;
import app.ui.listeners.FieldFocusCallback;
import app.ui.listeners.FieldFocusEvent;
import m.i_2;
import m2.f_2;
import n.W0_2;
import n.m1_2;
import n.n_2;
import t2.e_2;
import v2.g_2;
import v4.k_2;

/**
 * Roles moved here unchanged from ListenerAdapter that nothing in the app builds: outlined library
 * code (material's ExtendedFloatingActionButton size and SwipeDismissBehavior accessibility action,
 * appcompat's ActionMenuView and Toolbar menu callbacks, the bottom-sheet dialog's insets listener,
 * emoji2's text view helper). They reach members that no served jar makes public, so this file stays
 * out of the build and ListenerAdapter builds without them.
 */
public abstract class LibraryOutlines {

    /** ListenerAdapter's outlined roles; target is as there. */
    abstract static class ListenerAdapter {
	public Object target;

	@Override
	public int a() {
		return ((ExtendedFloatingActionButton) target).getMeasuredHeight();
	}

	public boolean c(View view) {
		SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
		if (swipeDismissBehavior.s(view)) {
			boolean isRtl = H_2.d(view) == 1;
			int direction = swipeDismissBehavior.d;
			// slide out towards the start edge for these direction/layout combinations
			boolean towardsStart = (direction == 0 && isRtl) || (direction == 1 && !isRtl);
			int width = view.getWidth();
			if (towardsStart) {
				width = -width;
			}
			view.offsetLeftAndRight(width);
			view.setAlpha(0.0f);
			F1.i_2 onDismissListener = swipeDismissBehavior.b;
			if (onDismissListener != null) {
				onDismissListener.x(view);
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean d(m.k_2 menu, MenuItem menuItem) {
		// The listener is cast to ListenerAdapter, so any other n_2 implementation throws here.
		// The result is true only when M_2 or the Toolbar's click listener handles the item.
		n_2 listener = ((ActionMenuView) target).G;
		boolean handled = false;
		if (listener != null) {
			ListenerAdapter adapter = (ListenerAdapter) listener;
			Toolbar toolbar = (Toolbar) adapter.target;
			boolean consumed = true;
			if (!toolbar.M_2.a(menuItem)) {
				m1_2 clickListener = toolbar.O;
				if (!(clickListener != null && clickListener.onMenuItemClick(menuItem))) {
					consumed = false;
				}
			}
			if (consumed) {
				handled = true;
			}
		}
		return handled;
	}

	@Override
	public int e() {
		return ((ExtendedFloatingActionButton) target).C;
	}

	@Override
	public int g() {
		return ((ExtendedFloatingActionButton) target).B;
	}

	@Override
	public void h(m.k_2 menu) {
		i_2 callback = ((ActionMenuView) target).y;
		if (callback != null) {
			callback.h(menu);
		}
	}

	public int k() {
		ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) target;
		// Example: width 200, collapsed padding 16, B 10, C 12 gives 200 - 32 + 10 + 12 = 190.
		return extendedFloatingActionButton.getMeasuredWidth() - (extendedFloatingActionButton.getCollapsedPadding() * 2) + extendedFloatingActionButton.B + extendedFloatingActionButton.C;
	}

	@Override
	public ViewGroup.LayoutParams l() {
		// -2 is WRAP_CONTENT, applied to both width and height.
		return new ViewGroup.LayoutParams(-2, -2);
	}

	@Override
	public x0_2 onApplyWindowInsets(View view, x0_2 insets) {
		f_2 dialog = (f_2) target;
		m2.e_2 previousCallback = dialog.p;
		// Remove the previous callback first, so each insets change replaces the registration
		// instead of adding another.
		if (previousCallback != null) {
			dialog.i.T_3.remove(previousCallback);
		}
		m2.e_2 insetsCallback = new m2.e_2(dialog.l, insets);
		dialog.p = insetsCallback;
		ArrayList callbacks = dialog.i.T_3;
		// Guards against a duplicate when an equal callback is already registered.
		if (!callbacks.contains(insetsCallback)) {
			callbacks.add(insetsCallback);
		}
		// The insets are passed on unchanged, not consumed.
		return insets;
	}

	public ListenerAdapter(TextView view) {
		h0.g_2 target = new h0.g_2(view);
		this.target = target;
	}

    }
}
