package com.facebook.gk.sessionless;

import com.facebook.gk.GatekeeperDefaults;

/**
 * The sessionless gatekeepers: the same version, hash and names as GatekeeperDefaults.
 */
public class SessionlessGatekeeperDefaults extends GatekeeperDefaults {
}
