/*
 * Turns GestureDetector scroll events into unit steps for subclasses. Each onScroll classifies the
 * move from the down point and locks the gesture to the axis of its first classified event. It
 * then converts the distance along that axis into rounded units of unitDistance pixels. Finally it
 * calls onGestureScroll with the direction from the down point, the direction since the previous
 * step and the unit count. onDown must run first in each gesture to reset the lock and the count;
 * subclasses override onGestureScroll and may return custom parameters from
 * initScrollGestureParams.
 */
package com.cybenia.vod.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 屏幕滚动事件监听
 * 使用时可根据实际情况选择一次横向滚动的距离，该类可检测滑动方向
 */

public class ScrollOnGestureListener extends GestureDetector.SimpleOnGestureListener implements IGestureScroll {
    /**
     * Field initializers run before the constructor body, so the overridable
     * initScrollGestureParams is called before a subclass's own fields are set; a null result
     * makes the constructor build the defaults.
     */
    public ScrollGestureParams mParams = initScrollGestureParams();
    private static float ANGLE_JUDGE_THRESHOLD = 1.0f;// 斜率阈值，小于该值判定手势为横向

    private static int UNIT_DISTANCE = 10; //十个像素为一个手势单位
    private GestureDirection curDirection;
    private int mCurDistanceUnitCount;

    public ScrollOnGestureListener() {
        if(mParams == null) {
            mParams = new ScrollGestureParams();
            mParams.setAngleJudgeThreshold(ANGLE_JUDGE_THRESHOLD);
            mParams.setUnitDistance(UNIT_DISTANCE);
        }
    }

    public ScrollGestureParams initScrollGestureParams() {
        return null;
    };

    @Override
    public boolean onDown(MotionEvent e) {
        curDirection = GestureDirection.UNKNOW;
        mCurDistanceUnitCount = 0;
        return super.onDown(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        GestureDirection direction = getGestureDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY());

        // The first event's direction locks the axis; if that direction is UNKNOW, the next
        // event's direction is taken instead.
        if (curDirection == GestureDirection.UNKNOW) {
            curDirection = direction;
        }

        float velDistance = e2.getY() - e1.getY();
        float horDistance = e2.getX() - e1.getX();

        switch (direction) {
            case LEFT:
            case RIGHT: {
                // A gesture locked to the vertical axis ignores horizontal events.
                if((curDirection == GestureDirection.UP || curDirection == GestureDirection.DOWN)) {
                    break;
                }

                // Distance is measured from the down point, not from the last event. Example with
                // unit 10: -37 px rounds to -4, and a stored count of -3 is greater, so the step
                // direction is LEFT; an equal count gives UNKNOW.
                int unitCount = getDistanceUnitCount(horDistance, mParams.getUnitDistance());
                GestureDirection dir = GestureDirection.UNKNOW;
                if(mCurDistanceUnitCount > unitCount) {
                    dir = GestureDirection.LEFT;
                }else if(mCurDistanceUnitCount < unitCount) {
                    dir = GestureDirection.RIGHT;
                }
                // Passes the unit count reached at this event; it is then stored for the next
                // comparison.
                onGestureScroll(direction, dir, unitCount, e1);
                mCurDistanceUnitCount = unitCount;
                break;
            }

            case UP:
            case DOWN: {
                if((curDirection == GestureDirection.LEFT || curDirection == GestureDirection.RIGHT)) {
                    break;
                }

                int unitCount = getDistanceUnitCount(velDistance, this.mParams.getUnitDistance());
                GestureDirection dir = GestureDirection.UNKNOW;
                // Y grows downward on screen, so a larger count means DOWN.
                if(mCurDistanceUnitCount < unitCount) {
                    dir = GestureDirection.DOWN;
                }else if(mCurDistanceUnitCount > unitCount) {
                    dir = GestureDirection.UP;
                }
                onGestureScroll(direction, dir, unitCount, e1);
                mCurDistanceUnitCount = unitCount;
                break;
            }
        }

        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public void onGestureScroll(GestureDirection directionToDownPoint,
                                GestureDirection directionToLastScrollPoint,
                                int unitCount, MotionEvent ev) {
    }

    public ScrollGestureParams getParams() {
        return null;
    }


    public GestureDirection getGestureDirection(float old_x, float old_y, float new_x, float new_y) {
        float delta_x = new_x - old_x;
        float delta_y = new_y - old_y;

        // A zero delta_x gives an infinite or NaN slope, but that case is handled by the final
        // branch, which reads only delta_y.
        float tan = delta_y / delta_x;
        float tan_abs = Math.abs(tan);

        if (delta_x > 0) { //向右滑动
            // With threshold 1.0, moves shallower than 45 degrees count as horizontal. dx 30, dy
            // 20 gives a slope of 0.67 and RIGHT; dx 30, dy -40 gives 1.33 and UP.
            if(tan_abs < mParams.getAngleJudgeThreshold() && tan_abs > -mParams.getAngleJudgeThreshold()) {
                return GestureDirection.RIGHT;
            }

            if (delta_y < 0) { //向上向下滑动
                return GestureDirection.UP;
            } else {
                return GestureDirection.DOWN;
            }
        } else if (delta_x < 0) { //向左滑动
            if(tan_abs < mParams.getAngleJudgeThreshold() && tan_abs > -mParams.getAngleJudgeThreshold()) {
                return GestureDirection.LEFT;
            }

            if (delta_y > 0) { //向上向下滑动
                return GestureDirection.DOWN;
            } else {
                return GestureDirection.UP;
            }
        } else {
            // No movement at all falls through to UNKNOW.
            if (delta_x == 0) {
                if (delta_y > 0) {
                    return GestureDirection.DOWN;
                } else if (delta_y < 0) {
                    return GestureDirection.UP;
                }
            }
        }

        return GestureDirection.UNKNOW;
    }


    public static int getDistanceUnitCount(float distance) {
        return getDistanceUnitCount(distance, UNIT_DISTANCE);
    }

    public static int getDistanceUnitCount(float distance, float gestureUnitDistance) {
        // Math.round rounds halves upward: 15 px with unit 10 gives 2, and -15 px gives -1.
        return Math.round(distance / gestureUnitDistance);
    }

    public enum GestureDirection {
        UP,        //向上滑动
        DOWN,    //向下滑动
        LEFT,    //向左滑动
        RIGHT,    //向右滑动
        UNKNOW    //未定义
    }

    /**
     * Inner rather than static, so an instance needs an enclosing listener.
     */
    public class ScrollGestureParams {

        private int unitDistance = -1;
        private float angleJudgeThreshold = -1f;

        public int getUnitDistance() {
            // A zero or negative unit distance falls back to UNIT_DISTANCE (10); a negative angle
            // threshold falls back to 1.0, while 0 is kept.
            return unitDistance > 0 ? unitDistance : UNIT_DISTANCE;
        }

        public void setUnitDistance(int unitDistance) {
            this.unitDistance = unitDistance;
        }

        public float getAngleJudgeThreshold() {
            return angleJudgeThreshold >= 0 ? angleJudgeThreshold : ANGLE_JUDGE_THRESHOLD;
        }

        public void setAngleJudgeThreshold(float angleJudgeThreshold) {
            this.angleJudgeThreshold = angleJudgeThreshold;
        }
    }
}
