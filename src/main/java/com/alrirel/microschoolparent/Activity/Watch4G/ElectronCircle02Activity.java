/*
 * Adds a 4G watch fence of the chosen type ("1" safe, "2" dangerous, "3" mark point). It is the
 * fence editing screen started with a new fence of that type: no id yet, drawn by the parent
 * (author 4), 200 m, stay time 3; the user then picks its place on the map and names it.
 */
package com.alrirel.microschoolparent.Activity.Watch4G;

import android.app.Activity;
import android.content.Intent;

import com.alrirel.microschoolparent.Bean.Watch4GBean.GetFenceListBean;

public class ElectronCircle02Activity extends ReviseElectronCircle02Activity {

    public static void launchActivity(Activity activity, String fenceType) {
        GetFenceListBean.DatasBean datasBean = new GetFenceListBean.DatasBean();
        datasBean.setFenceId("");
        datasBean.setFenceType(Integer.parseInt(fenceType));
        datasBean.setFenceAuthor(4);
        datasBean.setFenceName("");
        datasBean.setFenceSize("200");
        datasBean.setStayTime("3");
        datasBean.setLat("0");
        datasBean.setLng("0");
        datasBean.setDes("");
        datasBean.setImgUrl("");
        Intent intent = new Intent(activity, ElectronCircle02Activity.class);
        intent.putExtra("datasBean", datasBean);
        activity.startActivity(intent);
    }
}
