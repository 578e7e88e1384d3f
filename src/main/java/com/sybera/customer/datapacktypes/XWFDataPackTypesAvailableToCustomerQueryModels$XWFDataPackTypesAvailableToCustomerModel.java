/*
 * Wraps the list of data pack types found under its one JSON key. The accessor returns the field
 * itself, so callers share the same list, and it is null when the key is absent.
 */
package com.sybera.customer.datapacktypes;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public final class XWFDataPackTypesAvailableToCustomerQueryModels$XWFDataPackTypesAvailableToCustomerModel {
        @JsonProperty("data_pack_types_available_to_customer") public List<XWFDataPackTypeModels$DataPackTypeInfoModel> dataPackTypesAvailableToCustomer;
        public List<XWFDataPackTypeModels$DataPackTypeInfoModel> dataPackTypesAvailableToCustomer() { return dataPackTypesAvailableToCustomer; }
}
