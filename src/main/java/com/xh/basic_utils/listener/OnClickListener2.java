/*
 * Sends every click through ClickHelper.onlyFirstSameView and calls the subclass's onClick2 from
 * inside the callback passed to it; onClick is final, so subclasses can't skip that step.
 */
package com.xh.basic_utils.listener;

import android.view.View;

import com.xh.basic_utils.ClickHelper;

/**
 * 点击先经 ClickHelper.onlyFirstSameView 过滤，再交给 onClick2 处理
 */
public abstract class OnClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        ClickHelper.onlyFirstSameView(v, new ClickHelper.Callback() {
            @Override
            public void onClick(View v) {
                OnClickListener2.this.onClick2(v);
            }
        });
    }

    public abstract void onClick2(View v);
}
