/*
 * Decodes an image handed in as bytes through the fragment's arguments and shows that one bitmap
 * in all five image slots of the collage1 layout. The caller must put the byte array under the
 * "image" key before the view is created.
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

public class Collage_1 extends Fragment {
    /**
     * Holds the bitmap decoded in onCreateView; the same object is passed to every slot, so
     * decoding runs once per view creation.
     */
    Bitmap bmp;
    Bundle bundle = new Bundle();
    ImageView iv_Image1,iv_Image2,iv_Image3,iv_Image4,iv_Image5;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.collage1_layout, null);
        // Precondition: arguments must exist and contain "image"; if either is missing, this line
        // or the b.length read below throws NullPointerException.
        byte[] b  = getArguments().getByteArray("image");

        // decodeByteArray returns null when the bytes are not a decodable image, and each slot is
        // then given null.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        iv_Image1 = view.findViewById(R.id.iv_Image1);
        iv_Image2 = view.findViewById(R.id.iv_Image2);
        iv_Image3 = view.findViewById(R.id.iv_Image3);
        iv_Image4 = view.findViewById(R.id.iv_Image4);
        iv_Image5 = view.findViewById(R.id.iv_Image5);

        Log.e("collage", ">>>>>"+b);
        iv_Image1.setImageBitmap(bmp);
        iv_Image2.setImageBitmap(bmp);
        iv_Image3.setImageBitmap(bmp);
        iv_Image4.setImageBitmap(bmp);
        iv_Image5.setImageBitmap(bmp);
        return view ;
    }
}
