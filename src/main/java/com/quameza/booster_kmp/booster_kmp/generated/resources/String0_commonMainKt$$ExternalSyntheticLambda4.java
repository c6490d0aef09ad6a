/*
 * Builds Compose Multiplatform string resources on demand, one per numeric index, for the
 * generated resources package. Each instance is created with an index, and each call to invoke()
 * turns that index into a new StringResource. The resource names a Chinese entry in
 * values-zh/strings.commonMain.cvr and a default entry in values/strings.commonMain.cvr. Each
 * entry gives a byte offset and a size inside its file. No state is shared between instances, and
 * a given index always returns the same key, so the class can serve as the initialiser for a lazy
 * holder such as SynchronizedLazyImpl.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;


import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * Implements the raw Function0 so that an instance can be passed wherever a no-argument Kotlin
 * function is expected. The result is an Object, and callers must cast it to StringResource. The
 * class is final and holds only the index, so one class covers thirty string keys instead of one
 * class per key.
 */
public final class String0_commonMainKt$$ExternalSyntheticLambda4 implements Function0 {
    // Selects which string resource invoke() builds
    public final int resourceIndex;

    /**
     * Stores the index without checking it. Values from 0 to 28 pick a specific key. Any other
     * value, including a negative one or 29 and above, falls through to the default branch in
     * invoke().
     */
    public String0_commonMainKt$$ExternalSyntheticLambda4(int resourceIndex) {
        this.resourceIndex = resourceIndex;
    }

