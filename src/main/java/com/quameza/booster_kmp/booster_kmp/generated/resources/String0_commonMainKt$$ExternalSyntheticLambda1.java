/*
 * Resolves an integer id into a StringResource that tells the resource library where one string's
 * text is stored for each language. The id is fixed at construction and read by invoke, whose
 * switch returns a StringResource made of a key, a name and a set of ResourceItems. Each item
 * pairs language qualifiers with a .cvr file path, a byte offset and a byte length. Most keys
 * carry a zh item and an unqualified item, while cases 18, 20 and 21 carry only the unqualified
 * one. The offsets interlock with those in String0_commonMainKt$$ExternalSyntheticLambda4, since
 * both classes read the same two files.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;


import kotlin.collections.ArraysKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.collections.SetsKt;

import org.jetbrains.compose.resources.LanguageQualifier;
import org.jetbrains.compose.resources.ResourceItem;
import org.jetbrains.compose.resources.StringResource;

/**
 * A Function0 whose invoke builds one of thirty string resources, chosen by the id given at
 * construction. Each call builds a new StringResource and nothing here caches it, so a caller that
 * needs one shared instance must keep the result.
 */
public final class String0_commonMainKt$$ExternalSyntheticLambda1 implements Function0 {
    /**
     * Read only by invoke; it is public and final, so outside code can read it but nothing can
     * reassign it after the constructor.
     */
    public final int $r8$classId;

    /**
     * Any int is accepted and nothing checks it here; invoke decides what each value means.
     */
    public String0_commonMainKt$$ExternalSyntheticLambda1(int classId) {
        // Stored with no check or mapping, so the number the caller passes is the one the switch
        // compares against the case labels.
        this.$r8$classId = classId;
    }

