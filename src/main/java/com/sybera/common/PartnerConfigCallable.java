/*
 * Task that fetches partner configuration through the session loader's graph API. The request
 * carries the access token, the locale, a test filter and, when one is known, the last location.
 * The loader's settings, locale manager, context and API client are read at call time, so the
 * request reflects state as of when the task runs.
 */
package com.sybera.common;

import android.location.Location;

import com.sybera.common.graphapi.GetPartnerConfigMethod;
import com.sybera.common.graphapi.PartnerConfig;
import com.sybera.common.graphapi.PartnerConfigParams;
import com.sybera.common.graphapi.PreferredPartnerResult;
import com.sybera.common.location.LocationUtils;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;

class PartnerConfigCallable implements Callable {
    final SessionLoader sessionLoader;

    PartnerConfigCallable(SessionLoader sessionLoader) {
        this.sessionLoader = sessionLoader;
    }

    public PartnerConfig fetchPartnerConfig() throws IOException, JSONException {
        com.facebook.b.a.a_2.b(SessionLoader.tag, "Fetching partner config");
        PartnerConfigParams params = new PartnerConfigParams();
        params.accessToken = this.sessionLoader.settings.getAccessToken();
        // Test entries are filtered out unless Config.FB_ONLY is set.
        params.filterTest = !Config.FB_ONLY;
        params.locale = this.sessionLoader.localeManager.getLocale();
        Location lastKnownLocation = LocationUtils.getLastKnownLocation(this.sessionLoader.context);
        // When no location is known, latitude and longitude are left at whatever defaults the
        // params object holds.
        if (lastKnownLocation != null) {
            params.latitude = lastKnownLocation.getLatitude();
            params.longitude = lastKnownLocation.getLongitude();
        }
        return ((PreferredPartnerResult) this.sessionLoader.graphApi.execute(new GetPartnerConfigMethod(), params)).a;
    }

    @Override
    public Object call() throws IOException, JSONException {
        return fetchPartnerConfig();
    }
}
