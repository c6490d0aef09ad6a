/*
 * One class serves as several lazy initialisers. The id given to the constructor is stored once
 * and picks the branch that every later invoke runs. Each invoke builds a new StringResource whose
 * id is string: plus its key. It is backed by two ResourceItems: one qualified with the zh
 * language and one with an empty qualifier set. Each item names a .cvr file plus a byte offset and
 * length within that file.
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
 * The initialiser String0_commonMainKt names for the strings its other lambdas do not build (written for the
 * build: the first commit has only its callers). Each id builds its field's string, with the byte offset and
 * length of its entry in values-zh and values strings.commonMain.cvr (the first four sit in the two holes the
 * other entries leave, the rest after the last one). Ids 9 and 10 are loading and skill_robot_model_unsupported,
 * which the skill screens use and no holder declared. Ids 3 and 7 have no field and are never read.
 */
public final /* synthetic */ class AndroidAgentService$$ExternalSyntheticLambda0 implements Function0 {
    /**
     * Final and set only in the constructor, so a given instance always builds the same string.
     */
    public final /* synthetic */ int $r8$classId;

    public AndroidAgentService$$ExternalSyntheticLambda0(int classId) {
        // Any int is accepted here; the switch in invoke decides what each value means.
        this.$r8$classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call allocates a new StringResource, and whatever holds the result decides whether
        // it is reused.
        switch (this.$r8$classId) {
            case 1:
                // Within a file, entries leave one byte between them. In values-zh, updating_to
                // covers bytes 4654 to 4704, byte 4705 is skipped, and upgrade starts at 4706. In
                // values, 4860 + 47 = 4907 and upgrade starts at 4908.
                return new StringResource("string:updating_to", "updating_to", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4654L, 51L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4860L, 47L)}));
            case 2:
                return new StringResource("string:upgrade", "upgrade", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4706L, 23L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4908L, 27L)}));
            case 4:
                // The two files place an entry at different offsets, so each item carries its own
                // pair: 773 and 50 in values-zh, 805 and 50 in values.
                return new StringResource("string:agent_detail_updates_title", "agent_detail_updates_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 773L, 50L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 805L, 50L)}));
            case 5:
                return new StringResource("string:agent_store_title", "agent_store_title", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 824L, 45L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 856L, 41L)}));
            case 6:
                // The length is 72 in both files, but the entry starts 44 bytes later in values
                // (1231 against 1187).
                return new StringResource("string:checking_network", "checking_network", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1187L, 72L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1231L, 72L)}));
            case 8:
                // Lengths can also differ per file: 83 bytes in values-zh against 95 in values.
                return new StringResource("string:cloud_skill_download_failed", "cloud_skill_download_failed", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 1260L, 83L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 1304L, 95L)}));
            case 9:
                return new StringResource("string:loading", "loading", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4730L, 31L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4936L, 31L)}));
            // Any id not matched above lands here, so 10, and equally 3 or 7, yields
            // skill_robot_model_unsupported.
            default:
                // Follows loading with the same one-byte gap: 4730 + 31 = 4761, then 4762 in
                // values-zh; 4936 + 31 = 4967, then 4968 in values.
                return new StringResource("string:skill_robot_model_unsupported", "skill_robot_model_unsupported", ArraysKt.toSet(new ResourceItem[]{new ResourceItem(SetsKt.setOf(new LanguageQualifier("zh")), "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values-zh/strings.commonMain.cvr", 4762L, 89L), new ResourceItem(EmptySet.INSTANCE, "composeResources/com.quameza.booster_kmp.booster_kmp.generated.resources/values/strings.commonMain.cvr", 4968L, 97L)}));
        }
    }
}
