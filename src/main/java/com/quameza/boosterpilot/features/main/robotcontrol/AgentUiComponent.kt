/*
 * Describes one UI component sent with a robot agent, with Gson mapping the snake_case JSON keys
 * through the SerializedName annotations. The same class carries fields for several kinds of
 * component: list entries, input dialogs and toasts. The name, trackName and isRunning properties
 * derive display values from the raw fields. toInputDialogComponent and toToastComponent copy the
 * matching subset of fields into those component types. Every property is a mutable var, so the
 * derived values and the hash follow later edits.
 */
package com.quameza.boosterpilot.features.main.robotcontrol

import com.google.gson.annotations.SerializedName

data class AgentUiComponent(
    var id: String = "",
    var type: String = "",
    var icon_resource_path: String? = "",
    var shown_name: String?,
    var locale_name: LocaleString?,
    var state: Int = 0,
    var display_sequence: UInt = 0u,
    var agentId: String = "",
    var agentIp: String = "",
    var version: String = "",
    @SerializedName("web_resource")
    var webResource: WebResource? = null,

    @SerializedName("show_vip_tag")
    var showVipTag: Boolean = false,

    // for input dialog
    var title: LocaleString?,
    @SerializedName("sub_title")
    var hint: LocaleString?,
    @SerializedName("input_hint")
    var inputHint: LocaleString?,

    var input: String?,

    @SerializedName("show_input_icon")
    var showInputIcon: Boolean = false,

    // for toast
    @SerializedName("toast_position")
    var toastPosition: String?, // "bottom/top/center"
    @SerializedName("show_extra_icon")
    var showExtraIcon: String?,

    @SerializedName("url")
    var url: String? = null,

    @SerializedName("orientation")
    var orientation: Int = 0,

    @SerializedName("selection_ring")
    var selectionRing: SelectionRing? = null

) {

    /**
     * Compares every constructor property. Two components with the same id and type but any other
     * difference are therefore unequal, even though they share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AgentUiComponent) return false
        val that = other as AgentUiComponent?

        if (id != that!!.id) return false
        if (type != that.type) return false
        if (icon_resource_path != that.icon_resource_path) return false
        if (shown_name != that.shown_name) return false
        if (locale_name != that.locale_name) return false
        if (state != that.state) return false
        if (display_sequence != that.display_sequence) return false
        if (agentId != that.agentId) return false
        if (agentIp != that.agentIp) return false
        if (version != that.version) return false
        if (webResource != that.webResource) return false
        if (showVipTag != that.showVipTag) return false
        if (title != that.title) return false
        if (hint != that.hint) return false
        if (inputHint != that.inputHint) return false
        if (input != that.input) return false
        if (showInputIcon != that.showInputIcon) return false
        if (toastPosition != that.toastPosition) return false
        if (showExtraIcon != that.showExtraIcon) return false
        if (url != that.url) return false
        if (orientation != that.orientation) return false
        return selectionRing == that.selectionRing
    }

    /**
     * Hashes only type and id, joined by a separator, so type "toast" with id "a" hashes
     * "toast____a". Objects equal under equals always share these two fields, so the contract
     * holds. Changing id or type while the object sits in a hashed set or map strands it under its
     * old bucket.
     */
    override fun hashCode(): Int = (type + "____" + id).hashCode()

    override fun toString(): String {
        return "AgentUiComponent(id=$id, type=$type, icon_resource_path=$icon_resource_path, shown_name=$shown_name, locale_name=$locale_name, state=$state, display_sequence=${display_sequence.toString()}, agentId=$agentId, agentIp=$agentIp, version=$version, webResource=$webResource, showVipTag=$showVipTag, title=$title, hint=$hint, inputHint=$inputHint, input=$input, showInputIcon=$showInputIcon, toastPosition=$toastPosition, showExtraIcon=$showExtraIcon, url=$url, orientation=$orientation, selectionRing=$selectionRing)"
    }

    /**
     * Prefers the localized lookup whenever locale_name is present. It falls back to shown_name,
     * then to "", only when locale_name is null or the lookup returns null.
     */
    val name: String
        get() {
            val default = shown_name ?: ""

            locale_name?.let { localeString ->
                return localeString.findLocaleNameWithDefault() ?: default
            }

            return default
        }

    /**
     * Picks zh, or en when zh is empty, regardless of device locale. Once locale_name is non-null,
     * shown_name is never used, so an empty zh and empty en yield "".
     */
    val trackName: String
        get() {
            val default = shown_name ?: ""

            locale_name?.let { localeString ->
                return localeString.run { zh.ifEmpty { en } }
            }

            return default
        }

    /**
     * Only state 1 counts as running; 0, the default, and every other value do not.
     */
    val isRunning get() = state == 1

    /**
     * Each localized text is copied only when its lookup yields a value. Otherwise the
     * InputDialogComponent keeps whatever default it assigns itself.
     */
    fun toInputDialogComponent(): InputDialogComponent {
        return InputDialogComponent(id).apply {
            this@AgentUiComponent.title?.let { title ->
                title.findLocaleNameWithDefault()?.let { this.title = it }
            }

            this@AgentUiComponent.hint?.let { hint ->
                hint.findLocaleNameWithDefault()?.let { this.hint = it }
            }

            this@AgentUiComponent.inputHint?.let { inputHint ->
                inputHint.findLocaleNameWithDefault()?.let { this.inputHint = it }
            }

            // A null input becomes an empty string for the dialog.
            input = this@AgentUiComponent.input ?: ""
            showInputIcon = this@AgentUiComponent.showInputIcon
        }
    }

    /**
     * The toast text comes from the name property, so it follows the same locale fallback.
     */
    fun toToastComponent(): ToastComponent {
        return ToastComponent().apply {
            toastStr = this@AgentUiComponent.name

            // Matching is exact and case-sensitive. Null or any other string, such as "Bottom",
            // leaves ToastComponent's own default position.
            this@AgentUiComponent.toastPosition?.let { toastPosition ->
                when(toastPosition) {
                    "bottom" -> {
                        position = ToastComponent.Position.Bottom
                    }
                    "center" -> {
                        position = ToastComponent.Position.Center
                    }
                    "top" -> {
                        position = ToastComponent.Position.Top
                    }
                }
            }

            // A null value keeps the toast's existing showExtraIcon instead of clearing it.
            this@AgentUiComponent.showExtraIcon?.let { showIcon ->
                showExtraIcon = showIcon
            }
        }
    }


}
