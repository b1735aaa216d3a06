/*
 * Shows an AMap map centred on a fixed point with a marker, and puts the "address" and
 * "addressinfo" intent extras into two labels. A one-shot, high-accuracy location request writes
 * the device position into the static fields lng and lat. The route button reads lng before it
 * opens RouteActivity. On create the screen asks for location and storage permissions and shows an
 * explanation popup whose OK button asks again. The activity forwards its lifecycle calls to the
 * MapView so the map can create, pause, resume, save and free itself.
 */
package com.quanefen.app.activity.gaodemap;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.quanefen.app.R;
import com.quanefen.app.activity.map.OpenLocalMapUtil;
import com.quanefen.app.activity.map.PopTipWindow;
import com.quanefen.app.activity.map.RouteActivity;
import com.quanefen.app.view.DialPopWindowMap;

public class GaodemapActivity extends AppCompatActivity {
    /**
     * lng and lat are static, so any class can read the last fix. 0.0 means no fix has arrived
     * yet.
     */
    public static Double lng = 0.0;
    public static Double lat = 0.0;
    private MapView mMapView = null;
    private AMapNavi mAMapNavi;
    //声明AMapLocationClient类对象
    AMapLocationClient mLocationClient;
    /**
     * This allows exactly one automatic retry after a failed fix per activity instance; after
     * that, failures are ignored.
     */
    boolean isFirstLoc = true;
    public AMapLocationClientOption mLocationOption = null;
    private String start;
    private String end;
    private Button zhoubian;
    FrameLayout frameLayout;
    private Button lookrood;
    private Button openothermap;
    /**
     * This is the request code of the second permission request, made from the popup's OK button.
     * The first request uses 1.
     */
    final int REQUEST_CODE_ASK_CAMERA = 123;
    private DialPopWindowMap dialPopWindow;
    private AMapLocationClient mlocationClient;
    private AMap aMap;
    Bitmap bitmap;
    private TextView address;
    private TextView addressinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaodemap);
        zhoubian = (Button) findViewById(R.id.zhoubian);
        tipGetPermission();
        initLocation();
        Zhoubian();
        //获取地图控件引用
        mMapView = (MapView) findViewById(R.id.map);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        aMap = mMapView.getMap();
        // The camera and the marker use the same hard-coded point, and zoom 17 is a street-level
        // view.
        LatLng latLng = new LatLng(39.876102, 116.310661);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
        MarkerOptions markerOption = new MarkerOptions();

        markerOption.position(new LatLng(39.876102, 116.310661));
        markerOption.icon(BitmapDescriptorFactory
                .fromBitmap(bitmap));
        aMap.addMarker(markerOption);


        address = (TextView) findViewById(R.id.address);
        addressinfo = (TextView) findViewById(R.id.addressinfo);
        address.setText(getIntent().getStringExtra("address"));
        addressinfo.setText(getIntent().getStringExtra("addressinfo"));
        lookrood = (Button) findViewById(R.id.lookrood);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        openothermap = (Button) findViewById(R.id.openothermap);
        lookrood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lng unboxes and compares to 0, so a position whose longitude is exactly 0.0 also
                // counts as a failure. After the toast and the restart of location, RouteActivity
                // still opens, and the retry only refreshes lng and lat for later reads.
                if (lng == 0) {
                    Toast.makeText(GaodemapActivity.this, "定位失败", Toast.LENGTH_SHORT).show();
                    initLocation();
                }
                Intent intent = new Intent(GaodemapActivity.this, RouteActivity.class);
                startActivity(intent);
            }
        });
        openothermap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds a new popup and leaves the earlier one to be garbage
                // collected.
                dialPopWindow = new DialPopWindowMap(GaodemapActivity.this, "打开高德地图", "打开百度地图");
                dialPopWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);// 确定弹窗位置
                dialPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {// 设置1的一个监听，方便实现PoPwindow收起的时候frameLayout的背景透明度渐变
                        frameLayout.animate().alpha(0).setDuration(300).start();
                    }
                });
                // While the popup is open, the overlay fades to 40% opacity over 300 ms. The
                // dismiss listener fades it back to fully transparent.
                frameLayout.animate().alpha(0.4f).setDuration(300).start();
            }
        });


    }

    /**
     * The button only shows a "coming soon" toast.
     */
    private void Zhoubian() {
        zhoubian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(GaodemapActivity.this, "敬请期待!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 打开高德地图应用
     *
     * @param dlat  终点纬度
     * @param dlon  终点经度
     * @param dname 终点名称
     */
    private void openGaoDeMap(double dlat, double dlon, String dname) {
        try {
            // The URI is built by OpenLocalMapUtil. Setting the package means only that map app
            // can handle the VIEW intent. If the app is missing, startActivity throws, and the
            // catch only prints the trace.
            String uri = OpenLocalMapUtil.getGdMapUri("com.quanefen.app", String.valueOf(dlat), String.valueOf(dlon), String.valueOf(dname), String.valueOf(dlon), String.valueOf(dlon), dname);
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setPackage("com.autonavi.minimap");
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call destroys the earlier client and builds a fresh client and option.
     */
    public void initLocation() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        //初始化client
        mlocationClient = new AMapLocationClient(this);

        // A fresh option object is built each time, so the mode and once settings below are
        // applied again to the new client.
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation amapLocation) {
                if (amapLocation != null) {
                    System.out.println("定位信息：" + amapLocation);
                    // An error code of 0 marks a successful fix. Any other code counts as a
                    // failure.
                    if (amapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                        // The return values of these getters are discarded. Only the assignments
                        // posted to the UI thread below change any state.
                        amapLocation.getLatitude();//获取纬度
                        amapLocation.getLongitude();//获取经度
                        amapLocation.getAccuracy();//获取精度信息
                        System.out.println("定位信息：" + amapLocation);
                        // The fields are written on the UI thread, where the route button's click
                        // handler reads them.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lng = amapLocation.getLongitude();
                                lat = amapLocation.getLatitude();
                            }
                        });
                    } else if (isFirstLoc) {
                        //如果首次定位失败，再定位一次
                        isFirstLoc = false;
                        // The retry runs from inside this client's own callback. initLocation
                        // destroys this client and starts a new one-shot request.
                        initLocation();
                    }
                }
            }
        });


        //设置定位参数
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        // The option has to be set before startLocation. With once-location on, each start
        // delivers a single result.
        mlocationClient.setLocationOption(mLocationOption);
        //开始定位
        mlocationClient.startLocation();
    }

    /**
     * 权限
     * 请求权限
     */
    public void tipGetPermission() {
        // One request under code 1 asks for all three: a request made while another is open is
        // cancelled. The explanation popup is shown right away, whatever the grant state.
        ActivityCompat.requestPermissions(GaodemapActivity.this, new String[]{"android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        PopTipWindow.getInstance().setAttribute(false, false, false);
        PopTipWindow.getInstance().showPopWindow(GaodemapActivity.this, "示例商城需要照相机和定位权限才能继续", "确定", "取消");
        // Pressing OK asks again under request code 123, this time with CAMERA. Passing null for
        // the cancel handler leaves Cancel with no action of its own.
        HandleOnOkBtnClickExit btnClickExit = new HandleOnOkBtnClickExit();
        PopTipWindow.getInstance().setHandleOnOkBtnClick(btnClickExit);
        PopTipWindow.getInstance().setHandleOnCancelBtnClick(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // AMap's MapView has to receive the host activity's lifecycle calls, or map rendering and
        // resources are not paused, resumed or freed.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // initLocation always runs in onCreate, so mlocationClient is non-null here. Destroying it
        // stops any pending location request.
        mlocationClient.onDestroy();
    }

    /**
     * This class is the handler for the OK button of the permission explanation popup.
     */
    class HandleOnOkBtnClickExit implements PopTipWindow.HandleOnOkBtnClick {
        @Override
        public void oKToDo() {
            ActivityCompat.requestPermissions(GaodemapActivity.this, new String[]
                    {Manifest.permission.CAMERA,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    }, REQUEST_CODE_ASK_CAMERA);
        }
    }

}
