/*
 * Event wrapping one MWVideoCourseChildKpoint. The constructor sets it, and the getter and setter
 * read and replace the same field, so a receiver gets whichever instance was stored last.
 */
package com.tellelor.venus.event;

import com.xh.repository.entity.MWVideoCourseChildKpoint;

public class PlayNextVideoEvent extends BaseEvent {

    /**
     * Package-private, so classes in this package can also read it directly.
     */
    MWVideoCourseChildKpoint mwVideoCourseChildKpoint;

    public PlayNextVideoEvent(MWVideoCourseChildKpoint mwVideoCourseChildKpoint) {
        this.mwVideoCourseChildKpoint = mwVideoCourseChildKpoint;
    }

    public MWVideoCourseChildKpoint getMwVideoCourseChildKpoint() {
        return mwVideoCourseChildKpoint;
    }

    public void setMwVideoCourseChildKpoint(MWVideoCourseChildKpoint mwVideoCourseChildKpoint) {
        this.mwVideoCourseChildKpoint = mwVideoCourseChildKpoint;
    }
}
