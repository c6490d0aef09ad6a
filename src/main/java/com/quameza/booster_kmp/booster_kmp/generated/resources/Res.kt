/*
 * Exposes the module's resources as extension properties on three empty namespace objects, so a
 * call site reads Res.string.cancel or Res.drawable.ic_play. Each getter reads the value of a
 * delegate held in a holder object and casts it to the expected resource type. The first read of a
 * name therefore sets up that delegate. The three collector functions walk every accessor of one
 * kind and put each into a caller's map under its bare name. Doing so reads every delegate of that
 * kind.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringResource

/**
 * The shared module's resource accessors (written for the build, in the form the Compose resources plugin
 * generates): each reads its lazy delegate in the decompiled holders String0_/Drawable0_/Plurals0_commonMainKt,
 * whose initialisers point at the files under assets/composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/.
 * Only the accessors the screens use are here.
 */
public object Res {
    /**
     * Holds no state. It exists only as the receiver for the string accessors below, so that
     * Res.string.<name> resolves to an extension property.
     */
    public object string

    /**
     * Receiver for the drawable accessors; like string, it holds nothing itself.
     */
    public object drawable

    /**
     * Receiver for the accessors that return PluralStringResource, which, unlike a StringResource,
     * is resolved together with a quantity.
     */
    public object plurals
}

/**
 * This is the pattern for every accessor below: read the holder's delegate value, then cast it. If
 * a delegate holds some other type, the getter throws ClassCastException on first use.
 */
public val Res.string.agent_detail_collapse: StringResource
    get() = String0_commonMainKt.`agent_detail_collapse$delegate`.value as StringResource

/**
 * Nothing is stored in this file; each read goes back to the holder's delegate.
 */
public val Res.string.agent_detail_expand_more: StringResource
    get() = String0_commonMainKt.`agent_detail_expand_more$delegate`.value as StringResource

public val Res.string.agent_detail_intro_title: StringResource
    get() = String0_commonMainKt.`agent_detail_intro_title$delegate`.value as StringResource

public val Res.string.agent_detail_meta_size: StringResource
    get() = String0_commonMainKt.`agent_detail_meta_size$delegate`.value as StringResource

public val Res.string.agent_detail_meta_update_time: StringResource
    get() = String0_commonMainKt.`agent_detail_meta_update_time$delegate`.value as StringResource

public val Res.string.agent_detail_meta_version: StringResource
    get() = String0_commonMainKt.`agent_detail_meta_version$delegate`.value as StringResource

public val Res.string.agent_detail_supported_models_title: StringResource
    get() = String0_commonMainKt.`agent_detail_supported_models_title$delegate`.value as StringResource

/**
 * The string:agent_detail_updates_title resource that case 4 of
 * AndroidAgentService$$ExternalSyntheticLambda0 builds reads 50 bytes at 773 in values-zh and 50
 * bytes at 805 in values.
 */
public val Res.string.agent_detail_updates_title: StringResource
    get() = String0_commonMainKt.`agent_detail_updates_title$delegate`.value as StringResource

/**
 * The resource that case 5 of AndroidAgentService$$ExternalSyntheticLambda0 builds under this key
 * reads 45 bytes at 824 in values-zh and 41 bytes at 856 in values.
 */
public val Res.string.agent_store_title: StringResource
    get() = String0_commonMainKt.`agent_store_title$delegate`.value as StringResource

public val Res.string.ai_generate_failed: StringResource
    get() = String0_commonMainKt.`ai_generate_failed$delegate`.value as StringResource

public val Res.string.already_up_to_date: StringResource
    get() = String0_commonMainKt.`already_up_to_date$delegate`.value as StringResource

public val Res.string.cancel: StringResource
    get() = String0_commonMainKt.`cancel$delegate`.value as StringResource

/**
 * Case 6 of AndroidAgentService$$ExternalSyntheticLambda0 builds a resource with this key, and its
 * entry is 72 bytes long in both files.
 */
public val Res.string.checking_network: StringResource
    get() = String0_commonMainKt.`checking_network$delegate`.value as StringResource

/**
 * Case 8 of AndroidAgentService$$ExternalSyntheticLambda0 builds this key's resource, whose
 * entries differ in length: 83 bytes against 95.
 */
public val Res.string.cloud_skill_download_failed: StringResource
    get() = String0_commonMainKt.`cloud_skill_download_failed$delegate`.value as StringResource

public val Res.string.cloud_skill_download_loading: StringResource
    get() = String0_commonMainKt.`cloud_skill_download_loading$delegate`.value as StringResource

