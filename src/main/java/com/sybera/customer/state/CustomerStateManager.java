/*
 * Derives one CustomerState from the set of available resources and posts a PairModel of the new
 * and old state on the event bus whenever that state changes. Resources are seeded from the device
 * and stored preferences during construction. After that, six subscribers keep them current by
 * calling setResourceAvailable from bus events, and each real change re-runs updateCustomerState,
 * which picks the first rule in stateRules whose resources are all present. The subscribers are
 * created in the constructor but receive events only after registerSubscribers, and
 * unregisterSubscribers detaches them.
 */
package com.sybera.customer.state;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import com.sybera.common.PrefsStore;
import com.sybera.common.SystemUtil;
import com.sybera.common.WifiUtil;
import com.sybera.common.events2.BusSubscriber;
import com.sybera.common.events2.SessionlessEventBus;
import com.sybera.common.location.LocationUtils;
import com.sybera.customer.CustomerInjectionKeys;
import com.sybera.customer.model.PairModel;
import com.facebook.debug.log.Logger;
import com.facebook.inject.AndroidModule;
import com.facebook.inject.Injector;
import com.facebook.inject.SingletonScope;
import com.facebook.lookup.InstanceLookup;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Singleton;

/**
 * Responsible for maintaining current user state.
 * Subscribes to events
 * Informs when state changes
 */
@Singleton
public class CustomerStateManager {

	private Context context;
	private SessionlessEventBus eventBus;
	// Each rule pairs a target state with the resources it requires;
	// the first rule whose resources are all available wins.
	// List is ordered from the most to the least connected state.
	private final List stateRules = Lists.newArrayList(new Pair[]{
			new Pair(CustomerState.CONNECTED, ImmutableSet.of(
					ResourceType.CONNECTED_TO_XWF,
					ResourceType.USER_HAS_DATA,
					ResourceType.GOOD_SIGNAL)),
			new Pair(CustomerState.CONNECTED_LOW_SIGNAL, ImmutableSet.of(
					ResourceType.CONNECTED_TO_XWF,
					ResourceType.USER_HAS_DATA)),
			new Pair(CustomerState.CONNECTED_NO_DATA_PACK, ImmutableSet.of(
					ResourceType.CONNECTED_TO_XWF)),
			new Pair(CustomerState.NEARBY_NOT_CONNECTED_TO_XWF, ImmutableSet.of(
					ResourceType.WIFI,
					ResourceType.USER_NEARBY_HOTSPOT)),
			new Pair(CustomerState.NEARBY_NO_WIFI, ImmutableSet.of(
					ResourceType.USER_NEARBY_HOTSPOT)),
			new Pair(CustomerState.NOT_NEARBY_HOTSPOT, ImmutableSet.of(	
					ResourceType.GPS)),
			new Pair(CustomerState.NO_GPS, ImmutableSet.of())
			});

	/**
	 * Holds each resource currently reported as true; a missing entry means unavailable or not yet
	 * known, such as GOOD_SIGNAL when no RSSI was read.
	 */
	private Set<ResourceType> availableResources;
	private List<BusSubscriber> subscribers;
	private CustomerState currentState;
	private boolean initialized = false; // Execution barrier for transition logic

	private static final Class TAG = CustomerStateManager.class;
	private static volatile CustomerStateManager instance;

	/**
	 * Constructs state manager and loads the initial resource state.
	 * Doesn't fire events until all initialization is complete.
	 */
	public CustomerStateManager(Context ctx, SessionlessEventBus eventBus) {
		context = ctx;
		this.eventBus = eventBus;
		availableResources = Sets.newHashSet();
		subscribers = new ArrayList<BusSubscriber>();
		currentState = CustomerState.UNINITIALIZED;
		// Each change made while loading already runs updateCustomerState, which sets currentState
		// but posts nothing because initialized is still false.
		loadInitialResources();
		createSubscribers();
		updateCustomerState(); // Invoke transition logic after all subscribers are ready
		initialized = true; // Activate transition logic
	}

	/**
	 * Updates available resource list. Fires update only on state changes
	 */
	final void setResourceAvailable(ResourceType resource, boolean available) {
		// Example: if GPS is already in the set and available is true, the test is true == true,
		// so nothing happens; repeating the same value neither logs nor recomputes the state.
		if (!(availableResources.contains(resource) == available)) { // check for XOR
			Logger.debug(TAG, "Updating resource state: %s, is available: %s",
					resource.toString(), Boolean.toString(available));
			if (available) {
				availableResources.add(resource);
			} else {
				availableResources.remove(resource);
			}
			updateCustomerState();
		}
	}