    /**
     * Reads the index on every call and allocates a new StringResource, two ResourceItems and a
     * set each time. Repeated calls return equal content but not the same object, so callers
     * wanting a single instance must cache it, for example in a lazy. Nothing here reads the
     * files: the offsets and sizes are only recorded, and Compose resolves and loads the text
     * later.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringResource string;
        // The field is final, so copying it into a local does not change behaviour. The switch
        // works on the value that was fixed at construction.
        int i = this.resourceIndex;
        // The cases are not in alphabetical key order. For example, case 9 is
        // agent_detail_meta_version, case 14 is already_up_to_date and case 25 is cancel, all
        // mixed in among the skill_ keys. A caller's index therefore maps only through this table.
        // Renumbering a case silently changes which text every holder of that index gets.
        switch (i) {
            case 0:
                // Each StringResource takes an id of the form "string:" plus the key, then the
                // key, then its items. The first item is qualified with LanguageQualifier("zh"),
                // so Compose picks it when the environment language is Chinese. The second item
                // has EmptySet qualifiers and serves as the fallback for every other language. For
                // ai_generating, the zh text is read as 45 bytes from offset 1059 of the values-zh
                // file, so bytes 1059 to 1103. The default text is read as 45 bytes from offset
                // 1111 of the values file.
                string = new StringResource("string:ai_generating", "ai_generating", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1059L, 45L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1111L, 45L)}));
                return string;
            case 1:
                string = new StringResource("string:skill_library_create", "skill_library_create", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3286L, 36L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3488L, 36L)}));
                return string;
            case 2:
                // The two items of one key may have different sizes. Here zh is 40 bytes and the
                // default is 36 bytes, so each ResourceItem carries its own length rather than
                // sharing one with its counterpart.
                string = new StringResource("string:skill_library_custom", "skill_library_custom", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3323L, 40L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3525L, 36L)}));
                return string;
            case 3:
                string = new StringResource("string:skill_library_default_icon", "skill_library_default_icon", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3364L, 42L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3562L, 46L)}));
                return string;
            case 4:
                // This is one of the longer entries, with zh at 137 bytes from 3407 and the
                // default at 129 bytes from 3609. The size is the full stored entry, so a longer
                // text only changes this number and not the code path.
                string = new StringResource("string:skill_library_description", "skill_library_description", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3407L, 137L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3609L, 129L)}));
                return string;
            case 5:
                string = new StringResource("string:skill_library_empty_selection", "skill_library_empty_selection", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3545L, 61L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3739L, 65L)}));
                return string;
            case 6:
                string = new StringResource("string:skill_library_my_cloud", "skill_library_my_cloud", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3607L, 46L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3805L, 42L)}));
                return string;
            case 7:
                string = new StringResource("string:skill_library_my_robot", "skill_library_my_robot", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3654L, 50L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3848L, 46L)}));
                return string;
            case 8:
                string = new StringResource("string:skill_library_network_retry", "skill_library_network_retry", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3705L, 51L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3895L, 51L)}));
                return string;
            case 9:
                // Offsets follow each file's layout, not the case number. This key sits early in
                // both files, at 671 for zh and 691 for the default, while its neighbours in the
                // switch sit above 3700. Editing the .cvr files shifts offsets, so every later
                // entry's numbers must change with them.
                string = new StringResource("string:agent_detail_meta_version", "agent_detail_meta_version", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 671L, 41L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 691L, 45L)}));
                return string;
            case 10:
                string = new StringResource("string:skill_library_official", "skill_library_official", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3757L, 38L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3947L, 42L)}));
                return string;
            case 11:
                string = new StringResource("string:skill_library_title", "skill_library_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3796L, 39L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3990L, 47L)}));
                return string;
            case 12:
                string = new StringResource("string:skill_menu_copy", "skill_menu_copy", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3978L, 31L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4152L, 31L)}));
                return string;
            case 13:
                string = new StringResource("string:skill_menu_copy_to_cloud", "skill_menu_copy_to_cloud", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3836L, 68L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4038L, 56L)}));
                return string;
            case 14:
                // This zh entry starts at 1105 and runs 58 bytes. It lies near ai_generating in
                // case 0 (1059, 45 bytes) because both keys are close together in the file even
                // though they are far apart in the switch.
                string = new StringResource("string:already_up_to_date", "already_up_to_date", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1105L, 58L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1157L, 50L)}));
                return string;
            case 15:
                string = new StringResource("string:skill_menu_copy_to_robot", "skill_menu_copy_to_robot", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3905L, 72L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4095L, 56L)}));
                return string;
            case 16:
                string = new StringResource("string:skill_menu_delete", "skill_menu_delete", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4010L, 33L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4184L, 33L)}));
                return string;
            case 17:
                string = new StringResource("string:skill_menu_edit", "skill_menu_edit", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4044L, 47L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4218L, 43L)}));
                return string;
            case 18:
                string = new StringResource("string:skill_menu_play", "skill_menu_play", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4092L, 31L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4262L, 27L)}));
                return string;
            case 19:
                string = new StringResource("string:skill_menu_stop", "skill_menu_stop", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4124L, 31L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4290L, 31L)}));
                return string;
            case 20:
                // Here the default entry is longer than the zh one, 95 bytes against 79 bytes, so
                // neither locale's size can be assumed from the other's.
                string = new StringResource("string:skill_not_supported", "skill_not_supported", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4156L, 79L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4322L, 95L)}));
                return string;
            case 21:
                string = new StringResource("string:agent_detail_supported_models_title", "agent_detail_supported_models_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 713L, 59L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 737L, 67L)}));
                return string;
            case 22:
                string = new StringResource("string:skill_play_failed", "skill_play_failed", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4236L, 65L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4418L, 73L)}));
                return string;
            case 23:
                string = new StringResource("string:skill_play_switch_walk_mode_tip", "skill_play_switch_walk_mode_tip", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4302L, 99L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4492L, 95L)}));
                return string;
            case 24:
                string = new StringResource("string:skill_running_delete_blocked", "skill_running_delete_blocked", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4402L, 72L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4588L, 84L)}));
                return string;
            case 25:
                // The shortest key in the table is 22 bytes in both files. The equal sizes are a
                // coincidence of the stored text, not a rule the code relies on.
                string = new StringResource("string:cancel", "cancel", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1164L, 22L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1208L, 22L)}));
                return string;
            case 26:
                string = new StringResource("string:skill_selection_confirm", "skill_selection_confirm", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4475L, 39L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4673L, 43L)}));
                return string;
            case 27:
                string = new StringResource("string:skill_selection_title", "skill_selection_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4515L, 65L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4717L, 57L)}));
                return string;
            case 28:
                // Case 28 is the last explicit index. Adding a key means adding a case before
                // default; otherwise the new index would quietly return update_sucess.
                string = new StringResource("string:update_now", "update_now", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4581L, 34L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4775L, 34L)}));
                return string;
            // Catches every index other than 0 to 28, so invoke() never throws for an out-of-range
            // value and returns update_sucess instead. For example, index 29 and index -1 both
            // give this resource, with zh at offset 4616 (37 bytes) and the default at 4810 (49
            // bytes).
            default:
                string = new StringResource("string:update_sucess", "update_sucess", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4616L, 37L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4810L, 49L)}));
                return string;
        }
    }
}
