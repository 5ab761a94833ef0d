package forms

import app.account.TrackingEvent
import app.ui.listeners.ChartContainerView
import app.ui.listeners.CredentialsFormListener
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment

/** The registration form's focus listener: tracks which field the user starts to fill in. */
class PriceHolder(private val fragment: SelreTraCreateAccountFragment) : CredentialsFormListener {

    override fun onFieldFocused(field: ChartContainerView) {
        fragment.analytics.track(
            if (field == ChartContainerView.LOGIN) TrackingEvent.SIGN_UP_INSERT_EMAIL else TrackingEvent.SIGN_UP_INSERT_PASSWORD
        )
    }
}
