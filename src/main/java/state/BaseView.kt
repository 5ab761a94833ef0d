package state

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner

/**
 * A view that shows the state its own store holds: observe(owner) subscribes it for the owner's
 * lifetime. Attached to an activity that is a LifecycleOwner, it subscribes itself.
 */
abstract class BaseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val viewModel: Any

    abstract fun observe(owner: LifecycleOwner)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as? LifecycleOwner)?.let { observe(it) }
    }
}