public val Res.string.cloud_skill_downloading_toast: StringResource
    get() = String0_commonMainKt.`cloud_skill_downloading_toast$delegate`.value as StringResource

public val Res.string.cloud_skill_loading: StringResource
    get() = String0_commonMainKt.`cloud_skill_loading$delegate`.value as StringResource

public val Res.string.cloud_skill_uploading_toast: StringResource
    get() = String0_commonMainKt.`cloud_skill_uploading_toast$delegate`.value as StringResource

public val Res.string.copied: StringResource
    get() = String0_commonMainKt.`copied$delegate`.value as StringResource

/**
 * The go_ accessors are four separate names, each with its own delegate; none of them reads
 * another's value.
 */
public val Res.string.go_continue: StringResource
    get() = String0_commonMainKt.`go_continue$delegate`.value as StringResource

public val Res.string.go_switch: StringResource
    get() = String0_commonMainKt.`go_switch$delegate`.value as StringResource

public val Res.string.go_to_use: StringResource
    get() = String0_commonMainKt.`go_to_use$delegate`.value as StringResource

public val Res.string.go_to_view: StringResource
    get() = String0_commonMainKt.`go_to_view$delegate`.value as StringResource

/**
 * install and its five install_failed variants are independent entries. This file holds no mapping
 * from a failure cause to a string, so callers choose by name.
 */
public val Res.string.install: StringResource
    get() = String0_commonMainKt.`install$delegate`.value as StringResource

public val Res.string.install_failed: StringResource
    get() = String0_commonMainKt.`install_failed$delegate`.value as StringResource

public val Res.string.install_failed_low_agent_version: StringResource
    get() = String0_commonMainKt.`install_failed_low_agent_version$delegate`.value as StringResource

public val Res.string.install_failed_low_firmware_version: StringResource
    get() = String0_commonMainKt.`install_failed_low_firmware_version$delegate`.value as StringResource

public val Res.string.install_failed_network: StringResource
    get() = String0_commonMainKt.`install_failed_network$delegate`.value as StringResource

public val Res.string.install_failed_storage: StringResource
    get() = String0_commonMainKt.`install_failed_storage$delegate`.value as StringResource

/**
 * Case 9 of AndroidAgentService$$ExternalSyntheticLambda0 builds the string:loading resource, at
 * 4730 in values-zh and 4936 in values.
 */
public val Res.string.loading: StringResource
    get() = String0_commonMainKt.`loading$delegate`.value as StringResource

public val Res.string.new_version_available: StringResource
    get() = String0_commonMainKt.`new_version_available$delegate`.value as StringResource

public val Res.string.ok: StringResource
    get() = String0_commonMainKt.`ok$delegate`.value as StringResource

public val Res.string.operation_low_battery: StringResource
    get() = String0_commonMainKt.`operation_low_battery$delegate`.value as StringResource

public val Res.string.request_failed: StringResource
    get() = String0_commonMainKt.`request_failed$delegate`.value as StringResource

public val Res.string.run_in_background: StringResource
    get() = String0_commonMainKt.`run_in_background$delegate`.value as StringResource

public val Res.string.skill_add_remove_separator: StringResource
    get() = String0_commonMainKt.`skill_add_remove_separator$delegate`.value as StringResource

public val Res.string.skill_cloud_network_unavailable: StringResource
    get() = String0_commonMainKt.`skill_cloud_network_unavailable$delegate`.value as StringResource

public val Res.string.skill_delete_agent_name_separator: StringResource
    get() = String0_commonMainKt.`skill_delete_agent_name_separator$delegate`.value as StringResource

public val Res.string.skill_delete_confirm_title: StringResource
    get() = String0_commonMainKt.`skill_delete_confirm_title$delegate`.value as StringResource

public val Res.string.skill_delete_refs_content: StringResource
    get() = String0_commonMainKt.`skill_delete_refs_content$delegate`.value as StringResource

public val Res.string.skill_library_create: StringResource
    get() = String0_commonMainKt.`skill_library_create$delegate`.value as StringResource

public val Res.string.skill_library_default_icon: StringResource
    get() = String0_commonMainKt.`skill_library_default_icon$delegate`.value as StringResource

public val Res.string.skill_library_empty_selection: StringResource
    get() = String0_commonMainKt.`skill_library_empty_selection$delegate`.value as StringResource

public val Res.string.skill_library_my_cloud: StringResource
    get() = String0_commonMainKt.`skill_library_my_cloud$delegate`.value as StringResource

