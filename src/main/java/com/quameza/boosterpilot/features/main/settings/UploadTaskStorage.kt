/*
 * Persists all upload tasks as a single JSON array under one SharedPreferences key. Every change
 * reads the whole list, edits it in memory and writes the whole list back. Tasks are keyed by
 * robotSn. Writes go through apply(), so the disk write finishes in the background.
 * clearCompletedTasks deletes the local archive files of finished tasks before it drops those
 * tasks from the list.
 */
package com.quameza.boosterpilot.features.main.settings

import android.content.Context

import com.quameza.boosterpilot.utils.log.BLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.File

/**
 * 任务存储管理
 * 使用 SharedPreferences 持久化任务列表
 */
class UploadTaskStorage(val context: Context) {

    private val prefs = context.getSharedPreferences("log_upload_tasks", Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * 保存任务列表
     */
    fun saveTasks(tasks: List<RobotUploadTask>) {
        val json = gson.toJson(tasks)
        prefs.edit().putString(KEY_TASKS, json).apply()
    }

    /**
     * 获取任务列表
     */
    fun getTasks(): List<RobotUploadTask> {
        // A missing key means nothing has been saved yet, so it returns an empty list.
        val json = prefs.getString(KEY_TASKS, null) ?: return emptyList()
        // The TypeToken keeps the generic element type, so Gson builds RobotUploadTask objects
        // instead of maps.
        val type = object : TypeToken<List<RobotUploadTask>>() {}.type
        return gson.fromJson(json, type) ?: emptyList()
    }

    /**
     * 获取未完成的任务
     */
    fun getActiveTasks(): List<RobotUploadTask> {
        // Only the robot state is checked. A task whose robot leg has COMPLETED is left out even
        // if its app leg is still UPLOADING.
        return getTasks().filter {
              it.robotUploadState != UploadState.COMPLETED &&
              it.robotUploadState != UploadState.FAILED
        }
    }

    /**
     * 根据 SN 获取任务
     */
    fun getTaskByRobotSn(robotSn: String): RobotUploadTask? {
        // If several entries share a serial number, the first one in stored order is returned.
        return getTasks().firstOrNull { it.robotSn == robotSn }
    }

    /**
     * 更新任务
     */
    fun updateTask(task: RobotUploadTask) {
        val tasks = getTasks().toMutableList()
        // This is an upsert: a matching serial number replaces the whole entry in place, and
        // otherwise the task is appended to the end.
        val index = tasks.indexOfFirst { it.robotSn == task.robotSn }
        if (index >= 0) {
            tasks[index] = task
        } else {
            tasks.add(task)
        }
        saveTasks(tasks)
    }

    /**
     * 删除任务
     */
    fun removeTask(robotSn: String) {
        // Drops every entry with this serial number. Archive files are left on disk.
        val tasks = getTasks().filter { it.robotSn != robotSn }
        saveTasks(tasks)
    }

    /**
     * 清除所有任务
     */
    fun clearAllTasks() {
        // Only the stored list is removed. No archive files are deleted.
        prefs.edit().remove(KEY_TASKS).apply()
    }

    /**
     * 清理已完成和失败的任务，以及相关的压缩文件
     */
    fun clearCompletedTasks() {
        val tasks = getTasks()
        
        // 先删除已完成和失败任务的压缩文件
        tasks.forEach { task ->
            if ((task.robotUploadState == UploadState.COMPLETED || task.robotUploadState == UploadState.FAILED) &&
                (task.appUploadState == UploadState.COMPLETED || task.appUploadState == UploadState.FAILED ||
                    task.uploadInfo == null)) {
                // 获取压缩文件路径
                task.uploadInfo?.filePath?.let { filePath ->
                    try {
                        val file = File(filePath)
                        // A missing file and a failed delete produce the same warning.
                        if (file.exists() && file.delete()) {
                            BLog.d(TAG, "Deleted file for completed task: ${file.absolutePath}")
                        } else {
                            BLog.w(TAG, "Failed to delete file or file not found: $filePath")
                        }
                    } catch (e: Exception) {
                        BLog.e(TAG, "Error deleting file: $filePath", e)
                    }
                }
            }
        }
        
        // 清理任务列表
        val activeTasks = tasks.filter {
            (it.robotUploadState != UploadState.COMPLETED &&
                it.robotUploadState != UploadState.FAILED) ||
            (it.appUploadState != UploadState.COMPLETED &&
                it.appUploadState != UploadState.FAILED &&
                it.uploadInfo != null)
        }
        // The kept set is the exact complement of the deletion condition above. For example, a
        // task with robot COMPLETED, app UPLOADING and uploadInfo present is kept, and its file
        // stays.
        saveTasks(activeTasks)
        
        BLog.d(TAG, "Cleared completed tasks, kept ${activeTasks.size} tasks")
    }

    /**
     * 打印缓存目录下的所有文件
     */
    fun printCacheDirFiles() {
        val cacheDir = context.cacheDir
        if (cacheDir == null) {
            BLog.w(TAG, "Cache directory is null")
            return
        }

        BLog.d(TAG, "Cache directory: ${cacheDir.absolutePath}")

        // listFiles returns null on an I/O error. Only top-level entries are listed, not the
        // contents of subdirectories.
        val files = cacheDir.listFiles()
        if (files == null || files.isEmpty()) {
            BLog.d(TAG, "No files in cache directory")
            return
        }

        BLog.d(TAG, "Files in cache directory (${files.size} files):")
        files.forEachIndexed { index, file ->
            BLog.d(TAG, "[${index + 1}] Name: ${file.name}, " +
                "AbsolutePath: ${file.absolutePath}, " +
                "Size: ${file.length()} bytes, " +
                "Is directory: ${file.isDirectory}, " +
                "Last modified: ${file.lastModified()}")
        }
    }

    companion object {
        private const val KEY_TASKS = "upload_tasks"
        private const val TAG = "UploadTaskStorage"
    }
}
