/*
 * Wraps the system vibrator and a looping or one-shot ringtone player behind one lazily created
 * shared instance. The MediaPlayer is static, and every start goes through stopRing first, so at
 * most one player is alive. stopRing is the only place the player is released.
 */
package com.bralalor.ridesync.utils;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;

import java.util.Objects;

public class VibrateUtil {

    private Context mContext;
    private static VibrateUtil mUtil;
    private static MediaPlayer mMediaPlayer;

    public VibrateUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Double-checked creation keeps the first caller's Context for the life of the process;
     * contexts passed on later calls are ignored.
     */
    public static VibrateUtil getInstance(Context context) {
        if (mUtil == null) {
            synchronized (VibrateUtil.class) {
                if (mUtil == null) {
                    mUtil = new VibrateUtil(context);
                }
            }
        }
        return mUtil;
    }


    /**
     * 震动唯一频率
     *
     * @param milliseconds
     */
    public void vibrate(long milliseconds) {
        Vibrator vib = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        Objects.requireNonNull(vib).vibrate(milliseconds);
    }


    /**
     * 震动组合频率
     *
     * @param pattern
     * @param isRepeat
     */
    public void vibrate(long[] pattern, int isRepeat) {
        Vibrator vib = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM).build();
        Objects.requireNonNull(vib).vibrate(pattern, isRepeat, audioAttributes);
    }

    /**
     * 取消震动
     */
    public void vibrateCancel() {
        Vibrator vib = (Vibrator) mContext.getSystemService(mContext.VIBRATOR_SERVICE);

        Objects.requireNonNull(vib).cancel();
    }


    public void playRing() {
        // Releases any previous player so two rings never overlap.
        stopRing();
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, uri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // Keeps ringing until stopRing is called.
            mMediaPlayer.setLooping(true);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void playRingOnce() {
        stopRing();
        try {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setDataSource(mContext, uri);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            mMediaPlayer.setLooping(false);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void stopRing() {
        // A player that has already finished is not playing; it is still released and cleared.
        if (mMediaPlayer != null) {
            try {
                // isPlaying can throw IllegalStateException in some player states; catching it
                // here makes sure release is still reached.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
