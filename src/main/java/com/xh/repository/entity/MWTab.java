/*
 * Holds one category tab together with the courses loaded for it and its paging state. id is set
 * only by the three-argument constructor or by filling the field directly. name, position, courses
 * and page can all be replaced later through setters.
 */
package com.xh.repository.entity;

import java.util.List;

/**
 * 首页或机构的分类标签，带该分类下的课程和分页
 */
public class MWTab {

    private int id;
    private String name;
    private int position;//标签的位置，本地设置
    private List<MWCourse> courses;
    private MWPage page;

    public MWTab() {
    }

    /**
     * Builds a tab locally. courses and page stay null until they are set.
     */
    public MWTab(int id, String name, int position) {
        this.id = id;
        this.name = name;
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public List<MWCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<MWCourse> courses) {
        this.courses = courses;
    }

    public MWPage getPage() {
        return page;
    }

    public void setPage(MWPage page) {
        this.page = page;
    }
}
