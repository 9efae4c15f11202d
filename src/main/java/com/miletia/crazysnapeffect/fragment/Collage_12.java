/*
 * Shows one decoded image in all six image views of the collage12 layout. The image arrives as a
 * byte array under "image" in the fragment arguments, is decoded once into the bmp field, and is
 * then set on each view before the inflated view is returned.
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

public class Collage_12 extends Fragment {
    /**
     * Single decoded bitmap shared by the six slots.
     */
    Bitmap bmp;
    ImageView iv_Image1_collage12,iv_Image2_collage12,iv_Image3_collage12,iv_Image4_collage12,iv_Image5_collage12,iv_Image6_collage12;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.collage12_layout, null);
        // Requires arguments holding "image"; a missing bundle or key ends in NullPointerException
        // here or on b.length.
        byte[] b = getArguments().getByteArray("image");

        // If the bytes are not a valid image this is null and the views are set to null.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        iv_Image1_collage12 = view.findViewById(R.id.iv_Image1_collage12);
        iv_Image2_collage12 = view.findViewById(R.id.iv_Image2_collage12);
        iv_Image3_collage12 = view.findViewById(R.id.iv_Image3_collage12);
        iv_Image4_collage12 = view.findViewById(R.id.iv_Image4_collage12);
        iv_Image5_collage12 = view.findViewById(R.id.iv_Image5_collage12);
        iv_Image6_collage12 = view.findViewById(R.id.iv_Image6_collage12);

        // The array's default string form is logged, not its bytes or length.
        Log.e("collage", ">>>>>"+b);
        iv_Image1_collage12.setImageBitmap(bmp);
        iv_Image2_collage12.setImageBitmap(bmp);
        iv_Image3_collage12.setImageBitmap(bmp);
        iv_Image4_collage12.setImageBitmap(bmp);
        iv_Image5_collage12.setImageBitmap(bmp);
        iv_Image6_collage12.setImageBitmap(bmp);
        return view ;
    }
}
