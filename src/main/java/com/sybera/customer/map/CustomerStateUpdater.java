package com.sybera.customer.map;

import com.sybera.customer.model.PairModel;

class CustomerStateUpdater implements Runnable {

    final CustomerStateSubscriber owner;
    final PairModel event;

    CustomerStateUpdater(CustomerStateSubscriber owner, PairModel event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        // Only the new state is used; it becomes the banner's CustomerState.
        this.owner.owner.statesView.setCustomerState(this.event.getNewState());
    }

}
