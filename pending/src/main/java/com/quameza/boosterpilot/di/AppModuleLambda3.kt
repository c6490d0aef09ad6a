/*
 * Forwards a Scope and a ParametersHolder to one of thirty AppModuleKt functions, chosen by an
 * integer id fixed at construction. This is the two-argument shape Koin uses for definitions. The
 * id is the only state, so an instance always reaches the same target and hands back that target's
 * result as is.
 */
package com.quameza.boosterpilot.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Storing an id instead of a function reference lets one class stand for many functions. Nothing
 * checks that the id falls in the matched range.
 */
class `AppModuleKt$$ExternalSyntheticLambda3`(@JvmField val `$r8$classId`: Int) : Function2<Any?, Any?, Any?> {
  /**
   * Both arguments are cast on every call. Passing null, or anything other than a Scope first and
   * a ParametersHolder second, throws before a target is reached.
   */
  override fun invoke(p1: Any?, p2: Any?): Any? = when (`$r8$classId`) {
    // Every branch takes the same argument types, so renumbering a branch silently changes which
    // function runs, with no type error to flag it.
    0 -> AppModuleKt.`$r8$lambda$rAzVMUDxHD4u2sttb9p8bMxqSbc`(p1 as Scope, p2 as ParametersHolder)
    1 -> AppModuleKt.`$r8$lambda$NWMiWY0p32_5E1_2hIaAnDjwq60`(p1 as Scope, p2 as ParametersHolder)
    2 -> AppModuleKt.`$r8$lambda$iCU0iv0cHUgnrAXc7kKtXGO7jU0`(p1 as Scope, p2 as ParametersHolder)
    3 -> AppModuleKt.`$r8$lambda$X_l35j6BXaxubKh5rAQmV7L_Uow`(p1 as Scope, p2 as ParametersHolder)
    4 -> AppModuleKt.`$r8$lambda$83PIqm3knJ48tES8_Ca1LoVNfEY`(p1 as Scope, p2 as ParametersHolder)
    5 -> AppModuleKt.`$r8$lambda$VRle2I8efs4InwzNEYeamDb0ZM4`(p1 as Scope, p2 as ParametersHolder)
    6 -> AppModuleKt.`$r8$lambda$5XJLQ3DD3WxrXUO6A4gavvWss3o`(p1 as Scope, p2 as ParametersHolder)
    7 -> AppModuleKt.`$r8$lambda$T39yZzSIsUstKAuiJ5KoxEM6fzk`(p1 as Scope, p2 as ParametersHolder)
    8 -> AppModuleKt.`$r8$lambda$BpR57MeKfjl___8aCBm8nqNkgaY`(p1 as Scope, p2 as ParametersHolder)
    9 -> AppModuleKt.`$r8$lambda$X5R7ASrGfHROwStIq7mfQRiLBAg`(p1 as Scope, p2 as ParametersHolder)
    10 -> AppModuleKt.`$r8$lambda$sULHm3e48KLKnQArJBUWTYU_VVw`(p1 as Scope, p2 as ParametersHolder)
    11 -> AppModuleKt.`$r8$lambda$fVvEvY__bZ46EqlRIXFfGqAkAsk`(p1 as Scope, p2 as ParametersHolder)
    12 -> AppModuleKt.`$r8$lambda$zZE9meYFpi_MBTi3qedkm1Vhoc0`(p1 as Scope, p2 as ParametersHolder)
    13 -> AppModuleKt.`$r8$lambda$4M_bNXcXH74ejESO_5ELXzo5SFY`(p1 as Scope, p2 as ParametersHolder)
    14 -> AppModuleKt.`$r8$lambda$i3sGuOm0f3s0NNwMyw8a4SWi5Ug`(p1 as Scope, p2 as ParametersHolder)
    15 -> AppModuleKt.`$r8$lambda$ownXVctX_u6JkJbCHo9VTKYax7E`(p1 as Scope, p2 as ParametersHolder)
    16 -> AppModuleKt.`$r8$lambda$G__1psRvxFVGhRVsSkDYDCcS4zI`(p1 as Scope, p2 as ParametersHolder)
    17 -> AppModuleKt.`$r8$lambda$wOCRN1ibVtBZRgEaNLRb5egZrUw`(p1 as Scope, p2 as ParametersHolder)
    18 -> AppModuleKt.`$r8$lambda$c6DJENpcW8hMJUI9dvxnjJhgXf8`(p1 as Scope, p2 as ParametersHolder)
    19 -> AppModuleKt.`$r8$lambda$s19X9c3D4Z6OVKC0_Kob_BGmN6g`(p1 as Scope, p2 as ParametersHolder)
    20 -> AppModuleKt.`$r8$lambda$OTsfSQJIBLFID3Ow5Xhb_bRZdtQ`(p1 as Scope, p2 as ParametersHolder)
    21 -> AppModuleKt.`$r8$lambda$0HRYzds2H89iapaBUgVee5BGAbw`(p1 as Scope, p2 as ParametersHolder)
    22 -> AppModuleKt.`$r8$lambda$Q2WwXiqDW6s7u3ASMe9UTPY_69A`(p1 as Scope, p2 as ParametersHolder)
    23 -> AppModuleKt.`$r8$lambda$lTEy0mjr_Xe_ogiw7AExm_hycno`(p1 as Scope, p2 as ParametersHolder)
    24 -> AppModuleKt.`$r8$lambda$sdA4CIkAsophFra6SPx26YOhWOE`(p1 as Scope, p2 as ParametersHolder)
    25 -> AppModuleKt.`$r8$lambda$2IYbZ0Ce8gbK2NHjBhfsbwWaTzk`(p1 as Scope, p2 as ParametersHolder)
    26 -> AppModuleKt.`$r8$lambda$slpAiN6PczeA195wYB4ti3yJmgA`(p1 as Scope, p2 as ParametersHolder)
    27 -> AppModuleKt.`$r8$lambda$eW_SmGGHjJUm1aveTah5BMkTEek`(p1 as Scope, p2 as ParametersHolder)
    // Ids beyond 28 or below 0, such as 29 or -5, all go to the final unlabelled branch.
    28 -> AppModuleKt.`$r8$lambda$_N4pHNHWP2VQwo4VWwDRRxjle1s`(p1 as Scope, p2 as ParametersHolder)
    else -> AppModuleKt.`$r8$lambda$ATr_dgQXvs8GHBafLA0n5yoW7u0`(p1 as Scope, p2 as ParametersHolder)
  }
}
