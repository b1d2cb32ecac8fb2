/*
 * Applies each animated point of a FallingItem to its view, choosing between a landing on the
 * current container child, a respawn, or plain movement.
 */
package com.welvotec.quanminyao.falling;

import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ValueAnimator;

class FallingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final FallingItem falling;

	FallingUpdateListener(FallingItem item) {
		this.falling = item;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		PointF point = (PointF) animation.getAnimatedValue();
		// 该判断用于使物体在容器的一侧移动，充当类似于该容器的底部边框
		if (falling.childIndex < falling.container.getChildCount()
				&& point.y + falling.dropView.getHeight() > falling.container.getChildAt(falling.childIndex).getTop()) {
			// 当物体反复运动到容器边框时，如果物体正在运动中，保存好当前的位置参数，同时将下一次
			// 物体的位置参数(由下一个移动方向的变量保存)赋值给当前物体（如果不保存的话，就会是当前
			// 物体反复在那个位置起不来）
			if (falling.running) {
				falling.childIndex++;
				falling.position.set(point);
				falling.animator.start();
				falling.movingRight = falling.nextMovingRight;
			}
		} else if (point.y > falling.container.getHeight() || falling.finished) { // 当值大于当前容器的高度或动画结束时
			if (falling.running) {
				// 复原
				RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) falling.dropView.getLayoutParams();
				param.setMargins(0, 0, param.rightMargin, param.bottomMargin);
				falling.dropView.setLayoutParams(param);
				// 更换背景
				falling.dropView.setBackgroundResource(falling.dropDrawables[falling.random
						.nextInt(falling.dropDrawables.length)]);
				falling.position.set(falling.random.nextInt((int) falling.width), 0);
				falling.movingRight = true;
				falling.nextMovingRight = true;
				falling.childIndex = 0;
				falling.animator.start();
			}
		} else {
			RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) falling.dropView.getLayoutParams();
			// The point is applied as left and top margins, so dropView must have RelativeLayout
			// parameters; the top is lifted by 5 pixels.
			param.setMargins((int) point.x, (int) point.y - 5, param.rightMargin, param.bottomMargin);
			falling.dropView.setLayoutParams(param);
		}
	}

}