public val Res.string.skill_library_official: StringResource
    get() = String0_commonMainKt.`skill_library_official$delegate`.value as StringResource

/**
 * From skill_library_official on, the accessors are not in alphabetical order. The string
 * collector lists them in this same order.
 */
public val Res.string.skill_library_custom: StringResource
    get() = String0_commonMainKt.`skill_library_custom$delegate`.value as StringResource

public val Res.string.skill_library_description: StringResource
    get() = String0_commonMainKt.`skill_library_description$delegate`.value as StringResource

public val Res.string.skill_library_cloud_description: StringResource
    get() = String0_commonMainKt.`skill_library_cloud_description$delegate`.value as StringResource

public val Res.string.skill_library_my_robot: StringResource
    get() = String0_commonMainKt.`skill_library_my_robot$delegate`.value as StringResource

public val Res.string.skill_library_network_retry: StringResource
    get() = String0_commonMainKt.`skill_library_network_retry$delegate`.value as StringResource

public val Res.string.skill_library_title: StringResource
    get() = String0_commonMainKt.`skill_library_title$delegate`.value as StringResource

public val Res.string.skill_menu_copy: StringResource
    get() = String0_commonMainKt.`skill_menu_copy$delegate`.value as StringResource

public val Res.string.skill_menu_copy_to_cloud: StringResource
    get() = String0_commonMainKt.`skill_menu_copy_to_cloud$delegate`.value as StringResource

public val Res.string.skill_menu_copy_to_robot: StringResource
    get() = String0_commonMainKt.`skill_menu_copy_to_robot$delegate`.value as StringResource

public val Res.string.skill_menu_delete: StringResource
    get() = String0_commonMainKt.`skill_menu_delete$delegate`.value as StringResource

public val Res.string.skill_menu_edit: StringResource
    get() = String0_commonMainKt.`skill_menu_edit$delegate`.value as StringResource

public val Res.string.skill_menu_play: StringResource
    get() = String0_commonMainKt.`skill_menu_play$delegate`.value as StringResource

public val Res.string.skill_menu_stop: StringResource
    get() = String0_commonMainKt.`skill_menu_stop$delegate`.value as StringResource

public val Res.string.skill_not_supported: StringResource
    get() = String0_commonMainKt.`skill_not_supported$delegate`.value as StringResource

public val Res.string.skill_play_failed: StringResource
    get() = String0_commonMainKt.`skill_play_failed$delegate`.value as StringResource

public val Res.string.skill_play_switch_walk_mode_tip: StringResource
    get() = String0_commonMainKt.`skill_play_switch_walk_mode_tip$delegate`.value as StringResource

/**
 * The string:skill_robot_model_unsupported resource is what
 * AndroidAgentService$$ExternalSyntheticLambda0 builds for every id outside its listed cases.
 */
public val Res.string.skill_robot_model_unsupported: StringResource
    get() = String0_commonMainKt.`skill_robot_model_unsupported$delegate`.value as StringResource

public val Res.string.skill_running_delete_blocked: StringResource
    get() = String0_commonMainKt.`skill_running_delete_blocked$delegate`.value as StringResource

public val Res.string.skill_selection_confirm: StringResource
    get() = String0_commonMainKt.`skill_selection_confirm$delegate`.value as StringResource

public val Res.string.skill_selection_title: StringResource
    get() = String0_commonMainKt.`skill_selection_title$delegate`.value as StringResource

public val Res.string.update_now: StringResource
    get() = String0_commonMainKt.`update_now$delegate`.value as StringResource

/**
 * The accessor name, the delegate name and the collector key all use this exact spelling, so a
 * lookup by name has to use it as written.
 */
public val Res.string.update_sucess: StringResource
    get() = String0_commonMainKt.`update_sucess$delegate`.value as StringResource

/**
 * Case 1 of AndroidAgentService$$ExternalSyntheticLambda0 builds this key's resource, which reads
 * 51 bytes at 4654 in values-zh.
 */
public val Res.string.updating_to: StringResource
    get() = String0_commonMainKt.`updating_to$delegate`.value as StringResource

/**
 * Case 2 of AndroidAgentService$$ExternalSyntheticLambda0 builds this key's resource, which starts
 * one byte past the end of updating_to in both files.
 */
public val Res.string.upgrade: StringResource
    get() = String0_commonMainKt.`upgrade$delegate`.value as StringResource

