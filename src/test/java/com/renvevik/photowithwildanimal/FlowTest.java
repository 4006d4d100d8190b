/*
 * Walks the screens in user order through FromLauncher and checks what each leaves in the statics
 * and views the next one reads. Pages 0 to 2 route a photo through Crop_WildAnimal and into slot
 * one, pages 3 and up go straight to the editor with the photo in slot two. Cancelled or empty
 * picks start nothing, crop areas are clamped to the photo, and saving writes one JPEG to the
 * shared folder and opens FinalShare_WildAnimal.
 */
package com.renvevik.photowithwildanimal;

import static com.renvevik.photowithwildanimal.FromLauncher.camera;
import static com.renvevik.photowithwildanimal.FromLauncher.drag;
import static com.renvevik.photowithwildanimal.FromLauncher.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/** The screens in the order a user meets them: frame, photo, crop, editor, save. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

    /**
     * Expects the image view to hold a BitmapDrawable and hands back its bitmap for identity and
     * size checks.
     */
    static Bitmap slot(Activity editor, int id) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    @Test
    public void framePageAndCameraPhotoOpenTheEditorAndBackReturnsToThePhotoScreen() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Page 5 is not below 3, so onActivityResult starts the editor directly.
        EditPic_WildAnimal editor = (EditPic_WildAnimal) camera(5, photo);

        PagerAdapter pages = SelectFrame_WildAnimal.viewPager.getAdapter();
        assertEquals(EditPic_WildAnimal.images.length, pages.getCount());
        // Each page must show the resource at the same index of EditPic_WildAnimal.images.
        for (int i = 0; i < pages.getCount(); i++) {
            ImageView page = (ImageView) pages.instantiateItem(new FrameLayout(editor), i);
            assertEquals(EditPic_WildAnimal.images[i], shadowOf(page.getDrawable()).getCreatedFromResId());
        }
        // Frame page 5 sets frame_5 as the editor's background.
        assertEquals(R.drawable.frame_5, shadowOf(editor.bgimage.getBackground()).getCreatedFromResId());
        assertSame(photo, CameraGallery_WildAnimal.gallerycamerabit);
        // The uncropped photo lands in slot two as the same instance, with slot one's layout
        // hidden.
        assertSame(photo, slot(editor, R.id.imageView2));
        assertEquals(View.VISIBLE, editor.linearlayoutimg2.getVisibility());
        assertEquals(View.GONE, editor.linearlayoutimg1.getVisibility());

        // Back from the editor starts the photo screen again.
        editor.onBackPressed();
        Intent back = shadowOf(editor).getNextStartedActivity();
        assertEquals(CameraGallery_WildAnimal.class.getName(), back.getComponent().getClassName());
    }

    @Test
    public void galleryPickIsDecodedAndOpensTheEditor() throws Exception {
        CameraGallery_WildAnimal gallery = FromLauncher.photoScreen(7);
        gallery.findViewById(R.id.gallery).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 30×20 PNG served at the picked content URI is what onActivityResult decodes
        // through the content resolver.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(gallery.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));

        assertEquals(30, CameraGallery_WildAnimal.gallerycamerabit.getWidth());
        assertEquals(20, CameraGallery_WildAnimal.gallerycamerabit.getHeight());
        // Page 7 is not below 3, so the decoded pick goes straight to the editor.
        assertTrue(next(gallery) instanceof EditPic_WildAnimal);
    }

    @Test
    public void cancelledOrEmptyPickStaysOnThePhotoScreen() {
        CameraGallery_WildAnimal gallery = FromLauncher.photoScreen(4);
        gallery.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // A cancelled result stops at the result check; an OK Intent with neither extras nor data
        // leaves the photo null; neither starts an activity.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_CANCELED, null);
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, new Intent());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertFalse(gallery.isFinishing());
    }

    @Test
    public void cropKeepsTheMarkedPartAndOpensTheEditorWithItInSlotOne() {
        // Page 0 is below 3, so the camera photo opens the crop screen.
        Crop_WildAnimal crop = (Crop_WildAnimal) camera(0, Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        float cx = crop.imageView.getWidth() / 2f, cy = crop.imageView.getHeight() / 2f;
        // Dragging from the centre plus (20, 10) to the centre minus (40, 20) marks a 60×30
        // rectangle, whatever the drag direction.
        drag(crop.imageView, cx + 20, cy + 10, cx - 40, cy - 20);
        assertEquals(View.VISIBLE, crop.mark.getVisibility());
        assertEquals(60, crop.mark.getLayoutParams().width);

        crop.findViewById(R.id.crop).performClick();
        EditPic_WildAnimal editor = (EditPic_WildAnimal) next(crop);
        assertEquals(View.VISIBLE, editor.linearlayoutimg1.getVisibility());
        // The crop, 60×30 here, goes to slot one and slot one's layout is shown.
        assertEquals(60, slot(editor, R.id.imageView1).getWidth());
        assertEquals(30, slot(editor, R.id.imageView1).getHeight());
    }

    @Test
    public void cropStaysInsideThePhotoAndTakesAllOfItWhenNothingIsMarked() {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        Crop_WildAnimal crop = (Crop_WildAnimal) camera(2, photo);
        crop.findViewById(R.id.crop).performClick();
        // With nothing marked, crop returns the very same photo.
        assertSame(photo, Crop_WildAnimal.cropped);

        float cx = crop.imageView.getWidth() / 2f, cy = crop.imageView.getHeight() / 2f;
        // A drag from the centre to far past the corner is clamped to the photo, leaving its
        // lower-right quarter, 100×50 of 200×100.
        drag(crop.imageView, cx, cy, cx + 500, cy + 500);
        crop.findViewById(R.id.crop).performClick();
        assertEquals(100, Crop_WildAnimal.cropped.getWidth());
        assertEquals(50, Crop_WildAnimal.cropped.getHeight());

        // A tiny mark at the view's corner leaves an empty area once clamped to the photo, so crop
        // falls back to the whole photo.
        drag(crop.imageView, 0, 0, 3, 3);
        crop.findViewById(R.id.crop).performClick();
        assertSame(photo, Crop_WildAnimal.cropped);
    }

    @Test
    public void saveWritesAJpegAndShowsItOnTheFinalScreen() {
        EditPic_WildAnimal editor = FromLauncher.editor();
        // The folder is the one named by AdClass_WildAnimal.folder_name under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), AdClass_WildAnimal.folder_name);
        assertTrue(editor.mInterstitialAd1.isLoaded());

        editor.findViewById(R.id.save).performClick();
        String[] saved = folder.list();
        assertEquals(1, saved.length);
        // Exactly one file, named Image followed by digits and .jpg, and not empty.
        assertTrue(saved[0].matches("Image\\d+\\.jpg"));
        assertTrue(new File(folder, saved[0]).length() > 0);
        // Saving uses up the interstitial ad that was loaded beforehand.
        assertFalse(editor.mInterstitialAd1.isLoaded());
        FinalShare_WildAnimal last = (FinalShare_WildAnimal) next(editor);
        // The final screen shows the same bitmap_save instance, not a copy.
        assertSame(EditPic_WildAnimal.bitmap_save, slot(last, R.id.saved));

        // A second save, with the ad already used, must still reach the final screen.
        editor.findViewById(R.id.save).performClick();
        assertTrue(next(editor) instanceof FinalShare_WildAnimal);
    }
}
