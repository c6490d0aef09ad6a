/*
 * Keeps undo and redo stacks of frame edits, each limited in depth, and replays them through
 * OrchEditorViewModel. Each record call pushes an Operation built by from onto the undo stack and
 * empties the redo stack, so a new edit discards anything that could have been redone. undo pops
 * an operation, applies its inverse and moves it to the redo stack; redo applies it forward and
 * moves it back. A modification needs preRecordModify before the change so the old duration and
 * pose are captured for recordModify.
 */
package com.quameza.boosterpilot.features.orchestration.editor

import com.quameza.boosterpilot.utils.log.BLog
import kotlinx.coroutines.flow.MutableStateFlow

class OperationHistory(
    val viewModel: OrchEditorViewModel,
    val undoEnable: MutableStateFlow<Boolean>,
    val redoEnable: MutableStateFlow<Boolean>,
) {
    private val TAG = "OperationHistory"
    private val MAX_DEPTH = 50
    private val undoHistory = LimitedLengthStack<Operation>(MAX_DEPTH, undoEnable)
    private val redoHistory = LimitedLengthStack<Operation>(MAX_DEPTH, redoEnable)
    private fun clearRedoHistory() {
        redoHistory.clear()
    }

    /**
     * Snapshot from preRecordModify; the pose is cloned so later in-place edits to the frame's
     * pose array leave the old values intact.
     */
    private var preRecordData: Triple<Int, Int, Array<Int>>? = null

    fun preRecordModify(index:Int, frameInfo: FrameInfo){
        preRecordData=Triple(index, frameInfo.durationTimeInMS, frameInfo.robotPose.clone())
    }


    fun recordAddFrame(indexes: List<Int>, frames: List<FrameInfo>) {
        undoHistory.push(from(OperationType.ADD_FRAME, indexes, frames))
        clearRedoHistory()
    }

    fun recordModify(type:OperationType,index:Int, frameInfo: FrameInfo){
        // Without a prior preRecordModify nothing is recorded; the snapshot is not cleared here,
        // so only its duration and pose are used and the index comes from the argument.
        preRecordData?.let {
            undoHistory.push(from(type,listOf(index), listOf(frameInfo),
                durationInMsFrom = it.second,
                durationInMsTo = frameInfo.durationTimeInMS,
                poseFrom = it.third,
                poseTo = frameInfo.robotPose.clone()
            ))
            clearRedoHistory()
        }

    }

    fun recordRemoveFrame(indexes: List<Int>, frames: List<FrameInfo>) {
        undoHistory.push(from(OperationType.REMOVE_FRAME, indexes, frames))
        clearRedoHistory()
    }

    fun recordSwapFrame(indexes: List<Int>) {
        undoHistory.push(from(OperationType.SWAP_FRAME, indexes))
        clearRedoHistory()
    }


    /**
     * A null pop does nothing; otherwise the operation is reapplied and then returned to the undo
     * stack.
     */
    fun redo() {
        redoHistory.pop()?.let {
            it.print("redo")
            when (it.type) {
                OperationType.ADD_FRAME -> {
                    viewModel.addFramesFromHistory(it.frames!!)
                }

                OperationType.REMOVE_FRAME -> {
                    viewModel.removeFrames(it.indexes, false)
                }

                OperationType.SWAP_FRAME -> {
                    viewModel.swapFrame(it.indexes[0], it.indexes[1], false)
                }

                OperationType.MODIFY_DURATION -> {
                    viewModel.updateItemDuration(it.indexes[0], it.durationInMsTo)
                }

                OperationType.MODIFY_POSE -> {
                    BLog.i(TAG, "updatePoseFromHistory redo: to: ${it.poseTo?.joinToString()} from: ${it.frames?.get(0)?.robotPose?.joinToString()}")
                    val info = it.frames!![0]
                    // restore the target pose into the recorded frame before applying it
                    it.poseTo?.copyInto(info.robotPose)
                    viewModel.updatePoseFromHistory(it.indexes[0], info)
                }
            }
            undoHistory.push(it)
        }
    }

    fun undo() {
        undoHistory.pop()?.let {
            it.print("undo")
            when (it.type) {
                OperationType.ADD_FRAME -> {
                    val indexes = ArrayList<Int>()
                    // Undoes an add by removing the last frames.size entries, e.g. 10 frames after
                    // adding 3 gives indexes 7 through 9.
                    indexes.addAll((viewModel.originFrameList.size - it.frames!!.size)..viewModel.originFrameList.size - 1)
                    viewModel.removeFrames(indexes, false)

                }

                OperationType.REMOVE_FRAME -> {
                    // Indexes and frames arrive in ascending index order, kept paired by from.
                    viewModel.insertFramesFromHistory(it.indexes, it.frames!!)
                }

                OperationType.SWAP_FRAME -> {
                    // Swapping the same two positions again reverses the swap, so undo and redo
                    // make the same call.
                    viewModel.swapFrame(it.indexes[0], it.indexes[1], false)
                }

                OperationType.MODIFY_DURATION -> {
                    viewModel.updateItemDuration(it.indexes[0], it.durationInMsFrom)
                }

                OperationType.MODIFY_POSE-> {
                    BLog.i(TAG, "updatePoseFromHistory undo: to: ${it.poseTo?.joinToString()} from: ${it.frames?.get(0)?.robotPose?.joinToString()}")
                    val info = it.frames!![0]
                    // restore the previous pose into the recorded frame before applying it
                    it.poseFrom?.copyInto(info.robotPose)
                    viewModel.updatePoseFromHistory(it.indexes[0], info)
                }
            }
            redoHistory.push(it)
        }
    }
}



/**
 * Sorts indexes ascending and reorders frames to stay paired, e.g. indexes [5, 2] with frames [A,
 * B] become [2, 5] and [B, A]; zip stops at the shorter list, and with no indexes the frames are
 * kept as given.
 */
fun from(
    type: OperationType,
    indexes: List<Int>,
    frames: List<FrameInfo>? = null,
    durationInMsFrom: Int = 0,
    durationInMsTo: Int = 0,
    poseFrom: Array<Int>? = null,
    poseTo: Array<Int>? = null,
): Operation {

    val sortedFrames = if (indexes.isNotEmpty() && frames != null) {
        indexes.zip(frames).sortedBy {
            it.first
        }.map { it.second }
    } else {
        frames
    }
    return Operation(
        type = type,
        indexes = indexes.sorted(),
        frames = sortedFrames,
        durationInMsFrom = durationInMsFrom,
        durationInMsTo = durationInMsTo,
        poseFrom = poseFrom,
        poseTo = poseTo
    )
}

fun Operation.print(op:String){
    BLog.i("OperationHistory"," op ${op} type ${type} indexes ${indexes.joinToString()} frames ${frames?.size}")
}
