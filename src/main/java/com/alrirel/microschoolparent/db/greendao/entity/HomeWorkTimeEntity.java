/*
 * Holds one row of HOME_WORK_TIME_ENTITY: a Long key, three string ids and a long timer value.
 * @Entity ties it to HomeWorkTimeEntityDao, whose column order follows these fields.
 */
package com.alrirel.microschoolparent.db.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class HomeWorkTimeEntity {
    /**
     * Stays null until the first insert, when the DAO writes the new row id here.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String studentId;
    private String taskId;
    /**
     * Primitive, so it is 0 when unset and always has a value for the NOT NULL TIMER column.
     */
    private long timer;

    /**
     * The argument order is the column order HomeWorkTimeEntityDao.readEntity passes from the
     * cursor.
     */
    public HomeWorkTimeEntity(Long id, String userId, String studentId, String taskId, long timer) {
        this.id = id;
        this.userId = userId;
        this.studentId = studentId;
        this.taskId = taskId;
        this.timer = timer;
    }

    public HomeWorkTimeEntity() {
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

    public long getTimer() {
        return this.timer;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }
}
