/*
 * Describes one tile of a menu grid as a drawable id, a label and an int action code, and builds
 * two fixed tile lists. Each list method creates a new ArrayList on every call, so callers may
 * reorder or trim it without affecting later calls. List order is the order given in the builders,
 * not the order of the code values.
 */
package com.tellelor.venus.mvp.adapter.entity;

import com.tellelor.venus.R;

import java.util.ArrayList;
import java.util.List;

public class MineBlockMenuEntity {
    /**
     * Action codes stored in skip, running from 0 to 11; each value is distinct, so a code
     * identifies one tile action.
     */
    public static final int MINE_POLYV_LIVE = 0x0;
    public static final int MINE_DOWN = 0x1;
    public static final int MINE_ASSEMBLE = 0x2;
    public static final int MINE_DISTRIBUTION = 0x3;
    public static final int MINE_MESSEGE = 0x4;
    public static final int MINE_EXAM = 0x5;
    public static final int MINE_CERTIFICATE = 0x6;
    public static final int MINE_FEEDBACK = 0x7;
    public static final int MINE_CONTACT_US = 0x8;
    public static final int MINE_ABOUT_US = 0x9;
    public static final int MINE_INTEGRAL = 10;
    public static final int MINE_ORGANIZATIONS = 11;

    /**
     * Drawable resource id of the tile icon, taken from the app's R class.
     */
    private int img;
    private String name;
    /**
     * One of the MINE_ codes above, passed in by the list builders.
     */
    private int skip;

    public MineBlockMenuEntity(int img, String name, int skip) {
        this.img = img;
        this.name = name;
        this.skip = skip;
    }

    public String getName() {
        return name;
    }

    public int getImg() {
        return img;
    }

    public int getSkip() {
        return skip;
    }

    /**
     * Nine tiles, starting with MINE_INTEGRAL and placing MINE_ABOUT_US before MINE_CONTACT_US;
     * MINE_ASSEMBLE, MINE_DISTRIBUTION and MINE_ORGANIZATIONS do not appear.
     */
    public static List<MineBlockMenuEntity> getMineBlock() {
        List<MineBlockMenuEntity> list = new ArrayList<>();
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_integral, "我的积分", MINE_INTEGRAL));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_live, "直播助手", MINE_POLYV_LIVE));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_download, "离线下载", MINE_DOWN));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_messege, "我的消息", MINE_MESSEGE));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_exam, "考证列表", MINE_EXAM));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_certificate, "我的证书", MINE_CERTIFICATE));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_feedback, "意见反馈", MINE_FEEDBACK));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_about_us, "关于我们", MINE_ABOUT_US));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_contact_us, "联系我们", MINE_CONTACT_US));
        return list;
    }

    /**
     * Four entries of getMineBlock with the same icons, labels and codes, and 机构管理. Changing an
     * entry there does not change it here.
     */
    public static List<MineBlockMenuEntity> getMine2Block() {
        List<MineBlockMenuEntity> list = new ArrayList<>();
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_exam, "考证列表", MINE_EXAM));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_certificate, "我的证书", MINE_CERTIFICATE));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_feedback, "意见反馈", MINE_FEEDBACK));
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_about_us, "关于我们", MINE_ABOUT_US));
        // The only tile in either list that uses MINE_ORGANIZATIONS.
        list.add(new MineBlockMenuEntity(R.drawable.ic_mine_menu_organizations, "机构管理", MINE_ORGANIZATIONS));

        return list;
    }
}
