/*
 * Holds one entry of the message list. A reply message also carries the replying user as a full
 * User object. All fields are read-only from outside.
 */
package com.xh.repository.entity;

/**
 * 系统消息或回复消息
 */
public class MWSysMessege {

    private int id;
    private String title;
    private String content;//HTML
    private String addTime;//yyyy-MM-dd HH:mm:ss
    private int replyType;
    private User userExpandDto;//回复人

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public int getReplyType() {
        return replyType;
    }

    public User getUserExpandDto() {
        return userExpandDto;
    }
}
