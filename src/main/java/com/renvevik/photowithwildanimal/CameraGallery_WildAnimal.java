package com.renvevik.photowithwildanimal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import java.io.InputStream;

/**
 * Takes the photo from the camera or the gallery, then goes on to the crop screen for frame
 * pages 0–2 or straight to the editor for pages 3–9.
 */
public class CameraGallery_WildAnimal extends Activity {

    static final int CAMERA = 1, GALLERY = 2;

    /**
     * Static so the next screens can read it; set only when a pick returns a photo.
     */
    public static Bitmap gallerycamerabit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cameragallery_wildanimal);

        findViewById(R.id.camera).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA);
            }
        });

        findViewById(R.id.gallery).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GALLERY);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no photo, leaves this screen as it is.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = null;
        if (requestCode == CAMERA && data.getExtras() != null) {
            // Without EXTRA_OUTPUT the camera returns its photo in the "data" extra.
            photo = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == GALLERY && data.getData() != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
            }
        }
        if (photo == null) {
            return;
        }
        gallerycamerabit = photo;
        startActivity(new Intent(getApplicationContext(), SelectFrame_WildAnimal.viewPager.getCurrentItem() < 3
                ? Crop_WildAnimal.class : EditPic_WildAnimal.class));
    }
}
