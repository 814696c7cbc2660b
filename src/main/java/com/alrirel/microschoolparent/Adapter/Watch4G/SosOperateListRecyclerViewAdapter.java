/*
 * Shows a list of SOS handling records in a RecyclerView, one row per record with its time,
 * description, up to three voice clips and up to six pictures. Each bind first hides the row's
 * optional media, then reveals only what the record's comma-separated audio and image strings
 * fill. Each clip's length comes from getRingDuring. Tapping a clip hands its icon and URL to the
 * SosAudioListener set by the owner, and tapping a picture opens PicturePagerActivity on the
 * record's image list at that index. The first row's event marker is drawn selected and offset,
 * unlike the rest.
 */
package com.alrirel.microschoolparent.Adapter.Watch4G;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.Watch4GBean.GetSOSOperateListBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.View.MyScrollView;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerActivity;
import com.alrirel.microschoolparent.View.pictureimage.PicturePagerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SosOperateListRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Rows read this list directly by position. The constructor keeps the caller's reference
     * rather than a copy, so the caller's later changes appear once the adapter is notified.
     */
    private List<GetSOSOperateListBean.DatasBean.DealListBean> list;

    private Context context;
    /**
     * Receives taps on voice clips. It is read at click time, so it may be set or replaced after
     * rows are bound; while it is null, taps on clips do nothing.
     */
    SosAudioListener sosAudioListener;

    MyScrollView scroll;
    /**
     * The context is used for sizing, image loading and starting the picture viewer. Each holder's
     * constructor computes its cell width from it.
     */
    public SosOperateListRecyclerViewAdapter(Context context, List<GetSOSOperateListBean.DatasBean.DealListBean> list, MyScrollView scroll) {
        this.context = context;
        this.list = list;
        this.scroll = scroll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the one layout and viewType is ignored, so every holder is a
        // MyViewHolder, which the cast in onBindViewHolder relies on.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sosoperatelist, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).setData(position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the views of one row, looked up once when the holder is created and reused across
     * binds. Because a recycled holder still shows its previous record, setData must reset every
     * optional view before filling it.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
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

        /**
         * Pixel size of one picture cell, computed once per holder and applied as the height of
         * all six picture views on every bind.
         */
        private int width;
        private MyViewHolder(View itemView) {
            super(itemView);
            timeTv = itemView.findViewById(R.id.time_tv);
            eventContextTv = itemView.findViewById(R.id.event_context_tv);
            eventIv = itemView.findViewById(R.id.event_iv);
            audio01Iv = itemView.findViewById(R.id.audio01_iv);
            audioTime01Tv = itemView.findViewById(R.id.audio_time01_tv);
            audio01Rl = itemView.findViewById(R.id.audio01_rl);
            audio02Iv = itemView.findViewById(R.id.audio02_iv);
            audioTime02Tv = itemView.findViewById(R.id.audio_time02_tv);
            audio02Rl = itemView.findViewById(R.id.audio02_rl);
            audio03Iv = itemView.findViewById(R.id.audio03_iv);
            audioTime03Tv = itemView.findViewById(R.id.audio_time03_tv);
            audio03Rl = itemView.findViewById(R.id.audio03_rl);
            picture01Iv = itemView.findViewById(R.id.picture01_iv);
            picture02Iv = itemView.findViewById(R.id.picture02_iv);
            picture03Iv = itemView.findViewById(R.id.picture03_iv);
            picture04Iv = itemView.findViewById(R.id.picture04_iv);
            picture05Iv = itemView.findViewById(R.id.picture05_iv);
            picture06Iv = itemView.findViewById(R.id.picture06_iv);
            pictureLl = itemView.findViewById(R.id.picture_ll);
            // Six picture cells share the width left after 128dp of fixed space, as in
            // SosOperateListAdapter.
            width = (DensitySize.getScreenWidth(context) - DensityUtil.dip2px(context, 128)) / 6;
        }

        /**
         * Fills the row for list position pos by resetting it and then filling it. It reinstalls
         * every click listener so that the listeners capture this record's lists and not those of
         * an earlier bind.
         */
        public void setData(final int pos) {
            final GetSOSOperateListBean.DatasBean.DealListBean bean = list.get(pos);
            List<String> imglist = new ArrayList<>();
            final List<String> audiolist = new ArrayList<>();

            // One LayoutParams instance, taken from the first picture view, gets the cell height
            // and is set on all six views, so they share the same size settings.
            LinearLayout.LayoutParams pictureayoutParams = (LinearLayout.LayoutParams) picture01Iv.getLayoutParams();
            pictureayoutParams.height = width;
            picture01Iv.setLayoutParams(pictureayoutParams);
            picture02Iv.setLayoutParams(pictureayoutParams);
            picture03Iv.setLayoutParams(pictureayoutParams);
            picture04Iv.setLayoutParams(pictureayoutParams);
            picture05Iv.setLayoutParams(pictureayoutParams);
            picture06Iv.setLayoutParams(pictureayoutParams);
            // Pictures and clip rows start hidden so a recycled row never shows another record's
            // media. The blocks below reveal only what this record has.
            pictureLl.setVisibility(View.GONE);

            audio01Rl.setVisibility(View.GONE);
            audio02Rl.setVisibility(View.GONE);
            audio03Rl.setVisibility(View.GONE);
            RelativeLayout.LayoutParams eventIvParams = (RelativeLayout.LayoutParams) eventIv.getLayoutParams();
            // Only the first record gets a 10 px top margin on its marker and the selected state.
            // The else branch resets both, because a recycled holder that was once the first row
            // would otherwise keep them.
            if (pos == 0) {
                eventIvParams.setMargins(0,10,0,0);
                eventIv.setLayoutParams(eventIvParams);
                eventIv.setSelected(true);
            }else{
                RelativeLayout.LayoutParams params_redcircle = (RelativeLayout.LayoutParams) eventIv.getLayoutParams();
                params_redcircle.setMargins(0,0,0,0);
                eventIv.setLayoutParams(params_redcircle);
                eventIv.setSelected(false);
            }
            // The operate time is split at spaces, and the date part is split at hyphens. A value
            // shaped as A-B-C D shows B-C on the first line and D on the second. A value with
            // fewer than three hyphen fields, or with no space, throws here.
            String[] split1 = bean.getOperateTime().split(" ")[0].split("-");
            String time = split1[1] + "-" + split1[2];
            timeTv.setText(time+"\n"+bean.getOperateTime().split(" ")[1]);
            eventContextTv.setText(bean.getDescrebe());

            // Audio is a comma-separated URL string, and an empty or null value leaves all three
            // clip rows hidden. Counts from 1 to 3 reveal that many rows, each labelled with its
            // clip's length. For example, two URLs reveal rows one and two. Any other count leaves
            // the rows hidden.
            if (!TextUtils.isEmpty(bean.getAudios())) {
                String[] split = bean.getAudios().split(",");
                audiolist.addAll(Arrays.asList(split));
                if (split.length == 1) {
                    audio01Rl.setVisibility(View.VISIBLE);
                    audioTime01Tv.setText(getRingDuring(split[0]));
                } else if (split.length == 2) {
                    audio01Rl.setVisibility(View.VISIBLE);
                    audio02Rl.setVisibility(View.VISIBLE);
                    audioTime01Tv.setText(getRingDuring(split[0]));
                    audioTime02Tv.setText(getRingDuring(split[1]));
                } else if (split.length == 3) {
                    audio01Rl.setVisibility(View.VISIBLE);
                    audio02Rl.setVisibility(View.VISIBLE);
                    audio03Rl.setVisibility(View.VISIBLE);
                    audioTime01Tv.setText(getRingDuring(split[0]));
                    audioTime02Tv.setText(getRingDuring(split[1]));
                    audioTime03Tv.setText(getRingDuring(split[2]));
                }
            }
            // Image URLs also come comma-separated. Each branch matches a count from 1 to 6, loads
            // that many cells in order and sets the rest INVISIBLE. INVISIBLE keeps their slots,
            // so the shown cells stay in place. Pending or failed loads show the default icon.
            if (!TextUtils.isEmpty(bean.getImgs())) {
                pictureLl.setVisibility(View.VISIBLE);
                String[] split = bean.getImgs().split(",");
                imglist.addAll(Arrays.asList(split));
                if (split.length == 1) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.INVISIBLE);
                    picture03Iv.setVisibility(View.INVISIBLE);
                    picture04Iv.setVisibility(View.INVISIBLE);
                    picture05Iv.setVisibility(View.INVISIBLE);
                    picture06Iv.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                } else if (split.length == 2) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.VISIBLE);
                    picture03Iv.setVisibility(View.INVISIBLE);
                    picture04Iv.setVisibility(View.INVISIBLE);
                    picture05Iv.setVisibility(View.INVISIBLE);
                    picture06Iv.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                    Glide.with(context).load(split[1]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture02Iv);
                } else if (split.length == 3) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.VISIBLE);
                    picture03Iv.setVisibility(View.VISIBLE);
                    picture04Iv.setVisibility(View.INVISIBLE);
                    picture05Iv.setVisibility(View.INVISIBLE);
                    picture06Iv.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                    Glide.with(context).load(split[1]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture02Iv);
                    Glide.with(context).load(split[2]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture03Iv);
                } else if (split.length == 4) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.VISIBLE);
                    picture03Iv.setVisibility(View.VISIBLE);
                    picture04Iv.setVisibility(View.VISIBLE);
                    picture05Iv.setVisibility(View.INVISIBLE);
                    picture06Iv.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                    Glide.with(context).load(split[1]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture02Iv);
                    Glide.with(context).load(split[2]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture03Iv);
                    Glide.with(context).load(split[3]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture04Iv);
                } else if (split.length == 5) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.VISIBLE);
                    picture03Iv.setVisibility(View.VISIBLE);
                    picture04Iv.setVisibility(View.VISIBLE);
                    picture05Iv.setVisibility(View.VISIBLE);
                    picture06Iv.setVisibility(View.INVISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                    Glide.with(context).load(split[1]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture02Iv);
                    Glide.with(context).load(split[2]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture03Iv);
                    Glide.with(context).load(split[3]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture04Iv);
                    Glide.with(context).load(split[4]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture05Iv);
                } else if (split.length == 6) {
                    picture01Iv.setVisibility(View.VISIBLE);
                    picture02Iv.setVisibility(View.VISIBLE);
                    picture03Iv.setVisibility(View.VISIBLE);
                    picture04Iv.setVisibility(View.VISIBLE);
                    picture05Iv.setVisibility(View.VISIBLE);
                    picture06Iv.setVisibility(View.VISIBLE);
                    Glide.with(context).load(split[0]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture01Iv);
                    Glide.with(context).load(split[1]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture02Iv);
                    Glide.with(context).load(split[2]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture03Iv);
                    Glide.with(context).load(split[3]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture04Iv);
                    Glide.with(context).load(split[4]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture05Iv);
                    Glide.with(context).load(split[5]).apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(picture06Iv);
                }
            } else {
                pictureLl.setVisibility(View.GONE);
            }

            // Clip rows index audiolist by slot. A row is visible only when the list has an entry
            // at its index, as set above, so a tap on it always finds a URL.
            audio01Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sosAudioListener != null) {
                        sosAudioListener.SosAudio(audio01Iv,audiolist.get(0));
                    }

                }
            });
            audio02Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sosAudioListener != null) {
                        sosAudioListener.SosAudio(audio02Iv,audiolist.get(1));
                    }
                }
            });
            audio03Rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (sosAudioListener != null) {
                        sosAudioListener.SosAudio(audio03Iv,audiolist.get(2));
                    }
                }
            });
            // Each picture cell opens the viewer at its own index over this record's full image
            // list.
            picture01Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(0,imglist);
                }
            });
            picture02Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(1,imglist);
                }
            });
            picture03Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(2,imglist);
                }
            });
            picture04Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(3,imglist);
                }
            });
            picture05Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(4,imglist);
                }
            });
            picture06Iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    statPictureActivity(5,imglist);
                }
            });
        }
    }

    // reads the length of the audio at mUri and returns it in seconds
    public String getRingDuring(String mUri){
        // The duration stays null when no URL is given or reading fails, and the caller then shows
        // an empty label.
        String duration=null;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (mUri != null) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                // The URL is opened together with the header map, and this call reads the remote
                // file on the calling thread. setData calls it during binding, once per shown
                // clip.
                mmr.setDataSource(mUri, headers);
            }

            // The length comes back as a millisecond count in a string, or as null. Any exception
            // from reading is swallowed, which leaves duration null.
            duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

        } catch (Exception ex) {
        } finally {
            // Release runs whether or not reading failed, and any IOException it throws is
            // ignored.
            try { mmr.release(); } catch (java.io.IOException ignored) { }
        }
        // The length is rounded up to whole seconds. For example, 3400 ms gives 4, and 3000 ms
        // gives 3. A clip whose duration could not be read shows no length.
        if (duration == null) {
            return "";
        }
        // Parsing happens outside the try, so a non-numeric duration string would throw here.
        return "" + (int) Math.ceil(Integer.parseInt(duration) / 1000.0);
    }


    /**
     * Builds the viewer's input from all images of the record, the start index and one page title
     * per image in the form index/count. For example, three images give 1/3, 2/3 and 3/3, and a
     * tap on the second cell starts at index 1.
     */
    private void statPictureActivity(int pos, List<String> individual) {
        PicturePagerInfo info = new PicturePagerInfo();
        info.setImagesList(individual);
        info.setCurrentItem(pos);
        ArrayList<String> tillelist = new ArrayList<>();
        for (int i = 0; i < individual.size(); i++) {
            tillelist.add((i+1) + "/" + individual.size());
        }
        info.setTitleList(tillelist);
        Intent intent = new Intent(context, PicturePagerActivity.class);
        // Everything the viewer needs travels in the single extra keyed "info".
        intent.putExtra("info", info);
        context.startActivity(intent);
    }

    /**
     * Implemented by the owner to handle a tapped clip. It receives the row's icon view and the
     * clip URL, and nothing in this adapter plays audio itself.
     */
    public interface SosAudioListener {
        void SosAudio(ImageView view, String url);
    }

    public SosAudioListener getSosAudioListener() {
        return sosAudioListener;
    }

    public void setSosAudioListener(SosAudioListener sosAudioListener) {
        this.sosAudioListener = sosAudioListener;
    }
}
