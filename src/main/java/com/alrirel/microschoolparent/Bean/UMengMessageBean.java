/*
 * Flat holder of eight string fields. Unlike the other beans in this package, it has no ResultBean
 * or DatasBean wrapper. Every field is null until its setter runs.
 */
package com.alrirel.microschoolparent.Bean;

public class UMengMessageBean {
    /**
     * No field is checked or converted here; action, type and state are kept as raw text.
     */
    private String action;
    private String type;
    private String studentId;
    private String name;
    private String sources;
    private String relation;
    /**
     * msgId and studentId are stored independently, and nothing here links or validates them.
     */
    private String msgId;
    private String state;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
