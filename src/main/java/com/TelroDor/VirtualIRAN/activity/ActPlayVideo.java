/*
 * Plays one video whose URI string arrives in the intent extra "Data". It uses a VideoView with
 * standard play, pause and seek controls anchored to it, and playback is requested as soon as the
 * activity is created.
 */
package com.TelroDor.VirtualIRAN.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelroDor.VirtualIRAN.R;

public class ActPlayVideo extends AppCompatActivity {

    //Binding

    @BindView(R.id.videoview)
    VideoView Player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_play_video);
        ButterKnife.bind(this);
        init();
    }

    private void init(){
        MediaController mediaController = new MediaController(this);
        // Anchoring to the player places the control bar over the video view.
        mediaController.setAnchorView(Player);
        Player.setVideoURI(Uri.parse(getIntent().getExtras().getString("Data")));
        Player.setMediaController(mediaController);
        Player.requestFocus();
        // start() can be called before the video is prepared; VideoView begins playback once
        // preparation finishes.
        Player.start();
    }

}
