/*
 * Holds 33 named entries, each wrapped in a SynchronizedLazyImpl whose initializer is a lambda
 * object chosen by a lambda class and an integer argument. Kotlin's SynchronizedLazyImpl runs its
 * initializer only when the value is first requested, then keeps the result and runs it no more
 * under concurrent access once it has succeeded. Loading this class therefore creates only the 33
 * holders and runs none of the initializers. Fifteen entries use
 * String0_commonMainKt$$ExternalSyntheticLambda0 with the distinct arguments 1 to 15, and eighteen
 * use UtilsKt$$ExternalSyntheticLambda0 with the distinct arguments 13 to 30.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;



/**
 * Abstract and made only of static members, so it is used through its fields and is never
 * instantiated.
 */
public abstract class Drawable0_commonMainKt {

    /**
     * Public static final, so each holder is created once per class loader and shared by every
     * reader; its value is computed on first access, not here.
     */
    public static final SynchronizedLazyImpl bg_skill_library$delegate;

    public static final SynchronizedLazyImpl bg_skill_library_tab_selected$delegate;

    public static final SynchronizedLazyImpl ic_action_loading$delegate;

    public static final SynchronizedLazyImpl ic_ai_generate$delegate;

    public static final SynchronizedLazyImpl ic_compatible_k1$delegate;

    public static final SynchronizedLazyImpl ic_compatible_t1$delegate;

    public static final SynchronizedLazyImpl ic_compatible_t2$delegate;

    public static final SynchronizedLazyImpl ic_copy$delegate;

    public static final SynchronizedLazyImpl ic_copy_to_cloud$delegate;

    public static final SynchronizedLazyImpl ic_create_skill$delegate;

    public static final SynchronizedLazyImpl ic_delete$delegate;

    public static final SynchronizedLazyImpl ic_edit_basic_info$delegate;

    public static final SynchronizedLazyImpl ic_file_size$delegate;

    public static final SynchronizedLazyImpl ic_no_cloud_skill$delegate;

    public static final SynchronizedLazyImpl ic_orch_action_choose_avater_tip$delegate;

    public static final SynchronizedLazyImpl ic_play$delegate;

    public static final SynchronizedLazyImpl ic_skill_action_avatar_default$delegate;

    public static final SynchronizedLazyImpl ic_skill_copy_to_robot$delegate;

    public static final SynchronizedLazyImpl ic_skill_loading$delegate;

    public static final SynchronizedLazyImpl ic_skill_network_unavailable$delegate;

    public static final SynchronizedLazyImpl ic_skill_selected$delegate;

    public static final SynchronizedLazyImpl ic_skill_selected_default$delegate;

    public static final SynchronizedLazyImpl ic_skill_stop$delegate;

    public static final SynchronizedLazyImpl ic_skill_unselected$delegate;

    public static final SynchronizedLazyImpl ic_toast_arrow$delegate;

    public static final SynchronizedLazyImpl ic_toast_error$delegate;

    public static final SynchronizedLazyImpl ic_toast_success$delegate;

    public static final SynchronizedLazyImpl ic_toast_warning$delegate;

    public static final SynchronizedLazyImpl ic_update_time$delegate;

    public static final SynchronizedLazyImpl ic_version$delegate;

    public static final SynchronizedLazyImpl icon_arrow_left$delegate;

    public static final SynchronizedLazyImpl icon_update_version$delegate;

    /**
     * The last entry; it takes the highest UtilsKt argument used in this file, 30.
     */
    public static final SynchronizedLazyImpl icon_back$delegate;

    static {
        // Runs once when the class is initialized and assigns every final field before any reader
        // can see it. Within each lambda class the integer is the only thing that tells these
        // initializers apart, so a new entry needs an unused pair.
        bg_skill_library$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(13));
        bg_skill_library_tab_selected$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(15));
        // The arguments do not follow field order. This entry takes 27, while its neighbours take
        // 13 and 15, so a pair's value cannot be inferred from the field's position.
        ic_action_loading$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(27));
        // String0_commonMainKt$$ExternalSyntheticLambda0 arguments here run from 1 to 15 with none
        // repeated. Plurals0_commonMainKt continues the same class at 16, so values up to 19 are
        // already taken across the two files.
        ic_ai_generate$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(1));
        ic_compatible_k1$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(2));
        ic_compatible_t1$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(3));
        ic_compatible_t2$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(4));
        ic_copy$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(5));
        ic_copy_to_cloud$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(7));
        ic_create_skill$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(8));
        // Takes 24 from the UtilsKt range, between values used further down, which again shows
        // that the numbering is separate from declaration order.
        ic_delete$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(24));
        // Takes 6, which sits out of sequence after 7 and 8 above.
        ic_edit_basic_info$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(6));
        ic_file_size$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(9));
        ic_no_cloud_skill$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(10));
        ic_orch_action_choose_avater_tip$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(11));
        ic_play$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(12));
        ic_skill_action_avatar_default$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(13));
        ic_skill_copy_to_robot$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(14));
        ic_skill_loading$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(15));
        // UtilsKt arguments 13 to 30 are each used exactly once in this file; 13, 15, 24 and 27
        // appear earlier.
        ic_skill_network_unavailable$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(14));
        ic_skill_selected$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(16));
        ic_skill_selected_default$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(17));
        ic_skill_stop$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(18));
        ic_skill_unselected$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(19));
        ic_toast_arrow$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(20));
        ic_toast_error$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(21));
        ic_toast_success$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(22));
        ic_toast_warning$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(23));
        ic_update_time$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(25));
        ic_version$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(26));
        icon_arrow_left$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(28));
        icon_update_version$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(29));
        // Evaluating this initializer does not touch the other holders, so each entry is resolved
        // on its own when first read.
        icon_back$delegate = new SynchronizedLazyImpl(new UtilsKt$$ExternalSyntheticLambda0(30));
    }
}
