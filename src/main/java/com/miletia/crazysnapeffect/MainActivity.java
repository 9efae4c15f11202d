package com.miletia.crazysnapeffect;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

/**
 * The start screen: one button picks a photo from the gallery, whose Uri CollageActivity reads
 * from imageToUploadUri.
 */
public class MainActivity extends AppCompatActivity {

    public static Uri imageToUploadUri;
    Button gallery;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        gallery = findViewById(R.id.gallery);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves the start screen as it was.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            imageToUploadUri = data.getData();
            startActivity(new Intent(MainActivity.this, CollageActivity.class));
        }
    }
}
