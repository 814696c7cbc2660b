/*
 * Plain data row for HOMEWORK_TOPIC_ENTITY: a Long key, four string ids, an int quesType and a
 * string result. @Entity ties it to HomeworkTopicEntityDao, which fills it through the full
 * constructor or the setters and reads it back through the getters.
 */
package com.alrirel.microschoolparent.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HomeworkTopicEntity {
    /**
     * Stays null until the first insert, when the DAO stores the new row id here; while it is
     * null, hasKey is false.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String studentId;
    private String taskId;
    private String quesId;
    /**
     * Primitive int, 0 when unset, and never stored as NULL, unlike the string fields.
     */
    private int quesType;
    private String result;

    /**
     * Parameters follow the column order that HomeworkTopicEntityDao.readEntity reads from the
     * cursor.
     */
    public HomeworkTopicEntity(Long id, String userId, String studentId, String taskId, String quesId, int quesType, String result) {
        this.id = id;
        this.userId = userId;
        this.studentId = studentId;
        this.taskId = taskId;
        this.quesId = quesId;
        this.quesType = quesType;
        this.result = result;
    }

    /**
     * Lets a caller build an empty entity and fill it through the setters before inserting.
     */
    public HomeworkTopicEntity() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStudentId() {
        return this.studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTaskId() {
        return this.taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getQuesId() {
        return this.quesId;
    }

    public void setQuesId(String quesId) {
        this.quesId = quesId;
    }

    public int getQuesType() {
        return this.quesType;
    }

    public void setQuesType(int quesType) {
        this.quesType = quesType;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
