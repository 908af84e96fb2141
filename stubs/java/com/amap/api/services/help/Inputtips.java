/*
 * Stand-in for AMap search's input tips (com.amap.api:search Inputtips). The served jar asks
 * AMap's web service, which a run cannot reach. This one offers, from the places a run puts in
 * `places`, those whose name, district or address holds the keyword, nearest to the query's
 * centre first (when it has one), and answers on the main thread like the SDK: code 1000 with
 * the tips.
 */
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Inputtips {
    /** AMap's success code. */
    private static final int SUCCESS = 1000;
    /** The places known to the stand-in (what the run gives). */
    static final List<Tip> places = new ArrayList<>();

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int code);
    }

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        String keyword = query.getKeyword() == null ? "" : query.getKeyword().trim();
        List<Tip> tips = new ArrayList<>();
        synchronized (places) {
            for (Tip tip : places) {
                if (holds(tip.getName(), keyword) || holds(tip.getDistrict(), keyword) || holds(tip.getAddress(), keyword)) {
                    tips.add(tip);
                }
            }
        }
        LatLonPoint centre = query.getLocation();
        if (centre != null) {
            tips.sort(Comparator.comparingDouble(tip -> tip.getPoint() == null ? Double.MAX_VALUE : distance(centre, tip.getPoint())));
        }
        InputtipsListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onGetInputtips(tips, SUCCESS));
        }
    }

    private static boolean holds(String text, String keyword) {
        return !keyword.isEmpty() && text != null && text.contains(keyword);
    }

    /** Squared degrees, scaled by the latitude: enough to rank places near a centre. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double dLat = a.getLatitude() - b.getLatitude();
        double dLng = (a.getLongitude() - b.getLongitude()) * Math.cos(Math.toRadians(a.getLatitude()));
        return dLat * dLat + dLng * dLng;
    }
}
