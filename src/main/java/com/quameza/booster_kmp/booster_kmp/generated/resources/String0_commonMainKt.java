/*
 * Holds one lazily computed value per named key. Each key is a public static final
 * SynchronizedLazyImpl, and each is built in the static initializer around a lambda object whose
 * constructor takes a small integer. Loading the class only creates these holders: the JVM runs
 * the static block once, under its own class-initialization lock. A lambda runs the first time its
 * holder's value is read. SynchronizedLazyImpl locks that first read, so concurrent callers share
 * one result and later reads get the cached value. The class is abstract and has only static
 * members, so callers read the fields directly and never need an instance.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;



/**
 * Abstract with no instance members, so it acts only as a container for the static holders below
 * and cannot be instantiated.
 */
public abstract class String0_commonMainKt {

    /**
     * Every field from here down is final, so Java requires the static block below to assign it
     * exactly once. Adding a key means adding both a declaration here and its assignment there;
     * dropping or repeating an assignment stops the class from compiling.
     */
    public static final SynchronizedLazyImpl ai_generating$delegate;
    public static final SynchronizedLazyImpl ai_generate_failed$delegate;
    public static final SynchronizedLazyImpl cloud_skill_loading$delegate;
    public static final SynchronizedLazyImpl cloud_skill_uploading_toast$delegate;
    public static final SynchronizedLazyImpl cloud_skill_downloading_toast$delegate;
    public static final SynchronizedLazyImpl cloud_skill_download_loading$delegate;
    public static final SynchronizedLazyImpl cloud_skill_download_failed$delegate;
    public static final SynchronizedLazyImpl skill_menu_edit$delegate;
    public static final SynchronizedLazyImpl skill_menu_copy$delegate;
    public static final SynchronizedLazyImpl skill_menu_delete$delegate;
    public static final SynchronizedLazyImpl go_to_view$delegate;
    public static final SynchronizedLazyImpl operation_low_battery$delegate;
    public static final SynchronizedLazyImpl request_failed$delegate;
    public static final SynchronizedLazyImpl skill_editor_name_placeholder$delegate;
    public static final SynchronizedLazyImpl skill_selection_title$delegate;
    public static final SynchronizedLazyImpl skill_selection_confirm$delegate;
    public static final SynchronizedLazyImpl skill_play_failed$delegate;
    public static final SynchronizedLazyImpl skill_library_title$delegate;
    public static final SynchronizedLazyImpl skill_library_create$delegate;
    public static final SynchronizedLazyImpl skill_library_custom$delegate;
    public static final SynchronizedLazyImpl skill_menu_play$delegate;
    public static final SynchronizedLazyImpl skill_library_empty_selection$delegate;
    public static final SynchronizedLazyImpl skill_library_description$delegate;
    public static final SynchronizedLazyImpl skill_library_default_icon$delegate;
    public static final SynchronizedLazyImpl skill_library_my_robot$delegate;
    public static final SynchronizedLazyImpl skill_library_network_retry$delegate;
    public static final SynchronizedLazyImpl skill_library_my_cloud$delegate;
    public static final SynchronizedLazyImpl skill_library_official$delegate;
    public static final SynchronizedLazyImpl skill_library_cloud_description$delegate;
    public static final SynchronizedLazyImpl skill_menu_copy_to_robot$delegate;
    public static final SynchronizedLazyImpl skill_menu_stop$delegate;
    public static final SynchronizedLazyImpl skill_menu_copy_to_cloud$delegate;
    public static final SynchronizedLazyImpl skill_not_supported$delegate;
    public static final SynchronizedLazyImpl skill_play_switch_walk_mode_tip$delegate;
    public static final SynchronizedLazyImpl skill_running_delete_blocked$delegate;
    public static final SynchronizedLazyImpl skill_delete_refs_content$delegate;
    public static final SynchronizedLazyImpl skill_delete_confirm_title$delegate;
    public static final SynchronizedLazyImpl skill_cloud_network_unavailable$delegate;
    public static final SynchronizedLazyImpl skill_add_remove_separator$delegate;
    public static final SynchronizedLazyImpl skill_delete_agent_name_separator$delegate;
    /**
     * Declaration order here has no effect on behaviour: the holders are assigned in a different
     * order below, and nothing reads one field while initializing another.
     */
    public static final SynchronizedLazyImpl checking_network$delegate;
    public static final SynchronizedLazyImpl already_up_to_date$delegate;
    public static final SynchronizedLazyImpl agent_store_title$delegate;
    public static final SynchronizedLazyImpl agent_detail_supported_models_title$delegate;
    public static final SynchronizedLazyImpl agent_detail_updates_title$delegate;
    public static final SynchronizedLazyImpl agent_detail_intro_title$delegate;
    public static final SynchronizedLazyImpl agent_detail_meta_version$delegate;
    public static final SynchronizedLazyImpl agent_detail_meta_update_time$delegate;
    public static final SynchronizedLazyImpl agent_detail_meta_size$delegate;
    public static final SynchronizedLazyImpl agent_detail_expand_more$delegate;
    public static final SynchronizedLazyImpl agent_detail_collapse$delegate;
    /**
     * install$delegate and the install_failed fields after it are separate holders, each resolved
     * on its own first read; reading one never computes another.
     */
    public static final SynchronizedLazyImpl install$delegate;
    public static final SynchronizedLazyImpl install_failed_low_agent_version$delegate;
    public static final SynchronizedLazyImpl install_failed_low_firmware_version$delegate;
    public static final SynchronizedLazyImpl install_failed_network$delegate;
    public static final SynchronizedLazyImpl install_failed_storage$delegate;
    public static final SynchronizedLazyImpl install_failed$delegate;
    public static final SynchronizedLazyImpl go_to_use$delegate;
    public static final SynchronizedLazyImpl new_version_available$delegate;
    public static final SynchronizedLazyImpl updating_to$delegate;
    public static final SynchronizedLazyImpl run_in_background$delegate;
    public static final SynchronizedLazyImpl update_now$delegate;
    public static final SynchronizedLazyImpl upgrade$delegate;
    public static final SynchronizedLazyImpl cancel$delegate;
    public static final SynchronizedLazyImpl update_sucess$delegate;
    public static final SynchronizedLazyImpl ok$delegate;
    public static final SynchronizedLazyImpl ai_generate$delegate;
    public static final SynchronizedLazyImpl ai_generated_image$delegate;
    public static final SynchronizedLazyImpl go_continue$delegate;
    public static final SynchronizedLazyImpl go_switch$delegate;
    public static final SynchronizedLazyImpl copied$delegate;
    public static final SynchronizedLazyImpl loading$delegate;
    /**
     * Declared last and also assigned last in the static block, together with loading$delegate.
     */
    public static final SynchronizedLazyImpl skill_robot_model_unsupported$delegate;

