/*
 * Shows a map and the nearby collection points, which can also be opened as a list screen.
 * onCreate centres the map on the location kept in MainApplication and requests points for that
 * location. updateLocation takes the response, refills the shared points list and recentres on its
 * first entry. The title bar's right click passes that same list to CollectionPointsListActivity,
 * so the list holds whatever the latest response gave, or nothing before one arrives. The map
 * view's resume, pause and destroy follow the activity's.
 */
package com.lib.jiabao.view.collection;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.infrastructure.ui.TitleBar;
import com.jude.beam.bijection.RequiresPresenter;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.presenter.collection.CollectionPointPresenter;
import com.lib.jiabao.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * 回收点 (legacy): the map around the user's last location; the presenter loads the nearby
 * collection points, and the title bar's right text opens them as a list.
 */
@RequiresPresenter(CollectionPointPresenter.class)
public class CollectionPointActivity extends BaseActivity<CollectionPointPresenter> {

    private MapView mapView;
    /**
     * Sent as the Serializable "list" extra, so it stays an ArrayList and its items must be
     * serializable.
     */
    private ArrayList<NearbyCollectionPointsBean.DataBean.ListBean> points = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection_point);
        mapView = findViewById(R.id.mMapView);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setRigntOnClickListener(v -> {
            Intent intent = new Intent(context, CollectionPointsListActivity.class);
            intent.putExtra("list", points);
            startActivity(intent);
        });
        MainApplication app = MainApplication.sharedInstance();
        // Centres on the stored location first so the map has a view before the request answers;
        // the request takes longitude before latitude.
        moveTo(app.mLatitude, app.mLongitude);
        getPresenter().getRecyclingPoint(String.valueOf(app.mLongitude), String.valueOf(app.mLatitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /** Keeps the points for the list and centres the map on the nearest one. */
    public void updateLocation(NearbyCollectionPointsBean response) {
        // Cleared first so a second response replaces the list instead of adding to it; a response
        // without data or list leaves it empty and the map where it was.
        points.clear();
        if (response.getData() != null && response.getData().getList() != null) {
            points.addAll(response.getData().getList());
        }
        if (!points.isEmpty()) {
            // Coordinates arrive as strings; a value Double.parseDouble can't read throws
            // NumberFormatException.
            moveTo(Double.parseDouble(points.get(0).getLatitude()), Double.parseDouble(points.get(0).getLongitude()));
        }
    }

    private void moveTo(double latitude, double longitude) {
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
    }
}
