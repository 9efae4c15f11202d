/*
 * Supplies a grid with one ImageView for each file under assets punjabimg/. Each file's bitmap is
 * decoded from its asset stream whenever its cell is bound. The constructor fills the static asset
 * manager and file-name array that every getter reads, so each new adapter replaces what an
 * earlier one stored. A failed listing or open is only logged under the tag "pp".
 */
package com.miletia.crazysnapeffect;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Lists the sticker images of assets punjabimg/ for the picker's grid. The asset manager and the
 * file names are static, as CollageActivity opens the chosen file through them.
 */
public class PunjabAdapter extends BaseAdapter {
    public static AssetManager assetManager;
    public static String[] imageData;
    Context context;

    public PunjabAdapter(Context context) {
        this.context = context;
        assetManager = context.getAssets();
        try {
            imageData = assetManager.list("punjabimg");
        } catch (IOException e) {
            Log.e("pp", ">>>" + e);
        }
    }

    @Override
    public int getCount() {
        return imageData.length;
    }

    @Override
    public Object getItem(int position) {
        return imageData[position];
    }

    @Override
    public long getItemId(int position) {
        // The position also serves as the id, because the file names carry no other key.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Only a new cell gets its layout and scale type, since a recycled cell already has both.
        // It is 120 pixels high and as wide as its column.
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView = (ImageView) convertView;
        }
        try {
            // Decoded again on every bind, with no cache. If the open fails, a recycled cell keeps
            // the bitmap it showed before.
            imageView.setImageBitmap(BitmapFactory.decodeStream(assetManager.open("punjabimg/" + imageData[position])));
        } catch (IOException e) {
            Log.e("pp", ">>>" + e);
        }
        return imageView;
    }
}
