/*
 * Fills the five image views of the collage2 layout with one bitmap decoded from the "image" byte
 * array in the fragment arguments. The arguments must be set before the view is created, and the
 * inflated layout must contain every ID looked up.
 */
package com.miletia.crazysnapeffect.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miletia.crazysnapeffect.R;

public class Collage_2 extends Fragment {
    /**
     * Holds the decoded image passed to every slot.
     */
    Bitmap bmp;
    ImageView iv_Image1_collage2,iv_Image2_collage2,iv_Image3_collage2,iv_Image4_collage2,iv_Image5_collage2;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated without a parent; the fragment host attaches the returned view.
        View v = inflater.inflate(R.layout.collage2_layout, null);
        byte[] b = getArguments().getByteArray("image");

        // Null result if the bytes cannot be decoded, which leaves each slot set to null.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);

        iv_Image1_collage2 = v.findViewById(R.id.iv_Image1_collage2);
        iv_Image2_collage2 = v.findViewById(R.id.iv_Image2_collage2);
        iv_Image3_collage2 = v.findViewById(R.id.iv_Image3_collage2);
        iv_Image4_collage2 = v.findViewById(R.id.iv_Image4_collage2);
        iv_Image5_collage2 = v.findViewById(R.id.iv_Image5_collage2);

        // String concatenation prints the array reference form, not the data.
        Log.e("collage", ">>>>>"+b);
        iv_Image1_collage2.setImageBitmap(bmp);
        iv_Image2_collage2.setImageBitmap(bmp);
        iv_Image3_collage2.setImageBitmap(bmp);
        iv_Image4_collage2.setImageBitmap(bmp);
        iv_Image5_collage2.setImageBitmap(bmp);
        return v ;
    }
}
