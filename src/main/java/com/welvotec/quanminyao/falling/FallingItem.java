/*
 * Moves one view along a bouncing arc. A ValueAnimator feeds PathEvaluator points built from the
 * mutable position field, and FallingUpdateListener applies them as margins. The listener restarts
 * the animator from a new origin when the item lands on a container child's top or leaves the
 * container.
 */
package com.welvotec.quanminyao.falling;

import android.graphics.PointF;
import android.view.View;
import android.widget.LinearLayout;

import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;
import com.welvotec.quanminyao.R;

import java.util.Random;

/**
 * 物体从容器顶部落下，碰到容器中子控件的顶部时弹起，落出容器底部后换一张图片从顶部重新落下
 * 动画本身的具体内容： (ValueAnimator内部类)
 * 一个值具有初值输入，动画移动后产生动画演绎的结果值（本动画为路径，即PointF），该计算过程在类PathEvaluator中完成
 */

public class FallingItem {

	ValueAnimator animator; // 动画主体
	/**
	 * movingRight steers the current run; nextMovingRight records a side-wall bounce during it and
	 * is copied in when the listener restarts the run.
	 */
	boolean movingRight = true; // 前方向是否向右移动
	boolean nextMovingRight = true;
	boolean running = false; // 物体是否在运动中
	Random random = new Random();
	int[] dropDrawables = new int[] { R.drawable.xiaobianda_drop1, R.drawable.xiaobianda_drop2,
			R.drawable.xiaobianda_drop3, R.drawable.xiaobianda_drop4, R.drawable.xiaobianda_drop5,
			R.drawable.xiaobianda_drop6, R.drawable.xiaobianda_drop7, R.drawable.xiaobianda_drop8,
			R.drawable.xiaobianda_drop9, R.drawable.xiaobianda_drop10 };
	float width;// 宽度
	private float arcHeight;// 轨迹的高度
	/**
	 * Index of the container child whose top edge is the next floor; reset to 0 on respawn.
	 */
	int childIndex;
	PointF position;// 用于处理控件的移动，
	LinearLayout container;
	View dropView;
	boolean finished = false;

	public FallingItem(float width, float arcHeight, LinearLayout container, View rain) {
		this.width = width;
		this.arcHeight = arcHeight;
		childIndex = 0;
		position = new PointF(0, 0);
		this.container = container;
		this.dropView = rain;
		setupAnimator();
	}

	/**
	 * 初始化动画主体类,计算动画路径,初始化监听器等操作,完成动画的设定
	 */
	protected void setupAnimator() {
		// PathEvaluator never reads the end value; the path depends only on t, width, arcHeight
		// and position, so changing position before a restart moves the whole arc.
		animator = ValueAnimator.ofObject(new PathEvaluator(), position, new PointF(width, container.getHeight()));
		animator.setDuration(random.nextInt(500) + 2000); // 设置动画时长
		animator.addUpdateListener(new FallingUpdateListener(FallingItem.this));
		animator.setTarget(dropView);
		animator.setRepeatMode(ValueAnimator.REVERSE);
	}

	public void startFalling() {
		if (!running) {
			running = true;
			animator.start(); // 动画开启
		}
	}

	public void stopFalling() {
		running = false;
	}

	/**
	 * 轨迹动画计算类
	 */
	class PathEvaluator implements TypeEvaluator {
		@Override
		public Object evaluate(float t, Object startValue, Object endValue) {
			return interpolate(t, (PointF) startValue, (PointF) endValue);
		}

		public PointF interpolate(float t, PointF startPosition, PointF endPoint) {
			PointF point = new PointF();
			if (t == 1)
				finished = true;
			else
				finished = false;

			// A parabola in t: with width and arcHeight both 400, t=0 gives 0, t=0.25 gives -100
			// (the peak) and t=0.5 gives 0, after which the item falls below its start.
			point.y = (t * width - 100) * (t * arcHeight - 100) / 100 - 100 + position.y;

			if (movingRight) {
				point.x = t * width + position.x;
				// 计算是否大于右边侧边的坐标,如果大于，则反向向左移动
				if (point.x + dropView.getWidth() > width) {
					// 取出偏移的值
					point.x = 2 * width - point.x - dropView.getWidth() * 2;
					nextMovingRight = false;
				}
			} else {
				point.x = position.x - width * t;
				// 当移动后的值小于0时，反向向右移动
				if (point.x < 0) {
					point.x = -point.x;
					nextMovingRight = true;
				}

			}

			return point;
		}
	}
}