/**
 * Drawable accessors follow the same read-and-cast pattern, but against the separate holder
 * Drawable0_commonMainKt and with DrawableResource as the cast target.
 */
public val Res.drawable.bg_skill_library: DrawableResource
    get() = Drawable0_commonMainKt.`bg_skill_library$delegate`.value as DrawableResource

public val Res.drawable.bg_skill_library_tab_selected: DrawableResource
    get() = Drawable0_commonMainKt.`bg_skill_library_tab_selected$delegate`.value as DrawableResource

public val Res.drawable.ic_action_loading: DrawableResource
    get() = Drawable0_commonMainKt.`ic_action_loading$delegate`.value as DrawableResource

public val Res.drawable.ic_compatible_k1: DrawableResource
    get() = Drawable0_commonMainKt.`ic_compatible_k1$delegate`.value as DrawableResource

public val Res.drawable.ic_compatible_t1: DrawableResource
    get() = Drawable0_commonMainKt.`ic_compatible_t1$delegate`.value as DrawableResource

public val Res.drawable.ic_compatible_t2: DrawableResource
    get() = Drawable0_commonMainKt.`ic_compatible_t2$delegate`.value as DrawableResource

public val Res.drawable.ic_copy: DrawableResource
    get() = Drawable0_commonMainKt.`ic_copy$delegate`.value as DrawableResource

public val Res.drawable.ic_copy_to_cloud: DrawableResource
    get() = Drawable0_commonMainKt.`ic_copy_to_cloud$delegate`.value as DrawableResource

public val Res.drawable.ic_create_skill: DrawableResource
    get() = Drawable0_commonMainKt.`ic_create_skill$delegate`.value as DrawableResource

public val Res.drawable.ic_delete: DrawableResource
    get() = Drawable0_commonMainKt.`ic_delete$delegate`.value as DrawableResource

public val Res.drawable.ic_edit_basic_info: DrawableResource
    get() = Drawable0_commonMainKt.`ic_edit_basic_info$delegate`.value as DrawableResource

public val Res.drawable.ic_file_size: DrawableResource
    get() = Drawable0_commonMainKt.`ic_file_size$delegate`.value as DrawableResource

public val Res.drawable.ic_no_cloud_skill: DrawableResource
    get() = Drawable0_commonMainKt.`ic_no_cloud_skill$delegate`.value as DrawableResource

public val Res.drawable.ic_play: DrawableResource
    get() = Drawable0_commonMainKt.`ic_play$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_copy_to_robot: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_copy_to_robot$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_loading: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_loading$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_network_unavailable: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_network_unavailable$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_selected: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_selected$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_selected_default: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_selected_default$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_stop: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_stop$delegate`.value as DrawableResource

public val Res.drawable.ic_skill_unselected: DrawableResource
    get() = Drawable0_commonMainKt.`ic_skill_unselected$delegate`.value as DrawableResource

public val Res.drawable.ic_toast_arrow: DrawableResource
    get() = Drawable0_commonMainKt.`ic_toast_arrow$delegate`.value as DrawableResource

public val Res.drawable.ic_toast_error: DrawableResource
    get() = Drawable0_commonMainKt.`ic_toast_error$delegate`.value as DrawableResource

public val Res.drawable.ic_toast_success: DrawableResource
    get() = Drawable0_commonMainKt.`ic_toast_success$delegate`.value as DrawableResource

public val Res.drawable.ic_toast_warning: DrawableResource
    get() = Drawable0_commonMainKt.`ic_toast_warning$delegate`.value as DrawableResource

public val Res.drawable.ic_update_time: DrawableResource
    get() = Drawable0_commonMainKt.`ic_update_time$delegate`.value as DrawableResource

public val Res.drawable.ic_version: DrawableResource
    get() = Drawable0_commonMainKt.`ic_version$delegate`.value as DrawableResource

public val Res.drawable.icon_arrow_left: DrawableResource
    get() = Drawable0_commonMainKt.`icon_arrow_left$delegate`.value as DrawableResource

public val Res.drawable.icon_back: DrawableResource
    get() = Drawable0_commonMainKt.`icon_back$delegate`.value as DrawableResource

public val Res.drawable.icon_update_version: DrawableResource
    get() = Drawable0_commonMainKt.`icon_update_version$delegate`.value as DrawableResource

/**
 * The holder's delegate must hold a PluralStringResource here, not a StringResource, or this read
 * throws ClassCastException.
 */
public val Res.plurals.skill_add_fail: PluralStringResource
    get() = Plurals0_commonMainKt.`skill_add_fail$delegate`.value as PluralStringResource

