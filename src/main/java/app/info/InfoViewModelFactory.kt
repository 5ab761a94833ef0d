package app.info

import dagger.internal.Factory

/** FlightComponent's provider of the route content screen's InfoViewModel, which needs nothing injected. */
object InfoViewModelFactory : Factory<InfoViewModel> {
    override fun get() = InfoViewModel()
}