	/**
	 * The volatile field is read without the lock and assigned inside it; if enter returns null,
	 * nothing is built and the existing, possibly null, instance is returned.
	 */
	public static final CustomerStateManager getInstance(Injector injector) {
		if (instance == null) {
			synchronized (CustomerStateManager.class) {
				SingletonScope scope = SingletonScope.enter(instance, injector);
				if (scope != null) {
					try {
						Injector scopedInjector = injector.getScopedInjector();
						instance = new CustomerStateManager(AndroidModule.getContext(scopedInjector),
								SessionlessEventBus.getCached(scopedInjector));
					} finally {
						scope.exit();
					}
				}
			}
		}
		return instance;
	}

	public static final CustomerStateManager resolve(Injector injector) {
		return (CustomerStateManager)InstanceLookup.get(CustomerInjectionKeys.customerStateManagerKey, injector);
	}

	private void loadInitialResources() {
		Logger.debug(TAG, "Getting initial resources state!");

		setResourceAvailable(ResourceType.GPS, LocationUtils.isGpsEnabled(context));
		setResourceAvailable(ResourceType.WIFI, WifiUtil.isWifiEnabled(context));
		setResourceAvailable(ResourceType.CONNECTED_TO_XWF, WifiUtil.isSsidExpress(context));

		Integer signalRssi = WifiUtil.getSignalRssi(context);
		// Without an RSSI reading, GOOD_SIGNAL stays absent, so CONNECTED cannot be reached until
		// a signal event arrives.
		if (signalRssi != null) {
			setResourceAvailable(ResourceType.GOOD_SIGNAL, WifiUtil.isStrongSignal(signalRssi));
		}

		long bytesLeft = PrefsStore.getLongOrZero(context, "bytes_left");
		// Any stored bytes_left other than 0, including negative values, counts as having data.
		setResourceAvailable(ResourceType.USER_HAS_DATA, bytesLeft != 0);
	}

	@SuppressLint("ConstructorMayLeakThis")
	private void createSubscribers() {
		// Each subscriber keeps this manager and maps one event class to one resource; none of
		// them is registered with the bus here.
		subscribers.add(new DataBalanceSubscriber(CustomerStateManager.this));
		subscribers.add(new LowSignalSubscriber(CustomerStateManager.this));
		subscribers.add(new XwfConnectionSubscriber(CustomerStateManager.this));
		subscribers.add(new WifiSubscriber(CustomerStateManager.this));
		subscribers.add(new GpsSubscriber(CustomerStateManager.this));
		subscribers.add(new NearbyHotspotSubscriber(CustomerStateManager.this));
	}

	/**
	 * Must be called after construction before any bus event can change resources.
	 */
	public void registerSubscribers() {
		Logger.debug(TAG, "Registering event subscribers!");
		for (BusSubscriber subscriber : subscribers) {
			eventBus.register(subscriber);
		}
	}

	public void unregisterSubscribers() {
		Logger.debug(TAG, "Unregistering event subscribers!");
		for (BusSubscriber subscriber : subscribers) {
			eventBus.unregister(subscriber);
		}
	}

	public synchronized void updateCustomerState() {
		Logger.debug(TAG, "Updating current user state!");
		CustomerState newState = null;
		// Example: with {GPS, WIFI, USER_NEARBY_HOTSPOT}, the three CONNECTED rules fail for lack
		// of CONNECTED_TO_XWF, and NEARBY_NOT_CONNECTED_TO_XWF matches; with an empty set only
		// NO_GPS matches, because its requirement is empty.
		for (Pair<CustomerState, Set<ResourceType>> rule : (List<Pair<CustomerState, Set<ResourceType>>>) stateRules) {
			if (availableResources.containsAll(rule.second)) {
				newState = rule.first;
				break;
			}
		}
		if (newState != null) {
			// The event is posted before currentState is overwritten, so the PairModel carries the
			// new state first and the previous state second.
			if (initialized && !currentState.equals(newState)) { // Fire only on change
				Logger.info(TAG, "Broadcasting new customer state: %s", newState.toString());
				eventBus.post(new PairModel(newState, currentState));
			}
			currentState = newState;
		} else {
			// At least the NO_GPS rule should've matched
			currentState = CustomerState.UNINITIALIZED;
			// containsAll always succeeds on an empty requirement, so this branch runs only if
			// stateRules holds no rule with an empty set.
			SystemUtil.reportSoftError(TAG, new RuntimeException("Updated current user state to UNINITIALIZED"));
		}
	}

	/**
	 * Uses the same lock as updateCustomerState, so the returned value is the one left by the last
	 * finished update.
	 */
	public synchronized CustomerState getCustomerState() {
		return currentState;
	}

}
