/*
 * Decodes the byte array stored as "image" in the fragment arguments and shows that one bitmap in
 * each of the six image views of the collage4 layout. Decoding happens once per view creation, and
 * the inflated view is returned as the fragment's root.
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

public class Collage_4 extends Fragment {
    /**
     * Shared bitmap; each slot gets this same object.
     */
    Bitmap bmp;
    ImageView iv_Image1_collage4,iv_Image2_collage4,iv_Image3_collage4,iv_Image4_collage4,iv_Image5_collage4,iv_Image6_collage4;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.collage4_layout, null);
        // Missing arguments or a missing "image" key cause NullPointerException here or at
        // b.length.
        byte[] b = getArguments().getByteArray("image");

        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // An ID absent from collage4_layout returns null, and the later setImageBitmap on it
        // throws.
        iv_Image1_collage4 = view.findViewById(R.id.iv_Image1_collage4);
        iv_Image2_collage4 = view.findViewById(R.id.iv_Image2_collage4);
        iv_Image3_collage4 = view.findViewById(R.id.iv_Image3_collage4);
        iv_Image4_collage4 = view.findViewById(R.id.iv_Image4_collage4);
        iv_Image5_collage4 = view.findViewById(R.id.iv_Image5_collage4);
        iv_Image6_collage4 = view.findViewById(R.id.iv_Image6_collage4);

        // Logs the array's identity string, not its contents.
        Log.e("collage", ">>>>>"+b);
        // Views are filled only after all six lookups succeed.
        iv_Image1_collage4.setImageBitmap(bmp);
        iv_Image2_collage4.setImageBitmap(bmp);
        iv_Image3_collage4.setImageBitmap(bmp);
        iv_Image4_collage4.setImageBitmap(bmp);
        iv_Image5_collage4.setImageBitmap(bmp);
        iv_Image6_collage4.setImageBitmap(bmp);
        return view ;
    }
}
