package com.miletia.crazysnapeffect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * The sticker picker: a grid of the images in assets punjabimg/. A tap returns the image's
 * position as the String extra "vkm", which CollageActivity reads as an index into
 * PunjabAdapter.imageData.
 */
public class Punjabturban extends AppCompatActivity {
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punjabturban);

        gridView = findViewById(R.id.gridview);
        gridView.setAdapter(new PunjabAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("vkm", String.valueOf(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
