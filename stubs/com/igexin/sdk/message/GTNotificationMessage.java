// Stand-in for Getui's GTNotificationMessage (com.igexin.sdk.message): a push notification's ids and texts.
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String taskId;
    private String messageId;
    private String title;
    private String content;

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
