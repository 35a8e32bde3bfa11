/*
 * Shows voice memo files given as paths, with each row showing the clip's length as mm:ss and a
 * date-time read from the file name. Every bind opens the file with a MediaPlayer only to read its
 * duration, and then releases the player.
 */
package com.hc.friendtrack.ui.adapter;

import android.content.Context;
import android.media.MediaPlayer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hc.friendtrack.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class VoiceMemoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

  private Context context;

  public VoiceMemoAdapter(List<String> data, Context context) {
    super(R.layout.item_voice_memo, data);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, String item) {

    String duration = "";

    MediaPlayer mp = new MediaPlayer();
    try {
      mp.setDataSource(item);
      mp.prepare();

      long totalDuration = mp.getDuration();
      // For 125000 ms, minutes is 2 and seconds is 125 minus 120, which gives 5, formatted as
      // 02:05.
      long minutes = TimeUnit.MILLISECONDS.toMinutes(totalDuration);
      long seconds =
            TimeUnit.MILLISECONDS.toSeconds(totalDuration)
               - TimeUnit.MINUTES.toSeconds(minutes);

       duration = String.format("%02d:%02d", minutes, seconds);
      mp.stop();
      mp.reset();
      mp.release();
    } catch (IOException e) {
      e.printStackTrace();
      mp.release();
    }

    // the file name (without ".mp4") is the recording timestamp in milliseconds
    String audioName = new File(item).getName();
    if (audioName.endsWith(".mp4")) {
      audioName = audioName.substring(0, (audioName.length() - 4));
    }
    // The remaining name must parse as a long, or Long.valueOf throws NumberFormatException and
    // the bind fails.
    Long audioNameStart = Long.valueOf(audioName);
    String realTime = getCurrentTime(audioNameStart);
    helper.setText(R.id.tv_voice_time, duration).setText(R.id.tv_voice_name, realTime);
  }

  public String getCurrentTime(long time) {
    // A new formatter is built on each call, using the device's default time zone and locale.
    SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    return df.format(new Date(time));
  }
}
