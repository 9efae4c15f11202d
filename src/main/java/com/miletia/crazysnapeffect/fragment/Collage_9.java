/*
 * Decodes an image passed as encoded bytes under the "image" argument into one bitmap and shows
 * that same bitmap in both image views of the collage layout.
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

public class Collage_9 extends Fragment {
    Bitmap bmp;
    ImageView iv_Image1_collage9,iv_Image2_collage9;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view= inflater.inflate(R.layout.collage9_layout,null);

        // The fragment must be created with arguments holding a byte array under "image"; with no
        // arguments or no such key, this line or the next throws a NullPointerException.
        byte bytearray[]=getArguments().getByteArray("image");
        // If the bytes cannot be decoded this yields null, and both views are then left without an
        // image.
        bmp=BitmapFactory.decodeByteArray(bytearray,0,bytearray.length);

        iv_Image1_collage9=view.findViewById(R.id.iv_Image1_collage9);
        iv_Image2_collage9=view.findViewById(R.id.iv_Image2_collage9);


        Log.e("collagelog", ">>>>>" + bytearray);

        iv_Image1_collage9.setImageBitmap(bmp);
        iv_Image2_collage9.setImageBitmap(bmp);

        return view;
    }
}
