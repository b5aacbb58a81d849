/*
 * Adds landscape swipe gestures to the dialog's sliding view; in portrait every event goes
 * straight to the default dispatch. A down event records the start point and time. Once a move
 * passes the touch slop and is more horizontal than vertical, the children receive a cancel and
 * the gesture is claimed. Left drags move and fade the panel, and on release it either closes the
 * dialog or springs back; a right swipe lifted within 500 ms asks the top page to go back.
 */
package com.c3733.sdk.core.widget.dialog;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.c3733.sdk.core.ui.floatview.view.FloatCloseable;
import com.c3733.sdk.core.util.ScreenUtils;
import com.c3733.sdk.core.widget2.PathAnimView;

final class SwipeTouchLayout extends PathAnimView {

	private SwipeDismissDialog owner;

	/** 按下坐标 */
	private final PointF downPoint = new PointF();

	/** 滑动阈值 */
	private final float touchSlop;

	/** 标记是否已经处于滑动状态 */
	private boolean moved;

	/** 标记手指是否在向左滑动 */
	private boolean swipingLeft;

	/** 标记手指是否在向右滑动 */
	private boolean swipingRight;

	/** 按下时间 */
	private long downTime;

	/** 标记是否等待松手 */
	private boolean waitingForAction;

	SwipeTouchLayout(SwipeDismissDialog dialog, Context context) {
		super(context);
		owner = dialog;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		if (!owner.landscape) {
			return super.dispatchTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// 初始化短距离滑动参数
			moved = false;
			downPoint.x = ev.getRawX();
			downPoint.y = ev.getRawY();
			swipingLeft = false;
			swipingRight = false;

			// 初始化快速滑动参数
			downTime = SystemClock.elapsedRealtime();

			// When the top page reports isAtRoot, the whole gesture is passed to the children
			// untouched. The cast requires the stack's top view to be a FloatCloseable.
			waitingForAction = ((FloatCloseable) owner.contentManager
					.getTopView()).isAtRoot();
		}

			break;

		case MotionEvent.ACTION_MOVE: {
			if (waitingForAction) {
				break;
			}

			// 滑动，滚动内容
			if (swipingLeft) {
				float translateX = ev.getRawX() - downPoint.x;
				if (translateX > 0) {
					translateX = 0;
				}
				owner.panelLayout.setX(translateX);
				// The panel fades once less than two thirds of its width is visible. For example,
				// contentWidth 900 gives a threshold of 600, and a drag of -450 leaves 450, so
				// alpha is 450/600 = 0.75.
				if (owner.contentWidth + translateX < (owner.contentWidth / 3) << 1) {
					float alpha = (owner.contentWidth + translateX)
							/ ((owner.contentWidth / 3) << 1);
					owner.panelLayout.setAlpha(alpha);
				}
				else {
					owner.panelLayout.setAlpha(1);
				}
				return true;
			}

			// 监听过
			if (moved) {
				break;
			}

			PointF p = new PointF(ev.getRawX(), ev.getRawY());
			if (ScreenUtils.getPointDistance(downPoint, p) < touchSlop) {
				// 未拖动
				break;
			}

			// 开始拖动
			moved = true;

			// 在拖动之后，垂直方向相对水平移动过多，不拦截
			float offsetX = ev.getRawX() - downPoint.x;
			float offsetY = ev.getRawY() - downPoint.y;
			// Drags that are mostly vertical stay with the children. The moved flag keeps later
			// moves from being tested again.
			if (Math.abs(offsetX) <= Math.abs(offsetY)) {
				break;
			}

			// 拖动距离超过了touchslop，且水平移动较多
			if (ev.getRawX() < downPoint.x) {
				swipingLeft = true;
			}
			else {
				swipingRight = true;
			}
			// The event is rewritten as a cancel so the children stop tracking this gesture before
			// it is claimed.
			ev.setAction(MotionEvent.ACTION_CANCEL);
			super.dispatchTouchEvent(ev);
			return true;
		}

			// 滑动滚动完毕
		case MotionEvent.ACTION_UP: {
			if (waitingForAction) {
				waitingForAction = false;
				break;
			}
			if (swipingRight
					&& SystemClock.elapsedRealtime() - downTime < 500) {
				// 关闭已显示内容
				((FloatCloseable) owner.contentManager.getTopView()).handleBack();
				break;
			}

			if (swipingLeft) {
				// 弹回或消失
				if (owner.slidingView.getX() + owner.contentWidth < ((owner.contentWidth / 3) << 1)
						|| (swipingLeft && SystemClock.elapsedRealtime()
								- downTime < 200)) {
					owner.animateClose();
				}
				else {
					ObjectAnimator animator = ObjectAnimator.ofFloat(
							owner.panelLayout, "x",
							owner.panelLayout.getX(), 0);
					animator.setDuration(250);
					animator.start();
				}
				break;
			}

		}
			break;
		}
		// Every unclaimed event, including the lift, still reaches the children, and the event is
		// always reported as handled.
		super.dispatchTouchEvent(ev);
		return true;
	}
}
