/*
 * Binds a list of SOS handling records to rows. Each row shows a two-line time stamp, a
 * description prefixed with a shared name, up to three voice clips, up to six thumbnails, and a
 * location on the last row only. getView reuses recycled rows through MyViewHolder: it first hides
 * every optional part, then shows what the record holds. Clip durations are read on background
 * threads by getRingDuring and posted back to the UI thread only while the row still belongs to
 * the same bind. A tap on a clip goes to Animation, which uses the shared player helper together
 * with audioStr and mCurrentAnimaIv to start, switch or stop playback. A tap on a thumbnail goes
 * to statPictureActivity, which opens a pager at that image.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetSOSOperateListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.VoiceMediaPlayerUtils;
import com.alrirel.microschoolparent.View.MyEnventListView;
import com.alrirel.microschoolparent.View.MyLinearLayout;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerActivity;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * A ListView adapter with one player helper and one playback state for the whole list, so starting
 * a clip in any row first resets and stops the clip started before it.
 */
public class SosOperateListAdapter extends BaseAdapter{

    /**
     * The caller's list itself is kept, not a copy, so getCount and getView read whatever it holds
     * at the time of each call.
     */
    private List<GetSOSOperateListBean.DatasBean.DealListBean> list;
    private Activity context;
    /**
     * Height in pixels given to every thumbnail, computed once in the constructor from the screen
     * width.
     */
    private int width;
    /**
     * Handed to each row's MyLinearLayout through setMylv on every bind.
     */
    private MyEnventListView myEnventListView;
    /**
     * Icon of the clip tapped last; Animation and the completion callback set it back to its
     * static drawable before another clip is shown as playing.
     */
    private ImageView mCurrentAnimaIv;
    /**
     * Single player helper shared by all rows; Animation drives it, and its completion listener
     * resets audioStr and the icon.
     */
    VoiceMediaPlayerUtils voiceplay01;
    MediaPlayer mediaPlayer;
    /**
     * Address of the clip treated as playing; empty or null means none, which makes the next tap
     * start playback instead of comparing addresses.
     */
    String audioStr;
    /**
     * Set inside Animation to tell its last step whether the tapped address becomes the new
     * audioStr.
     */
    boolean isSecond = true;
    public SosOperateListAdapter(Activity context, List<GetSOSOperateListBean.DatasBean.DealListBean> list, MyEnventListView myEnventListView) {
        this.context = context;
        this.list = list;
        this.myEnventListView = myEnventListView;
        // Screen width minus 128 dp, split into six. For example, a 1080 px screen where dip2px
        // gives 384 px for 128 dp yields (1080 - 384) / 6 = 116 px.
        width = (DensitySize.getScreenWidth(context) - DensityUtil.dip2px(context,128))/6;
        voiceplay01 = new VoiceMediaPlayerUtils(context);
        mediaPlayer = new MediaPlayer();
        // When playback finishes the state goes back to idle: audioStr is cleared so the next tap
        // on the same clip plays it again, and the last icon gets its static drawable.
        voiceplay01.setVoiceMediaPlayListener(new VoiceMediaPlayerUtils.OnVoiceMediaPlayListener() {
            @Override
            public void onCompletion(boolean player) {
                // Clearing audioStr here is what lets Animation take its start branch on the next
                // tap rather than treat the tap as a stop.
                audioStr = "";
                if(mCurrentAnimaIv != null){
                    mCurrentAnimaIv.clearAnimation();
                    mCurrentAnimaIv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
                }
            }
        });
    }
    /**
     * The row count follows the size of the held list at each call.
     */
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }



    /**
     * The position doubles as the id, so ids follow the row's place in the list, not the record.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyViewHolder viewHolder;
        GetSOSOperateListBean.DatasBean.DealListBean dealListBean = list.get(position);
        // Fresh lists per bind; the thumbnail click listeners capture imageList, so each row's
        // taps see only its own images.
        final List<String> imageList = new ArrayList<>();
        final List<String> audioList = new ArrayList<>();
        // A new row is inflated only when no recycled one is handed in, and its holder is stored
        // as the tag so later binds skip the view lookups.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_sosoperatelist,null,false);
            viewHolder = new MyViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (MyViewHolder) convertView.getTag();
        }
        viewHolder.eventMll.setMylv(myEnventListView);
        // The params object of the first thumbnail gets the computed height and is then set on all
        // six thumbnails, so they share one object and one height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.picture01Iv.getLayoutParams();
        layoutParams.height = width;
        viewHolder.picture01Iv.setLayoutParams(layoutParams);
        viewHolder.picture02Iv.setLayoutParams(layoutParams);
        viewHolder.picture03Iv.setLayoutParams(layoutParams);
        viewHolder.picture04Iv.setLayoutParams(layoutParams);
        viewHolder.picture05Iv.setLayoutParams(layoutParams);
        viewHolder.picture06Iv.setLayoutParams(layoutParams);
        // A recycled row may still show parts of its last record, so every optional part is hidden
        // here and shown again below only when this record has it.
        viewHolder.pictureLl.setVisibility(View.GONE);
        viewHolder.audio01Rl.setVisibility(View.GONE);
        viewHolder.audio02Rl.setVisibility(View.GONE);
        viewHolder.audio03Rl.setVisibility(View.GONE);
        viewHolder.locationTv.setVisibility(View.GONE);
        RelativeLayout.LayoutParams audioImageParams = (RelativeLayout.LayoutParams) viewHolder.eventIv.getLayoutParams();
        // The first row gets a 10 px top margin and the selected state; other rows set both back,
        // which recycling needs since a view once used at position 0 may be reused lower down.
        if (position == 0){
            audioImageParams.setMargins(0,10,0,0);
            viewHolder.eventIv.setLayoutParams(audioImageParams);
            viewHolder.eventIv.setSelected(true);
        }else {
            RelativeLayout.LayoutParams audioImageParams1 = (RelativeLayout.LayoutParams) viewHolder.eventIv.getLayoutParams();
            audioImageParams1.setMargins(0,0,0,0);
            viewHolder.eventIv.setLayoutParams(audioImageParams1);
            viewHolder.eventIv.setSelected(false);
        }
        // Takes the text before the first space, splits it on hyphens and joins the second and
        // third fields; for a value shaped like A-B-C D this gives B-C, with D on a second line.
        // The value needs a space and at least three hyphen fields before it, or the array reads
        // throw.
        String time = dealListBean.getOperateTime().split(" ")[0].split("-")[1]+"-"+dealListBean.getOperateTime().split(" ")[0].split("-")[2];
        viewHolder.timeTv.setText(time+"\n"+dealListBean.getOperateTime().split(" ")[1]);
        // The description is appended to the shared name from the application object with no
        // separator between them.
        viewHolder.eventContextTv.setText(UsiApplication.getUisapplication().getSharedName()+dealListBean.getDescrebe());
        // Only the last row shows the location; the reset above keeps it hidden on all other rows.
        if (position == list.size()-1){
            viewHolder.locationTv.setVisibility(View.VISIBLE);
            viewHolder.locationTv.setText(dealListBean.getLocation());
        }
        final String[] arrAudio;
        final String[] arrImage;
        // Final copy of the holder for the callbacks; because the holder object is reused with its
        // row, the token check below is made against whatever the row is bound to when the result
        // arrives.
        final MyViewHolder viewHolder1 = viewHolder;
        // A fresh token per bind; the duration callbacks compare it by identity with the holder's
        // current token before writing, so a row rebound meanwhile never gets another record's
        // duration.
        final Object audioKey = new Object();
        viewHolder.audioKey = audioKey;
        // The audio field is a comma-separated list of addresses; one, two or three entries show
        // that many clip rows, each with its own thread reading the duration.
        if (!TextUtils.isEmpty(dealListBean.getAudios())) {
            arrAudio = dealListBean.getAudios().split(",");
            audioList.addAll(Arrays.asList(arrAudio));
            if (arrAudio.length == 1) {
                viewHolder.audio01Rl.setVisibility(View.VISIBLE);
                // The metadata read may fetch the clip over the network, so it runs off the UI
                // thread and only the text update is posted back through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time1 = getRingDuring(arrAudio[0]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The duration shows as whole seconds followed by a double quote,
                                // or just the quote when the read returned an empty string.
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime01Tv.setText(time1 + "\"");
                            }
                        });
                    }
                }).start();

            } else if (arrAudio.length == 2) {
                viewHolder.audio01Rl.setVisibility(View.VISIBLE);
                viewHolder.audio02Rl.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time01 = getRingDuring(arrAudio[0]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime01Tv.setText(time01 + "\"");
                            }
                        });
                    }
                }).start();
                // The second clip's duration is read on its own thread, so the labels may fill in
                // either order.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time02 = getRingDuring(arrAudio[1]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime02Tv.setText(time02 + "\"");
                            }
                        });
                    }
                }).start();

            } else if (arrAudio.length == 3) {
                viewHolder.audio01Rl.setVisibility(View.VISIBLE);
                viewHolder.audio02Rl.setVisibility(View.VISIBLE);
                viewHolder.audio03Rl.setVisibility(View.VISIBLE);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time011 = getRingDuring(arrAudio[0]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime01Tv.setText(time011 + "\"");
                            }
                        });
                    }
                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time02 = getRingDuring(arrAudio[1]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime02Tv.setText(time02 + "\"");
                            }
                        });
                    }
                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String time03 = getRingDuring(arrAudio[2]);
                        context.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (viewHolder1.audioKey == audioKey) viewHolder1.audioTime03Tv.setText(time03 + "\"");
                            }
                        });
                    }
                }).start();
            }
        }
        // The image field is also comma-separated; one to six entries fill that many thumbnails in
        // order, the first address going to the first view.
        if (!TextUtils.isEmpty(dealListBean.getImgs())){
            viewHolder.pictureLl.setVisibility(View.VISIBLE);
            arrImage = dealListBean.getImgs().split(",");
            imageList.addAll(Arrays.asList(arrImage));
            if (arrImage.length == 1){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                // Unused thumbnails are made INVISIBLE rather than GONE, so they keep their space
                // and the visible ones keep their size and place in the row.
                viewHolder.picture02Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture03Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture04Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture05Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture06Iv.setVisibility(View.INVISIBLE);
                // Glide shows the placeholder while loading and the same drawable if loading
                // fails.
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
            }else if (arrImage.length == 2){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                viewHolder.picture02Iv.setVisibility(View.VISIBLE);
                viewHolder.picture03Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture04Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture05Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture06Iv.setVisibility(View.INVISIBLE);
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
                Glide.with(context).load(arrImage[1]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture02Iv);
            }else if (arrImage.length == 3){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                viewHolder.picture02Iv.setVisibility(View.VISIBLE);
                viewHolder.picture03Iv.setVisibility(View.VISIBLE);
                viewHolder.picture04Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture05Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture06Iv.setVisibility(View.INVISIBLE);
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
                Glide.with(context).load(arrImage[1]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture02Iv);
                Glide.with(context).load(arrImage[2]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture03Iv);
            }else if (arrImage.length == 4){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                viewHolder.picture02Iv.setVisibility(View.VISIBLE);
                viewHolder.picture03Iv.setVisibility(View.VISIBLE);
                viewHolder.picture04Iv.setVisibility(View.VISIBLE);
                viewHolder.picture05Iv.setVisibility(View.INVISIBLE);
                viewHolder.picture06Iv.setVisibility(View.INVISIBLE);
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
                Glide.with(context).load(arrImage[1]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture02Iv);
                Glide.with(context).load(arrImage[2]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture03Iv);
                Glide.with(context).load(arrImage[3]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture04Iv);
            }else if (arrImage.length == 5){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                viewHolder.picture02Iv.setVisibility(View.VISIBLE);
                viewHolder.picture03Iv.setVisibility(View.VISIBLE);
                viewHolder.picture04Iv.setVisibility(View.VISIBLE);
                viewHolder.picture05Iv.setVisibility(View.VISIBLE);
                viewHolder.picture06Iv.setVisibility(View.INVISIBLE);
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
                Glide.with(context).load(arrImage[1]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture02Iv);
                Glide.with(context).load(arrImage[2]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture03Iv);
                Glide.with(context).load(arrImage[3]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture04Iv);
                Glide.with(context).load(arrImage[4]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture05Iv);
            }else if (arrImage.length == 6){
                viewHolder.picture01Iv.setVisibility(View.VISIBLE);
                viewHolder.picture02Iv.setVisibility(View.VISIBLE);
                viewHolder.picture03Iv.setVisibility(View.VISIBLE);
                viewHolder.picture04Iv.setVisibility(View.VISIBLE);
                viewHolder.picture05Iv.setVisibility(View.VISIBLE);
                viewHolder.picture06Iv.setVisibility(View.VISIBLE);
                Glide.with(context).load(arrImage[0]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture01Iv);
                Glide.with(context).load(arrImage[1]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture02Iv);
                Glide.with(context).load(arrImage[2]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture03Iv);
                Glide.with(context).load(arrImage[3]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture04Iv);
                Glide.with(context).load(arrImage[4]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture05Iv);
                Glide.with(context).load(arrImage[5]).apply(new RequestOptions()
                        .placeholder(R.mipmap.icon_my_mrtx)
                        .error(R.mipmap.icon_my_mrtx)).into(viewHolder.picture06Iv);
            }
        }else{
            viewHolder.pictureLl.setVisibility(View.GONE);
        }
        // The addresses are split again for the click handlers; an empty field gives an empty
        // array, and the clip rows stay hidden in that case.
        final String[] arrAudio2 = TextUtils.isEmpty(dealListBean.getAudios()) ? new String[0] : dealListBean.getAudios().split(",");
        final MyViewHolder viewHolder2 = viewHolder;
        // Listeners are set on every bind so each one captures the arrays and holder of the record
        // now shown, not those of the record the row showed before.
        viewHolder.audio01Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's icon so Animation can animate it and keep it as the current
                // icon.
                Animation(viewHolder2.audio01Iv,arrAudio2[0]);
            }
        });
        viewHolder.audio02Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(viewHolder2.audio02Iv,arrAudio2[1]);
            }
        });
        viewHolder.audio03Rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation(viewHolder2.audio03Iv,arrAudio2[2]);
            }
        });
        // Each thumbnail opens the pager at its own index into this record's image list.
        viewHolder.picture01Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(0,imageList);
            }
        });
        viewHolder.picture02Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(1,imageList);
            }
        });
        viewHolder.picture03Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(2,imageList);
            }
        });
        viewHolder.picture04Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(3,imageList);
            }
        });
        viewHolder.picture05Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(4,imageList);
            }
        });
        viewHolder.picture06Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statPictureActivity(5,imageList);
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one row, looked up once when the row is inflated; audioKey carries the
     * token of the latest bind.
     */
    private class MyViewHolder {
        private TextView timeTv;
        private TextView eventContextTv;
        private ImageView eventIv;
        private ImageView audio01Iv;
        private TextView audioTime01Tv;
        private RelativeLayout audio01Rl;
        private ImageView audio02Iv;
        private TextView audioTime02Tv;
        private RelativeLayout audio02Rl;
        private ImageView audio03Iv;
        private TextView audioTime03Tv;
        private RelativeLayout audio03Rl;
        private ImageView picture01Iv;
        private ImageView picture02Iv;
        private ImageView picture03Iv;
        private ImageView picture04Iv;
        private ImageView picture05Iv;
        private ImageView picture06Iv;
        private LinearLayout pictureLl;
        private TextView locationTv;
        private MyLinearLayout eventMll;
        /**
         * Compared by identity in the duration callbacks; assigned in getView, not in the
         * constructor.
         */
        private Object audioKey;

        private MyViewHolder(View view) {
            timeTv = (TextView) view.findViewById(R.id.time_tv);
            eventContextTv = (TextView) view.findViewById(R.id.event_context_tv);
            eventIv = (ImageView) view.findViewById(R.id.event_iv);
            audio01Iv = (ImageView) view.findViewById(R.id.audio01_iv);
            audioTime01Tv = (TextView) view.findViewById(R.id.audio_time01_tv);
            audio01Rl = (RelativeLayout) view.findViewById(R.id.audio01_rl);
            audio02Iv = (ImageView) view.findViewById(R.id.audio02_iv);
            audioTime02Tv = (TextView) view.findViewById(R.id.audio_time02_tv);
            audio02Rl = (RelativeLayout) view.findViewById(R.id.audio02_rl);
            audio03Iv = (ImageView) view.findViewById(R.id.audio03_iv);
            audioTime03Tv = (TextView) view.findViewById(R.id.audio_time03_tv);
            audio03Rl = (RelativeLayout) view.findViewById(R.id.audio03_rl);
            picture01Iv = (ImageView) view.findViewById(R.id.picture01_iv);
            picture02Iv = (ImageView) view.findViewById(R.id.picture02_iv);
            picture03Iv = (ImageView) view.findViewById(R.id.picture03_iv);
            picture04Iv = (ImageView) view.findViewById(R.id.picture04_iv);
            picture05Iv = (ImageView) view.findViewById(R.id.picture05_iv);
            picture06Iv = (ImageView) view.findViewById(R.id.picture06_iv);
            pictureLl = (LinearLayout) view.findViewById(R.id.picture_ll);
            locationTv = (TextView) view.findViewById(R.id.location_tv);
            eventMll = (MyLinearLayout)  view.findViewById(R.id.event_mll);
        }
    }

    /**
     * Handles a tap on a clip. First the previous icon is reset and playback stopped if running,
     * then the tapped address is compared with audioStr. A different address, or no address held,
     * starts the tapped clip and animates its icon; the same address leaves playback stopped and
     * clears audioStr, so a second tap on a playing clip stops it and a third starts it again.
     */
    private void Animation(ImageView imageView, String audioStr2){
        // Runs on every tap, the stop case included, so the old icon never keeps animating once
        // another tap arrives.
        if(mCurrentAnimaIv != null){
            mCurrentAnimaIv.clearAnimation();
            mCurrentAnimaIv.setBackgroundResource(R.drawable.watch_sos_yuyinbiao3);
            if(voiceplay01.isPlay()){
                voiceplay01.stopPlay();
            }
        }

        if (!TextUtils.isEmpty(audioStr)){
            //更换播放的语音
            if(!audioStr2.equals(audioStr)){
                // The helper is stopped, given the new address, prepared and started in this
                // order, the same sequence as the branch below.
                voiceplay01.stopPlay();
                voiceplay01.setDateURL(audioStr2);
                voiceplay01.initMp();
                voiceplay01.startPlay();
                voiceplay01.isonCompletion();
                imageView.setBackgroundResource(R.drawable.animation_audio);
                // The background set just above is read back and started only when it is non-null;
                // the cast expects animation_audio to be a frame animation drawable.
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
                if (animationDrawable != null){
                    animationDrawable.start();
                }
                isSecond = true;
            }else {
                // A tap on the clip held in audioStr: playback was already stopped above, and
                // clearing audioStr makes the next tap on it start over.
                isSecond = false;
                audioStr = "";
            }
        }else {
            voiceplay01.stopPlay();
            voiceplay01.setDateURL(audioStr2);
            voiceplay01.initMp();
            voiceplay01.startPlay();
            voiceplay01.isonCompletion();
            imageView.setBackgroundResource(R.drawable.animation_audio);
            AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
            if (animationDrawable != null){
                animationDrawable.start();
            }
            isSecond = true;
        }
        // The tapped icon becomes current even when nothing was started, so the next tap resets it
        // as well.
        mCurrentAnimaIv = imageView;
        // Trace: tapping A with nothing held makes audioStr A; tapping A again leaves isSecond
        // false and audioStr empty; tapping B while A plays resets A's icon and makes audioStr B.
        if (isSecond){
            audioStr = audioStr2;
        }
    }

    /**
     * Builds the pager input from the tapped index, the full image list and one title per image of
     * the form index/total, so three images give 1/3, 2/3 and 3/3.
     */
    private void statPictureActivity(int currentItem,List<String> imageList) {
        PicturePagerInfo picturePagerInfo = new PicturePagerInfo();
        picturePagerInfo.setImagesList(imageList);
        picturePagerInfo.setCurrentItem(currentItem);
        List<String> stringList = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            stringList.add((i+1)+"/"+imageList.size());
        }
        picturePagerInfo.setTitleList(stringList);
        // The info object travels as the extra named info, so PicturePagerInfo has to be a type
        // that putExtra accepts.
        Intent intent = new Intent(context, PicturePagerActivity.class);
        intent.putExtra("info",picturePagerInfo);
        context.startActivity(intent);
    }

    /**
     * 返回的是String类型的时长
     */
    public String getRingDuring(String mUri){
        // Called from the worker threads in getView. Returns the duration rounded up to whole
        // seconds as text, or an empty string when no duration could be read. Exceptions from the
        // read are swallowed, and the retriever is released whether or not the read succeeded.
        String duration=null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                // Headers passed with the address are sent with the request when the source is
                // fetched over HTTP; here only a browser-style User-Agent is set.
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                mmr.setDataSource(mUri, headers);
            }

            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);//获取时长
        } catch (Exception ex) {
        } finally {
            // The catch compiles only because release is declared to throw IOException; any such
            // failure is ignored.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        // Null covers both a failed read and a source with no duration tag; the caller then shows
        // only the quote mark.
        if (duration == null) {
            return "";
        }
        // The duration comes in milliseconds and is rounded up to whole seconds. For example,
        // "3400" gives 4, and "3000" gives 3.
        return duration = ""+(int)Math.ceil(Integer.parseInt(duration)/1000.0);
    }
}
