package links

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

/**
 * Shows [text] (HTML) in [textView] with its links clickable: the n-th link, in text order, calls
 * handlers[n] with its URL. Links without a handler stay plain links.
 */
fun setLinkedText(textView: TextView, text: String, handlers: List<(String) -> Any?>) {
    val spanned = SpannableString(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    spanned.getSpans(0, spanned.length, URLSpan::class.java)
        .sortedBy { spanned.getSpanStart(it) }
        .forEachIndexed { index, link ->
            val handler = handlers.getOrNull(index) ?: return@forEachIndexed
            val start = spanned.getSpanStart(link)
            val end = spanned.getSpanEnd(link)
            spanned.removeSpan(link)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    handler(link.url)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    textView.text = spanned
    textView.movementMethod = LinkMovementMethod.getInstance()
}
