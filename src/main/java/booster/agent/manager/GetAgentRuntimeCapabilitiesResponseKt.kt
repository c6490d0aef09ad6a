/*
 * Offers a Kotlin DSL over the protobuf-Java builder for the runtime-capabilities response. Dsl
 * keeps no state besides the wrapped builder: each property getter reads from it, each setter
 * calls its setX method and each clear function calls clearX, so changes are visible at once
 * through the builder. The two version fields also have has functions that report whether they
 * were set. A scope is made only by _create and finished by _build, which returns the immutable
 * message built from everything set so far.
 */
package booster.agent.manager

object GetAgentRuntimeCapabilitiesResponseKt {
    /**
     * The constructor is private, so _create is the only entry point.
     */
    public class Dsl private constructor(
        private val _builder: booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse.Builder
    ) {
        public var platform: kotlin.String
            /**
             * The JvmName annotations pin the accessor names seen from Java to getPlatform and
             * setPlatform; the other properties follow the same pattern.
             */
            @JvmName("getPlatform")
            get() = _builder.platform
            @JvmName("setPlatform")
            set(value) {
                _builder.setPlatform(value)
            }

        /**
         * Delegates to the builder, which resets the field to its protobuf default, here the empty
         * string.
         */
        public fun clearPlatform() {
            _builder.clearPlatform()
        }

        public var robotModel: kotlin.String
            @JvmName("getRobotModel")
            get() = _builder.robotModel
            @JvmName("setRobotModel")
            set(value) {
                _builder.setRobotModel(value)
            }

        public fun clearRobotModel() {
            _builder.clearRobotModel()
        }

        /**
         * The three Long levels have no has function here; reading one that was never set gives
         * the builder's default of 0.
         */
        public var systemApiLevel: kotlin.Long
            @JvmName("getSystemApiLevel")
            get() = _builder.systemApiLevel
            @JvmName("setSystemApiLevel")
            set(value) {
                _builder.setSystemApiLevel(value)
            }

        public fun clearSystemApiLevel() {
            _builder.clearSystemApiLevel()
        }

        public var minSupportedCppApiLevel: kotlin.Long
            @JvmName("getMinSupportedCppApiLevel")
            get() = _builder.minSupportedCppApiLevel
            @JvmName("setMinSupportedCppApiLevel")
            set(value) {
                _builder.setMinSupportedCppApiLevel(value)
            }

        public fun clearMinSupportedCppApiLevel() {
            _builder.clearMinSupportedCppApiLevel()
        }

        public var minSupportedPythonApiLevel: kotlin.Long
            @JvmName("getMinSupportedPythonApiLevel")
            get() = _builder.minSupportedPythonApiLevel
            @JvmName("setMinSupportedPythonApiLevel")
            set(value) {
                _builder.setMinSupportedPythonApiLevel(value)
            }

        public fun clearMinSupportedPythonApiLevel() {
            _builder.clearMinSupportedPythonApiLevel()
        }

        /**
         * Typed as non-null String, unlike the nullable interface property; a value that was never
         * set reads as the builder's default, so use hasNvidiaJetpackMainVersion to tell unset
         * from empty.
         */
        public var nvidiaJetpackMainVersion: kotlin.String
            @JvmName("getNvidiaJetpackMainVersion")
            get() = _builder.nvidiaJetpackMainVersion
            @JvmName("setNvidiaJetpackMainVersion")
            set(value) {
                _builder.setNvidiaJetpackMainVersion(value)
            }

        public fun clearNvidiaJetpackMainVersion() {
            _builder.clearNvidiaJetpackMainVersion()
        }

        /**
         * Becomes false again after clearNvidiaJetpackMainVersion.
         */
        public fun hasNvidiaJetpackMainVersion(): kotlin.Boolean {
            return _builder.hasNvidiaJetpackMainVersion()
        }

        public var qtiQnnMainVersion: kotlin.String
            @JvmName("getQtiQnnMainVersion")
            get() = _builder.qtiQnnMainVersion
            @JvmName("setQtiQnnMainVersion")
            set(value) {
                _builder.setQtiQnnMainVersion(value)
            }

        public fun clearQtiQnnMainVersion() {
            _builder.clearQtiQnnMainVersion()
        }

        /**
         * Works the same way as hasNvidiaJetpackMainVersion, for the second version field.
         */
        public fun hasQtiQnnMainVersion(): kotlin.Boolean {
            return _builder.hasQtiQnnMainVersion()
        }

        public companion object {
            public fun _create(builder: booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse.Builder): GetAgentRuntimeCapabilitiesResponseKt.Dsl = GetAgentRuntimeCapabilitiesResponseKt.Dsl(builder)
        }

        /**
         * The builder can still be changed after this call; the returned message does not see
         * those changes.
         */
        public fun _build(): booster.agent.manager.BoosterAgentManager.GetAgentRuntimeCapabilitiesResponse = _builder.build()
    }
}
