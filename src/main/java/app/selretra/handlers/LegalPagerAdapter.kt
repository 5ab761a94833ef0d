package app.selretra.handlers

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import de.zalmebex.android.core.ui.WebViewFragment
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLegalFragment

/**
 * The pages of the legal tabs: the privacy page (legalTitle) first, the terms of use
 * (legalSubtitle) second, each a web page of the address the injector picked for the site.
 */
class LegalPagerAdapter(
    private val legalFragment: SelreTraLegalFragment,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = WebViewFragment().apply {
        val url = if (position == 0) legalFragment.legalTitle else legalFragment.legalSubtitle
        arguments = bundleOf("argument_url" to url)
    }
}
