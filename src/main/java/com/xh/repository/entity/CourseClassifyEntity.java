/*
 * Holds one category node with its names, images, link and subject id, plus two lists of the same
 * type that let categories nest.
 */
package com.xh.repository.entity;

import java.util.List;

/**
 * 课程分类（项目、专业及子专业）。subjectId 为 0 表示"全部"
 */
public class CourseClassifyEntity {

    private String collegeProType;
    private String college_pro_name;
    private String college_pro_type_app_image;
    private String outerUrl;
    private boolean food;
    private int subjectId;
    private String subjectName;
    private String showPng;
    /**
     * Both lists hold further entries of this class, so a response can form a tree of any depth;
     * either list stays null unless filled.
     */
    private List<CourseClassifyEntity> subjectList;
    private List<CourseClassifyEntity> childSubjectList;

    public CourseClassifyEntity() {
    }

    /**
     * Sets only the id and the name, leaving every other field at its default, such as null lists.
     */
    public CourseClassifyEntity(int subjectId, String subjectName) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    public String getCollegeProType() {
        return collegeProType;
    }

    public String getCollege_pro_name() {
        return college_pro_name;
    }

    public String getCollege_pro_type_app_image() {
        return college_pro_type_app_image;
    }

    public String getOuterUrl() {
        return outerUrl;
    }

    public boolean isFood() {
        return food;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getShowPng() {
        return showPng;
    }

    public List<CourseClassifyEntity> getSubjectList() {
        return subjectList;
    }

    public List<CourseClassifyEntity> getChildSubjectList() {
        return childSubjectList;
    }
}
