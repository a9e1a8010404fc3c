/*
 * Plays a video file from a fixed path on external storage in a WlSurfaceView through the WlMedia
 * player. Playback starts once the player reports it is prepared, and the player is released when
 * the activity is destroyed.
 */
package com.telrinor.image.ui.user;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telrinor.image.R;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlSourceType;
import com.ywl5320.wlmedia.listener.WlOnPreparedListener;
import com.ywl5320.wlmedia.surface.WlSurfaceView;

public class DongHuaActivity extends AppCompatActivity {
	private WlMedia wlMedia;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dongh);

		WlSurfaceView wlsurfaceview = (WlSurfaceView) findViewById(R.id.wlsurfaceview);

		wlMedia = new WlMedia();
		wlsurfaceview.setWlMedia(wlMedia);

		wlMedia.setSourceType(WlSourceType.NORMAL);
		// prepared() only begins preparation. start() is called from this callback, so playback
		// cannot begin before the source is ready.
		wlMedia.setOnPreparedListener(new WlOnPreparedListener() {
			@Override
			public void onPrepared() {
				Log.i("MyTAG1", "----------111");
				wlMedia.start();
				Log.i("MyTAG1", "----------duration:" + wlMedia.getDuration());
			}
		});
		wlMedia.setSource("/storage/emulated/0/ALianA/screen.mp4");
		wlMedia.prepared();
		Log.i("MyTAG1", "----------222");

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released in onDestroy, pairing with its creation in onCreate.
		wlMedia.release();
	}
}
