/*
 * Stand-in for the map service's SupportMapFragment, a map renderer that can't run here: an android.app.Fragment
 * showing a plain pane, whose map (o0.c_2) only keeps the state the app sets. d1 hands the map to the callback on
 * the main thread, as getMapAsync does.
 */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import o0.c_2;
import o0.e_2;

public class SupportMapFragment extends Fragment {
    private final c_2 map = new c_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View pane = new View(inflater.getContext());
        pane.setBackgroundColor(0xFFB3E5FC);
        return pane;
    }

    public void d1(final e_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.d(map));
    }
}
