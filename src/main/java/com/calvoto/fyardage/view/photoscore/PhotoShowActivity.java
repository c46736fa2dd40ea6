/*
 * Full-screen viewer for a single photo: the "imgUri" extra is loaded into the image view with
 * Picasso, and the close button finishes the activity.
 */
package com.calvoto.fyardage.view.photoscore;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvoto.fyardage.R;
import com.squareup.picasso.Picasso;

public class PhotoShowActivity extends AppCompatActivity {
    private static final String TAG = PhotoShowActivity.class.getSimpleName();

    private ImageButton btnPhotoScoreDelete;

    private ImageView ivPhotoScore;

    private String imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_show);
        imgUri = getIntent().getStringExtra("imgUri");

        ivPhotoScore = (ImageView)findViewById(R.id.ivPhotoScore);
        // Picasso fetches and decodes in the background and sets the image when ready, so onCreate
        // returns before the photo appears.
        Picasso.get().load(imgUri).into(ivPhotoScore);

        btnPhotoScoreDelete = (ImageButton)findViewById(R.id.btnPhotoScoreDelete);
        btnPhotoScoreDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the viewer; no file or record is changed here.
                finish();
            }
        });
    }
}
