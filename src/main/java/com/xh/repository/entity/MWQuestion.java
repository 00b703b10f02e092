/*
 * Holds one question or answer on a course section, with its author, images, time and reply data.
 * A question can carry one reply in childQuestion and many in childQuestionList, both of type
 * MWQuestion, so the thread nests using the same type. Only getters are defined, so the object is
 * read-only from outside.
 */
package com.xh.repository.entity;

import java.util.List;

/**
 * 课程问答。father_id 为 0 是提问，大于 0 是回答
 */
public class MWQuestion {

    private int id;
    private int father_id;
    private int course_kpoint_id;
    private String course_kpoint_name;
    private String content;
    private String images;//多张图片用";"分隔
    private String nickname;
    private String avatar;
    private String add_time;
    private int reply_count;
    private boolean praise;
    /**
     * A single nested reply, which stays null unless the response fills it.
     */
    private MWQuestion childQuestion;
    private List<MWQuestion> childQuestionList;

    public int getId() {
        return id;
    }

    public int getFather_id() {
        return father_id;
    }

    public int getCourse_kpoint_id() {
        return course_kpoint_id;
    }

    public String getCourse_kpoint_name() {
        return course_kpoint_name;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAdd_time() {
        return add_time;
    }

    public int getReply_count() {
        return reply_count;
    }

    public boolean isPraise() {
        return praise;
    }

    public MWQuestion getChildQuestion() {
        return childQuestion;
    }

    public List<MWQuestion> getChildQuestionList() {
        return childQuestionList;
    }
}
