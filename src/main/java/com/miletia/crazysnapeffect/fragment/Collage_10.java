/*
 * Builds the collage10 screen by decoding the "image" byte array from the arguments and setting
 * the same bitmap into its six image views. The arguments must be set before the view is created,
 * and each view ID must exist in the inflated layout.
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

public class Collage_10 extends Fragment {
    /**
     * Kept as a field so the decoded image outlives the method; every slot refers to this single
     * object.
     */
    Bitmap bmp;
    ImageView iv_Image1_collage10,iv_Image2_collage10,iv_Image3_collage10,iv_Image4_collage10,iv_Image5_collage10,iv_Image6_collage10;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root the layout is not attached here; the returned view becomes the
        // fragment's root.
        View view = inflater.inflate(R.layout.collage10_layout, null);
        byte[] b = getArguments().getByteArray("image");

        // Yields null if the bytes cannot be decoded.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // A view ID missing from collage10_layout gives null here, and the matching setImageBitmap
        // call below then throws.
        iv_Image1_collage10 = view.findViewById(R.id.iv_Image1_collage10);
        iv_Image2_collage10 = view.findViewById(R.id.iv_Image2_collage10);
        iv_Image3_collage10 = view.findViewById(R.id.iv_Image3_collage10);
        iv_Image4_collage10 = view.findViewById(R.id.iv_Image4_collage10);
        iv_Image5_collage10 = view.findViewById(R.id.iv_Image5_collage10);
        iv_Image6_collage10 = view.findViewById(R.id.iv_Image6_collage10);

        // Concatenating the array logs its type and identity hash, not its contents.
        Log.e("collage", ">>>>>"+b);
        iv_Image1_collage10.setImageBitmap(bmp);
        iv_Image2_collage10.setImageBitmap(bmp);
        iv_Image3_collage10.setImageBitmap(bmp);
        iv_Image4_collage10.setImageBitmap(bmp);
        iv_Image5_collage10.setImageBitmap(bmp);
        iv_Image6_collage10.setImageBitmap(bmp);
        return view ;
    }
}
