/*
 * Builds a batch of identical one-second translate animations whose start offsets grow by
 * offsetStep, so views given them slide one after another.
 */
package app.config;

import android.view.animation.TranslateAnimation;

public class StaggeredSlideAnimator {

    public TranslateAnimation[] animations;  // 結果陣列
    private int startOffset = 150;           // 初始延遲（毫秒）
    public int offsetStep = 40;              // 延遲間隔（毫秒）
    public int count = 0;                    // 動畫數量

    /**
     * 分配動畫陣列大小
     */
    public void allocate(int size) {
        animations = new TranslateAnimation[size];
        count = size;
    }

    /**
     * 建立一組從 (startX, startY) 到 (endX, endY) 的平移動畫
     */
    public void createAnimations(float startX, float endX, float startY, float endY) {
        // allocate must run first to set animations and count. startOffset is a field that keeps
        // growing: with the defaults, three animations get 150, 190 and 230, and a second call
        // starts at 270.
        for (int i = 0; i < count; i++) {
            // Only the differences between end and start are used, so each animation is a move
            // relative to the view's own position.
            animations[i] = new TranslateAnimation(0, endX - startX, 0, endY - startY);
            animations[i].setFillAfter(false);
            animations[i].setDuration(1000); // 動畫長度（1 秒）
            animations[i].setStartOffset(startOffset);
            startOffset += offsetStep;       // 動畫延遲遞增
        }
    }
}
