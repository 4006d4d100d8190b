package com.renvevik.photowithwildanimal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Walks the app from its launcher as a user would, one started Intent at a time. */
final class FromLauncher {

    /** The app's launcher entry at the given frame page, then Next: the photo screen. */
    static CameraGallery_WildAnimal photoScreen(int page) {
        Context app = RuntimeEnvironment.getApplication();
        Activity select = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        SelectFrame_WildAnimal.viewPager.setCurrentItem(page);
        select.findViewById(R.id.next).performClick();
        return (CameraGallery_WildAnimal) next(select);
    }

    /** The photo screen's camera button, answered with this photo: the screen it then starts. */
    static Activity camera(int page, Bitmap photo) {
        CameraGallery_WildAnimal gallery = photoScreen(page);
        gallery.findViewById(R.id.camera).performClick();
        shadowOf(gallery).receiveResult(shadowOf(gallery).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        return next(gallery);
    }

    static EditPic_WildAnimal editor() {
        return (EditPic_WildAnimal) camera(5, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
    }

    /** Builds the activity that the given one started last, from the Intent it started. */
    static Activity next(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One finger dragged across the view from (x1, y1) to (x2, y2), in the view's points. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x1, y1));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x2, y2));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x2, y2));
    }

    /** A touch event with one pointer per x, y pair. */
    static MotionEvent touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
