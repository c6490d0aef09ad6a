/*
 * Page names kept as Chinese strings under one object for shared use.
 */
package com.quameza.boosterpilot.common

object TrackPage {

    const val NEW_HOME_PAGE = "新版首页"           
    const val REMOTE_CONTROL_HOME = "遥控主界面"    
    const val CUSTOM_ACTION_PAGE = "自定义动作管理页"  
    const val AGENT_SETTINGS_PAGE = "Agent设置页"    
}
