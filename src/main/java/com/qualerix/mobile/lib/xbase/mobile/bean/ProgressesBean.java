/*
 * Holds two code and text pairs for a process, one for the in-progress state and one for the
 * finished state. All four fields are set and read on their own; any field never set reads as
 * null.
 */
package com.qualerix.mobile.lib.xbase.mobile.bean;

import com.qualerix.mobile.lib.entity.BaseBean;

/**
 * 进度信息
 */
public class ProgressesBean extends BaseBean {

    /**
     * 处理中标识符
     */
    private String doingCode;

    /**
     * 处理中文本内容
     */
    private String doingText;

    /**
     * 处理完成标识符
     */
    private String doneCode;

    /**
     * 处理完成文本内容
     */
    private String doneText;

    /**
     * Nothing ties a code to its text; each setter replaces just its own field.
     */
    public void setDoingCode(String doingCode) {
        this.doingCode = doingCode;
    }

    public void setDoingText(String doingText) {
        this.doingText = doingText;
    }

    public void setDoneCode(String doneCode) {
        this.doneCode = doneCode;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public String getDoingCode() {
        return doingCode;
    }

    public String getDoneCode() {
        return doneCode;
    }

    public String getDoingText() {
        return doingText;
    }

    public String getDoneText() {
        return doneText;
    }

}
