package com.xh.repository.entity;

/**
 * Plain holder for one points record. It implements neither Parcelable nor Serializable, so it
 * cannot go into an Intent or Bundle as it is.
 */
public class IntegralRecord {

    private int id;//	F	int(11)		积分记录id
    // 积分来源：C= 课程	S= 商城	A= 分割
    private int college_id;//	I	int(11)		机构id A
    private int user_id;//	I	int(11)		用户id
    /**
     * Holds one letter. The source codes C, S and A are listed in the comment above college_id.
     */
    private String scene_type;//	C	char(1)		积分来源
    /**
     * Signed: a positive value adds points and a negative one deducts them.
     */
    private int score;//	I	int(11)		积分（+增加，-减少）
    private int relate_id;//	I	int(11)		关联id（场景的关联id）
    private String relate_flag;//	V	varchar(45)		关联的标识（场景的关联标识）
    private String relate_desc;//	V	varchar(45)		描述 积分来源
    private String create_time;//	D	datetime		创建时间

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getScene_type() {
        return scene_type;
    }

    public void setScene_type(String scene_type) {
        this.scene_type = scene_type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getRelate_id() {
        return relate_id;
    }

    public void setRelate_id(int relate_id) {
        this.relate_id = relate_id;
    }

    public String getRelate_flag() {
        return relate_flag;
    }

    public void setRelate_flag(String relate_flag) {
        this.relate_flag = relate_flag;
    }

    public String getRelate_desc() {
        return relate_desc;
    }

    public void setRelate_desc(String relate_desc) {
        this.relate_desc = relate_desc;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
