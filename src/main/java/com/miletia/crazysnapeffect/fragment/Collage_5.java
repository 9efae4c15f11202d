/*
 * Shows one image, received as bytes under "image" in the fragment arguments, in all six image
 * views of the collage5 layout. The bytes are decoded once into bmp, the views are looked up in
 * the freshly inflated layout, and each gets the same bitmap.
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

public class Collage_5 extends Fragment {
    Bitmap bmp;
    ImageView iv_Image1_collage5,iv_Image2_collage5,iv_Image3_collage5,iv_Image4_collage5,iv_Image5_collage5,iv_Image6_collage5;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base call's result is ignored; vew is the view returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View vew = inflater.inflate(R.layout.collage5_layout, null);
        // Requires arguments with "image"; otherwise a NullPointerException follows.
        byte[] b = getArguments().getByteArray("image");

        // decodeByteArray gives null for undecodable bytes.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // Lookups search only the inflated vew, so they must follow inflation.
        iv_Image1_collage5 = vew.findViewById(R.id.iv_Image1_collage5);
        iv_Image2_collage5 = vew.findViewById(R.id.iv_Image2_collage5);
        iv_Image3_collage5 = vew.findViewById(R.id.iv_Image3_collage5);
        iv_Image4_collage5 = vew.findViewById(R.id.iv_Image4_collage5);
        iv_Image5_collage5 = vew.findViewById(R.id.iv_Image5_collage5);
        iv_Image6_collage5 = vew.findViewById(R.id.iv_Image6_collage5);

        Log.e("collage", ">>>>>"+b);
        // The same decoded object goes to every slot.
        iv_Image1_collage5.setImageBitmap(bmp);
        iv_Image2_collage5.setImageBitmap(bmp);
        iv_Image3_collage5.setImageBitmap(bmp);
        iv_Image4_collage5.setImageBitmap(bmp);
        iv_Image5_collage5.setImageBitmap(bmp);
        iv_Image6_collage5.setImageBitmap(bmp);
        return vew ;
    }
}