    // Builds the string resource selected by the id, with its per-locale offsets in the .cvr files
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Copied into a local once; because the field is final, repeated calls on one instance
        // always take the same branch.
        int classId = this.$r8$classId;
        // The cases must stay distinct constants from 0 to 28. A new string needs its own case
        // above default, or its id falls through to skill_library_cloud_description.
        switch (classId) {
            case 0:
                // Each ResourceItem names a file plus a byte offset and a byte length inside it,
                // so both numbers must match the .cvr file exactly or the wrong bytes are read.
                // The item with EmptySet.INSTANCE qualifiers is the one the library falls back to
                // when no qualified item suits the current environment.
                return new StringResource("string:ai_generate", "ai_generate", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1027L, 31L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1075L, 35L)}));
            // The two files reach the same point here: the zh entry ends at 1813 + 38 = 1851 and
            // the default entry at 1817 + 34 = 1851, which is why case 5 starts at 1852 in both.
            case 1:
                return new StringResource("string:go_update_firmware", "go_update_firmware", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1813L, 38L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1817L, 34L)}));
            // Case numbers do not follow file order: in the default file installing (case 9) ends
            // at 2282 + 34 = 2316, install begins at 2317 and ends at 2344, and
            // new_version_available (case 10) begins at 2345.
            case 2:
                return new StringResource("string:install", "install", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2377L, 23L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2317L, 27L)}));
            // This is the earliest entry in both files among these cases; it ends at 529 + 48 =
            // 577 in zh and 557 + 40 = 597 in the default file, so case 15 follows at 578 and 598.
            case 3:
                return new StringResource("string:agent_detail_intro_title", "agent_detail_intro_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 529L, 48L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 557L, 40L)}));
            // In zh, install_failed_storage ends at 2200 + 90 = 2290 and this entry starts at
            // 2291. Its 54-byte zh length against 50 bytes in the default file widens the gap
            // between the two files' offsets by four, from 60 here to 64 at case 9.
            case 4:
                return new StringResource("string:install_failed", "install_failed", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2291L, 54L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2231L, 50L)}));
            case 5:
                // Both items start at 1852 only by coincidence, since an offset counts from the
                // start of its own file and means nothing apart from its path. The following entry
                // bears this out: 1852 + 132 + 1 = 1985 in values-zh and 1852 + 100 + 1 = 1953 in
                // values, which are exactly the starts used in case 6.
                return new StringResource("string:install_failed_low_agent_version", "install_failed_low_agent_version", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1852L, 132L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1852L, 100L)}));
            // The lengths 131 in zh and 119 in the default file widen the gap by twelve bytes:
            // case 7 starts at 1985 + 131 + 1 = 2117 in zh but at 1953 + 119 + 1 = 2073 in the
            // default file.
            case 6:
                return new StringResource("string:install_failed_low_firmware_version", "install_failed_low_firmware_version", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1985L, 131L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1953L, 119L)}));
            case 7:
                return new StringResource("string:install_failed_network", "install_failed_network", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2117L, 82L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2073L, 78L)}));
            case 8:
                return new StringResource("string:install_failed_storage", "install_failed_storage", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2200L, 90L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2152L, 78L)}));
            case 9:
                return new StringResource("string:installing", "installing", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2346L, 30L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2282L, 34L)}));
            case 10:
                return new StringResource("string:new_version_available", "new_version_available", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2401L, 57L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2345L, 49L)}));
            // Case 11 comes before case 22 and then case 0 in both files: 909 + 66 = 975 leads to
            // 976 in zh, and 941 + 74 = 1015 leads to 1016 in the default file.
            case 11:
                return new StringResource("string:ai_generate_failed", "ai_generate_failed", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 909L, 66L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 941L, 74L)}));
            // Here the zh item is 18 bytes and the default item 14, whereas case 0 has 31 for zh
            // against 35 for the default. Neither locale is always the longer one, so each length
            // must be taken from its own file.
            case 12:
                return new StringResource("string:ok", "ok", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2459L, 18L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2395L, 14L)}));
            // The zh entry ends at 2478 + 97 = 2575 and the default entry at 2410 + 117 = 2527, so
            // case 14 starts at 2576 and 2528.
            case 13:
                return new StringResource("string:operation_low_battery", "operation_low_battery", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2478L, 97L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2410L, 117L)}));
            case 14:
                return new StringResource("string:request_failed", "request_failed", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2576L, 38L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2528L, 42L)}));
            // Both items are 38 bytes, yet their offsets differ by 20 (578 and 598). That
            // difference is carried over from where case 3 sits in each file.
            case 15:
                return new StringResource("string:agent_detail_meta_size", "agent_detail_meta_size", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 578L, 38L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 598L, 38L)}));
            case 16:
                return new StringResource("string:run_in_background", "run_in_background", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2615L, 41L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2571L, 49L)}));
            // In zh, 2657 + 20 = 2677 leads straight to case 19 at 2678. In the default file, 2621
            // + 20 = 2641 leads to case 18 at 2642 instead, because only the default file holds
            // skill_add_failed.
            case 17:
                return new StringResource("string:save", "save", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2657L, 20L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2621L, 20L)}));
            case 18:
                // This key has only the unqualified item, as do cases 20 and 21. Every locale, zh
                // included, gets the text from values/strings.commonMain.cvr.
                return new StringResource("string:skill_add_failed", "skill_add_failed", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2642L, 76L)));
            // In the default file this entry ends at 2719 + 38 = 2757, and case 21 follows at
            // 2758, before case 20 at 2865. The zh file has neither key, so case 23 follows there
            // at 2717.
            case 19:
                return new StringResource("string:skill_add_remove_separator", "skill_add_remove_separator", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2678L, 38L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2719L, 38L)}));
            // This entry begins right after case 21: 2758 + 106 + 1 = 2865. It ends at 2865 + 65 =
            // 2930, one byte before case 23 at 2931.
            case 20:
                return new StringResource("string:skill_add_success", "skill_add_success", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2865L, 65L)));
            case 21:
                return new StringResource("string:skill_add_success_fail", "skill_add_success_fail", SetsKt.setOf(new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2758L, 106L)));
            case 22:
                // Offsets within one file are packed in order with one byte between entries. In
                // values-zh this entry covers 976 + 50 = 1026 bytes and ai_generate starts at
                // 1027; in values it covers 1016 + 58 = 1074 and ai_generate starts at 1075.
                // Changing one length therefore shifts every later offset in that file.
                return new StringResource("string:ai_generated_image", "ai_generated_image", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 976L, 50L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1016L, 58L)}));
            // The default item starts at 2719 + 38 + 1 + 106 + 1 + 65 + 1 = 2931, past cases 19,
            // 21 and 20. The zh item follows case 19 directly at 2678 + 38 + 1 = 2717.
            case 23:
                return new StringResource("string:skill_cloud_network_unavailable", "skill_cloud_network_unavailable", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2717L, 99L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 2931L, 111L)}));
            case 24:
                return new StringResource("string:skill_delete_agent_name_separator", "skill_delete_agent_name_separator", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2817L, 45L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3043L, 45L)}));
            case 25:
                return new StringResource("string:skill_delete_confirm_title", "skill_delete_confirm_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2863L, 74L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3089L, 54L)}));
            // This is the longest entry here in both files, at 169 bytes in zh and 157 in the
            // default file. It ends at 3107 and 3301, and case 28 starts at 3108 and 3302.
            case 26:
                return new StringResource("string:skill_delete_refs_content", "skill_delete_refs_content", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 2938L, 169L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3144L, 157L)}));
            // Both items are 53 bytes and end at 617 + 53 = 670 and 637 + 53 = 690. The next
            // entries, at 671 and 691, belong to case 9 of
            // String0_commonMainKt$$ExternalSyntheticLambda4, so the two classes index into the
            // same pair of files.
            case 27:
                return new StringResource("string:agent_detail_meta_update_time", "agent_detail_meta_update_time", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 617L, 53L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 637L, 53L)}));
            // The zh entry ends at 3108 + 65 = 3173 and the default entry at 3302 + 61 = 3363,
            // just before the default branch's entries at 3174 and 3364.
            case 28:
                return new StringResource("string:skill_editor_name_placeholder", "skill_editor_name_placeholder", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3108L, 65L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3302L, 61L)}));
            // The default branch's entries end at 3174 + 111 = 3285 and 3364 + 123 = 3487, and
            // skill_library_create, case 1 of String0_commonMainKt$$ExternalSyntheticLambda4,
            // starts at 3286 and 3488.
            default:
                // Reached for id 29 and for every other id outside 0 to 28, including negatives. A
                // bad id therefore yields this description rather than an exception.
                return new StringResource("string:skill_library_cloud_description", "skill_library_cloud_description", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 3174L, 111L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 3364L, 123L)}));
        }
    }
}
