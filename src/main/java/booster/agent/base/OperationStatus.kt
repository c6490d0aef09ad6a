/*
 * Models a status code as a closed set of singleton objects, each with a fixed integer number,
 * plus UNRECOGNIZED for any other integer. The numbers fall into bands: 0 and 1, HTTP-style values
 * from 400 to 511, and then blocks in the 1000s, 2000s, 3000s and 4000s. The companion's entries
 * list holds every named value for code that has to search them.
 */
package booster.agent.base

/**
 * number is open so that UNRECOGNIZED can expose its constructor value as a data-class property;
 * that value is also passed up to the base constructor.
 */
public sealed class OperationStatus(public open val number: Int) {
    /**
     * UNKNOWN is 0 and SUCCESS is 1, so a zero status does not mean success.
     */
    public data object UNKNOWN: OperationStatus(0)
    public data object SUCCESS: OperationStatus(1)
    /**
     * The values from 400 to 511 reuse HTTP status numbers. Gaps such as 402 and 406 have no
     * object here.
     */
    public data object BAD_REQUEST: OperationStatus(400)
    public data object UNAUTHORIZED: OperationStatus(401)
    public data object FORBIDDEN: OperationStatus(403)
    public data object NOT_FOUND: OperationStatus(404)
    public data object METHOD_NOT_ALLOWED: OperationStatus(405)
    public data object CONFLICT: OperationStatus(409)
    public data object INTERNAL_SERVER_ERROR: OperationStatus(500)
    public data object NOT_IMPLEMENTED: OperationStatus(501)
    public data object BAD_GATEWAY: OperationStatus(502)
    public data object SERVICE_UNAVAILABLE: OperationStatus(503)
    public data object GATEWAY_TIMEOUT: OperationStatus(504)
    public data object INSUFFICIENT_STORAGE: OperationStatus(507)
    public data object NETWORK_AUTHENTICATION_REQUIRED: OperationStatus(511)
    /**
     * From 1000 up, the numbers are grouped by thousands, and each block opens with a general
     * *_ERROR at its round number.
     */
    public data object SYSTEM_ERROR: OperationStatus(1000)
    public data object OUT_OF_MEMORY: OperationStatus(1001)
    public data object FILE_NOT_FOUND: OperationStatus(1002)
    public data object IO_ERROR: OperationStatus(1003)
    public data object BOOSTER_ENV_ERROR: OperationStatus(1004)
    public data object BUSINESS_ERROR: OperationStatus(2000)
    public data object PARAMETER_MISSING: OperationStatus(2001)
    public data object PARAMETER_INVALID: OperationStatus(2002)
    public data object REQUEST_DUPLICATED: OperationStatus(2003)
    public data object OBJECT_NOT_FOUND: OperationStatus(2004)
    public data object OBJECT_EXISTS: OperationStatus(2005)
    public data object CALCULATION_ERROR: OperationStatus(2006)
    public data object TIMEOUT: OperationStatus(2007)
    public data object BUSINESS_FORBIDDEN: OperationStatus(2008)
    public data object STORAGE_CORRUPTED: OperationStatus(2009)
    public data object AGENT_ERROR: OperationStatus(3000)
    public data object AGENT_CONFIG_MISSING: OperationStatus(3001)
    public data object AGENT_CONFIG_INVALID: OperationStatus(3002)
    public data object AGENT_LIFECYCLE_ERROR: OperationStatus(3003)
    public data object AGENT_PACKAGE_PARSE_ERROR: OperationStatus(3004)
    public data object AGENT_PACKAGE_NOT_SIGNED: OperationStatus(3005)
    public data object AGENT_PACKAGE_SIGNATURE_ERROR: OperationStatus(3006)
    public data object AGENT_API_LEVEL_OLD_AGENT: OperationStatus(3007)
    public data object AGENT_API_LEVEL_OLD_FIRMWARE: OperationStatus(3008)
    public data object ROBOT_ERROR: OperationStatus(4000)
    public data object ROBOT_MODE_WALK_FORBIDDEN: OperationStatus(4001)
    public data object ROBOT_MODE_BUSY_FORBIDDEN: OperationStatus(4002)
    public data object ROBOT_LOW_BATTERY: OperationStatus(4003)
    /**
     * Two UNRECOGNIZED values are equal when their numbers match, because it is a data class. Its
     * internal constructor limits creation to this module.
     */
    public data class UNRECOGNIZED internal constructor(public override val number: Int) :
        OperationStatus(number)
    public companion object {
        // by lazy builds the list on first read and returns the same list afterwards. It holds the
        // named objects in declaration order and never UNRECOGNIZED, so a list index is not the
        // status number: BAD_REQUEST is at index 2 but has number 400.
        public val entries: List<OperationStatus> by lazy {
            listOf(
                UNKNOWN,
                SUCCESS,
                BAD_REQUEST,
                UNAUTHORIZED,
                FORBIDDEN,
                NOT_FOUND,
                METHOD_NOT_ALLOWED,
                CONFLICT,
                INTERNAL_SERVER_ERROR,
                NOT_IMPLEMENTED,
                BAD_GATEWAY,
                SERVICE_UNAVAILABLE,
                GATEWAY_TIMEOUT,
                INSUFFICIENT_STORAGE,
                NETWORK_AUTHENTICATION_REQUIRED,
                SYSTEM_ERROR,
                OUT_OF_MEMORY,
                FILE_NOT_FOUND,
                IO_ERROR,
                BOOSTER_ENV_ERROR,
                BUSINESS_ERROR,
                PARAMETER_MISSING,
                PARAMETER_INVALID,
                REQUEST_DUPLICATED,
                OBJECT_NOT_FOUND,
                OBJECT_EXISTS,
                CALCULATION_ERROR,
                TIMEOUT,
                BUSINESS_FORBIDDEN,
                STORAGE_CORRUPTED,
                AGENT_ERROR,
                AGENT_CONFIG_MISSING,
                AGENT_CONFIG_INVALID,
                AGENT_LIFECYCLE_ERROR,
                AGENT_PACKAGE_PARSE_ERROR,
                AGENT_PACKAGE_NOT_SIGNED,
                AGENT_PACKAGE_SIGNATURE_ERROR,
                AGENT_API_LEVEL_OLD_AGENT,
                AGENT_API_LEVEL_OLD_FIRMWARE,
                ROBOT_ERROR,
                ROBOT_MODE_WALK_FORBIDDEN,
                ROBOT_MODE_BUSY_FORBIDDEN,
                ROBOT_LOW_BATTERY
            )
        }
    }
}
