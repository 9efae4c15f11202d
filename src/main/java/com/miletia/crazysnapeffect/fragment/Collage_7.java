/*
 * Fills the six image views of the collage7 layout with a single bitmap decoded from the "image"
 * byte array in the fragment arguments. The arguments must be set before onCreateView runs.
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

public class Collage_7 extends Fragment {
    Bitmap bmp;
    ImageView iv_Image1_collage7,iv_Image2_collage7,iv_Image3_collage7,iv_Image4_collage7,iv_Image5_collage7,iv_Image6_collage7;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root nothing is attached here; v becomes the fragment's root view.
        View v = inflater.inflate(R.layout.collage7_layout, null);
        // NullPointerException if arguments or the "image" entry are missing.
        byte[] b = getArguments().getByteArray("image");

        // Decoded once per view creation; null if the bytes are not an image.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // IDs must exist in collage7_layout, or the matching setImageBitmap call throws.
        iv_Image1_collage7 = v.findViewById(R.id.iv_Image1_collage7);
        iv_Image2_collage7 = v.findViewById(R.id.iv_Image2_collage7);
        iv_Image3_collage7 = v.findViewById(R.id.iv_Image3_collage7);
        iv_Image4_collage7 = v.findViewById(R.id.iv_Image4_collage7);
        iv_Image5_collage7 = v.findViewById(R.id.iv_Image5_collage7);
        iv_Image6_collage7 = v.findViewById(R.id.iv_Image6_collage7);

        // Array concatenation logs only its reference form.
        Log.e("collage", ">>>>>"+b);
        iv_Image1_collage7.setImageBitmap(bmp);
        iv_Image2_collage7.setImageBitmap(bmp);
        iv_Image3_collage7.setImageBitmap(bmp);
        iv_Image4_collage7.setImageBitmap(bmp);
        iv_Image5_collage7.setImageBitmap(bmp);
        iv_Image6_collage7.setImageBitmap(bmp);
        return v ;
    }
}
