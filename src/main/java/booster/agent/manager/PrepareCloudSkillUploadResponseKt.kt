/*
 * Offers a Kotlin builder DSL over the generated Java builder for PrepareCloudSkillUploadResponse.
 * A Dsl wraps one builder: it is created through _create and finished with _build. Every property
 * accessor, clear function and list operation passes straight to that builder, so the DSL keeps no
 * state of its own. Repeated fields appear as read-only DslList views. Changes to them go through
 * extension functions, and the FilesProxy and DeletePathsProxy type tags tie each set of those
 * functions to one field.
 */
package booster.agent.manager

@kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
public object PrepareCloudSkillUploadResponseKt {
    /**
     * ProtoDslMarker stops an outer DSL's receivers from being called implicitly inside a nested
     * block.
     */
    @com.google.protobuf.kotlin.ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: BoosterAgentManager.PrepareCloudSkillUploadResponse.Builder
    ) {
        public companion object {
            /**
             * Hidden from Java and published for inline callers, so inline builder functions can
             * make a Dsl even though the constructor is private.
             */
            @JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: BoosterAgentManager.PrepareCloudSkillUploadResponse.Builder): Dsl =
                Dsl(builder)
        }

        /**
         * Ends a DSL block by building the message from whatever the wrapped builder holds at that
         * moment.
         */
        @JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): BoosterAgentManager.PrepareCloudSkillUploadResponse = _builder.build()

        /**
         * Reads and writes go straight to the builder; the JvmName annotations give Java callers
         * the usual getter and setter names.
         */
        public var preparationId: kotlin.String
            @JvmName("getPreparationId")
            get() = _builder.getPreparationId()
            @JvmName("setPreparationId")
            set(value) {
                _builder.setPreparationId(value)
            }

        /**
         * Resets the id to its default through the builder's clear method.
         */
        public fun clearPreparationId() {
            _builder.clearPreparationId()
        }

        public var mode: BoosterAgentManager.CloudSkillUploadMode
            @JvmName("getMode")
            get() = _builder.getMode()
            @JvmName("setMode")
            set(value) {
                _builder.setMode(value)
            }

        /**
         * Raw numeric form of mode: setting it can store a number that CloudSkillUploadMode does
         * not define, which protobuf-java then reports through mode as UNRECOGNIZED.
         */
        public var modeValue: kotlin.Int
            @JvmName("getModeValue")
            get() = _builder.getModeValue()
            @JvmName("setModeValue")
            set(value) {
                _builder.setModeValue(value)
            }

        /**
         * Clears the field in the builder, which covers both the mode and modeValue views.
         */
        public fun clearMode() {
            _builder.clearMode()
        }

        /**
         * Each read makes a new read-only wrapper around the builder's list; it serves as the
         * receiver for the extensions below rather than being changed directly.
         */
        public val files: com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getFilesList()
            )

        /**
         * JvmName gives this function and the deletePaths overloads distinct JVM names, since all
         * of them are called add on a DslList.
         */
        @kotlin.jvm.JvmName("addFiles")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.add(value: BoosterAgentManager.PreparedCloudSkillFile) {
            _builder.addFiles(value)
        }

        /**
         * Inline operator, so files += file inside the DSL becomes a call to add.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignFiles")
        public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.plusAssign(
            value: BoosterAgentManager.PreparedCloudSkillFile
        ) {
            @Suppress("UNUSED_EXPRESSION")
            add(value)
        }

        /**
         * Iterable overload of +=, passing the whole collection to addAll.
         */
        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllFiles")
        public inline operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.plusAssign(
            values: kotlin.collections.Iterable<BoosterAgentManager.PreparedCloudSkillFile>
        ) {
            @Suppress("UNUSED_EXPRESSION")
            addAll(values)
        }

        @kotlin.jvm.JvmName("addAllFiles")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.addAll(values: kotlin.collections.Iterable<BoosterAgentManager.PreparedCloudSkillFile>) {
            _builder.addAllFiles(values)
        }

        /**
         * Lets files[i] = file replace an entry; the index is handed unchanged to the builder's
         * setFiles, so it must point at an existing entry.
         */
        @kotlin.jvm.JvmName("setFiles")
        public operator fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.set(
            index: kotlin.Int,
            value: BoosterAgentManager.PreparedCloudSkillFile
        ) {
            _builder.setFiles(index, value)
        }

        /**
         * Empties the file list held by the builder.
         */
        @kotlin.jvm.JvmName("clearFiles")
        public fun com.google.protobuf.kotlin.DslList<BoosterAgentManager.PreparedCloudSkillFile, FilesProxy>.clear() {
            _builder.clearFiles()
        }


        /**
         * Follows the same pattern as files, with String elements and the DeletePathsProxy tag.
         */
        public val deletePaths: com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>
            @kotlin.jvm.JvmSynthetic
            get() = com.google.protobuf.kotlin.DslList(
                _builder.getDeletePathsList()
            )

        /**
         * Appends one path to the builder's list.
         */
        @kotlin.jvm.JvmName("addDeletePaths")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.add(value: kotlin.String) {
            _builder.addDeletePaths(value)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignDeletePaths")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.plusAssign(
            value: kotlin.String
        ) {
            @Suppress("UNUSED_EXPRESSION")
            add(value)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.jvm.JvmName("plusAssignAllDeletePaths")
        public inline operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.plusAssign(
            values: kotlin.collections.Iterable<kotlin.String>
        ) {
            @Suppress("UNUSED_EXPRESSION")
            addAll(values)
        }

        @kotlin.jvm.JvmName("addAllDeletePaths")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.addAll(values: kotlin.collections.Iterable<kotlin.String>) {
            _builder.addAllDeletePaths(values)
        }

        /**
         * Lets deletePaths[i] = path replace the entry at an existing index through the builder's
         * setDeletePaths.
         */
        @kotlin.jvm.JvmName("setDeletePaths")
        public operator fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.set(
            index: kotlin.Int,
            value: kotlin.String
        ) {
            _builder.setDeletePaths(index, value)
        }

        /**
         * Removes every path from the builder's list.
         */
        @kotlin.jvm.JvmName("clearDeletePaths")
        public fun com.google.protobuf.kotlin.DslList<kotlin.String, DeletePathsProxy>.clear() {
            _builder.clearDeletePaths()
        }

        /**
         * Options string, forwarded to the builder in the same way as preparationId.
         */
        public var options: kotlin.String
            @JvmName("getOptions")
            get() = _builder.getOptions()
            @JvmName("setOptions")
            set(value) {
                _builder.setOptions(value)
            }

        /**
         * Resets options to its default through the builder.
         */
        public fun clearOptions() {
            _builder.clearOptions()
        }

        /**
         * Marker type that is never instantiated; it only tags DslList so that this group of
         * extension functions applies to files.
         */
        @com.google.protobuf.kotlin.ProtoDslMarker
        public class FilesProxy private constructor() :
            com.google.protobuf.kotlin.DslProxy()

        /**
         * Matching tag for deletePaths, keeping its add, set and clear apart from those for files.
         */
        @com.google.protobuf.kotlin.ProtoDslMarker
        public class DeletePathsProxy private constructor() :
            com.google.protobuf.kotlin.DslProxy()

    }
}
