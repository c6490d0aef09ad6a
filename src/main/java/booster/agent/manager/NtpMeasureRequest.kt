/*
 * Defines a read-only measurement request with id, sequence and clock type; Builder redeclares the
 * same properties as mutable vars.
 */
package booster.agent.manager

interface NtpMeasureRequest {
    val measureId: String
    val sequence: UInt
    val clockType: MonoClockType

    interface Builder : NtpMeasureRequest {
        override var measureId: String
        override var sequence: UInt
        override var clockType: MonoClockType
    }

    companion object
}
