/*
 * Lets the user place a photo into the frame picked on the pager screen, add text stickers over
 * it, and save the result as a JPEG. onCreate reads static state from SelectFrame_WildAnimal,
 * Crop_WildAnimal and CameraGallery_WildAnimal to choose the background frame and which photo
 * holder to fill. customDailog opens a dialog whose TextView preview is styled by onClick, sized
 * by text length or a seek bar, and on OK turned into a bitmap kept in bmps and shown as a new
 * ImageView tracked in myview. save() snapshots relativeLayout_save into bitmap_save and writes it
 * to storage, then the share screen opens after the interstitial ad closes, or at once if no ad is
 * loaded.
 */
package com.renvevik.photowithwildanimal;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so that one switch in onClick handles every font and colour button in
 * the text dialog; other buttons get their own anonymous listeners.
 */
public class EditPic_WildAnimal extends Activity implements OnClickListener {

    /**
     * Colour-swatch buttons and the OK button of the text dialog; they are assigned only in
     * customDailog, so they stay null until the first dialog opens and are rebound to each new
     * dialog.
     */
    Button butco1, butco2, butco3, butco4, butco5, butco6, butco7, butco8, butco9, butok, butco10, butco11, butco12,
            buttoncolor1, buttoncolor2, buttoncolor3, buttoncolor4, buttoncolor5, buttoncolor6, buttoncolor7,
            buttoncolor8, buttoncolor9, buttoncolor10, buttoncolor11, buttoncolor12;

    Button butcancel;
    /**
     * Font buttons of the text dialog; each is drawn in the font that clicking it applies.
     */
    Button butcol11, butcol12, butcol13, butcol14, butcol15, butcol16, butcol17, butcol18, butcol19, butcol20;
    /**
     * The dialog's input field; afterTextChanged copies its text into textView, which is the view
     * later snapshotted.
     */
    EditText editText;
    TextView textView;
    SeekBar seekBar;
    ImageView imageView1, imageView2, imageView3;
    RelativeLayout linearlayoutimg2, linearlayoutimg1, linearlayoutimg3;
    /**
     * The last composed picture from save(); public static, so it stays reachable after this
     * activity moves on.
     */
    public static Bitmap bitmap_save;
    /**
     * Replaced by a new Dialog on every customDailog call; the cancel and OK listeners dismiss
     * whatever this field holds at that moment.
     */
    Dialog dialog_face;
    /**
     * Text sticker bitmaps in the order they were added. It is static, so it belongs to the class
     * rather than to one activity instance, while myview is per instance.
     */
    public static List<Bitmap> bmps = new ArrayList<>();
    FrameLayout frameLayout;
    File file;
    RelativeLayout relativeLayout_save, relativeLayoutadd;
    /**
     * Holds the most recent text snapshot; written only by the OK handler.
     */
    Bitmap bp;
    /**
     * Sticker ImageViews in creation order, paired by index with bmps, so the remove-text button
     * can drop the newest entry from both lists.
     */
    List<ImageView> myview = new ArrayList<>();

