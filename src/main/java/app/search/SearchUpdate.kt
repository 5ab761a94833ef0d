package app.search

/** A search run (re)started on [viewModel], the store of its flights and offers. */
class SearchUpdate(@JvmField val viewModel: FlightSearchViewModel)