public val Res.plurals.skill_add_success: PluralStringResource
    get() = Plurals0_commonMainKt.`skill_add_success$delegate`.value as PluralStringResource

public val Res.plurals.skill_remove_fail: PluralStringResource
    get() = Plurals0_commonMainKt.`skill_remove_fail$delegate`.value as PluralStringResource

public val Res.plurals.skill_remove_success: PluralStringResource
    get() = Plurals0_commonMainKt.`skill_remove_success$delegate`.value as PluralStringResource

/**
 * Fills map with all 69 string accessors, each keyed by its own name, and reads each accessor on
 * the way. put replaces an existing entry, so on a map that already has a key, that key ends up
 * holding the accessor's current value.
 */
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
    map.put("agent_detail_collapse", Res.string.agent_detail_collapse)
    map.put("agent_detail_expand_more", Res.string.agent_detail_expand_more)
    map.put("agent_detail_intro_title", Res.string.agent_detail_intro_title)
    map.put("agent_detail_meta_size", Res.string.agent_detail_meta_size)
    map.put("agent_detail_meta_update_time", Res.string.agent_detail_meta_update_time)
    map.put("agent_detail_meta_version", Res.string.agent_detail_meta_version)
    map.put("agent_detail_supported_models_title", Res.string.agent_detail_supported_models_title)
    map.put("agent_detail_updates_title", Res.string.agent_detail_updates_title)
    map.put("agent_store_title", Res.string.agent_store_title)
    map.put("ai_generate_failed", Res.string.ai_generate_failed)
    map.put("already_up_to_date", Res.string.already_up_to_date)
    map.put("cancel", Res.string.cancel)
    map.put("checking_network", Res.string.checking_network)
    map.put("cloud_skill_download_failed", Res.string.cloud_skill_download_failed)
    map.put("cloud_skill_download_loading", Res.string.cloud_skill_download_loading)
    map.put("cloud_skill_downloading_toast", Res.string.cloud_skill_downloading_toast)
    map.put("cloud_skill_loading", Res.string.cloud_skill_loading)
    map.put("cloud_skill_uploading_toast", Res.string.cloud_skill_uploading_toast)
    map.put("copied", Res.string.copied)
    map.put("go_continue", Res.string.go_continue)
    map.put("go_switch", Res.string.go_switch)
    map.put("go_to_use", Res.string.go_to_use)
    map.put("go_to_view", Res.string.go_to_view)
    map.put("install", Res.string.install)
    map.put("install_failed", Res.string.install_failed)
    map.put("install_failed_low_agent_version", Res.string.install_failed_low_agent_version)
    map.put("install_failed_low_firmware_version", Res.string.install_failed_low_firmware_version)
    map.put("install_failed_network", Res.string.install_failed_network)
    map.put("install_failed_storage", Res.string.install_failed_storage)
    // The key matches the accessor name exactly. Looking up loading in the map yields what
    // Res.string.loading returned during this call.
    map.put("loading", Res.string.loading)
    map.put("new_version_available", Res.string.new_version_available)
    map.put("ok", Res.string.ok)
    map.put("operation_low_battery", Res.string.operation_low_battery)
    map.put("request_failed", Res.string.request_failed)
    map.put("run_in_background", Res.string.run_in_background)
    map.put("skill_add_remove_separator", Res.string.skill_add_remove_separator)
    map.put("skill_cloud_network_unavailable", Res.string.skill_cloud_network_unavailable)
    map.put("skill_delete_agent_name_separator", Res.string.skill_delete_agent_name_separator)
    map.put("skill_delete_confirm_title", Res.string.skill_delete_confirm_title)
    map.put("skill_delete_refs_content", Res.string.skill_delete_refs_content)
    map.put("skill_library_create", Res.string.skill_library_create)
    map.put("skill_library_default_icon", Res.string.skill_library_default_icon)
    map.put("skill_library_empty_selection", Res.string.skill_library_empty_selection)
    map.put("skill_library_my_cloud", Res.string.skill_library_my_cloud)
    // These entries keep the accessor order rather than alphabetical order. That matters only if
    // the caller's map preserves insertion order.
    map.put("skill_library_official", Res.string.skill_library_official)
    map.put("skill_library_custom", Res.string.skill_library_custom)
    map.put("skill_library_description", Res.string.skill_library_description)
    map.put("skill_library_cloud_description", Res.string.skill_library_cloud_description)
    map.put("skill_library_my_robot", Res.string.skill_library_my_robot)
    map.put("skill_library_network_retry", Res.string.skill_library_network_retry)
    map.put("skill_library_title", Res.string.skill_library_title)
    map.put("skill_menu_copy", Res.string.skill_menu_copy)
    map.put("skill_menu_copy_to_cloud", Res.string.skill_menu_copy_to_cloud)
    map.put("skill_menu_copy_to_robot", Res.string.skill_menu_copy_to_robot)
    map.put("skill_menu_delete", Res.string.skill_menu_delete)
    map.put("skill_menu_edit", Res.string.skill_menu_edit)
    map.put("skill_menu_play", Res.string.skill_menu_play)
    map.put("skill_menu_stop", Res.string.skill_menu_stop)
    map.put("skill_not_supported", Res.string.skill_not_supported)
    map.put("skill_play_failed", Res.string.skill_play_failed)
    map.put("skill_play_switch_walk_mode_tip", Res.string.skill_play_switch_walk_mode_tip)
    map.put("skill_robot_model_unsupported", Res.string.skill_robot_model_unsupported)
    map.put("skill_running_delete_blocked", Res.string.skill_running_delete_blocked)
    map.put("skill_selection_confirm", Res.string.skill_selection_confirm)
    map.put("skill_selection_title", Res.string.skill_selection_title)
    map.put("update_now", Res.string.update_now)
    // Keyed as spelled, like the accessor it reads.
    map.put("update_sucess", Res.string.update_sucess)
    map.put("updating_to", Res.string.updating_to)
    map.put("upgrade", Res.string.upgrade)
}

