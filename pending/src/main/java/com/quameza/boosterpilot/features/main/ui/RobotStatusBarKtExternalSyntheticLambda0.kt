/*
 * Wraps one of nine single-argument functions behind a (Any?) -> Any? value, picking it by classId
 * and returning the chosen function's result.
 */
package com.quameza.boosterpilot.features.main.ui

import android.content.Context
import androidx.navigation.NavOptionsBuilder

// 按 classId 分派到对应的 lambda 实现。
class RobotStatusBarKtExternalSyntheticLambda0(val classId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // p1 is cast to the type the chosen target takes, so a mismatched argument throws
        // ClassCastException; ids other than 0 to 7, including negatives, go to the Context target
        // in else.
        return when (classId) {
            0 -> lambdaKbuRCznGYmUqSXwvJTDIL4WcFOI(p1 as Context)
            1 -> AgentSettingsHubContentLambdas.lambda7nKCd_LDTssNnyNpW97HimWAAC0(p1 as NavOptionsBuilder)
            2 -> AgentSettingsWebContentControllerLoadWebContent.lambdaRG2ohIy0ClqqW7lsq1qdRCWRNQI(p1 as String)
            3 -> lambdaMVoeKIEcgUMN0RacJl_7HvA2HqE(p1 as Context)
            4 -> lambdag_nLDHN3LVV1fwufnPQQ8AjP8mI(p1 as Unit)
            5 -> lambdaLmQYyV5vLGSrRIXP1fq_1xn9_u4(p1 as NavOptionsBuilder)
            6 -> lambdan3jbSYuyzZzMNXEHfIzihfD9Bs4(p1 as Context)
            7 -> AgentSettingsWebContentController.lambdaMZ8nzU36T5vhlS8iSQqa0nXR_o8(p1 as String)
            else -> lambda_WLFQthzkGW5mGFSPkIV53_89OM(p1 as Context)
        }
    }
}
