package com.qualerix.mobile.webview.lib.delegate

import com.qualerix.mobile.webview.lib.bean.TitleBarButton

/**   
 * Desc: 界面 UI 相关能力
 */ 
interface BridgeModuleViewDelegate {

    /**
     * errorView
     */
    fun errorView(state: Boolean, retryUrl: String)

    /**
     * 设置标题
     * 非 Activity 窗口可使用
     */
    fun setTitle(title: String)

    /**
     * 设置标题栏风格
     * 
     * 类型：
     * light：标准浅色风格，深色文字和图标
     * dark：标准深色风格，浅色文字和图标
     * custom：自定义的风格，不做任何处理
     */
    fun setTitleBarStyle(style: String)

    /**
     * 设置标题栏的是否显示
     * 
     * visibility: 
     * true: 显示 false: 隐藏
     */
    fun titleBarVisibility(visibility: Boolean)

    /**
     * 设置标题栏的按钮
     */
    fun setTitleBarRights(buttons: Array<TitleBarButton>)

    /**
     * Toggles the dot marker on the right title bar buttons, matching TitleBarButton.dotState.
     */
    fun setTitleBarRightDotState(state: Boolean)

    /**
     * 桥接 loading UI
     */
    fun showBridgeLoading()

    /**
     * 隐藏 UI
     */
    fun hideLoading()

    /**
     * 展示 toast 信息
     */
    fun showToast(message: String)

}
