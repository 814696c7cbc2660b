/*
 * Shows a list of students in a popup, with each student's avatar, school, name, number and class,
 * and marks the row whose id matches the student currently chosen in UsiApplication. The chosen id
 * is read again on each notifyDataSetChanged and each getView, so after the selection changes, a
 * refresh is enough to move the mark. Row views are reused through a holder stored in the view
 * tag.
 */
package com.alrirel.microschoolparent.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alrirel.microschoolparent.Bean.ListChoseInfoBean;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AddStudentpopuwindowAdpter extends BaseAdapter {
    Context context;
    List<ListChoseInfoBean.DatasBean.StudentListBean> list;
    MyAddwindowViewHolder myAddwindowViewHolder;
    /**
     * Id of the chosen student, reloaded from UsiApplication before each refresh and each row
     * bind. Null or empty means no row is marked.
     */
    String studentId;

    public AddStudentpopuwindowAdpter(Context context, List<ListChoseInfoBean.DatasBean.StudentListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public void notifyDataSetChanged() {
        // Takes the chosen id before the list redraws. getView reads it again for each row, so
        // every row is compared against the id that is current when it is bound.
        studentId = UsiApplication.getUisapplication().getChoseStudentId();
        super.notifyDataSetChanged();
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
        studentId = UsiApplication.getUisapplication().getChoseStudentId();
        ListChoseInfoBean.DatasBean.StudentListBean studentListBean = list.get(position);
        if (convertView == null) {
            // Inflated with no parent, so layout parameters on the root of the row layout are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.adpter_addstudentpopuwindow, null);
            myAddwindowViewHolder = new MyAddwindowViewHolder(convertView);
            convertView.setTag(myAddwindowViewHolder);
        } else {
            myAddwindowViewHolder = (MyAddwindowViewHolder) convertView.getTag();
        }
        // The default avatar shows while the logo loads and also when the logo URL fails to load.
        Glide.with(context).load(studentListBean.getLogoUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.icon_my_mrtx).error(R.mipmap.icon_my_mrtx)).into(myAddwindowViewHolder.schoolicon_iv);
        // Only an exact id match shows the mark. Every other row, and every row when no student is
        // chosen, hides it, which also clears a mark left on a recycled view.
        if (!TextUtils.isEmpty(studentId)) {
            if (studentId.equals(studentListBean.getId())) {
                /*选择*/
                myAddwindowViewHolder.shuanzhe_iv.setVisibility(View.VISIBLE);
            } else {
                myAddwindowViewHolder.shuanzhe_iv.setVisibility(View.GONE);
            }
        } else {
            myAddwindowViewHolder.shuanzhe_iv.setVisibility(View.GONE);
        }
        myAddwindowViewHolder.schoolname_tv.setText(studentListBean.getSchoolName());
        // Each field gets a fixed label prefix, so a null name shows as the label followed by
        // "null".
        myAddwindowViewHolder.top02name_tv.setText("姓名：" + studentListBean.getName());
        myAddwindowViewHolder.top03name_tv.setText("学号：" + studentListBean.getStuNo());
        myAddwindowViewHolder.top04name_tv.setText("班级：" + studentListBean.getClassName());
        return convertView;
    }

    public class MyAddwindowViewHolder {
        CircleImageView schoolicon_iv;
        TextView schoolname_tv;
        TextView top02name_tv;
        TextView top03name_tv;
        TextView top04name_tv;
        ImageView shuanzhe_iv;

        public MyAddwindowViewHolder(View view) {
            schoolicon_iv = (CircleImageView) view.findViewById(R.id.schoolicon_iv);
            schoolname_tv = (TextView) view.findViewById(R.id.schoolname_tv);
            top02name_tv = (TextView) view.findViewById(R.id.top02name_tv);
            top03name_tv = (TextView) view.findViewById(R.id.top03name_tv);
            top04name_tv = (TextView) view.findViewById(R.id.top04name_tv);
            shuanzhe_iv = (ImageView) view.findViewById(R.id.shuanzhe_iv);
        }
    }
}
