/*
 * Decodes the "image" byte array from the fragment arguments and displays the result in the three
 * image views of the collage8 layout.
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

public class Collage_8 extends Fragment {
    Bitmap bmp;
    ImageView iv_Image1_collage8,iv_Image2_collage8,iv_Image3_collage8;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View vcol = inflater.inflate(R.layout.collage8_layout, null);
        // Requires arguments containing "image"; otherwise b is null and b.length throws.
        byte[] b = getArguments().getByteArray("image");

        // Null if the bytes cannot be decoded.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // Lookups run on the inflated vcol, so they must come after inflation.
        iv_Image1_collage8 = vcol.findViewById(R.id.iv_Image1_collage8);
        iv_Image2_collage8 = vcol.findViewById(R.id.iv_Image2_collage8);
        iv_Image3_collage8 = vcol.findViewById(R.id.iv_Image3_collage8);

        Log.e("collage", ">>>>>"+b);
        iv_Image1_collage8.setImageBitmap(bmp);
        iv_Image2_collage8.setImageBitmap(bmp);
        iv_Image3_collage8.setImageBitmap(bmp);
        // vcol becomes the fragment's root view.
        return vcol ;
    }
}
