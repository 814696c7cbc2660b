/*
 * Lists audio clips as rows, each with a duration label and a delete button, and reports delete
 * taps through a callback interface. It holds two parallel lists: list decides the row count and
 * timeList supplies the duration text. So timeList needs at least as many entries as list. The
 * adapter removes nothing itself; it only passes the tapped position to the registered listener.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrirel.microschoolparent.R;

import java.util.List;

public class AudioAdapter extends BaseAdapter {
    Context context;
    List<String> list;
    /**
     * A single holder field, overwritten on every getView call; each row still keeps its own
     * holder in its tag.
     */
    MyViewHolder viewHolder;
    List<String> timeList;

    /**
     * Receives the position of the row whose delete button was tapped.
     */
    public interface AudioAdapterDeleteListenler {
        void AudioAdapterDelete(int position);
    }

    AudioAdapterDeleteListenler audioAdapterDeleteListenler;

    public AudioAdapter(Context context, List<String> list, List<String> timeList) {
        this.context = context;
        this.list = list;
        this.timeList = timeList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_audio, null, false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        // A double-quote character is appended to the duration, so "5" shows as 5"; the position
        // must also be valid in timeList.
        viewHolder.audioTime01Tv.setText(timeList.get(position) + "\"");
        // A new listener is set on each bind, so a recycled row reports the position it shows now.
        // The callback is called directly, so setAudioAdapterDeleteListenler must be called before
        // any tap.
        viewHolder.audioDelete01Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioAdapterDeleteListenler.AudioAdapterDelete(position);
            }
        });
        return convertView;
    }

    /**
     * Starts the animation only if it is not already running, so repeated calls do not restart it.
     */
    private void animationPlay(AnimationDrawable animation) {
        if (!animation.isRunning()) {
            animation.start();
        }
    }

    /**
     * 停止
     */
    private void stopAnimation(AnimationDrawable animation) {
        // Selecting frame 0 before stopping leaves the first frame on screen; a null animation is
        // skipped.
        if (animation != null) {
            animation.selectDrawable(0);
            animation.stop();
        }
    }

    private class MyViewHolder {
        ImageView audio01iv, audioDelete01Iv;
        TextView audioTime01Tv;
        RelativeLayout audio01Rl;

        private MyViewHolder(View view) {
            audio01iv = (ImageView) view.findViewById(R.id.audio01_iv);
            audioTime01Tv = (TextView) view.findViewById(R.id.audio_time01_tv);
            audioDelete01Iv = (ImageView) view.findViewById(R.id.audio_delete01_iv);
            audio01Rl = (RelativeLayout) view.findViewById(R.id.audio01_rl);
        }
    }

    public AudioAdapterDeleteListenler getAudioAdapterDeleteListenler() {
        return audioAdapterDeleteListenler;
    }

    public void setAudioAdapterDeleteListenler(AudioAdapterDeleteListenler audioAdapterDeleteListenler) {
        this.audioAdapterDeleteListenler = audioAdapterDeleteListenler;
    }
}
