/*
 * Drives the editor reached through FromLauncher.editor(), a 200×100 camera photo on frame page 5,
 * and checks it through its fields, views and statics. The helpers click, type or open the text
 * dialog and then idle the main looper, so work the editor posts has run before an assertion. The
 * tests cover one- and two-finger moves on the photo, adding and removing text stickers, styling
 * the preview from the dialog, and how the preview's size follows the text length.
 */
package com.renvevik.photowithwildanimal;

import static com.renvevik.photowithwildanimal.FromLauncher.drag;
import static com.renvevik.photowithwildanimal.FromLauncher.idle;
import static com.renvevik.photowithwildanimal.FromLauncher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The editor, opened from the launcher: moving, text stickers and the text dialog. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Robolectric records each dialog shown, so after the click and idle the latest one is the
     * text dialog.
     */
    static Dialog openTextDialog(EditPic_WildAnimal editor) {
        editor.findViewById(R.id.text).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the editor's own text field directly, then idles so the preview checked afterwards has
     * caught up.
     */
    static void type(EditPic_WildAnimal editor, String text) {
        editor.editText.setText(text);
        idle();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Only children that are VISIBLE count as stickers, so a hidden child is not counted.
     */
    static int visibleStickers(EditPic_WildAnimal editor) {
        int count = 0;
        for (int i = 0; i < editor.relativeLayoutadd.getChildCount(); i++) {
            if (editor.relativeLayoutadd.getChildAt(i).getVisibility() == View.VISIBLE) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoFingersPinchIt() {
        View photo = FromLauncher.editor().imageView2;
        // Raw positions move by 30 and 40, so the translation becomes exactly 30 and 40 from zero.
        drag(photo, 100, 100, 130, 140);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(40, photo.getTranslationY(), 0.01);

        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
        // The pointer index 1 sits in the bits above ACTION_POINTER_INDEX_SHIFT, so
        // getActionMasked still yields ACTION_POINTER_DOWN for the second finger.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                100, 100, 200, 100));
        // Fingers 100 apart move to 200 apart at scale 1, so the new scale is 1 × 200 / 100 = 2; a
        // two-finger move leaves the earlier 30 translation alone.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(30, photo.getTranslationX(), 0.01);
    }

    @Test
    public void okAddsAStickerForTextOnlyAndRemoveTakesTheNewestOff() {
        EditPic_WildAnimal editor = FromLauncher.editor();
        // Removing with no sticker present must leave none and not fail.
        editor.findViewById(R.id.removetext).performClick();
        assertEquals(0, visibleStickers(editor));

        Dialog dialog = openTextDialog(editor);
        type(editor, "Hi");
        click(dialog, R.id.ok);
        assertFalse(dialog.isShowing());
        assertEquals(1, visibleStickers(editor));
        View sticker = editor.relativeLayoutadd.getChildAt(0);
        // A 15-point drag along x moves the new sticker by 15, so stickers take drags.
        drag(sticker, 10, 10, 25, 10);
        assertEquals(15, sticker.getTranslationX(), 0.01);

        int bitmaps = EditPic_WildAnimal.bmps.size();
        // A second OK with no new text typed must add neither a sticker nor a bitmap to bmps.
        click(openTextDialog(editor), R.id.ok);
        assertEquals(1, visibleStickers(editor));
        assertEquals(bitmaps, EditPic_WildAnimal.bmps.size());

        // The first remove takes off the one sticker and one bitmap; the second, with nothing
        // left, changes nothing, so bmps ends one below its earlier size.
        editor.findViewById(R.id.removetext).performClick();
        editor.findViewById(R.id.removetext).performClick();
        assertEquals(0, visibleStickers(editor));
        assertEquals(bitmaps - 1, EditPic_WildAnimal.bmps.size());

        dialog = openTextDialog(editor);
        type(editor, "Bye");
        // Cancel closes the dialog without adding the typed text as a sticker.
        click(dialog, R.id.cancel);
        assertFalse(dialog.isShowing());
        assertEquals(0, visibleStickers(editor));
    }

    @Test
    public void fontColourAndSizeButtonsStyleThePreview() {
        EditPic_WildAnimal editor = FromLauncher.editor();
        Dialog dialog = openTextDialog(editor);
        // bcol1's swatch colour is col3_indigo_50, so clicking it below must give the preview that
        // same colour.
        assertEquals(editor.getResources().getColor(R.color.col3_indigo_50),
                ((ColorDrawable) dialog.findViewById(R.id.bcol1).getBackground()).getColor());
        type(editor, "Hello");

        click(dialog, R.id.col18);
        // The test ties col18 to the font26.TTF asset and expects the edit field to share the
        // preview's typeface.
        assertEquals(Typeface.createFromAsset(editor.getAssets(), "font26.TTF"), editor.textView.getTypeface());
        assertEquals(editor.textView.getTypeface(), editor.editText.getTypeface());

        click(dialog, R.id.bcol1);
        assertEquals(editor.getResources().getColor(R.color.col3_indigo_50), editor.textView.getCurrentTextColor());
        click(dialog, R.id.color12);
        assertEquals(editor.getResources().getColor(R.color.cat12), editor.textView.getCurrentTextColor());
        assertEquals(editor.textView.getCurrentTextColor(), editor.editText.getCurrentTextColor());

        // The size bar stays hidden until textsize is clicked, and progress 42 must yield a text
        // size of 42.
        assertEquals(View.GONE, editor.seekBar.getVisibility());
        click(dialog, R.id.textsize);
        assertEquals(View.VISIBLE, editor.seekBar.getVisibility());
        editor.seekBar.setProgress(42);
        assertEquals(42, editor.textView.getTextSize(), 0.01);
    }

    @Test
    public void previewSizeFollowsTheTextLength() {
        EditPic_WildAnimal editor = FromLauncher.editor();
        openTextDialog(editor);
        float unchanged = editor.textView.getTextSize();
        // Each row is a length and the expected size, 0 meaning unchanged: up to 20 characters
        // keep the size, 21 to 499 give 30, 500 to 1000 give 10, and 1001 gives 9; rows sit on
        // each boundary.
        int[][] lengthAndSize = {{20, 0}, {21, 30}, {499, 30}, {500, 10}, {1000, 10}, {1001, 9}};
        for (int[] row : lengthAndSize) {
            char[] text = new char[row[0]];
            Arrays.fill(text, 'a');
            type(editor, new String(text));
            assertEquals("length " + row[0], row[1] == 0 ? unchanged : row[1], editor.textView.getTextSize(), 0.01);
            assertEquals(new String(text), editor.textView.getText().toString());
        }
    }
}
