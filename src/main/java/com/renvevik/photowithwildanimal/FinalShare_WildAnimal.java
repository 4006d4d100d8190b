/*
 * Displays the static EditPic_WildAnimal.bitmap_save in the saved image view, read once in
 * onCreate, so it shows whatever the editor last stored there.
 */
package com.renvevik.photowithwildanimal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * Shows the picture that EditPic_WildAnimal has just saved.
 */
public class FinalShare_WildAnimal extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finalshare_wildanimal);
        ((ImageView) findViewById(R.id.saved)).setImageBitmap(EditPic_WildAnimal.bitmap_save);
    }
}
