/*
 * Shrinks and fades ViewPager pages by their distance from the centre and hides pages that are
 * fully off screen.
 */
package com.mivilin.viewrecoveredmessages.constant;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformation implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // 该页在屏幕的左侧之外.
            view.setAlpha(0);

        } else if (position <= 1) { // [-1,1]
            // 修改默认幻灯片过渡以缩小页面。
            float scaleFactor = Math.max(0.65f, 1 - Math.abs(position));
            // Scale never drops below 65%, so at position 0.5 the computed 0.5 is raised to 0.65.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Alpha stops at 0.3, so position -0.8 gives 0.2, which is raised to 0.3.
            float factor = Math.max(0.3f, 1 - Math.abs(position));
            view.setAlpha(factor);


        } else { // (1,+Infinity]
            // 该页在屏幕的右侧之外。
            view.setAlpha(0);
        }
    }
}
