/*
 * Builds one compose-resources DrawableResource on demand, picked by the integer id given at
 * construction. Each id maps to a "drawable:<name>" key and a one-element set holding a single
 * ResourceItem that points at that drawable's XML file with an empty qualifier set, so each
 * drawable has exactly one variant. Instances are Function0 initialisers: a lazy holder calls
 * invoke the first time its drawable is read. The id is the only state, and each call to invoke
 * allocates a new resource object rather than caching one.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;

import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * The initialiser Drawable0_commonMainKt names for the drawables that String0_commonMainKt$$ExternalSyntheticLambda0
 * does not build (written for the build: the first commit has only its callers). Each id builds the drawable of
 * its field; the files are the placeholder vectors under assets/composeResources/.../drawable/. Id 30 is
 * icon_back, which StoreScreen uses and no holder declared.
 */
public final /* synthetic */ class UtilsKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Selector fixed at construction and never reassigned; invoke switches on it on every call.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * Any int is accepted here with no range check; an id outside 13 to 29 only shows its effect
     * in invoke, where it falls to the default branch.
     */
    public UtilsKt$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 13 through 29 each have their own case. Every other value, 30 included, lands in
        // default, so an unknown id such as 31 or 0 also produces icon_back rather than throwing.
        switch (this.$r8$classId) {
            case 13:
                // The key name and the file name match, for example drawable:bg_skill_library and
                // drawable/bg_skill_library.xml. The path is relative to the composeResources
                // root. EmptySet means no locale, theme or density qualifiers, so this single file
                // serves every configuration.
                return new DrawableResource("drawable:bg_skill_library", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/bg_skill_library.xml", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_skill_network_unavailable", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_network_unavailable.xml", -1L, -1L)));
            case 15:
                return new DrawableResource("drawable:bg_skill_library_tab_selected", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/bg_skill_library_tab_selected.xml", -1L, -1L)));
            case 16:
                return new DrawableResource("drawable:ic_skill_selected", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_selected.xml", -1L, -1L)));
            case 17:
                return new DrawableResource("drawable:ic_skill_selected_default", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_selected_default.xml", -1L, -1L)));
            case 18:
                return new DrawableResource("drawable:ic_skill_stop", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_stop.xml", -1L, -1L)));
            case 19:
                return new DrawableResource("drawable:ic_skill_unselected", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_unselected.xml", -1L, -1L)));
            case 20:
                return new DrawableResource("drawable:ic_toast_arrow", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_toast_arrow.xml", -1L, -1L)));
            case 21:
                return new DrawableResource("drawable:ic_toast_error", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_toast_error.xml", -1L, -1L)));
            case 22:
                return new DrawableResource("drawable:ic_toast_success", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_toast_success.xml", -1L, -1L)));
            case 23:
                return new DrawableResource("drawable:ic_toast_warning", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_toast_warning.xml", -1L, -1L)));
            case 24:
                return new DrawableResource("drawable:ic_delete", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_delete.xml", -1L, -1L)));
            case 25:
                return new DrawableResource("drawable:ic_update_time", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_update_time.xml", -1L, -1L)));
            case 26:
                return new DrawableResource("drawable:ic_version", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_version.xml", -1L, -1L)));
            case 27:
                return new DrawableResource("drawable:ic_action_loading", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_action_loading.xml", -1L, -1L)));
            case 28:
                return new DrawableResource("drawable:icon_arrow_left", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/icon_arrow_left.xml", -1L, -1L)));
            case 29:
                return new DrawableResource("drawable:icon_update_version", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/icon_update_version.xml", -1L, -1L)));
            // Reached for id 30 and for any id not matched above.
            default:
                return new DrawableResource("drawable:icon_back", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/icon_back.xml", -1L, -1L)));
        }
    }
}
