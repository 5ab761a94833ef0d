package app.search.labels

/** A price shown with its label (the shop or the currency code), as one flight's share line gives it. */
class Money(val label: String, val amount: Double)
