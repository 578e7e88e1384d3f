/*
 * Lists the event names the customer app sends. Each constant carries the exact string used as the
 * event name; toString returns it, and both logEvent and experiment exposure logging pass that
 * string on.
 */
package com.sybera.customer.logging;

public enum AnalyticsEvent {
    CUSTOMER_STATE_UPDATED("customer_state_updated"),
    CAPTIVE_PORTAL_TRIGGERED_DATA_DEPELETED("captive_portal_triggered_data_depeleted"),
    CAPTIVE_PORTAL_TRIGGERED_CONNECTED_TO_XWF("captive_portal_triggered_connected_to_xwf"),
    CAPTIVE_PORTAL_SERVICE_STARTED("captive_portal_service_started"),
    /**
     * The sent name can differ from the constant's name: MAP_TAB_CLICK sends "map_tab_clicked".
     */
    MAP_TAB_CLICK("map_tab_clicked"),
    ACCOUNT_TAB_CLICK("account_tab_clicked"),
    MAP_HOTSPOT_GET_DIRECTIONS_CLICKED("map_hotspot_get_directions_clicked"),
    MAP_RETAILER_GET_DIRECTIONS_CLICKED("map_retailer_get_directions_clicked"),
    /**
     * The two DIALOG constants send names containing "interstitial", so searching the logs by the
     * constant's name will not find them.
     */
    MAP_GET_DIRECTIONS_DIALOG_CONFIRM("map_get_directions_interstitial_confirm"),
    MAP_GET_DIRECTIONS_DIALOG_CANCEL("map_get_directions_interstitial_cancel"),
    MAP_RETAILER_CALL_CLICKED("map_retailer_call_clicked"),
    MAP_MARKER_CLICKED("map_marker_clicked"),
    MAP_INTERACTION("map_interaction"),
    NOTIF_CLICKED("notif_clicked"),
    NOTIF_DISMISSED("notif_dismissed"),
    PUSH_NOTIF_FETCH_FAILED("push_notif_fetch_failed"),
    PUSH_NOTIF_SHOWING_NOTIF("push_notif_showing_notif"),
    PUSH_NOTIF_NO_NOTIFS_RECEIVED("push_notif_no_notifs_received"),
    GEOFENCES_REGISTERED("geofences_registered"),
    GEOFENCE_TRIGGERED("geofence_triggered"),
    GEOFENCE_NOTIF_SHOWN("geofence_notif_shown"),
    LAST_LOCATION_UNAVAILABLE("last_location_unavailable"),
    WEAK_SIGNAL_CHANGE_TRIGGERED("weak_signal_change_triggered"),
    WEAK_SIGNAL_NOTIF_SHOWN("weak_signal_notif_shown"),
    EXPERIMENT_CUSTOMER_EXPOSURE("experiment_customer_exposure"),
    MAIN_ACTIVITY_LAUNCHED("main_activity_launched"),
    LOYALTY_PROGRAM_NOTIFICATION_CLICKED("loyalty_program_notification_clicked"),
    LOCALE_CHANGED("locale_changed");

    private final String eventName;
    AnalyticsEvent(String eventName){
        this.eventName = eventName;
    }
    /**
     * Because the string is returned here, renaming a constant leaves the logs unchanged, but
     * editing a string changes what gets logged.
     */
    @Override
    public String toString(){
        return eventName;
    }
}