/**
 * Applies the same scheme to the 30 drawable accessors; only the holder read and the value type
 * differ.
 */
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
    map.put("bg_skill_library", Res.drawable.bg_skill_library)
    map.put("bg_skill_library_tab_selected", Res.drawable.bg_skill_library_tab_selected)
    map.put("ic_action_loading", Res.drawable.ic_action_loading)
    map.put("ic_compatible_k1", Res.drawable.ic_compatible_k1)
    map.put("ic_compatible_t1", Res.drawable.ic_compatible_t1)
    map.put("ic_compatible_t2", Res.drawable.ic_compatible_t2)
    map.put("ic_copy", Res.drawable.ic_copy)
    map.put("ic_copy_to_cloud", Res.drawable.ic_copy_to_cloud)
    map.put("ic_create_skill", Res.drawable.ic_create_skill)
    map.put("ic_delete", Res.drawable.ic_delete)
    map.put("ic_edit_basic_info", Res.drawable.ic_edit_basic_info)
    map.put("ic_file_size", Res.drawable.ic_file_size)
    map.put("ic_no_cloud_skill", Res.drawable.ic_no_cloud_skill)
    map.put("ic_play", Res.drawable.ic_play)
    map.put("ic_skill_copy_to_robot", Res.drawable.ic_skill_copy_to_robot)
    map.put("ic_skill_loading", Res.drawable.ic_skill_loading)
    map.put("ic_skill_network_unavailable", Res.drawable.ic_skill_network_unavailable)
    map.put("ic_skill_selected", Res.drawable.ic_skill_selected)
    map.put("ic_skill_selected_default", Res.drawable.ic_skill_selected_default)
    map.put("ic_skill_stop", Res.drawable.ic_skill_stop)
    map.put("ic_skill_unselected", Res.drawable.ic_skill_unselected)
    map.put("ic_toast_arrow", Res.drawable.ic_toast_arrow)
    map.put("ic_toast_error", Res.drawable.ic_toast_error)
    map.put("ic_toast_success", Res.drawable.ic_toast_success)
    map.put("ic_toast_warning", Res.drawable.ic_toast_warning)
    map.put("ic_update_time", Res.drawable.ic_update_time)
    map.put("ic_version", Res.drawable.ic_version)
    map.put("icon_arrow_left", Res.drawable.icon_arrow_left)
    map.put("icon_back", Res.drawable.icon_back)
    map.put("icon_update_version", Res.drawable.icon_update_version)
}

/**
 * Puts the 4 plural entries. A caller that looks up one of these still needs a quantity to turn it
 * into text.
 */
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String, PluralStringResource>) {
    map.put("skill_add_fail", Res.plurals.skill_add_fail)
    map.put("skill_add_success", Res.plurals.skill_add_success)
    map.put("skill_remove_fail", Res.plurals.skill_remove_fail)
    map.put("skill_remove_success", Res.plurals.skill_remove_success)
}
