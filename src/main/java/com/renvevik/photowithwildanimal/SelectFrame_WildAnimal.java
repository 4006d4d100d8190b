/*
 * Builds the launcher's frame pager, one page per entry of EditPic_WildAnimal.images, and on Next
 * opens the photo screen. The pager is kept in a static field that CameraGallery_WildAnimal reads
 * to choose crop or editor, so the page current when a photo comes back decides the route.
 */
package com.renvevik.photowithwildanimal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Launcher: pages through the frames. The page shown when Next is pressed is the frame that
 * the later screens read through the static viewPager.
 */
public class SelectFrame_WildAnimal extends Activity {

    /**
     * Reassigned on each onCreate, so readers elsewhere see the most recently created pager.
     */
    public static ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selectframe_wildanimal);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return EditPic_WildAnimal.images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView that instantiateItem returns, so
                // identity matches a page to its view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(SelectFrame_WildAnimal.this);
                imageView.setImageResource(EditPic_WildAnimal.images[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Takes the view for this position out of the container again once the pager drops
                // the page.
                container.removeView((View) object);
            }
        });

        findViewById(R.id.next).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), CameraGallery_WildAnimal.class));
            }
        });
    }
}
