/*
 * Shows one collage layout. It decodes the "image" PNG bytes from its arguments into a Bitmap and
 * sets that one Bitmap on all six ImageViews of collage3_layout. CollageActivity attaches it to
 * replacefragment when the third thumbnail is tapped.
 */
package com.miletia.crazysnapeffect;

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

/**
 * A simple {@link Fragment} subclass.
 */
public class Collage_3 extends Fragment {
    ImageView iv_Image1_collage3,iv_Image2_collage3,iv_Image3_collage3,iv_Image4_collage3,iv_Image5_collage3,iv_Image6_collage3;
    Bitmap bmp;
    /**
     * The empty public constructor lets the framework recreate the fragment; the image arrives
     * only through the arguments Bundle.
     */
    public Collage_3() {
        // Required empty public constructor
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflating with a null parent means the root layout params of collage3_layout are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.collage3_layout,null);

        // The arguments must hold an "image" byte array; without it, this line or the decode line
        // throws.
        byte[] byteArray = getArguments().getByteArray("image");
        bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

        iv_Image1_collage3= view.findViewById(R.id.iv_Image1_collage3);
        iv_Image2_collage3= view.findViewById(R.id.iv_Image2_collage3);
        iv_Image3_collage3= view.findViewById(R.id.iv_Image3_collage3);
        iv_Image4_collage3= view.findViewById(R.id.iv_Image4_collage3);
        iv_Image5_collage3= view.findViewById(R.id.iv_Image5_collage3);
        iv_Image6_collage3= view.findViewById(R.id.iv_Image6_collage3);
        Log.e("prince", ">>>>>"+byteArray);
        // All six views share one Bitmap instance, so the photo is decoded only once.
        iv_Image1_collage3.setImageBitmap(bmp);
        iv_Image2_collage3.setImageBitmap(bmp);
        iv_Image3_collage3.setImageBitmap(bmp);
        iv_Image4_collage3.setImageBitmap(bmp);
        iv_Image5_collage3.setImageBitmap(bmp);
        iv_Image6_collage3.setImageBitmap(bmp);

        return view;
    }

}