    static {

        // Assignment order is free because no statement here reads another field. Reordering
        // changes nothing as long as each field keeps its own lambda class and integer.
        agent_detail_collapse$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(0));
        // Holders built from the same lambda class differ only in the integer passed to it. Each
        // pair of lambda class and integer appears once in this block, so no two holders share an
        // initializer. Lambda0 takes 0 above, 21 here, and 20 and 22 through 29 further down.
        agent_detail_expand_more$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(21));
        // Lambda1 is given every integer from 0 through 29 exactly once across this block. For
        // example, 3 goes to agent_detail_intro_title here, while 2 and 4 go to install and
        // install_failed further down.
        agent_detail_intro_title$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(3));
        agent_detail_meta_size$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(15));
        agent_detail_meta_update_time$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(27));
        // Lambda4 is also given each integer from 0 through 29 once. This holder takes 9, which is
        // why skill_library_network_retry and skill_library_official below jump from 8 to 10.
        agent_detail_meta_version$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(9));
        agent_detail_supported_models_title$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(21));
        new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(3));
        // Some holders use the lambda class named after AndroidAgentService instead. Across the
        // block it receives the integers 1 through 10, each once: 3 to 8 near here, and 1, 2, 9
        // and 10 at the end.
        agent_detail_updates_title$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(4));
        agent_store_title$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(5));
        ai_generate$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(0));
        ai_generate_failed$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(11));
        ai_generated_image$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(22));
        // Until ai_generating$delegate's value is read, the holder keeps only a reference to the
        // lambda. If that first read throws, SynchronizedLazyImpl stores no value and keeps the
        // lambda, so the next read runs it again rather than returning a cached failure.
        ai_generating$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(0));
        already_up_to_date$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(14));
        cancel$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(25));
        checking_network$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(6));
        new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(7));
        cloud_skill_download_failed$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(8));
        // A run of Lambda0 integers starts here: 20 for cloud_skill_download_loading, then 22 for
        // cloud_skill_downloading_toast, skipping 21, which agent_detail_expand_more took above.
        // The run continues to 29 for go_to_view.
        cloud_skill_download_loading$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(20));
        cloud_skill_downloading_toast$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(22));
        cloud_skill_loading$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(23));
        cloud_skill_uploading_toast$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(24));
        copied$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(25));
        go_continue$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(26));
        go_switch$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(27));
        go_to_use$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(28));
        go_to_view$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(29));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(1));
        // Integers are not in field order: install takes 2 while 3 went to
        // agent_detail_intro_title at the top. Swapping two integers swaps which initializer each
        // field receives, so an integer must be changed only together with the field it belongs
        // to.
        install$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(2));
        install_failed$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(4));
        install_failed_low_agent_version$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(5));
        install_failed_low_firmware_version$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(6));
        install_failed_network$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(7));
        install_failed_storage$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(8));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(9));
        new_version_available$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(10));
        // ok takes 12 after new_version_available's 10, because 11 went to ai_generate_failed near
        // the top. Each gap in this Lambda1 sequence marks an integer used elsewhere in the block.
        ok$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(12));
        operation_low_battery$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(13));
        request_failed$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(14));
        run_in_background$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(16));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(17));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(18));
        skill_add_remove_separator$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(19));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(20));
        new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(21));
        skill_cloud_network_unavailable$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(23));
        skill_delete_agent_name_separator$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(24));
        skill_delete_confirm_title$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(25));
        skill_delete_refs_content$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(26));
        skill_editor_name_placeholder$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(28));
        skill_library_cloud_description$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda1(29));
        // The Lambda4 run restarts at 1 for skill_library_create, after ai_generating took 0
        // above. It climbs to 8 and skips 9, which agent_detail_meta_version holds.
        skill_library_create$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(1));
        skill_library_custom$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(2));
        skill_library_default_icon$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(3));
        skill_library_description$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(4));
        skill_library_empty_selection$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(5));
        skill_library_my_cloud$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(6));
        skill_library_my_robot$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(7));
        skill_library_network_retry$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(8));
        skill_library_official$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(10));
        skill_library_title$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(11));
        // skill_menu_copy takes 12 and skill_menu_copy_to_cloud 13, then the run skips 14, held by
        // already_up_to_date. It resumes at 15 for skill_menu_copy_to_robot.
        skill_menu_copy$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(12));
        skill_menu_copy_to_cloud$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(13));
        skill_menu_copy_to_robot$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(15));
        skill_menu_delete$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(16));
        skill_menu_edit$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(17));
        skill_menu_play$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(18));
        skill_menu_stop$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(19));
        // skill_not_supported takes 20. The next line goes to 22, because 21 belongs to
        // agent_detail_supported_models_title.
        skill_not_supported$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(20));
        skill_play_failed$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(22));
        skill_play_switch_walk_mode_tip$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(23));
        // skill_running_delete_blocked takes 24, and the following line jumps to 26, because
        // cancel holds 25.
        skill_running_delete_blocked$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(24));
        skill_selection_confirm$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(26));
        skill_selection_title$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(27));
        // update_now takes 28 and update_sucess takes 29, the last Lambda4 integers. With them,
        // every value from 0 through 29 for that class has been handed out once.
        update_now$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(28));
        update_sucess$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda4(29));
        // updating_to and upgrade take 1 and 2 of the AndroidAgentService lambda, the integers
        // left below the 3 through 8 used earlier in this block.
        updating_to$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(1));
        upgrade$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(2));
        // loading and skill_robot_model_unsupported take 9 and 10, the highest integers this block
        // gives the AndroidAgentService lambda. Like every holder here, they stay unevaluated
        // until their value is first read.
        loading$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(9));
        skill_robot_model_unsupported$delegate = new SynchronizedLazyImpl(new AndroidAgentService$$ExternalSyntheticLambda0(10));
    }
}
