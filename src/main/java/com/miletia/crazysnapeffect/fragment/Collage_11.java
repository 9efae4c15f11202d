/*
 * Decodes the "image" byte array from the fragment arguments and fills all five image views of the
 * collage11 layout with that same bitmap. Arguments must be supplied before onCreateView runs.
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

public class Collage_11 extends Fragment {
    Bitmap bmp;
    ImageView iv_Image1_collage11,iv_Image2_collage11,iv_Image3_collage11,iv_Image4_collage11,iv_Image5_collage11;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base implementation's return value is discarded; the inflated view below is what is
        // returned.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.collage11_layout, null);
        // Throws NullPointerException if no arguments were set or the "image" key is absent.
        byte[] b = getArguments().getByteArray("image");

        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // These lookups must run after inflation, since the IDs are searched only inside the
        // inflated view.
        iv_Image1_collage11 = view.findViewById(R.id.iv_Image1_collage11);
        iv_Image2_collage11 = view.findViewById(R.id.iv_Image2_collage11);
        iv_Image3_collage11 = view.findViewById(R.id.iv_Image3_collage11);
        iv_Image4_collage11 = view.findViewById(R.id.iv_Image4_collage11);
        iv_Image5_collage11 = view.findViewById(R.id.iv_Image5_collage11);

        Log.e("collage", ">>>>>"+b);
        // Every slot receives the same decoded bitmap object.
        iv_Image1_collage11.setImageBitmap(bmp);
        iv_Image2_collage11.setImageBitmap(bmp);
        iv_Image3_collage11.setImageBitmap(bmp);
        iv_Image4_collage11.setImageBitmap(bmp);
        iv_Image5_collage11.setImageBitmap(bmp);
        return view ;
    }
}
