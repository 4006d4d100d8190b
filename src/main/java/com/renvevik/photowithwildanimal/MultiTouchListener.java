package com.renvevik.photowithwildanimal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the user move a view: one finger drags it, two fingers pinch to scale it about its
 * centre.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /**
     * The last screen position of the dragging finger; screen positions do not shift as the view
     * moves under the finger.
     */
    private float lastX, lastY;
    /**
     * False from a second finger's touch until a single finger moves again, so the drag starts
     * anew from where that finger is.
     */
    private boolean dragging;
    private float startSpacing, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                dragging = false;
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startSpacing > 0) {
                        float scale = startScale * spacing(view, event) / startSpacing;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = true;
                }
                break;
        }
        return true;
    }

    /**
     * The distance between the first two fingers on screen: the event's points are in the view's
     * own, unscaled, coordinates, so the view's scale is put back on.
     */
    private static float spacing(View view, MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.hypot(dx, dy) * view.getScaleX();
    }
}
