/*
 * Shows a collage editor for the photo picked in MainActivity. The photo is read, scaled to fit
 * 400x400 and PNG-encoded once, and the bytes go to whichever of thirteen collage fragments the
 * thumbnail strip picks; each fragment is placed in the replacefragment container. Stickers chosen
 * in Punjabturban come back through onActivityResult and are stacked as StickerView layers on
 * saverelative, with mViews holding their order and mCurrentView the one being edited. Save and
 * share both draw saverelative into a bitmap, so the collage and its stickers leave as one JPEG.
 */
package com.miletia.crazysnapeffect;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.miletia.crazysnapeffect.fragment.Collage_1;
import com.miletia.crazysnapeffect.fragment.Collage_10;
import com.miletia.crazysnapeffect.fragment.Collage_11;
import com.miletia.crazysnapeffect.fragment.Collage_12;
import com.miletia.crazysnapeffect.fragment.Collage_13;
import com.miletia.crazysnapeffect.fragment.Collage_2;
import com.miletia.crazysnapeffect.fragment.Collage_4;
import com.miletia.crazysnapeffect.fragment.Collage_5;
import com.miletia.crazysnapeffect.fragment.Collage_6;
import com.miletia.crazysnapeffect.fragment.Collage_7;
import com.miletia.crazysnapeffect.fragment.Collage_8;
import com.miletia.crazysnapeffect.fragment.Collage_9;
import com.startapp.android.publish.StartAppAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

public class CollageActivity extends AppCompatActivity {

