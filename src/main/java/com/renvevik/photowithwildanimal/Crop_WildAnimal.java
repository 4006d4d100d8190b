package com.renvevik.photowithwildanimal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crops the camera or gallery photo for frame pages 0–2: a drag marks a rectangle over the
 * photo, and Crop keeps the part of the photo inside it.
 */
public class Crop_WildAnimal extends Activity {

    /**
     * Static so the editor can read it; set by the crop button before the editor is started.
     */
    public static Bitmap cropped;

    ImageView imageView;
    View mark;
    float downX, downY;
    /**
     * The marked rectangle in the image view's points, or null while nothing is marked.
     */
    RectF marked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_wildanimal);

        imageView = (ImageView) findViewById(R.id.photo);
        imageView.setImageBitmap(CameraGallery_WildAnimal.gallerycamerabit);
        mark = findViewById(R.id.mark);

        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                }
                marked = new RectF(Math.min(downX, event.getX()), Math.min(downY, event.getY()),
                        Math.max(downX, event.getX()), Math.max(downY, event.getY()));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        Math.round(marked.width()), Math.round(marked.height()));
                params.leftMargin = Math.round(marked.left);
                params.topMargin = Math.round(marked.top);
                mark.setLayoutParams(params);
                mark.setVisibility(View.VISIBLE);
                return true;
            }
        });

        findViewById(R.id.crop).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cropped = crop(CameraGallery_WildAnimal.gallerycamerabit);
                startActivity(new Intent(getApplicationContext(), EditPic_WildAnimal.class));
            }
        });
    }

    /**
     * The part of the photo inside the marked rectangle, in the photo's own pixels; the whole
     * photo when nothing inside it is marked.
     */
    Bitmap crop(Bitmap photo) {
        if (marked == null) {
            return photo;
        }
        // The image matrix maps the photo's pixels to the view's points; its inverse maps back.
        Matrix toPhoto = new Matrix();
        imageView.getImageMatrix().invert(toPhoto);
        RectF area = new RectF(marked);
        toPhoto.mapRect(area);
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int right = Math.min(photo.getWidth(), Math.round(area.right));
        int bottom = Math.min(photo.getHeight(), Math.round(area.bottom));
        if (right <= left || bottom <= top) {
            return photo;
        }
        return Bitmap.createBitmap(photo, left, top, right - left, bottom - top);
    }
}
