/*
 * Draws the route screen on an AMap MapView. It always adds a marker for the fixed shop point.
 * When GaodemapActivity holds a location fix, it also adds a second marker, a straight red line
 * between the two, and the straight-line distance. The activity forwards its lifecycle calls to
 * the MapView, which needs them to create, show, pause, save and free its map.
 */
package com.quanefen.app.activity.map;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.quanefen.app.R;
import com.quanefen.app.activity.gaodemap.GaodemapActivity;

/**
 * 查看路线: the way from the last location fix of the map screen (GaodemapActivity.lat/lng) to the
 * shop point that screen shows, drawn as a line between two markers, with the straight distance.
 * Without a fix (0.0) only the shop is shown, with a note.
 */
public class RouteActivity extends AppCompatActivity {
    /**
     * Fixed shop coordinates, latitude first as LatLng expects.
     */
    private static final LatLng SHOP = new LatLng(39.876102, 116.310661);

    private MapView mapView;
    private AMap aMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route);
        TextView title = (TextView) findViewById(R.id.tv_pbtitlebar_title);
        title.setText("查看路线");
        findViewById(R.id.rl_pbtitlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView distanceTv = (TextView) findViewById(R.id.route_distance);

        mapView = (MapView) findViewById(R.id.route_map);
        // The MapView must get onCreate with the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.addMarker(new MarkerOptions().position(SHOP).title("店铺"));

        // Both coordinates at exactly 0 are read as no fix. The camera then centres on the shop at
        // zoom 15 and no line is drawn.
        if (GaodemapActivity.lat == 0 && GaodemapActivity.lng == 0) {
            distanceTv.setText("定位失败，无法显示路线");
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(SHOP, 15));
            return;
        }
        final LatLng start = new LatLng(GaodemapActivity.lat, GaodemapActivity.lng);
        aMap.addMarker(new MarkerOptions().position(start).title("我的位置"));
        aMap.addPolyline(new PolylineOptions().add(start, SHOP).width(10).color(0xFFD9534F));
        float meters = AMapUtils.calculateLineDistance(start, SHOP);
        // Example: 2345.6 m shows as 距离约2.3公里, while 845.9 m is truncated to 距离约845米.
        distanceTv.setText(meters >= 1000
                ? String.format("距离约%.1f公里", meters / 1000)
                : String.format("距离约%d米", (int) meters));
        // The bounds need the map's size, so the camera moves once the map has been laid out.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                LatLngBounds bounds = new LatLngBounds.Builder().include(start).include(SHOP).build();
                // The 100 px padding keeps both markers away from the map's edge.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwarding onDestroy releases the map view's resources after the activity's own
        // teardown.
        mapView.onDestroy();
    }
}
