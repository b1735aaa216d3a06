package com.quanefen.app.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.quanefen.app.R;
import com.quanefen.app.activity.map.MapNaviUtils;
import com.quanefen.app.activity.map.OpenLocalMapUtil;

/**
 * The map screen's bottom popup with its two map-app choices. The first option opens navigation
 * in AMap (高德地图), the second opens the same destination in Baidu Map (百度地图); Cancel only
 * dismisses. The destination is the fixed shop point of the map screen.
 */
public class DialPopWindowMap extends PopupWindow {
    private static final double DEST_LAT = 39.876102;
    private static final double DEST_LON = 116.310661;
    private static final String DEST_NAME = "示例市示例区示例路1号";

    Context context;

    public DialPopWindowMap(final Activity context, String gaodeText, String baiduText) {
        this.context = context;
        View mView = View.inflate(context, R.layout.popupwindow_map, null);
        TextView cancel = (TextView) mView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView gaodeTv = (TextView) mView.findViewById(R.id.map_gaode);
        gaodeTv.setText(gaodeText);
        gaodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigation is requested with a 0.0, 0.0 start and a null start name; only the
                // destination coordinates and address are given.
                // Otherwise the map is opened at the destination; its catch shows the install toast
                // when no app can take the intent.
                if (MapNaviUtils.isGdMapInstalled()) {
                    MapNaviUtils.openGaoDeNavi(context, 0.0, 0.0, null, DEST_LAT, DEST_LON, DEST_NAME);
                } else {
                    openGaoDeMap(DEST_LAT, DEST_LON, DEST_NAME);
                }

                dismiss();
            }
        });

        TextView baiduTv = (TextView) mView.findViewById(R.id.map_baidu);
        baiduTv.setText(baiduText);
        baiduTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBaiduMap(DEST_LAT, DEST_LON, DEST_NAME);
                dismiss();
            }
        });

        this.setContentView(mView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.Animation);
        // With setFocusable(true), a non-null background lets the back key and outside touches
        // dismiss the popup.
        this.setBackgroundDrawable(context.getResources().getDrawable(R.color.color_transparent));
    }

    /**
     * 打开高德地图
     * @param dlat 目的地纬度
     * @param dlon 目的地经度
     * @param dname 目的地地址
     */
    private void openGaoDeMap(double dlat, double dlon, String dname){
        try{
            // The destination latitude, longitude and name fill both coordinate groups.
            // String.valueOf turns a null dname into the text "null", while the last argument
            // passes dname unchanged.
            String uri = OpenLocalMapUtil.getGdMapUri("com.quanefen.app",
                    String.valueOf(dlat),
                    String.valueOf(dlon),
                    String.valueOf(dname),
                    String.valueOf(dlat),
                    String.valueOf(dlon),
                    dname);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            // Limiting the intent to this package makes startActivity throw when that app is
            // absent; the catch turns this into a toast.
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        }catch (Exception e){
            Toast.makeText(context,"请安装高德地图！",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 打开百度地图: driving directions to the destination, given in AMap's (GCJ-02) coordinates.
     * @param dlat 目的地纬度
     * @param dlon 目的地经度
     * @param dname 目的地地址
     */
    private void openBaiduMap(double dlat, double dlon, String dname) {
        try {
            String uri = "baidumap://map/direction?destination=latlng:" + dlat + "," + dlon
                    + "|name:" + Uri.encode(dname) + "&coord_type=gcj02&mode=driving&src=com.quanefen.app";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // As with AMap, naming the package makes startActivity throw when Baidu Map is absent.
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "请安装百度地图！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }
}
