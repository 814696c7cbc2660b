/*
 * Shows a paged conversation list built from cards fetched through the SDK. Each card's message
 * JSON is parsed into a dialogue bean, and the template JSON inside it into a template bean,
 * before the card is shown. Pages of ten are requested with mMaxDbId as the cursor, each page goes
 * to the head of mMessageListData, and pulling to refresh asks for the next page. The first
 * non-empty page scrolls the list to its end and clears mIsFirst. After that, the scroll listener
 * may show the refresh state at the top, and each later page refreshes the time label of the row
 * it pushes down.
 */
package com.alrirel.microschoolparent.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qualerix.mobile.lib.base.util.CollectionUtils;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.sdk.QualerixMobileSDK;
import com.alrirel.microschoolparent.Activity.H5Activity;
import com.alrirel.microschoolparent.Bean.QualerixDialogueMessageBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.Utils.DateUtils;
import com.alrirel.microschoolparent.Utils.DensitySize;
import com.alrirel.microschoolparent.Utils.DensityUtil;
import com.alrirel.microschoolparent.Utils.GlideUtils;
import com.alrirel.microschoolparent.Utils.ToastUtils;
import com.alrirel.microschoolparent.View.BaseFragment;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.OnRefreshListener;
import com.alrirel.microschoolparent.View.SwipeToRefreshLoadView.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class SmallUMessageFragment extends BaseFragment {

    private RecyclerView mMessageListRv;
    /**
     * Backing list for the adapter, in display order; every new page is added at index 0, ahead of
     * what is already shown.
     */
    private List<QualerixDialogueMessageBean> mMessageListData=new ArrayList<>();
    private MessageListAdapter mMessageListAdapter;
    /**
     * Cursor for getCardList: 0 until a non-empty page arrives, then the dbId of that page's first
     * card. A failed or empty reply leaves it unchanged, so the next refresh sends the same
     * request again.
     */
    private int mMaxDbId;
    private SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Builds the fragment with no arguments bundle; its state is set up in initView and initData.
     */
    public static SmallUMessageFragment newInstance() {
        SmallUMessageFragment messageFragment=new SmallUMessageFragment();
        return messageFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mSwipeToLoadLayout=view.findViewById(R.id.swipe_to_load_layout);
        mMessageListRv=view.findViewById(R.id.message_list_rv);
        mMessageListAdapter=new MessageListAdapter();
        mMessageListRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mMessageListRv.setAdapter(mMessageListAdapter);
        // Listeners are attached only after both views are found, since initEvent uses them.
        initEvent();
    }

    /**
     * True until the first non-empty page is shown; an empty first reply returns early and leaves
     * it true.
     */
    private boolean mIsFirst=true;
    private void initEvent() {
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                setListMessageData();
            }
        });
        mMessageListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滚动dy是大于0，向上滚动dy小于0
                if (!mIsFirst&&!recyclerView.canScrollVertically(-1)){
                    // The refresh state is shown only once mIsFirst is cleared, and only while the
                    // list cannot scroll further up, that is, while its first row is fully in
                    // view.
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            }
        });
    }

    @Override
    protected void initData() {
        setListMessageData();
    }

    private void setListMessageData() {
        // Asks for up to 10 cards from the cursor mMaxDbId; both callbacks re-post themselves to
        // the list's view when they are called off the main thread.
        QualerixMobileSDK.vui.getCardList(mMaxDbId, 10, new IGetCardsCallback() {
            @Override
            public void onGetCardsSucceed(final List<CardMsgBean> list, final boolean b) {
                // The SDK answers on its own thread; the list's views change on the main thread.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mMessageListRv.post(new Runnable() {
                        @Override
                        public void run() {
                            onGetCardsSucceed(list, b);
                        }
                    });
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                if (!b){
                    // When the second argument is false, pulling to refresh is switched off, and
                    // nothing in this class turns it back on.
                    mSwipeToLoadLayout.setRefreshEnabled(false);
                }
                if (CollectionUtils.isEmpty(list)){
                    // An empty or null page only stops the refresh state; the list, the cursor and
                    // mIsFirst stay as they were.
                    return;
                }
                mMaxDbId=list.get(0).getDbId();
                List<QualerixDialogueMessageBean> dialogueMessageBeans=new ArrayList<>();
                for (CardMsgBean cardMsgBean:list){
                    Gson gson = new Gson();
                    // Two parses per card: msgTxt holds the message as JSON, and its template
                    // field is itself a JSON string, parsed into the TemplateBean that setData
                    // reads.
                    QualerixDialogueMessageBean qualerixDialogueMessageBean=gson.fromJson(cardMsgBean.getMsgTxt(), QualerixDialogueMessageBean.class);
                    QualerixDialogueMessageBean.TemplateBean message = gson.fromJson(qualerixDialogueMessageBean.getTemplate(), QualerixDialogueMessageBean.TemplateBean.class);
                    qualerixDialogueMessageBean.setTemplateBean(message);
                    qualerixDialogueMessageBean.setMsgStamp(cardMsgBean.getMsgStamp());
                    dialogueMessageBeans.add(qualerixDialogueMessageBean);
                }
                // The page keeps its own order and goes in front of the shown rows; the
                // range-insert notification moves existing rows down without binding them again.
                mMessageListData.addAll(0,dialogueMessageBeans);
                mMessageListAdapter.notifyItemRangeInserted(0,dialogueMessageBeans.size());
                if (!mIsFirst) {
                    // The row that was at position 0 is now at list.size(). Its label was always
                    // shown while it was first, so it must be compared with its new predecessor.
                    // Example: with a page of 10, the old head moves to position 10 and is
                    // compared with position 9. If that row is not laid out, the holder is null
                    // and the label is set when the row is bound.
                    int itemPosion = list.size();
                    MessageListAdapter.ViewHolder holder = (MessageListAdapter.ViewHolder) mMessageListRv.findViewHolderForAdapterPosition(itemPosion);
                    if (holder != null) {
                        holder.setTimeVisible(itemPosion);
                    }
                }

                if (mIsFirst) {
                    // Only the first page jumps to the last row, so the list opens at its end;
                    // later pages keep the current scroll.
                    mMessageListRv.scrollToPosition(mMessageListAdapter.getItemCount() - 1);
                }

                mIsFirst = false;
            }

            @Override
            public void onGetCardsFailed(final String errorCode, final String errorMsg) {
                // Same hop to the main thread as in the success callback.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    mMessageListRv.post(new Runnable() {
                        @Override
                        public void run() {
                            onGetCardsFailed(errorCode, errorMsg);
                        }
                    });
                    return;
                }
                mSwipeToLoadLayout.setRefreshing(false);
                // mMaxDbId is untouched, so pulling again repeats the same request.
                ToastUtils.showToast(errorMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wise_to_lean_small_umessage;
    }

    /**
     * Adapter over mMessageListData; every row uses one layout, and the holder shows or hides its
     * parts per message.
     */
    class MessageListAdapter extends RecyclerView.Adapter{
        private int imgW;
        private int imgH;

        public MessageListAdapter() {
            super();
            // Image size for the Image template: screen width minus 148dp, with a 9:6
            // width-to-height ratio in whole pixels. Example: a 1080px screen at density 3 gives
            // 1080 - 444 = 636 wide and 636*6/9 = 424 high.
            imgW= DensitySize.getScreenWidth(getActivity())- DensityUtil.dip2px(getContext(),148);
            imgH=imgW*6/9;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.qualerix_dialogue_message_item_layout,viewGroup,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ViewHolder holder= (ViewHolder) viewHolder;
            holder.setData(i);
        }

        @Override
        public int getItemCount() {
            return mMessageListData.size();
        }

        /**
         * Holds one row's views and handles taps on the check-more text.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
            private final TextView mMessageTimeTv;
            private final ImageView mMineIconIv;
            private final TextView mMineMessageTv;
            private final RelativeLayout mMessageRootRl;
            private final TextView mSmallUMessageTv;
            private final ImageView mContentImgIv;
            private final TextView mCheckMoreTv;

            public ViewHolder(View itemView) {
                super(itemView);
                mMessageTimeTv=itemView.findViewById(R.id.message_time_tv);
                mMineIconIv=itemView.findViewById(R.id.mine_icon_iv);
                mMineMessageTv=itemView.findViewById(R.id.mine_message_tv);
                mMessageRootRl=itemView.findViewById(R.id.message_root_rl);
                mSmallUMessageTv=itemView.findViewById(R.id.small_u_message_tv);
                mContentImgIv=itemView.findViewById(R.id.content_img_iv);
                mCheckMoreTv=itemView.findViewById(R.id.check_more_tv);
                mCheckMoreTv.setOnClickListener(this);
                mBaseChildCount = mMessageRootRl.getChildCount();
            }

            /** Children of the root layout from the item layout; the rows added for alarm items come after them. */
            private final int mBaseChildCount;

            @SuppressLint("SetTextI18n")
            private void setData(int position) {
                // Holders are recycled, so every optional view is hidden and every added row removed
                // first, and each branch turns on only what its template needs.
                mMessageRootRl.removeViews(mBaseChildCount, mMessageRootRl.getChildCount() - mBaseChildCount);
                mContentImgIv.setVisibility(View.GONE);
                mCheckMoreTv.setVisibility(View.GONE);
                mSmallUMessageTv.setVisibility(View.GONE);

                QualerixDialogueMessageBean beanData=mMessageListData.get(position);
                if (beanData==null){
                    return;
                }
                // 用户小头像
                GlideUtils.loadUrl(mMineIconIv, UsiApplication.getUisapplication().getAvatarUrl());
                //用户问题的语音输出文本。
                mMineMessageTv.setText(beanData.getFeedback().getVoice());

                //显示时间
                setTimeVisible(position);
                // A message without a template shows only the avatar, the question text and its
                // time.
                if (beanData.getTemplateBean()==null){
                    return;
                }
                //判断是否是闲聊
                if ("chat".equals(beanData.getType())||"Chat".equals(beanData.getType())){
                    // Chat messages, with the type in either capitalisation, show only the
                    // template's tts text, and the template type is not read.
                    mSmallUMessageTv.setVisibility(View.VISIBLE);
                    mSmallUMessageTv.setText(beanData.getTemplateBean().getTts());
                    return;
                }

                // Only three template types draw a reply; any other type leaves the reply views
                // hidden after the reset above.
                String templateType=beanData.getTemplateBean().getType();

                if ("Brief".equals(templateType)){
                    // 小U 输出文本
                    if (beanData.getTemplateBean().getItems()==null){
                        return;
                    }
                    int size=beanData.getTemplateBean().getItems().size();
                    if (size<1){
                        return;
                    }
                    mSmallUMessageTv.setVisibility(View.VISIBLE);
                    // The first item shows its subtitle and then its title, with no separator
                    // between them, after the fixed prefix.
                    mSmallUMessageTv.setText("闹钟  "+beanData.getTemplateBean().getItems().get(0).getSubtitle()+beanData.getTemplateBean().getItems().get(0).getTitle());
                    // The first item goes into the shared text view; each further item adds a new
                    // TextView to the root layout, removed again at the next bind.
                    for (int i=1;i<size;i++){
                        QualerixDialogueMessageBean.TemplateBean.ItemBean itemBean= beanData.getTemplateBean().getItems().get(i);
                        TextView textView=new TextView(getContext());
                        textView.setTextColor(ContextCompat.getColor(getContext(),R.color.color474747));
                        // setTextSize takes sp, so the size is passed in sp directly.
                        textView.setTextSize(13);
                        textView.setText("     "+itemBean.getSubtitle()+itemBean.getTitle());
                        textView.setPadding(0,DensityUtil.dip2px(getContext(),6),0,0);
                        // Each line goes below the one before it, the first below the first item.
                        RelativeLayout.LayoutParams below = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // The rule uses the id of the current last child, which after the first
                        // pass is the row added just before. The new row then gets a generated id
                        // so the next one can be placed below it.
                        below.addRule(RelativeLayout.BELOW, mMessageRootRl.getChildAt(mMessageRootRl.getChildCount() - 1).getId());
                        textView.setId(View.generateViewId());
                        mMessageRootRl.addView(textView, below);
                    }
                }else if ("simple".equals(templateType)){
                    //简单技能
                    if (beanData.getTemplateBean().getItems()==null||beanData.getTemplateBean().getItems().size()<=0|| beanData.getTemplateBean().getItems().get(0).getContents()==null
                            ||beanData.getTemplateBean().getItems().get(0).getContents().length<=0){
                        return;
                    }
                    // Only the simple template shows the check-more text; tapping it opens the
                    // first button's URL through onClick.
                    mCheckMoreTv.setVisibility(View.VISIBLE);
                    mSmallUMessageTv.setVisibility(View.VISIBLE);
                    // Only the first string of the first item's contents is shown.
                    mSmallUMessageTv.setText(beanData.getTemplateBean().getItems().get(0).getContents()[0]);
                }else if ("Image".equals(templateType)){
                    //图片技能
                    if (beanData.getTemplateBean().getItems()==null
                            ||beanData.getTemplateBean().getItems().size()<=0
                            || TextUtils.isEmpty(beanData.getTemplateBean().getItems().get(0).getImageUrl())){
                        return;
                    }
                    mContentImgIv.setVisibility(View.VISIBLE);
                    mSmallUMessageTv.setVisibility(View.VISIBLE);
                    mSmallUMessageTv.setText(beanData.getTemplateBean().getItems().get(0).getTitle());
                    // The cast relies on the image view sitting directly in a RelativeLayout; its
                    // size is reset on every bind from the adapter's fixed imgW and imgH.
                    RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) mContentImgIv.getLayoutParams();
                    layoutParams.width=imgW;
                    layoutParams.height=imgH;
                    mContentImgIv.setLayoutParams(layoutParams);
                    // Glide binds the request to the image view, so a new load on a recycled row
                    // replaces the previous one.
                    Glide.with(mContentImgIv).load(beanData.getTemplateBean().getItems().get(0).getImageUrl()).into(mContentImgIv);
                }
            }

            /**
             * Shows the label on the first row, or when this row's time, cut to the minute,
             * differs from the row above. Example: messages at 09:15:10 and 09:15:50 both format
             * to 09:15, so the second hides its label, while one at 09:16:02 shows it. The load
             * callback also calls this for the row pushed down by a new page.
             */
            private void setTimeVisible(int position) {
                String msgTime= DateUtils.dateToString(mMessageListData.get(position).getMsgStamp(),"yyyy年MM月dd日 HH:mm");
                if (position==0){
                    mMessageTimeTv.setVisibility(View.VISIBLE);
                    mMessageTimeTv.setText(msgTime);
                }else {
                    String preMsgTime= DateUtils.dateToString(mMessageListData.get(position-1).getMsgStamp(),"yyyy年MM月dd日 HH:mm");
                    if (!msgTime.equals(preMsgTime)){
                        mMessageTimeTv.setVisibility(View.VISIBLE);
                        mMessageTimeTv.setText(msgTime);
                    }else {
                        mMessageTimeTv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onClick(View v) {
                // getLayoutPosition gives the row's current place, which follows pages inserted
                // above it. The page opens with the fixed title and the first button's URL, and
                // nothing happens when the template has no buttons.
                switch (v.getId()){
                    case R.id.check_more_tv:
                        if (mMessageListData.get(getLayoutPosition())!=null){
                            if (mMessageListData.get(getLayoutPosition()).getTemplateBean()!=null
                                    &&mMessageListData.get(getLayoutPosition()).getTemplateBean().getButtons()!=null
                                    &&mMessageListData.get(getLayoutPosition()).getTemplateBean().getButtons().size()>0){
                                H5Activity.launchActivity(getActivity(),"查看更多",mMessageListData.get(getLayoutPosition()).getTemplateBean().getButtons().get(0).getUrl(),false);
                            }
                        }
                        break;
                }
            }
        }
    }
}
