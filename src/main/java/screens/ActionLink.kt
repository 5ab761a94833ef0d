package screens

/**
 * A text link with its action: app/search/MultiCallback case 8 shows [text] on a TextView and
 * hands the link to app.ui.click.ClickDispatcher kind 1, which runs [onAction] on a click.
 */
class ActionLink(@JvmField val text: CharSequence, @JvmField val onAction: () -> Unit)
