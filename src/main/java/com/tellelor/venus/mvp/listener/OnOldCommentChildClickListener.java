/*
 * Callback interface that receives a comment id and its list position.
 */
package com.tellelor.venus.mvp.listener;

public interface OnOldCommentChildClickListener {
    void getChild(String commentId, int position);
}
