/*
 * Builds Compose Multiplatform resource descriptors on demand: each instance holds an integer id
 * chosen at construction, and every call to invoke switches on that id to construct one
 * StringResource, PluralStringResource or DrawableResource. String and plural entries each point
 * at two ResourceItems, a Chinese one in the values-zh file and one with no qualifiers in the
 * values file, each located by an offset and length. Drawable entries point at one image or XML
 * file, either tagged XXHDPI or with no qualifiers. No state is shared between instances, and
 * calls may happen in any order.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;


import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;

import org.jetbrains.compose.resources.DensityQualifier;
import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.PluralStringResource;
import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * A Function0 whose only state is the id, so one class can stand in for many separate resource
 * factories; a caller gets a specific resource by picking the matching id, and each invoke returns
 * a fresh object rather than a cached one.
 */
public final /* synthetic */ class String0_commonMainKt$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Selects which resource invoke builds; it is public and final, set once by the constructor,
     * and any value outside 0 through 28, including negative ones, falls to the default branch.
     */
    public final /* synthetic */ int $r8$classId;

    /**
     * The id is stored as given with no range check, so an out-of-range value is not rejected here
     * but silently yields the go_to_view string when invoked.
     */
    public String0_commonMainKt$$ExternalSyntheticLambda0(int classId) {
        this.$r8$classId = classId;
    }

    /**
     * Returns Object because Function0 is used raw; callers must cast to StringResource,
     * PluralStringResource or DrawableResource according to the id they supplied, and a wrong cast
     * only fails at the call site.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each id builds one generated compose resource
        switch (this.$r8$classId) {
            case 0:
                // The two longs on each ResourceItem are a byte offset and a length within the
                // shared strings file; for example the zh entry here starts at 450 and spans 37
                // bytes, ending just before 487, while the unqualified entry starts at 474 and
                // spans 41 bytes, ending before 515.
                return new StringResource("string:agent_detail_collapse", "agent_detail_collapse", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 450L, 37L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 474L, 41L)}));
            case 1:
                // Drawables use -1 for both offset and length, unlike the string entries, so no
                // byte range inside the file is given; this PNG carries only an XXHDPI qualifier,
                // and it is the sole variant listed for this drawable.
                return new DrawableResource("drawable:ic_ai_generate", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_ai_generate.png", -1L, -1L)));
            case 2:
                return new DrawableResource("drawable:ic_compatible_k1", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_compatible_k1.webp", -1L, -1L)));
            case 3:
                return new DrawableResource("drawable:ic_compatible_t1", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_compatible_t1.webp", -1L, -1L)));
            case 4:
                return new DrawableResource("drawable:ic_compatible_t2", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_compatible_t2.webp", -1L, -1L)));
            case 5:
                // XML drawables are listed with EmptySet as their qualifiers, so they carry no
                // density or language requirement, in contrast to the PNG and WebP entries that
                // are tagged XXHDPI.
                return new DrawableResource("drawable:ic_copy", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_copy.xml", -1L, -1L)));
            case 6:
                return new DrawableResource("drawable:ic_edit_basic_info", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_edit_basic_info.xml", -1L, -1L)));
            case 7:
                return new DrawableResource("drawable:ic_copy_to_cloud", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_copy_to_cloud.xml", -1L, -1L)));
            case 8:
                return new DrawableResource("drawable:ic_create_skill", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_create_skill.xml", -1L, -1L)));
            case 9:
                return new DrawableResource("drawable:ic_file_size", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_file_size.xml", -1L, -1L)));
            case 10:
                return new DrawableResource("drawable:ic_no_cloud_skill", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_no_cloud_skill.xml", -1L, -1L)));
            case 11:
                return new DrawableResource("drawable:ic_orch_action_choose_avater_tip", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_orch_action_choose_avater_tip.xml", -1L, -1L)));
            case 12:
                return new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_play.xml", -1L, -1L)));
            case 13:
                // Another XXHDPI bitmap; when adding a variant for a different density, a second
                // ResourceItem must go into this set, since SetsKt.setOf here wraps just one item.
                return new DrawableResource("drawable:ic_skill_action_avatar_default", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_skill_action_avatar_default.png", -1L, -1L)));
            case 14:
                return new DrawableResource("drawable:ic_skill_copy_to_robot", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable/ic_skill_copy_to_robot.xml", -1L, -1L)));
            case 15:
                // WebP files are treated the same as PNGs: one XXHDPI item with offset and length
                // of -1.
                return new DrawableResource("drawable:ic_skill_loading", SetsKt.setOf(new ResourceItem(SetsKt.setOf(DensityQualifier.XXHDPI), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/drawable-xxhdpi/ic_skill_loading.webp", -1L, -1L)));
            case 16:
                // Plural resources share the strings files with plain strings but occupy their own
                // ranges; here the zh entry spans bytes 10 through 115 and the default entry bytes
                // 10 through 111, so the same offset in the two files does not imply the same
                // length.
                return new PluralStringResource("plurals:skill_add_fail", "skill_add_fail", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 10L, 106L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 10L, 102L)}));
            case 17:
                // Each plural entry begins right after the previous one in the same file; the zh
                // skill_add_fail range ends at 10 + 106 = 116 and this zh entry starts at 117, and
                // in the default file 10 + 102 = 112 with this entry starting at 113.
                return new PluralStringResource("plurals:skill_add_success", "skill_add_success", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 117L, 109L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 113L, 117L)}));
            case 18:
                return new PluralStringResource("plurals:skill_remove_fail", "skill_remove_fail", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 227L, 109L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 231L, 113L)}));
            case 19:
                // Continuing the pattern, skill_remove_success starts at 337 in zh, just after the
                // previous zh range of 227 + 109 = 336, and at 345 in the default file, after 231
                // + 113 = 344.
                return new PluralStringResource("plurals:skill_remove_success", "skill_remove_success", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 337L, 112L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 345L, 128L)}));
            case 20:
                // From here the string entries resume at higher offsets than the plurals, so both
                // files hold plurals and strings together; editing a length here without moving
                // later offsets would make a lookup read part of a neighbouring entry.
                return new StringResource("string:cloud_skill_download_loading", "cloud_skill_download_loading", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1344L, 76L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1400L, 72L)}));
            case 21:
                return new StringResource("string:agent_detail_expand_more", "agent_detail_expand_more", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 488L, 40L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 516L, 40L)}));
            case 22:
                // Offsets in the two files need not follow the same order of keys as ids do; this
                // zh entry starts at 1421, after cloud_skill_download_loading ended at 1344 + 76 =
                // 1420, while agent_detail_expand_more at id 21 sits near 488.
                return new StringResource("string:cloud_skill_downloading_toast", "cloud_skill_downloading_toast", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1421L, 125L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1473L, 101L)}));
            case 23:
                return new StringResource("string:cloud_skill_loading", "cloud_skill_loading", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1547L, 39L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1575L, 43L)}));
            case 24:
                return new StringResource("string:cloud_skill_uploading_toast", "cloud_skill_uploading_toast", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1587L, 75L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1619L, 67L)}));
            case 25:
                // The zh and default lengths differ per entry, 30 versus 22 here, so each
                // language's range must be taken from its own item and never reused across files.
                return new StringResource("string:copied", "copied", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1663L, 30L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1687L, 22L)}));
            case 26:
                return new StringResource("string:go_continue", "go_continue", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1694L, 27L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1710L, 27L)}));
            case 27:
                return new StringResource("string:go_switch", "go_switch", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1722L, 29L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1738L, 25L)}));
            case 28:
                return new StringResource("string:go_to_use", "go_to_use", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1752L, 29L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1764L, 25L)}));
            // Acts as the case for id 29 and also catches every other unmatched id, so an
            // unexpected id produces this resource instead of an exception.
            default:
                // Follows the same two-item layout as the other strings: zh bytes 1782 through
                // 1811 and default bytes 1790 through 1815, each directly after the go_to_use
                // entry in its file (1752 + 29 = 1781 and 1764 + 25 = 1789).
                return new StringResource("string:go_to_view", "go_to_view", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1782L, 30L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1790L, 26L)}));
        }
    }
}
