/*
 * Shows the app's about screen: it puts the layout binding into the base activity's content area,
 * sets the title, rounds the icon's corners and shows a fixed version label. It then makes the
 * privacy-policy and service-terms labels tappable, and each tap opens a web page chosen by the
 * current language.
 */
package com.quameza.boosterpilot.features.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.quameza.boosterpilot.R
import com.quameza.boosterpilot.databinding.ActivityAboutAppBinding
import com.quameza.boosterpilot.ui.activity.ActionBarActivityLight
import com.quameza.boosterpilot.utils.common.LanguageManager
import com.quameza.boosterpilot.utils.common.setPartialClickableConcatenated
import com.quameza.boosterpilot.utils.common.setRoundRectOutlineProvider

class AboutAppActivity : ActionBarActivityLight() {

    /**
     * Lazy, so the layout is inflated on first use in onCreate, once layoutInflater is ready.
     */
    private val binding by lazy { ActivityAboutAppBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addToContent(binding.root)
        setActionBarTitle(getString(R.string.about_this_app))
        binding.appIcon.setRoundRectOutlineProvider(resources.getDimension(R.dimen.d_26dp))
        binding.version.text = "V1.8.2"

        binding.tvPrivacy.text = getString(R.string.privacy_policy)
        // The first text is empty and the second is the whole label, so the whole label is the
        // clickable part; the lambda runs on each click and the color is passed last.
        binding.tvPrivacy.setPartialClickableConcatenated(
            "", getString(R.string.privacy_policy), {
                // The page is chosen from LanguageManager.isZhLang() when the user clicks, not in
                // onCreate, so a language change made while this screen is open is taken into
                // account.
                val url = if (LanguageManager.isZhLang()) {
                    "https://company.example/cn/app-privacy-policy/"
                } else {
                    "https://company.example/app-privacy-policy/"
                }
                // ACTION_VIEW with an https Uri passes the page to whatever app handles web links;
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // it.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }, getColor(R.color.color_text_main_black)
        )

        binding.tvServiceTerms.text = getString(R.string.service_terms)
        // Works like the privacy label, with the terms text and its own pair of pages.
        binding.tvServiceTerms.setPartialClickableConcatenated(
            "", getString(R.string.service_terms), {
                val url = if (LanguageManager.isZhLang()) {
                    "https://www.company.example/cn/app-terms-of-service/"
                } else {
                    "https://www.company.example/app-terms-of-service/"
                }
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }, getColor(R.color.color_text_main_black)
        )
    }
}
