package r3

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar

/** Hands the toolbar's menu clicks to the screen. */
class MenuItemClickListener(private val onClick: (MenuItem) -> Boolean) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean = onClick(item)
}
