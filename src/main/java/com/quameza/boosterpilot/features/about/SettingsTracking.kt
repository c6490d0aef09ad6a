package com.quameza.boosterpilot.features.about

/**
 * 机器人设置页相关埋点常量
 */
object SettingsTracking {

    /** 页面名称 */
    object Page {
        /** 机器人设置首页 */
        const val ROBOT_SETTINGS = "机器人设置页"
        /** 日志上传弹窗 */
        const val LOG_UPLOAD = "日志上传弹窗"
        /** 日志上传 - 日期选择弹窗 */
        const val LOG_RANGE_SELECT = "日期选择弹窗"
    }

    /** 按钮点击事件名称 */
    object Button {
        /** 后台运行开关 */
        const val RUN_IN_BACKGROUND = "后台运行"
        /** 日志上传按钮 */
        const val UPLOAD_LOG = "日志上传"
        /** 技能库按钮 */
        const val SKILL_LIBRARY = "技能库"
        /** 关于按钮 */
        const val ABOUT = "关于"
        /** 客户支持与报修按钮 */
        const val CUSTOMER_SERVICE = "客户支持与报修"
        /** 密码设置按钮 */
        const val PASSWORD_SETTING = "密码设置"
        /** 固件更新按钮 */
        const val FIRMWARE_UPDATE = "固件更新"
        /** 重启机器人按钮 */
        const val RESTART_ROBOT = "重启机器人"
        /** "确定"按钮 */
        const val CONFIRM = "确定"
        /** 零位标定按钮 */
        const val ZERO_CALIBRATION = "零位标定"
    }
}
