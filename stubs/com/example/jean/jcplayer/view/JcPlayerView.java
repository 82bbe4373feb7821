// Stand-in for JcPlayer (com.github.jeancsanchez:JcPlayer): JcPlayerView, a player bar over a MediaPlayer.
package com.example.jean.jcplayer.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.webkit.URLUtil;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.jean.jcplayer.JcPlayerManagerListener;
import com.example.jean.jcplayer.general.JcStatus;
import com.example.jean.jcplayer.general.errors.OnInvalidPathListener;
import com.example.jean.jcplayer.model.JcAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays through a single MediaPlayer owned by the view and driven on the main thread; JcPlayer
 * runs its player in a service, so playback there can outlive the view.
 */
public class JcPlayerView extends LinearLayout {
    private static final String CHANNEL_ID = "jcplayer";
    private static final int NOTIFICATION_ID = 0x4a43;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView titleView;
    private final SeekBar seekBar;
    private final ImageButton playButton;
    private List<JcAudio> playlist = new ArrayList<>();
    private JcPlayerManagerListener listener;
    private MediaPlayer mediaPlayer;
    private JcAudio currentAudio;
    private boolean prepared;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
                seekBar.setProgress(mediaPlayer.getCurrentPosition());
                if (listener != null) listener.onTimeChanged(status());
                handler.postDelayed(this, 1000);
            }
        }
    };

    public JcPlayerView(Context context) {
        this(context, null);
    }

    /**
     * Builds only a title, a seek bar and previous, play and next buttons; JcPlayer's own layout
     * also shows the elapsed and total time.
     */
    public JcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        ImageButton previous = button(context, buttons, android.R.drawable.ic_media_previous);
        playButton = button(context, buttons, android.R.drawable.ic_media_play);
        ImageButton next = button(context, buttons, android.R.drawable.ic_media_next);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        previous.setOnClickListener(v -> step(-1));
        next.setOnClickListener(v -> step(1));
        playButton.setOnClickListener(v -> {
            if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) pause();
            else if (currentAudio != null) playAudio(currentAudio);
            else if (!playlist.isEmpty()) playAudio(playlist.get(0));
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null && prepared) mediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    private static ImageButton button(Context context, LinearLayout parent, int icon) {
        ImageButton b = new ImageButton(context);
        b.setImageResource(icon);
        parent.addView(b);
        return b;
    }

    // the list is kept as given: changes the caller makes to it reach the player
    public void initPlaylist(List<JcAudio> playlist, JcPlayerManagerListener listener) {
        this.playlist = playlist;
        this.listener = listener;
    }

    public List<JcAudio> getMyPlaylist() {
        return playlist;
    }

    public void playAudio(JcAudio audio) {
        if (audio == currentAudio && mediaPlayer != null && prepared) {
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                playButton.setImageResource(android.R.drawable.ic_media_pause);
                if (listener != null) listener.onContinueAudio(status());
                handler.post(ticker);
            }
            return;
        }
        stopPlayer();
        currentAudio = audio;
        titleView.setText(audio.getTitle());
        String path = audio.getPath();
        boolean valid = audio.isFromUrl() ? URLUtil.isValidUrl(path) : path != null && new File(path).exists();
        if (!valid) {
            if (listener instanceof OnInvalidPathListener) ((OnInvalidPathListener) listener).onPathError(audio);
            else if (listener != null) listener.onJcpError(new IllegalArgumentException("invalid path: " + path));
            return;
        }
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
        mp.setOnPreparedListener(p -> {
            if (p != mediaPlayer) return;
            prepared = true;
            seekBar.setMax(p.getDuration());
            if (listener != null) listener.onPreparedAudio(status());
            p.start();
            playButton.setImageResource(android.R.drawable.ic_media_pause);
            if (listener != null) listener.onPlaying(status());
            handler.post(ticker);
        });
        mp.setOnCompletionListener(p -> {
            if (p != mediaPlayer) return;
            playButton.setImageResource(android.R.drawable.ic_media_play);
            if (listener != null) listener.onCompletedAudio();
            int index = playlist.indexOf(currentAudio);
            if (index >= 0 && index + 1 < playlist.size()) playAudio(playlist.get(index + 1));
        });
        mp.setOnErrorListener((p, what, extra) -> {
            if (p == mediaPlayer && listener != null) listener.onJcpError(new RuntimeException("MediaPlayer error " + what + "/" + extra));
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            stopPlayer();
            if (listener != null) listener.onJcpError(e);
        }
    }

    public void pause() {
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            handler.removeCallbacks(ticker);
            playButton.setImageResource(android.R.drawable.ic_media_play);
            if (listener != null) listener.onPaused(status());
        }
    }

    public void removeAudio(JcAudio audio) {
        if (audio == currentAudio) {
            stopPlayer();
            currentAudio = null;
            titleView.setText("");
        }
        playlist.remove(audio);
    }

    /**
     * Posts only the title and an icon, with no buttons; JcPlayer's notification carries previous,
     * play/pause and next controls.
     */
    public void createNotification() {
        if (currentAudio == null) return;
        Context context = getContext();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Player", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        boolean playing = mediaPlayer != null && prepared && mediaPlayer.isPlaying();
        builder.setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(currentAudio.getTitle())
                .setOngoing(playing);
        nm.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Stops the player and removes the notification; with no service here, nothing else is shut
     * down.
     */
    public void kill() {
        stopPlayer();
        NotificationManager nm = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(NOTIFICATION_ID);
    }

    private void step(int delta) {
        int index = playlist.indexOf(currentAudio) + delta;
        if (index >= 0 && index < playlist.size()) playAudio(playlist.get(index));
    }

    private void stopPlayer() {
        handler.removeCallbacks(ticker);
        MediaPlayer mp = mediaPlayer;
        if (mp == null) return;
        JcStatus last = status();
        mediaPlayer = null;
        prepared = false;
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        mp.release();
        playButton.setImageResource(android.R.drawable.ic_media_play);
        seekBar.setProgress(0);
        if (listener != null) listener.onStopped(last);
    }

    private JcStatus status() {
        boolean ready = mediaPlayer != null && prepared;
        return new JcStatus(currentAudio, ready ? mediaPlayer.getDuration() : 0, ready ? mediaPlayer.getCurrentPosition() : 0);
    }
}
