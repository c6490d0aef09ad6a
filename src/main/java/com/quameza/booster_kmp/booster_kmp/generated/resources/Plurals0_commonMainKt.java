/*
 * Holds four entries, each a SynchronizedLazyImpl that runs its lambda only on first access and
 * then keeps the result. The lambdas are String0_commonMainKt$$ExternalSyntheticLambda0 with
 * arguments 16 to 19, which continue after 1 to 15 used by Drawable0_commonMainKt, so no pair
 * repeats across the two files.
 */
package com.quameza.booster_kmp.booster_kmp.generated.resources;


public abstract class Plurals0_commonMainKt {

    public static final SynchronizedLazyImpl skill_add_fail$delegate;

    public static final SynchronizedLazyImpl skill_add_success$delegate;

    public static final SynchronizedLazyImpl skill_remove_fail$delegate;

    public static final SynchronizedLazyImpl skill_remove_success$delegate;

    static {
        // Assigned once during class initialization, in a fixed order; the initializer itself
        // waits until the value is first requested.
        skill_add_fail$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(16));
        skill_add_success$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(17));
        skill_remove_fail$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(18));
        skill_remove_success$delegate = new SynchronizedLazyImpl(new String0_commonMainKt$$ExternalSyntheticLambda0(19));
    }
}