    /**
     * Ad helper bound to this activity; showAd runs on every thumbnail tap and on every save.
     */
    private StartAppAd startAppAd=new StartAppAd(this);
    LinearLayout sticker_img;
    /**
     * Sticker views in stacking order: addStickerView appends, delete removes, and onTop moves a
     * view to the end.
     */
    private ArrayList<View> mViews;
    ImageView back_img;
    FragmentTransaction ft;
    /**
     * Uri of the picked photo, copied in onCreate from MainActivity's static field.
     */
    Uri img;
    Bitmap bitmap;
    ByteArrayOutputStream stream;
    /**
     * PNG bytes of the scaled photo, built once in onCreate and reused by every thumbnail handler.
     */
    byte [] byteArray;
    FrameLayout replacefragment;
    ImageView thum_1,thum_2,thum_3,thum_4,thum_5,thum_6,thum_7,thum_8,thum_9,thum_10,thum_11,thum_12,thum_13;
    /**
     * One Bundle shared by every fragment this activity creates; each handler puts the same bytes
     * under "image" before attaching a fragment.
     */
    Bundle fragmentArgs = new Bundle();
    HorizontalScrollView horizontalScrollView;
    LinearLayout savebtn,sharebtn,framebtn;
    RelativeLayout saverelative;
    FileOutputStream fo;
    /**
     * Set by the media-scanner callback in save_frame, together with img_share, once the saved
     * file has been indexed.
     */
    boolean save_bol;
    Uri img_share;
    MarshMallowPermissiontiny marshMallowPermission;
    /**
     * Sticker currently in edit mode; null until the first sticker is added.
     */
    private StickerView mCurrentView;
    float screen_width,screen_height,pixeldpi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);

        DisplayMetrics  dm1 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm1);
        screen_width = Resources.getSystem().getDisplayMetrics().widthPixels;
        screen_height = Resources.getSystem().getDisplayMetrics().heightPixels;
        pixeldpi = Resources.getSystem().getDisplayMetrics().densityDpi;

        // This is a static read, so MainActivity must set imageToUploadUri before this activity
        // starts.
        img= MainActivity.imageToUploadUri;
        mViews = new ArrayList<View>();
        sticker_img= findViewById(R.id.sticker_img);
        back_img= findViewById(R.id.back);
        replacefragment= findViewById(R.id.replacefragment);
        thum_1= findViewById(R.id.thum_1);
        thum_2= findViewById(R.id.thum_2);
        thum_3= findViewById(R.id.thum_3);
        thum_4= findViewById(R.id.thum_4);
        thum_5= findViewById(R.id.thum_5);
        thum_6= findViewById(R.id.thum_6);
        thum_7= findViewById(R.id.thum_7);
        thum_8= findViewById(R.id.thum_8);
        thum_9= findViewById(R.id.thum_9);
        thum_10= findViewById(R.id.thum_10);
        thum_11= findViewById(R.id.thum_11);
        thum_12= findViewById(R.id.thum_12);
        thum_13= findViewById(R.id.thum_13);
        horizontalScrollView= findViewById(R.id.horizontalscroolview);
        savebtn= findViewById(R.id.save);
        sharebtn= findViewById(R.id.share);
        framebtn= findViewById(R.id.frame);
        saverelative= findViewById(R.id.rl);


        // The picked image is loaded from MainActivity's Uri and scaled down before being passed
        // to every collage fragment. A photo that cannot be read closes this screen.
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), img);

            // The photo is capped at 400x400 with its aspect ratio kept, which keeps the byte
            // array stored in the fragment arguments small.
            bitmap=resize(bitmap,400,400);

            Log.e("ppdudes" ,"Exc " +bitmap);
        } catch (IOException e) {
            Log.e("ppdudes" ,"Exc " +e.getMessage());
            e.printStackTrace();
            Toast.makeText(CollageActivity.this, "Image can not be loaded", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect; Collage_3 decodes these bytes
        // back into its own Bitmap.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byteArray = stream.toByteArray();

        fragmentArgs.putByteArray("image", byteArray);

        // Collage_1 is attached first so the container already holds a layout before any thumbnail
        // is tapped.
        final Collage_1 s1=new Collage_1();
        s1.setArguments(fragmentArgs);
        ft=getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.replacefragment,s1);
        ft.commit();

        // Each of the thirteen thumbnail listeners does the same steps: show an ad, refresh the
        // "image" entry, create a new fragment for its layout, give it the shared Bundle and
        // replace whatever the container holds. Using replace rather than add keeps exactly one
        // layout in replacefragment at a time.
        thum_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                // Putting the bytes again stores the same array, because byteArray is assigned
                // only in onCreate.
                fragmentArgs.putByteArray("image", byteArray);
                Collage_1 s1=new Collage_1();
                s1.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s1);
                ft.commit();
            }
        });
        thum_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_2 s2=new Collage_2();
                s2.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s2);
                ft.commit();
            }
        });
        thum_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                // Collage_3 is in this activity's own package, unlike the other layouts, which
                // come from the fragment package.
                Collage_3 s3=new Collage_3();
                s3.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s3);
                ft.commit();
            }
        });
        thum_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_4 s4=new Collage_4();
                s4.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s4);
                ft.commit();
            }
        });
        thum_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_5 s5=new Collage_5();
                s5.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s5);
                ft.commit();
            }
        });
        thum_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_6 s6=new Collage_6();
                s6.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s6);
                ft.commit();
            }
        });
        thum_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_7 s7=new Collage_7();
                s7.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s7);
                ft.commit();
            }
        });
        thum_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_8 s8=new Collage_8();
                s8.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s8);
                ft.commit();
            }
        });
        thum_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_9 s9=new Collage_9();
                s9.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s9);
                ft.commit();
            }
        });
        thum_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_10 s10=new Collage_10();
                s10.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s10);
                ft.commit();
            }
        });
        thum_11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_11 s11=new Collage_11();
                s11.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s11);
                ft.commit();
            }
        });
        thum_12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_12 s12=new Collage_12();
                s12.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s12);
                ft.commit();
            }
        });
        thum_13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startAppAd.showAd();

                fragmentArgs.putByteArray("image", byteArray);
                Collage_13 s13=new Collage_13();
                s13.setArguments(fragmentArgs);
                ft=getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.replacefragment,s13);
                ft.commit();
            }
        });

        // Starts MainActivity with a plain intent and does not finish this activity.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i =new Intent(CollageActivity.this,MainActivity.class);
                startActivity(i);

            }
        });
        framebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the thumbnail strip visible again after share or save has hidden it.
                horizontalScrollView.setVisibility(View.VISIBLE);
            }
        });
        sticker_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // onActivityResult checks for request code 2 to turn the picked sticker into a
                // StickerView.
                Intent intent = new Intent(CollageActivity.this, Punjabturban.class);
                startActivityForResult(intent, 2);

            }
        });

        sharebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the capture, the strip is hidden and the active sticker leaves edit mode.
                // The empty catch absorbs the exception thrown when mCurrentView is still null
                // because no sticker has been added.
                horizontalScrollView.setVisibility(View.INVISIBLE);
                saverelative.setDrawingCacheEnabled(true);
                try {
                    mCurrentView.setInEdit(false);
                }catch (Exception e){}

                // buildDrawingCache is not called here. Because the cache is enabled,
                // getDrawingCache builds it on demand.
                Bitmap bm_share = saverelative.getDrawingCache();
                final Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                ByteArrayOutputStream bytes2 = new ByteArrayOutputStream();
                bm_share.compress(Bitmap.CompressFormat.JPEG, 100, bytes2);
                // The JPEG always goes to the same file name at the root of external storage.
                // Opening a FileOutputStream on it truncates the earlier share, so each share
                // overwrites the previous one.
                File f2 = new File(Environment.getExternalStorageDirectory() + File.separator + "image_frame.jpg");

                try {
                    f2.createNewFile();
                    fo = new FileOutputStream(f2);
                    fo.write(bytes2.toByteArray());
                    fo.close();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }

                // The text extra carries a store link built from this app's package name.
                share.putExtra(Intent.EXTRA_TEXT, "Use this app snap mirror frame your photo  \n Download Link:https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra(Intent.EXTRA_SUBJECT, "Crazy Snap");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file:///sdcard/image_frame.jpg"));
                startActivity(share);

            }
        });

        // Created before the save listener is set, so the listener's permission checks have an
        // instance to call.
        marshMallowPermission = new MarshMallowPermissiontiny(CollageActivity.this);
        savebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 23 on, storage permission is granted at runtime. If it is missing, this
                // tap only requests it and saves nothing, so the user must tap save again after
                // granting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    if (!marshMallowPermission.checkPermissionForExternalStorage()) {
                        marshMallowPermission.requestPermissionForExternalStorage();
                    } else {
                        save_frame();
                    }
                } else {
                    // Pre-Marshmallow
                    save_frame();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches the sticker picker started from sticker_img. Its "vkm" extra is a
        // decimal index into PunjabAdapter.imageData, and the named file under punjabimg/ is
        // decoded from the assets and added as a sticker. A cancelled pick gives null data, which
        // lands in the catch and is only logged, as does a bad index or a missing asset.
        if (requestCode == 2) {
            try {
                Bitmap b = BitmapFactory.decodeStream(PunjabAdapter.assetManager.open("punjabimg/" + PunjabAdapter.imageData[Integer.parseInt(data.getStringExtra("vkm"))]));
                addStickerView(b);
            } catch (Exception e) {
                Log.e("pp", ">>>" + e);
            }
        }

    }


    /**
     * Wraps the bitmap in a StickerView, adds it on top of saverelative, appends it to mViews and
     * makes it the sticker in edit mode. The listener keeps mViews and the layout in step on
     * delete and moves edit mode on onEdit. onTop reorders only mViews, not the child order inside
     * saverelative.
     */
    private void addStickerView(Bitmap bitmap) {

        final StickerView stickerView = new StickerView(this);
        stickerView.setBitmap(bitmap);
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                saverelative.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(StickerView stickerView) {
                int position = mViews.indexOf(stickerView);
                // If the sticker is already last, there is nothing to move. For example, with [A,
                // B, C] and B raised, B is removed from index 1 and appended, giving [A, C, B].
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        // MATCH_PARENT in both directions makes each sticker view cover all of saverelative.
        // Children added later draw above earlier ones, so a new sticker appears on top.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        saverelative.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);

    }


    /**
     * Keeps at most one sticker in edit mode: the previous one is switched off before the new one
     * is switched on. The null check covers the first sticker.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }
    /**
     * Captures saverelative and writes it as a quality-90 JPEG under a random name in
     * Pictures/Crazy Snap, then passes the file to the media scanner so gallery apps can list it.
     * The strip is hidden and edit mode is cleared before the drawing cache is enabled, built and
     * read.
     */
    private void save_frame() {
        horizontalScrollView.setVisibility(View.INVISIBLE);

        startAppAd.showAd();

        saverelative.setDrawingCacheEnabled(true);
        saverelative.buildDrawingCache();

        try {
            mCurrentView.setInEdit(false);
        } catch (Exception e1) {

        }

        final Bitmap b1 = saverelative.getDrawingCache();

        String path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(path + "/Crazy Snap");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        Random generator = new Random();
        // n falls in the range 0 to 9999, so names can repeat. For n = 42 the file is
        // Image-42.jpg, and an existing file with that name is deleted and replaced by the new
        // image.
        int n = generator.nextInt(10000);

        String iname = "Image-" + n + ".jpg";
        File file = new File(myDir, iname);

        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream out = new FileOutputStream(file);
            b1.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // The toast shows the folder, not the file name, and appears before the stream is
            // flushed and closed.
            Toast.makeText(CollageActivity.this, "Image Path " + myDir + ":", Toast.LENGTH_SHORT)
                    .show();
            out.flush();
            out.close();

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Scanning runs asynchronously, so img_share and save_bol are set only when the callback
        // fires, after save_frame has returned.
        MediaScannerConnection.scanFile(CollageActivity.this, new String[]{
                file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);

                img_share = uri;
                save_bol = true;

            }
        });

        String s = Environment.getExternalStorageDirectory()
                + "/Pictures/folder_name/" + "Image-" + n + ".jpg";

        // Get number of images in given folder
        File[] listOfImages = myDir.listFiles();
        // Counts every entry in the folder, including the file just written, and only logs the
        // total.
        int numberOfImages = listOfImages.length;
        System.out.println("Total images in Folder " + numberOfImages);
    }

    /**
     * Fits the bitmap inside maxWidth x maxHeight while keeping its aspect ratio, and scales up as
     * well as down: 200x100 becomes 400x200. If either bound is not positive, the bitmap is
     * returned unchanged.
     */
    private static Bitmap resize(Bitmap image, float maxWidth, float maxHeight) {
        int imaxwidth =(int)maxWidth;
        int imaxheight =(int)maxHeight;

        if (imaxheight > 0 && imaxwidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            // With the 400x400 call in onCreate, ratioMax is exactly 1: 1200x800 (ratio 1.5)
            // gives 400x266 and 800x1200 gives 266x400.
            float ratioMax = maxWidth / maxHeight;

            int finalWidth = imaxwidth;
            int finalHeight = imaxheight;
            // Bounds wider than the bitmap fix the height at maxHeight and derive the width from
            // the bitmap's ratio. Otherwise the width is fixed and the height is derived.
            if (ratioMax > ratioBitmap) {
                // The int cast truncates: 400 / 1.5 = 266.67 gives 266 pixels.
                finalWidth = (int) (maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) (maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }
}
