/*
 * Pairs a question id with a result, both stored as strings. Here result is plain text, not the
 * ResultBean object the other beans in this package hold.
 */
package com.alrirel.microschoolparent.Bean.UTeach;

import com.alrirel.microschoolparent.Bean.ResultBean;

public class SubmitResultItemBean {
    private String quesId;
    private String result;

    public String getQuesId() {
        return quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
