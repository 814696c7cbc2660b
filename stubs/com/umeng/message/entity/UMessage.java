// Stand-in for Umeng push's UMessage (com.umeng.message.entity): a pushed message's texts and custom payload.
package com.umeng.message.entity;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public String custom;
}
