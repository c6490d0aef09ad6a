package com.quameza.boosterpilot.utils.common

/**
 * All four parts are kept as strings and are read as numbers in isAtLeast and compareTo.
 */
data class Version(
    var major: String = "",
    var minor: String = "",
    var inner: String = "",
    var patch: String = "",
    var type: VersionType = VersionType.RELEASE
) : Comparable<Version> {
    companion object {
        fun fromString(versionStr: String): Version? {
            // Empty input gives null.
            if (versionStr.isEmpty()) return null
            val withoutV = versionStr.removePrefix("v")
            val parts = withoutV.split(".")
            if (parts.size < 4) return null
            val patchAndType = parts[3].split("-")
            if (patchAndType.size < 2) return null

            // An unknown suffix gives UNKNOWN rather than failing the parse.
            val type = stringToType(patchAndType[1])

            return Version(
                major = parts[0],
                minor = parts[1],
                inner = parts[2],
                patch = patchAndType[0],
                type = type
            )
        }

        fun stringToType(typeStr: String): VersionType {
            // The matches are exact and case-sensitive, so "Beta" becomes UNKNOWN.
            return when (typeStr) {
                "alpha" -> VersionType.ALPHA
                "beta" -> VersionType.BETA
                "rc" -> VersionType.RELEASE_CANDIDATE
                "release" -> VersionType.RELEASE
                else -> VersionType.UNKNOWN
            }
        }

        fun typeToString(type: VersionType): String {
            return when (type) {
                VersionType.ALPHA -> "alpha"
                VersionType.BETA -> "beta"
                VersionType.RELEASE_CANDIDATE -> "rc"
                VersionType.RELEASE -> "release"
                else -> "unknown"
            }
        }
    }

    fun isAtLeast(targetMajor: Int, targetMinor: Int, targetInner: Int, targetPatch: Int): Boolean {
        // A part that is not a number counts as 0, so "x" in major compares like "0".
        val major = this.major.toIntOrNull() ?: 0
        val minor = this.minor.toIntOrNull() ?: 0
        val inner = this.inner.toIntOrNull() ?: 0
        val patch = this.patch.toIntOrNull() ?: 0

        if (major > targetMajor) return true
        if (major < targetMajor) return false

        if (minor > targetMinor) return true
        if (minor < targetMinor) return false

        if (inner > targetInner) return true
        if (inner < targetInner) return false

        // With the first three parts equal, >= lets a version count as at least itself.
        return patch >= targetPatch
    }

    // The version type is not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false
        return major == other.major && minor == other.minor && inner == other.inner && patch == other.patch
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals, so versions differing only in type hash alike.
        return listOf(major, minor, inner, patch).hashCode()
    }

    override fun toString(): String {
        val typeStr = typeToString(type)
        return "v$major.$minor.$inner.$patch-$typeStr"
    }

    /**
     * Parts compare as numbers, as in isAtLeast, so "9" sorts before "10". As with equals, the
     * type is ignored.
     */
    override fun compareTo(other: Version): Int {
        if (major.number() != other.major.number()) return major.number().compareTo(other.major.number())
        if (minor.number() != other.minor.number()) return minor.number().compareTo(other.minor.number())
        if (inner.number() != other.inner.number()) return inner.number().compareTo(other.inner.number())
        if (patch.number() != other.patch.number()) return patch.number().compareTo(other.patch.number())
        return 0
    }

    // A part that is not a number counts as 0, as in isAtLeast.
    private fun String.number(): Int = toIntOrNull() ?: 0
}