    /**
     * images[i] is the frame for pager page i; the launcher makes its pages from this list. With 10
     * entries, a page index outside 0–9 throws ArrayIndexOutOfBoundsException.
     */
    static int[] images = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame10, R.drawable.frame_3, R.drawable.frame_4,
            R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8, R.drawable.frame_9};

    /**
     * Holds the frame drawable chosen from images by the pager page.
     */
    ImageView bgimage;

    /**
     * Interstitial ad that is loaded in onCreate and shown after a save if ready by then.
     */
    InterstitialAd mInterstitialAd1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_wildanimal);


        // Starts the Mobile Ads SDK; the completion callback is empty, so nothing waits for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The ad request starts here, right at creation, so the ad has the whole editing time to
        // load before save is pressed.
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.fullpage2));
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd1.loadAd(adRequest1);
        // Only the ad's close event leads on to the share screen, so when an ad is shown,
        // navigation waits until the user dismisses it.
        mInterstitialAd1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                // CLEAR_TOP with SINGLE_TOP reuses an existing FinalShare_WildAnimal in the task,
                // clearing activities above it, instead of stacking a new copy.
                startActivity(new Intent(getApplicationContext(), FinalShare_WildAnimal.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            }
        });

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView3 = (ImageView) findViewById(R.id.imageView3);
        linearlayoutimg1 = (RelativeLayout) findViewById(R.id.linearlayoutimg1);
        linearlayoutimg2 = (RelativeLayout) findViewById(R.id.linearlayoutimg2);
        linearlayoutimg3 = (RelativeLayout) findViewById(R.id.linearlayoutimg3);
        frameLayout = (FrameLayout) findViewById(R.id.fl1);
        relativeLayout_save = (RelativeLayout) findViewById(R.id.relativeLayout_save);
        relativeLayoutadd = (RelativeLayout) findViewById(R.id.addd);
        bgimage = (ImageView) this.findViewById(R.id.bgimage);


        // The pager's current page picks the frame: page 0 gives frame_1, page 2 gives frame10,
        // page 4 gives frame_4, since the array is not in numeric name order.
        bgimage.setBackgroundResource(images[SelectFrame_WildAnimal.viewPager.getCurrentItem()]);


        // Pages 0–2 use the first holder with the cropped bitmap; pages 3–9 use the second with
        // the bitmap from CameraGallery_WildAnimal. Only the matching holder is made visible, and
        // imageView3 is not filled in either case.
        if (SelectFrame_WildAnimal.viewPager.getCurrentItem() == 0
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 1
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 2
                ) {
            linearlayoutimg1.setVisibility(View.VISIBLE);
            // Crop_WildAnimal.cropped must already be set by the earlier crop screen, as this
            // reads the static field directly.
            imageView1.setImageBitmap(Crop_WildAnimal.cropped);
            imageView1.setOnTouchListener(new MultiTouchListener());
        } else if (SelectFrame_WildAnimal.viewPager.getCurrentItem() == 3
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 4
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 5
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 6
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 7
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 8
                || SelectFrame_WildAnimal.viewPager.getCurrentItem() == 9) {
            linearlayoutimg2.setVisibility(View.VISIBLE);
            // Same as the first branch, but the image comes from the camera or gallery screen's
            // static bitmap.
            imageView2.setImageBitmap(CameraGallery_WildAnimal.gallerycamerabit);
            imageView2.setOnTouchListener(new MultiTouchListener());
        }


        // Each press builds a new dialog through customDailog; styling chosen in a previous dialog
        // is not carried over to the new views.
        findViewById(R.id.text).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDailog();
            }
        });

        // Undoes stickers newest first. With an empty myview the press does nothing; with three
        // stickers, one press hides and drops the third view and the third bitmap.
        findViewById(R.id.removetext).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myview.size() > 0) {
                    // The view is set GONE rather than removed from relativeLayoutadd; a GONE view
                    // is not drawn, so it is left out of the next save snapshot.
                    myview.get(myview.size() - 1).setVisibility(View.GONE);
                    myview.remove(myview.size() - 1);
                    // Kept in step with myview so that both lists keep the same length and order.
                    bmps.remove(bmps.size() - 1);
                }
            }
        });

        findViewById(R.id.save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // save() runs first, so the file is written and bitmap_save is set before any ad
                // or the share screen appears.
                save();
                // If the ad is loaded, the share screen is started later by onAdClosed; otherwise
                // it is started straight away with the same flags.
                if (mInterstitialAd1.isLoaded()) {
                    mInterstitialAd1.show();
                } else {
                    startActivity(new Intent(getApplicationContext(),
                            FinalShare_WildAnimal.class)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                }

            }
        });

    }

    /**
     * Captures relativeLayout_save as drawn on screen, with any stickers still visible, and passes
     * the copy to myImage for writing.
     */
    public void save() {
        relativeLayout_save.setDrawingCacheEnabled(true);
        relativeLayout_save.buildDrawingCache(true);
        // createBitmap makes its own bitmap from the cache, so bitmap_save survives the cache
        // being turned off on the next line.
        bitmap_save = Bitmap.createBitmap(relativeLayout_save.getDrawingCache());
        relativeLayout_save.setDrawingCacheEnabled(false);
        myImage(bitmap_save);
    }

    /**
     * Writes the bitmap as a JPEG in a folder under external storage and registers it with
     * MediaStore so the gallery can list it; the written file is kept in the file field.
     */
    private void myImage(Bitmap ImageToSave) {
        String path = Environment.getExternalStorageDirectory().toString();
        // mkdir creates only this last folder, so it succeeds only if the external storage root
        // already exists.
        File dir = new File(path + "/" + AdClass_WildAnimal.folder_name);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // currentTimeMillis gives a new name for each save, Image followed by the millisecond
        // count and .jpg, so earlier saves are not overwritten.
        String file_name = "Image" + System.currentTimeMillis() + ".jpg";
        file = new File(dir, file_name);

        OutputStream out = null;
        // Any exception from opening, compressing or registering is caught and dropped, so a
        // failed write shows no message and the caller still goes on to the ad or share screen.
        try {
            out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100; flush and close follow before the file is registered,
            // so MediaStore sees the complete file.
            ImageToSave.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // DATA holds the absolute path and DATE_TAKEN holds the file's last-modified time in
            // milliseconds, read after close so it reflects the finished write.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.DATE_TAKEN,
                    file.lastModified());
            getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            getApplication().getContentResolver().notifyChange(Uri.parse("file://"
                    + file.getPath()), null);
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows a new text dialog on each call, rebinding all dialog fields, giving the
     * buttons their font or colour previews, and wiring their listeners before show().
     */
    public void customDailog() {
        dialog_face = new Dialog(this, R.style.CustomDialog);
        // requestFeature must come before setContentView on the dialog's window, or Android throws
        // because content has already been added.
        dialog_face.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog_face.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog_face.setContentView(R.layout.customdialogue);

        // Each font button shows its own font; the asset names here must match those in onClick so
        // a button's look matches what it applies.
        butcol11 = (Button) dialog_face.findViewById(R.id.col11);
        butcol11.setTypeface(Typeface.createFromAsset(getAssets(), "font19.ttf"));
        butcol12 = (Button) dialog_face.findViewById(R.id.col12);
        butcol12.setTypeface(Typeface.createFromAsset(getAssets(), "font20.ttf"));
        butcol13 = (Button) dialog_face.findViewById(R.id.col13);
        butcol13.setTypeface(Typeface.createFromAsset(getAssets(), "font21.ttf"));
        butcol14 = (Button) dialog_face.findViewById(R.id.col14);
        butcol14.setTypeface(Typeface.createFromAsset(getAssets(), "font22.ttf"));
        butcol15 = (Button) dialog_face.findViewById(R.id.col15);
        butcol15.setTypeface(Typeface.createFromAsset(getAssets(), "font23.ttf"));
        butcol16 = (Button) dialog_face.findViewById(R.id.col16);
        butcol16.setTypeface(Typeface.createFromAsset(getAssets(), "font24.ttf"));
        butcol17 = (Button) dialog_face.findViewById(R.id.col17);
        butcol17.setTypeface(Typeface.createFromAsset(getAssets(), "font25.ttf"));
        butcol18 = (Button) dialog_face.findViewById(R.id.col18);
        butcol18.setTypeface(Typeface.createFromAsset(getAssets(), "font26.TTF"));
        butcol19 = (Button) dialog_face.findViewById(R.id.col19);
        butcol19.setTypeface(Typeface.createFromAsset(getAssets(), "font27.otf"));
        butcol20 = (Button) dialog_face.findViewById(R.id.col20);
        butcol20.setTypeface(Typeface.createFromAsset(getAssets(), "font28.ttf"));

        // Each swatch gets the same colour that its onClick case applies to the text.
        butco1 = (Button) dialog_face.findViewById(R.id.bcol1);
        butco1.setBackgroundColor(getResources().getColor(R.color.col3_indigo_50));
        butco2 = (Button) dialog_face.findViewById(R.id.bcol2);
        butco2.setBackgroundColor(getResources().getColor(R.color.col4_blue_50));
        butco3 = (Button) dialog_face.findViewById(R.id.bcol3);
        butco3.setBackgroundColor(getResources().getColor(R.color.col5_teal_A700));
        butco4 = (Button) dialog_face.findViewById(R.id.bcol4);
        butco4.setBackgroundColor(getResources().getColor(R.color.col6_lime_A700));
        butco5 = (Button) dialog_face.findViewById(R.id.bcol5);
        butco5.setBackgroundColor(getResources().getColor(R.color.col7_amber_A700));
        butco6 = (Button) dialog_face.findViewById(R.id.bcol6);
        butco6.setBackgroundColor(getResources().getColor(R.color.col1_pink_50));
        butco7 = (Button) dialog_face.findViewById(R.id.bcol7);
        butco7.setBackgroundColor(getResources().getColor(R.color.col2_purple_50));
        butco8 = (Button) dialog_face.findViewById(R.id.bcol8);
        butco8.setBackgroundColor(Color.GRAY);
        butco9 = (Button) dialog_face.findViewById(R.id.bcol9);
        butco9.setBackgroundColor(Color.BLACK);
        butco10 = (Button) dialog_face.findViewById(R.id.bcol10);
        butco10.setBackgroundColor(Color.WHITE);
        butco11 = (Button) dialog_face.findViewById(R.id.bcol11);
        butco11.setBackgroundColor(Color.YELLOW);
        butco12 = (Button) dialog_face.findViewById(R.id.bcol12);
        butco12.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

        editText = (EditText) dialog_face.findViewById(R.id.edit);
        // Looked up in the dialog, so this is the dialog's preview view, not the activity's button
        // that shares the id text.
        textView = (TextView) dialog_face.findViewById(R.id.text);

        // The seek bar only appears once the text-size button is pressed.
        seekBar = (SeekBar) dialog_face.findViewById(R.id.seekBar1);


        buttoncolor1 = (Button) dialog_face.findViewById(R.id.color1);

        buttoncolor2 = (Button) dialog_face.findViewById(R.id.color2);


        buttoncolor3 = (Button) dialog_face.findViewById(R.id.color3);

        buttoncolor4 = (Button) dialog_face.findViewById(R.id.color4);

        buttoncolor5 = (Button) dialog_face.findViewById(R.id.color5);

        buttoncolor6 = (Button) dialog_face.findViewById(R.id.color6);

        buttoncolor7 = (Button) dialog_face.findViewById(R.id.color7);

        buttoncolor8 = (Button) dialog_face.findViewById(R.id.color8);

        buttoncolor9 = (Button) dialog_face.findViewById(R.id.color9);

        buttoncolor10 = (Button) dialog_face.findViewById(R.id.color10);

        buttoncolor11 = (Button) dialog_face.findViewById(R.id.color11);

        buttoncolor12 = (Button) dialog_face.findViewById(R.id.color12);

        buttoncolor1.setBackgroundColor(getResources().getColor(R.color.cat1));
        buttoncolor2.setBackgroundColor(getResources().getColor(R.color.cat2));
        buttoncolor3.setBackgroundColor(getResources().getColor(R.color.cat3));
        buttoncolor4.setBackgroundColor(getResources().getColor(R.color.cat4));
        buttoncolor5.setBackgroundColor(getResources().getColor(R.color.cat5));
        buttoncolor6.setBackgroundColor(getResources().getColor(R.color.cat6));
        buttoncolor7.setBackgroundColor(getResources().getColor(R.color.cat7));
        buttoncolor8.setBackgroundColor(getResources().getColor(R.color.cat8));
        buttoncolor9.setBackgroundColor(getResources().getColor(R.color.cat9));
        buttoncolor10.setBackgroundColor(getResources().getColor(R.color.cat10));
        buttoncolor11.setBackgroundColor(getResources().getColor(R.color.cat11));
        buttoncolor12.setBackgroundColor(getResources().getColor(R.color.cat12));


        butcancel = (Button) dialog_face.findViewById(R.id.cancel);
        butok = (Button) dialog_face.findViewById(R.id.ok);

        // A view holds a single click listener, so the anonymous cancel listener set later
        // replaces this one and cancel only dismisses.
        butcancel.setOnClickListener(this);

        editText.setOnClickListener(this);

        butcol11.setOnClickListener(this);
        butcol12.setOnClickListener(this);
        butcol13.setOnClickListener(this);
        butcol14.setOnClickListener(this);
        butcol15.setOnClickListener(this);
        butcol16.setOnClickListener(this);
        butcol17.setOnClickListener(this);
        butcol18.setOnClickListener(this);
        butcol19.setOnClickListener(this);
        butcol20.setOnClickListener(this);
        butco1.setOnClickListener(this);
        butco2.setOnClickListener(this);
        butco3.setOnClickListener(this);
        butco4.setOnClickListener(this);
        butco5.setOnClickListener(this);
        butco6.setOnClickListener(this);
        butco7.setOnClickListener(this);
        butco8.setOnClickListener(this);
        butco9.setOnClickListener(this);
        butco10.setOnClickListener(this);
        butco11.setOnClickListener(this);
        butco12.setOnClickListener(this);
        buttoncolor1.setOnClickListener(this);
        buttoncolor2.setOnClickListener(this);
        buttoncolor3.setOnClickListener(this);
        buttoncolor4.setOnClickListener(this);
        buttoncolor5.setOnClickListener(this);
        buttoncolor6.setOnClickListener(this);
        buttoncolor7.setOnClickListener(this);
        buttoncolor8.setOnClickListener(this);
        buttoncolor9.setOnClickListener(this);
        buttoncolor10.setOnClickListener(this);
        buttoncolor11.setOnClickListener(this);
        buttoncolor12.setOnClickListener(this);


        // Also replaced by the anonymous OK listener added below, which takes the snapshot and
        // dismisses.
        butok.setOnClickListener(this);


        // onTextChanged sets the preview size from the new length, then afterTextChanged copies
        // the text into the preview. A later keystroke can override a size chosen with the seek
        // bar.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Worked lengths: 15 characters leave the size unchanged; 25 set 30sp; 700 first
                // set 30sp, then 10sp below; 1200 set 30sp, then 9sp.
                if (s.toString().length() > 20) {
                    textView.setTextSize(30);
                    textView.setText(textView.getText().toString());
                } else if (s.toString().length() > 500) {
                    textView.setTextSize(20);
                }
                // The second check runs after the first, so for 500 or more characters its smaller
                // size is the one that sticks.
                if (s.toString().length() >= 500 && s.toString().length() <= 1000) {
                    textView.setTextSize(10);
                } else if (s.toString().length() >= 1001) {
                    textView.setTextSize(9);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the input into the preview; the preview, not the EditText, is what the
                // OK handler snapshots.
                textView.setText(s.toString());
            }
        });

        // Closes the dialog without adding a sticker; the text and style typed so far are lost
        // because the next dialog is built from scratch.
        dialog_face.findViewById(R.id.cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_face.dismiss();
            }
        });

        // Only reveals the seek bar; the size changes come from its progress listener.
        dialog_face.findViewById(R.id.textsize).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seekBar.setVisibility(View.VISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is used directly as the size in sp, so progress 0 gives size 0 and
                // progress 40 gives 40sp.
                textView.setTextSize(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Replaces the listener set to this, so OK runs only this handler.
        dialog_face.findViewById(R.id.ok).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A snapshot, and a sticker for it, are made only for non-blank text, so blank
                // text adds nothing. The bitmap is copied before the cache is disabled, for the
                // same reason as in save().
                if (textView.getText() != null && textView.getText().toString().trim().length() > 0) {
                    textView.setDrawingCacheEnabled(true);
                    textView.buildDrawingCache(true);
                    bp = Bitmap.createBitmap(textView.getDrawingCache());
                    bmps.add(bp);
                    textView.setDrawingCacheEnabled(false);

                    // The index of the bitmap just added, which is also the index the new view
                    // will have in myview.
                    final int position = bmps.size() - 1;

                    // The sticker wraps its bitmap, is centred in relativeLayoutadd, and is given
                    // a 40-pixel left margin.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.leftMargin = 40;

                    ImageView imageView = new ImageView(EditPic_WildAnimal.this);
                    imageView.setLayoutParams(params);
                    // Maximum bounds of 300 pixels in each direction are set on the sticker view.
                    imageView.setMaxHeight(300);
                    imageView.setMaxWidth(300);
                    imageView.setImageBitmap(bmps.get(position));
                    // Added to the overlay and to myview together, so the remove-text button can
                    // find it again.
                    relativeLayoutadd.addView(imageView);
                    myview.add(imageView);
                    imageView.setOnTouchListener(new MultiTouchListener());
                }


                // Dismisses whether or not a sticker was added.
                dialog_face.dismiss();
            }
        });

        // Not cancelable: back and outside touches leave the dialog open, so it closes only
        // through cancel or OK.
        dialog_face.setCancelable(false);
        dialog_face.show();
    }

    /**
     * super.onBackPressed() finishes this screen, then the camera or gallery screen is brought
     * forward, reusing it if it is already in the task.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), CameraGallery_WildAnimal.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }


    @Override
    public void onClick(View v) {
        // Handles the font and colour buttons of the dialog; any other view id, such as the edit
        // field's, matches no case and does nothing.
        switch (v.getId()) {

            // Font cases load the asset again on every click and apply it to both the field and
            // the preview, so what is typed and what is snapshotted look the same.
            case R.id.col11:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font19.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font19.ttf"));
                break;
            case R.id.col12:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font20.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font20.ttf"));
                break;
            case R.id.col13:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font21.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font21.ttf"));
                break;
            case R.id.col14:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font22.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font22.ttf"));
                break;
            case R.id.col15:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font23.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font23.ttf"));
                break;
            case R.id.col16:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font24.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font24.ttf"));
                break;
            case R.id.col17:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font25.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font25.ttf"));
                break;
            case R.id.col18:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font26.TTF"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font26.TTF"));
                break;
            case R.id.col19:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font27.otf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font27.otf"));
                break;
            case R.id.col20:
                editText.setTypeface(Typeface.createFromAsset(getAssets(), "font28.ttf"));
                textView.setTypeface(Typeface.createFromAsset(getAssets(), "font28.ttf"));
                break;
            // Colour cases set the text colour of both views; stickers made earlier keep their own
            // colours because each one is a fixed bitmap.
            case R.id.bcol1:
                editText.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                textView.setTextColor(getResources().getColor(R.color.col3_indigo_50));
                break;
            case R.id.bcol2:
                editText.setTextColor(getResources().getColor(R.color.col4_blue_50));
                textView.setTextColor(getResources().getColor(R.color.col4_blue_50));
                break;
            case R.id.bcol3:
                editText.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                textView.setTextColor(getResources().getColor(R.color.col5_teal_A700));
                break;
            case R.id.bcol4:
                editText.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                textView.setTextColor(getResources().getColor(R.color.col6_lime_A700));
                break;
            case R.id.bcol5:
                editText.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                textView.setTextColor(getResources().getColor(R.color.col7_amber_A700));
                break;
            case R.id.bcol6:
                editText.setTextColor(getResources().getColor(R.color.col1_pink_50));
                textView.setTextColor(getResources().getColor(R.color.col1_pink_50));
                break;
            case R.id.bcol7:
                editText.setTextColor(getResources().getColor(R.color.col2_purple_50));
                textView.setTextColor(getResources().getColor(R.color.col2_purple_50));
                break;
            case R.id.bcol8:
                editText.setTextColor(Color.GRAY);
                textView.setTextColor(Color.GRAY);
                break;
            case R.id.bcol9:
                editText.setTextColor(Color.BLACK);
                textView.setTextColor(Color.BLACK);
                break;
            case R.id.bcol10:
                editText.setTextColor(Color.WHITE);
                textView.setTextColor(Color.WHITE);
                break;
            case R.id.bcol11:
                editText.setTextColor(Color.YELLOW);
                textView.setTextColor(Color.YELLOW);
                break;
            case R.id.bcol12:
                editText.setTextColor(getResources().getColor(R.color.colorPrimary));
                textView.setTextColor(getResources().getColor(R.color.colorPrimary));
                break;

            // The second swatch row works the same way, using the cat colour resources.
            case R.id.color1:
                editText.setTextColor(getResources().getColor(R.color.cat1));
                textView.setTextColor(getResources().getColor(R.color.cat1));
                break;
            case R.id.color2:
                editText.setTextColor(getResources().getColor(R.color.cat2));
                textView.setTextColor(getResources().getColor(R.color.cat2));
                break;

            case R.id.color3:
                editText.setTextColor(getResources().getColor(R.color.cat3));
                textView.setTextColor(getResources().getColor(R.color.cat3));
                break;

            case R.id.color4:
                editText.setTextColor(getResources().getColor(R.color.cat4));
                textView.setTextColor(getResources().getColor(R.color.cat4));
                break;

            case R.id.color5:
                editText.setTextColor(getResources().getColor(R.color.cat5));
                textView.setTextColor(getResources().getColor(R.color.cat5));
                break;


            case R.id.color6:
                editText.setTextColor(getResources().getColor(R.color.cat6));
                textView.setTextColor(getResources().getColor(R.color.cat6));
                break;

            case R.id.color7:
                editText.setTextColor(getResources().getColor(R.color.cat7));
                textView.setTextColor(getResources().getColor(R.color.cat7));
                break;

            case R.id.color8:
                editText.setTextColor(getResources().getColor(R.color.cat8));
                textView.setTextColor(getResources().getColor(R.color.cat8));
                break;

            case R.id.color9:
                editText.setTextColor(getResources().getColor(R.color.cat9));
                textView.setTextColor(getResources().getColor(R.color.cat9));
                break;

            case R.id.color10:
                editText.setTextColor(getResources().getColor(R.color.cat10));
                textView.setTextColor(getResources().getColor(R.color.cat10));
                break;

            case R.id.color11:
                editText.setTextColor(getResources().getColor(R.color.cat11));
                textView.setTextColor(getResources().getColor(R.color.cat11));
                break;

            case R.id.color12:
                editText.setTextColor(getResources().getColor(R.color.cat12));
                textView.setTextColor(getResources().getColor(R.color.cat12));
                break;

        }
    }
}
