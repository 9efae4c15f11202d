/*
 * Decodes an image passed as a byte array under "image" in the fragment arguments and shows it in
 * the nine image views of the collage6 layout. The single bitmap is kept in bmp and set on each
 * view in turn, after all nine views are found in the inflated layout. The arguments must be
 * supplied before the view is created, and the layout must define each ID.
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

public class Collage_6 extends Fragment {
    /**
     * The one decoded bitmap that all nine slots display.
     */
    Bitmap bmp;
    ImageView iv_Image1_collage6,iv_Image2_collage6,iv_Image3_collage6,iv_Image4_collage6,iv_Image5_collage6,iv_Image6_collage6
            ,iv_Image7_collage6,iv_Image8_collage6,iv_Image9_collage6;
    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent; the returned view is attached by the fragment host.
        View view = inflater.inflate(R.layout.collage6_layout, null);
        // A missing arguments bundle or "image" key leads to NullPointerException.
        byte[] b = getArguments().getByteArray("image");
        // Returns null if the bytes cannot be decoded.
        bmp = BitmapFactory.decodeByteArray(b, 0, b.length);
        // An ID not present in collage6_layout yields null, and its setImageBitmap call below then
        // throws.
        iv_Image1_collage6 = view.findViewById(R.id.iv_Image1_collage6);
        iv_Image2_collage6 = view.findViewById(R.id.iv_Image2_collage6);
        iv_Image3_collage6 = view.findViewById(R.id.iv_Image3_collage6);
        iv_Image4_collage6 = view.findViewById(R.id.iv_Image4_collage6);
        iv_Image5_collage6 = view.findViewById(R.id.iv_Image5_collage6);
        iv_Image6_collage6 = view.findViewById(R.id.iv_Image6_collage6);
        iv_Image7_collage6 = view.findViewById(R.id.iv_Image7_collage6);
        iv_Image8_collage6 = view.findViewById(R.id.iv_Image8_collage6);
        iv_Image9_collage6 = view.findViewById(R.id.iv_Image9_collage6);

        // Logs the array's type and identity hash rather than its bytes.
        Log.e("collage", ">>>>>"+b);
        // Each of the nine views receives the same bitmap object.
        iv_Image1_collage6.setImageBitmap(bmp);
        iv_Image2_collage6.setImageBitmap(bmp);
        iv_Image3_collage6.setImageBitmap(bmp);
        iv_Image4_collage6.setImageBitmap(bmp);
        iv_Image5_collage6.setImageBitmap(bmp);
        iv_Image6_collage6.setImageBitmap(bmp);
        iv_Image7_collage6.setImageBitmap(bmp);
        iv_Image8_collage6.setImageBitmap(bmp);
        iv_Image9_collage6.setImageBitmap(bmp);
        return view ;
    }
}
