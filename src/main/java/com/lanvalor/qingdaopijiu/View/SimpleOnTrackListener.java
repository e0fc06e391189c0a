package com.lanvalor.qingdaopijiu.View;

import com.amap.api.track.OnTrackListener;
import com.amap.api.track.query.model.HistoryTrackResponse;

/**
 * Empty bodies for every callback of the track service's queries, so a subclass overrides only the
 * ones it needs.
 */
public class SimpleOnTrackListener implements OnTrackListener {
    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {

    }
}
