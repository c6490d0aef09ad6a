package com.quameza.boosterpilot.ui.activity

/**
 * Base of the pages that host a BoosterWebView (WebActivity, OnlineComponentWebActivity,
 * MarkdownLinkWebActivity). They use only what BaseActivity gives: the saved locale, immersive
 * mode and the top-activity record.
 */
abstract class BaseWebActivity : BaseActivity()
