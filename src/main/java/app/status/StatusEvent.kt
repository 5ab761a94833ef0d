package app.status

/**
 * What the deals filter's search toolbar shows (DealsFilterViewModel.statusLiveData, read by SearchToolbar):
 * [query] is set in the search field when not null, [title] replaces the toolbar title when not null,
 * [visible] shows or hides the search field. [kind] is the event's type as the view model posts it.
 */
data class StatusEvent(val kind: Int, val query: String?, val title: String?, val visible: Boolean)
